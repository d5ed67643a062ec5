/*
 * Builds lookup tables for two thing models, one for input and one for output. Each entry that is
 * not null is stored under both its identifier and its integer ref. Properties, services and
 * events share a table, so a lookup returns whichever kind was indexed last under that key.
 * findByRef searches the input refs first, then the output refs.
 */
package iot.model;

import app.iot.IdentifiedRef;
import com.lc.lib.iot.thing.ThingModel;

import java.util.HashMap;
import java.util.List;

/**
 * ThingModel 索引构建器
 * 将 ThingModel 转换为内部使用的索引结构
 */
public final class ThingModelIndex {
    // identifier -> EventModel/PropertyModel/ServiceModel
    public final HashMap<String, IdentifiedRef> inputIdentifiers = new HashMap<>();
    // ref -> EventModel/PropertyModel/ServiceModel
    public final HashMap<Integer, IdentifiedRef> inputRefs = new HashMap<>();

    // identifier -> EventModel/PropertyModel/ServiceModel
    public final HashMap<String, IdentifiedRef> outputIdentifiers = new HashMap<>();
    // ref -> EventModel/PropertyModel/ServiceModel
    public final HashMap<Integer, IdentifiedRef> outputRefs = new HashMap<>();

    public ThingModelIndex() {
    }

    /**
     * Both models must be non-null; only their lists may be null, and a null list is skipped.
     */
    public ThingModelIndex(ThingModel in, ThingModel out) {
        // 索引输入模型
        if (in.getProperties() != null) {
            indexInputs(in.getProperties());
        }
        if (in.getServices() != null) {
            indexInputs(in.getServices());
        }
        if (in.getEvents() != null) {
            indexInputs(in.getEvents());
        }

        // 索引输出模型
        if (out.getProperties() != null) {
            indexOutputs(out.getProperties());
        }
        if (out.getServices() != null) {
            indexOutputs(out.getServices());
        }
        if (out.getEvents() != null) {
            indexOutputs(out.getEvents());
        }
    }

    /**
     * Duplicate keys overwrite, and events are indexed last, so an event replaces a property or
     * service with the same identifier or ref.
     */
    public void indexInputs(List<? extends IdentifiedRef> list) {
        for (IdentifiedRef m : list) {
            if (m == null) continue;
            inputIdentifiers.put(m.getIdentifier(), m);
            inputRefs.put(m.getRef(), m);
        }
    }

    public void indexOutputs(List<? extends IdentifiedRef> list) {
        for (IdentifiedRef m : list) {
            if (m == null) continue;
            outputIdentifiers.put(m.getIdentifier(), m);
            outputRefs.put(m.getRef(), m);
        }
    }

    /**
     * An input entry wins over an output entry with the same ref; null means neither table holds
     * it.
     */
    public IdentifiedRef findByRef(Integer ref) {
        IdentifiedRef m = inputRefs.get(ref);
        if (m == null) {
            m = outputRefs.get(ref);
        }
        return m;
    }
}
