/*
 * Single hook that produces a Response from an InterceptorChain and may throw IOException.
 */
package norrotro;

import java.io.IOException;

import okhttp3.Response;

public interface Interceptor {
    
    Response intercept(InterceptorChain chain) throws IOException;
}
