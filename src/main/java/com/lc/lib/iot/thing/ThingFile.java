/*
 * A mutable bean with a getter and setter for each of the three text fields (identifier, name and
 * description); a field that was never set reads as null.
 */
package com.lc.lib.iot.thing;

import java.io.Serializable;

/**
 * One entry of a thing model's "files" section.
 */
public class ThingFile implements Serializable {

    private String identifier;
    private String name;
    private String desc;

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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
