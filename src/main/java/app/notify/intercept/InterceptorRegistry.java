/*
 * Maps string keys to notify interceptor classes; the constructor registers StubNotifyInterceptor
 * under one key.
 */
package app.notify.intercept;

import java.util.HashMap;

public final class InterceptorRegistry {
    public static volatile InterceptorRegistry instance;
    public final HashMap interceptors = new HashMap();

    public InterceptorRegistry() {
        this.interceptors.put("catje0q3rdnfq7fc", StubNotifyInterceptor.class);
    }
}
