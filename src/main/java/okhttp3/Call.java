package okhttp3;

import java.io.IOException;

/**
 * One request that can be executed or cancelled; execute may throw IOException.
 */
public interface Call extends Cloneable {
    
    Request request();
    
    
    Response execute() throws IOException;
    
  
    void cancel();
}
