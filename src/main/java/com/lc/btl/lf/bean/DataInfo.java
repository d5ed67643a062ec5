package com.lc.btl.lf.bean;

import java.io.Serializable;

/**
 * Base of the data beans: they travel in intents and bundles (Serializable) and copy themselves
 * with super.clone() (Cloneable). getUuid is the key a bean is stored under; beans with a key of
 * their own override it.
 */
public class DataInfo implements Serializable, Cloneable {

    public DataInfo() {
    }

    /**
     * The bean's key. Without a key of its own a bean is told apart by its identity.
     */
    public String getUuid() {
        return getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(this));
    }
}
