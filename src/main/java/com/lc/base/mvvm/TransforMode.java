package com.lc.base.mvvm;

import java.io.Serializable;

/**
 * A SaaS API reply read whole by Gson: its result code and description, and its data as T.
 */
public class TransforMode<T> implements Serializable {
    public int code;
    public String desc;
    public T data;
}
