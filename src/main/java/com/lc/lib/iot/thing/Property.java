/*
 * Serializable bean for one property entry: identifier, name, access mode, description, a
 * KeyValueHolder data type, a required flag and a ref number, kept in private fields behind plain
 * getters and setters. getIdentifier and getRef implement IdentifiedRef.
 */
package com.lc.lib.iot.thing;

import app.holder2.KeyValueHolder;
import app.iot.IdentifiedRef;

import java.io.Serializable;

public class Property implements Serializable, IdentifiedRef {

    private String identifier;
    private String name;
    private String accessMode;
    /**
     * Defaults to true, so a property counts as required unless setRequired(false) is called.
     */
    private boolean required = true;
    private KeyValueHolder dataType;
    private String desc;
    private int ref;

    @Override
    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;

    }

    public String getAccessMode() {
        return accessMode;
    }

    public void setAccessMode(String accessMode) {
        this.accessMode = accessMode;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public KeyValueHolder getDataType() {
        return dataType;
    }

    public void setDataType(KeyValueHolder dataType) {
        this.dataType = dataType;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public Integer getRef() {
        // The int field is autoboxed, so this never returns null; it is 0 until setRef is called.
        return ref;
    }

    public void setRef(int ref) {
        this.ref = ref;
    }
}
