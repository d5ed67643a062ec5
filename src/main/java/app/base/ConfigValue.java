/*
 * Base for configuration values whose payload sits in the untyped values field, with its form set
 * by the type code. The int constructor stores null for type 2 and a ConcurrentHashMap for any
 * other code, the List constructor fixes type 3, and the (int, boolean) constructor leaves values
 * null. Subclasses supply a SAX ContentHandler, while getValues, isBlank and toString here assume
 * the List form.
 */
package app.base;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import container.ValueContainer;
import org.xml.sax.ContentHandler;
import node.ValueNode;

public abstract class ConfigValue
implements ValueContainer {
    public final int type;
    public Object values;

    public ConfigValue(int type, boolean flag) {
        this.type = type;
    }

    public ConfigValue(int type) {
        this.type = type;
        switch (type) {
            case 2: {
                this.values = null;
                return;
            }
            default: {
                this.values = new ConcurrentHashMap();
                return;
            }
        }
    }

    public ConfigValue(List list) {
        this.type = 3;
        this.values = list;
    }

    public abstract ContentHandler getContentHandler();

    @Override
    public List getValues() {
        return (List) this.values;
    }

    @Override
    public boolean isBlank() {
        List list = (List) this.values;
        if (list.isEmpty()) {
            return true;
        }
        if (list.size() == 1) {
            return ((ValueNode)list.get(0)).isBlank();
        }
        return false;
    }

    @Override
    public String toString() {
        switch (this.type) {
            default: {
                return super.toString();
            }
            case 3: {
                StringBuilder stringBuilder = new StringBuilder();
                List list = (List) this.values;
                if (!list.isEmpty()) {
                    stringBuilder.append("values=");
                    stringBuilder.append(Arrays.toString(list.toArray()));
                }
                return stringBuilder.toString();
            }
        }
    }

}
