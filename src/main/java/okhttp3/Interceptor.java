package okhttp3;

import java.io.IOException;

import norrotro.InterceptorChain;

/**
 * Handles a request through the chain and returns its Response; may throw IOException.
 */
public interface Interceptor {
    
    Response intercept(InterceptorChain chain) throws IOException;
}
