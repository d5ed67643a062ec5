/*
 * Converts between objects and simple XML by reflection over public fields. mapToXml writes each
 * map entry through appendValue, appendList or appendObject, which recurse and indent nested
 * objects with tabs. fromXml builds an instance, reads the text a SimpleXmlObject holds under each
 * field name and converts it with parseValue, recursing for nested objects and lists.
 * isPrimitiveType and parseValue share the same nine type names, which decide whether a value is
 * treated as plain text.
 */
package com.lc.lib.http.util;

import com.telberen.utils.SimpleXmlObject;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 将bean对象转化为xml字符串
 * 或者将xml字符串转化为bean对象
 *
 * 实体类only support '字符串型','整数型','短整数型','长整数型','浮点型','双精度型','数组','字符型'
 */
public final class XmlBeanUtils {

    /**
     * An empty list gives only the open and close tags, and a null one writes nothing. Simple
     * elements become inner <key>value</key> lines, and other elements become nested objects one
     * tab deeper.
     */
    public static void appendList(StringBuilder request,String key,Object value,String tab)throws IllegalArgumentException, IllegalAccessException{
        List<?> list=(List<?>)value;
        if(list==null){
            return;
        }
        request.append(tab).append("<").append(key).append(">\r\n");
        for(Object o:list){
            if(isPrimitiveType(o.getClass().getSimpleName())){
                appendValue(request,key,o,tab);
            }else{
                appendObject(request,key,o,tab+"\t");
            }
        }
        request.append(tab).append("</").append(key).append(">\r\n");
    }
    public static void appendObject(StringBuilder request,String key,Object value,String tab)throws IllegalArgumentException, IllegalAccessException{
        // Only public fields are written, inherited ones included, each under its own name.
        Field[] fields=value.getClass().getFields();
        request.append(tab).append("<").append(key).append(">\r\n");
        for (Field field : fields) {
            if (field.isSynthetic()) {
                continue;
            }
            String type = field.getType().getSimpleName();
            String label = field.getName();
            Object fieldValue = field.get(value);
            // Types are matched by simple name, so only fields declared as List take the list
            // path, and null object fields are left out entirely.
            if (isPrimitiveType(type)) {
                appendValue(request, label, fieldValue, tab);
            } else if ("List".equals(type)) {
                appendList(request, label, fieldValue, tab);
            } else if (fieldValue != null) {
                appendObject(request, label, fieldValue, tab + "\t");
            }
        }
        request.append(tab).append("</").append(key).append(">\r\n");
    }
    public static void appendValue(StringBuilder request,String key,Object value,String tab){
        request.append(tab).append("<").append(key).append(">");
        String text=String.valueOf(value);
        // Text with a space goes into CDATA untouched. Other text is escaped with & first so the
        // later entities aren't escaped twice: "a<b" becomes "a&lt;b". String.valueOf turns null
        // into the text "null".
        if(text.contains(" ")){
            text="<![CDATA["+text+"]]>";
        }else{
            text=text.replaceAll("&", "&amp;")
                    .replaceAll("\"", "&quot;")
                    .replaceAll("'", "&apos;")
                    .replaceAll("<", "&lt;")
                    .replaceAll(">", "&gt;");
        }
        request.append(text)
                .append("</").append(key).append(">\r\n");
    }
    /**
     * xml转化为对应的bean对象,此方法只有在xml节点的名字与类成员的名字一样时,才能转换成功,否则只能采用手工解析
     */
    public static Object fromXml(String xml,Class<?> clazz){
        SimpleXmlObject xmlObject=new SimpleXmlObject(xml);
        try {
            // Needs a public no-argument constructor. Any exception here or below, such as a
            // number that fails to parse, makes the whole call return null.
            Object object=clazz.newInstance();
            Field[] fields=clazz.getFields();
            for(Field f:fields){
                String type=f.getType().getSimpleName();
                String key=f.getName(); //属性名
                List<String> values=xmlObject.getStringArray(key);
                if(values.size()==0){
                    continue;
                }
                // Only the first value is used for simple and nested-object fields; a List type
                // falls through to the last branch.
                Object o=parseValue(values.get(0),type); //java的简单类型
                if(o!=null){
                    f.set(object, o);
                }else if(!"List".equals(type)){
                    f.set(object, fromXml(values.get(0),f.getType()));
                }else{
                    // The element class comes from the field's generic type argument, and every
                    // value found under the name becomes one element.
                    Class<?> listClass=(Class<?>)((ParameterizedType)f.getGenericType()).getActualTypeArguments()[0];
                    List<Object> value=new ArrayList<Object>();
                    for(int i=0;i<values.size();i++){
                        Object item=parseValue(values.get(i), listClass.getSimpleName());
                        if(item==null){
                            value.add(fromXml(values.get(i), listClass));
                        }else{
                            value.add(item);
                        }
                    }
                    f.set(object, value); //list变量
                }
            }
            return object;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    public static boolean isPrimitiveType(String type){
        // Names are exact and case-sensitive, so boxed names such as Integer are not matched.
        String[] preName=new String[]{"int","long","short","float","double","String","char","byte","boolean"};
        for(String t:preName){
            if(t.equals(type)){
                return true;
            }
        }
        return false;
    }
    /**
     * map装xml
     */
    public static String mapToXml(Map map)throws IllegalArgumentException, IllegalAccessException
    {
        StringBuilder request=new StringBuilder();
        // Entries are concatenated with no enclosing root element. Boxed numbers, characters,
        // booleans and strings are written as values, Lists as lists, and anything else as an
        // object.
        Set<Map.Entry<String, Object>> entrys=map.entrySet();
        for(Map.Entry<String, Object> entry:entrys){
            if(entry==null){
                continue;
            }
            Object o=entry.getValue();
            if(o instanceof Integer ||  o instanceof Long ||
                    o instanceof Short  ||  o instanceof Float || o instanceof Double || o instanceof String ||
                    o instanceof Character || o instanceof Byte || o instanceof Boolean){
                appendValue(request,entry.getKey(),entry.getValue(),"");
            }else{
                if(entry.getValue() instanceof List<?>){
                    appendList(request,entry.getKey(),entry.getValue(),"");
                }else{
                    appendObject(request,entry.getKey(),entry.getValue(),"");
                }
            }
        }
        return request.toString();
    }
    /**
     * Returns null for unlisted types, and callers read null as "not a
     * simple type". Numeric text that does not parse throws NumberFormatException.
     */
    public static Object parseValue(String value,String type){
        Object o=null;
        switch(type){
            case "int":
                o=Integer.valueOf(value); break;
            case "long":
                o=Long.valueOf(value); break;
            case "short":
                o=Short.valueOf(value); break;
            case "float":
                o=Float.valueOf(value); break;
            case "double":
                o=Double.valueOf(value); break;
            case "byte":
                o=Byte.valueOf(value); break;
            case "char":
                // Takes the first character of the decoded text; an empty value throws
                // StringIndexOutOfBoundsException.
                o=((String)parseValue(value,"String")).charAt(0); break;
            case "String":
                String text=value;
                if(text!=null){
                    if(text.startsWith("<![CDATA[") && text.endsWith("]]>")){
                        // Nine and three are the lengths of the CDATA opening and closing markers.
                        text=text.substring(9,text.length()-3);
                    }
                    // &amp; is decoded last so "&amp;lt;" becomes "&lt;" rather than "<".
                    text=text.replaceAll("&quot;", "\"").replaceAll("&apos;", "'")
                            .replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&amp;", "&");
                }
                o=text;
                break;
        }
        // Boolean.valueOf gives true only for "true" in any letter case, and false for everything
        // else including null.
        if("boolean".equals(type)){
            o=Boolean.valueOf(value);
        }
        return o;
    }
}
