/*
 * Serializable pair of a size, zero until set, and a KeyValueHolder item, read and written through
 * plain getters and setters.
 */
package com.lc.lib.iot.datatype;

import app.holder2.KeyValueHolder;

import java.io.Serializable;

public class ArrayType implements Serializable {

    private int size = 0; // 数据长度

    private KeyValueHolder item;

    public KeyValueHolder getItem() {
        return item;
    }

    public int getSize() {
        return size;
    }

    public void setItem(KeyValueHolder item) {
        this.item = item;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
