package norrotro;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * One request that can be executed or cancelled; execute may throw IOException. The cut-down
 * call of the norrotro copy of OkHttp's internals (OkHttp's own is okhttp3.Call).
 */
public interface Call extends Cloneable {
    
    Request request();
    
    
    Response execute() throws IOException;
    
  
    void cancel();
}
