package service.iot;

import com.lc.lib.http.parser.ResponseParser;
import com.lc.stl.http.ResultParser;

import java.lang.reflect.Constructor;

public final class ParserRegistry {
  
  /**
   * Both arrays are indexed by parser code, so valid codes are 0 to 31. Any other code throws
   * ArrayIndexOutOfBoundsException.
   */
  public static final Class<? extends ResultParser>[] parserClasses;
  public static final ResultParser[] parserCache;
  public static final ResponseParser defaultParser;
  
  static {
    parserClasses = new Class[32];
    parserCache = new ResultParser[32];
    defaultParser = new ResponseParser();
  }
  
  public static ResultParser getParser(int parserCode) {
    // Attempt to retrieve the parser from cache
    ResultParser parser = parserCache[parserCode];
    
    // A created parser is not stored in parserCache, so each such call builds a new instance.
    if (parser == null) {
      // If parser is not in cache, attempt to instantiate it
      Class<? extends ResultParser> clazz = parserClasses[parserCode];
      if (clazz != null) {
        try {
          // Get the default constructor and instantiate the parser
          Constructor<? extends ResultParser> constructor = clazz.getDeclaredConstructor();
          parser = constructor.newInstance();
        } catch (Exception e) {
          e.printStackTrace(); // Handle exceptions (e.g., NoSuchMethodException, InstantiationException, etc.)
        }
      }
    }
    
    // If no parser found, use the default parser
    return parser != null ? parser : defaultParser;
  }
}
