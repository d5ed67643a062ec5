/*
 * A mutable bean with one field per section of the model. The getters hand back the stored lists
 * themselves, so a caller that changes one changes the model. A section never set reads as null
 * rather than an empty list, so a caller must check before iterating.
 */
package com.lc.lib.iot.thing;

import java.io.Serializable;
import java.util.List;

/**
 * A product's thing model: its schema, profile, and the properties, files, business properties,
 * events and services it declares.
 */
public class ThingModel implements Serializable {

    private String schema;
    private Profile profile;
    private List<Property> properties;
    private List<ThingFile> files;
    /**
     * Same element type as properties but a separate list; a lookup by identifier finds only the
     * entries of the list it searches.
     */
    private List<Property> bizProperties;
    private List<ThingEvent> events;
    private List<ThingService> services;

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public List<Property> getProperties() {
        return properties;
    }

    public void setProperties(List<Property> properties) {
        this.properties = properties;
    }

    public List<ThingFile> getFiles() {
        return files;
    }

    public void setFiles(List<ThingFile> files) {
        this.files = files;
    }

    public List<Property> getBizProperties() {
        return bizProperties;
    }

    public void setBizProperties(List<Property> bizProperties) {
        this.bizProperties = bizProperties;
    }

    public List<ThingEvent> getEvents() {
        return events;
    }

    public void setEvents(List<ThingEvent> events) {
        this.events = events;
    }

    public List<ThingService> getServices() {
        return services;
    }

    public void setServices(List<ThingService> services) {
        this.services = services;
    }
}
