package com.tellaza.pad.mine.takephoto.model;

import java.lang.reflect.Method;

/**
 * A photo call held back while its permissions are asked for: the proxy, the method and its
 * arguments, run once the permissions are granted.
 */
public final class PendingInvocation {
    public Object proxy;
    public Method method;
    public Object[] args;
}
