package com.telberen.utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Maps the public fields of a bean to the XML of the DMS API and back, by field name.
 *
 * toXml(bean) writes one element per public instance field that is not null, in declaration
 * order, with no enclosing element: a number, boolean, char or String is its text (with
 * &amp;, &lt;, &gt;, &quot; and &apos; escaped); a List writes one element of the field's name per
 * item; any other object is written nested the same way. Callers put it inside &lt;body&gt;.
 *
 * fromXml(xml, type) makes a type (public or private no-argument constructor) and fills each
 * public field from the elements of its name nearest the top of the text (see SimpleXmlObject):
 * simple types from the text (entities and CDATA decoded), List&lt;X&gt; from every such element,
 * other types from the element's content, recursively. A field with no element keeps its
 * initial value; a value that does not parse leaves it too. Returns null when the type can't be
 * made.
 */
public class HSxml {

    public String toXml(Object bean) {
        StringBuilder sb = new StringBuilder();
        if (bean != null) {
            appendFields(sb, bean);
        }
        return sb.toString();
    }

    private void appendFields(StringBuilder sb, Object bean) {
        for (Field field : bean.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                continue;
            }
            Object value;
            try {
                value = field.get(bean);
            } catch (IllegalAccessException e) {
                continue;
            }
            appendValue(sb, field.getName(), value);
        }
    }

    private void appendValue(StringBuilder sb, String name, Object value) {
        if (value == null) {
            return;
        }
        if (value instanceof Collection) {
            for (Object item : (Collection<?>) value) {
                appendValue(sb, name, item);
            }
            return;
        }
        sb.append('<').append(name).append('>');
        if (isSimple(value.getClass())) {
            sb.append(escape(String.valueOf(value)));
        } else {
            appendFields(sb, value);
        }
        sb.append("</").append(name).append('>');
    }

    public <T> T fromXml(String xml, Class<T> type) {
        T bean = newInstance(type);
        if (bean == null || xml == null) {
            return bean;
        }
        SimpleXmlObject object = new SimpleXmlObject(xml);
        for (Field field : type.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())
                    || field.isSynthetic()) {
                continue;
            }
            List<String> texts = object.getStringArray(field.getName());
            if (texts.isEmpty()) {
                continue;
            }
            try {
                if (List.class.isAssignableFrom(field.getType())) {
                    Class<?> itemType = itemType(field.getGenericType());
                    List<Object> list = new ArrayList<>();
                    for (String text : texts) {
                        Object item = convert(text, itemType);
                        if (item != null) {
                            list.add(item);
                        }
                    }
                    field.set(bean, list);
                } else {
                    Object value = convert(texts.get(0), field.getType());
                    if (value != null) {
                        field.set(bean, value);
                    }
                }
            } catch (IllegalAccessException | RuntimeException e) {
                // a value that does not fit leaves the field as it was
            }
        }
        return bean;
    }

    private static Class<?> itemType(Type generic) {
        if (generic instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) generic).getActualTypeArguments()[0];
            if (arg instanceof Class) {
                return (Class<?>) arg;
            }
        }
        return String.class;
    }

    private Object convert(String text, Class<?> type) {
        if (!isSimple(type)) {
            return fromXml(text, type);
        }
        String s = unescape(text);
        if (type == String.class) {
            return s;
        }
        s = s.trim();
        if (type == int.class || type == Integer.class) return Integer.valueOf(s);
        if (type == long.class || type == Long.class) return Long.valueOf(s);
        if (type == short.class || type == Short.class) return Short.valueOf(s);
        if (type == byte.class || type == Byte.class) return Byte.valueOf(s);
        if (type == float.class || type == Float.class) return Float.valueOf(s);
        if (type == double.class || type == Double.class) return Double.valueOf(s);
        if (type == boolean.class || type == Boolean.class) {
            return "true".equalsIgnoreCase(s) || "1".equals(s);
        }
        if (type == char.class || type == Character.class) return s.isEmpty() ? null : s.charAt(0);
        return s;
    }

    private static boolean isSimple(Class<?> type) {
        return type.isPrimitive() || type == String.class || Number.class.isAssignableFrom(type)
                || type == Boolean.class || type == Character.class;
    }

    private static <T> T newInstance(Class<T> type) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    static String escape(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    static String unescape(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            if (text.startsWith("<![CDATA[", i)) {
                int end = text.indexOf("]]>", i);
                if (end < 0) {
                    end = text.length();
                }
                sb.append(text, i + 9, end);
                i = Math.min(text.length(), end + 3);
                continue;
            }
            char c = text.charAt(i);
            if (c == '&') {
                int semi = text.indexOf(';', i);
                if (semi > i) {
                    String entity = text.substring(i + 1, semi);
                    String decoded = null;
                    switch (entity) {
                        case "amp": decoded = "&"; break;
                        case "lt": decoded = "<"; break;
                        case "gt": decoded = ">"; break;
                        case "quot": decoded = "\""; break;
                        case "apos": decoded = "'"; break;
                        default:
                            if (entity.startsWith("#x")) {
                                decoded = new String(Character.toChars(Integer.parseInt(entity.substring(2), 16)));
                            } else if (entity.startsWith("#")) {
                                decoded = new String(Character.toChars(Integer.parseInt(entity.substring(1))));
                            }
                    }
                    if (decoded != null) {
                        sb.append(decoded);
                        i = semi + 1;
                        continue;
                    }
                }
            }
            sb.append(c);
            i++;
        }
        return sb.toString();
    }
}
