/*
 * Serializable bean describing one event: identifier, name, type, description, method, a required
 * flag, a ref number, and input and output lists of Property. It implements IdentifiedRef through
 * getIdentifier and getRef, and every other member is a plain accessor.
 */
package com.lc.lib.iot.thing;

import app.iot.IdentifiedRef;

import java.io.Serializable;
import java.util.List;

public class ThingEvent implements Serializable, IdentifiedRef {
    private String identifier;
    private String name;
    private String type;
    /**
     * True by default, so an event is required unless setRequired(false) is called.
     */
    private boolean required = true;
    private String desc;
    /**
     * Both lists are null until set, and the getters hand back the stored list itself, so changes
     * made through a returned list show up in this object.
     */
    private List<Property> outputData;
    private List<Property> inputData;
    private String method;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<Property> getOutputData() {
        return outputData;
    }

    public void setOutputData(List<Property> outputData) {
        this.outputData = outputData;
    }

    public List<Property> getInputData() {
        return inputData;
    }

    public void setInputData(List<Property> inputData) {
        this.inputData = inputData;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

   @Override
    public Integer getRef() {
        // Autoboxed from int, so the result is never null; it is 0 until setRef is called.
        return ref;
    }

    public void setRef(int ref) {
        this.ref = ref;
    }
}
