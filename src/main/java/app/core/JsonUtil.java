/*
 * Converts between JSON text and objects, choosing a converter by target type. Types judged to be
 * Kotlin classes go to one converter and all other types go to a default one; both are created on
 * first use. fromJson returns String targets unparsed. toJson passes no type, so it always uses
 * the default converter. isKotlinType makes the choice by walking generic arguments, wildcard
 * bounds and array components.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

import app.callback.TypedCallback;
import app.json.GsonJsonParser;
import app.parser.JsonParser;
import kotlin.Metadata;
import kotlinx.serialization.AppServices;

/**
 * JSON 通用入口：Kotlin 类型交给 {@link GsonJsonParser}，其余交给默认实现；
 * 目标类型为 String 时直接返回原文。
 */
public final class JsonUtil {

    public static GsonJsonParser kotlinConverter;
    public static AppServices jsonConverter;

    public static volatile TypedCallback cache;

    @Nullable
    public static Object fromJson(@NonNull String json, @NonNull Type clazz) {
        // Only a plain Class has a simple name here; other types get "" and go to a converter. The
        // test is a prefix match, so any class whose simple name starts with "String" gets the
        // json text back unparsed.
        String className = clazz instanceof Class ? ((Class<?>) clazz).getSimpleName() : "";
        if (className.startsWith("String")) {
            return json;
        }

        return getConverter(clazz).fromJson(json,clazz);
    }

    public static String toJson(@NonNull Object value) {
        // Passing null makes isKotlinType return false, so serialization always goes through
        // jsonConverter, even for Kotlin objects.
        return getConverter(null).toJson(value);
    }

    /**
     * 按类型挑选 JSON 实现：Kotlin 类型用 {@link #kotlinConverter}，其余用 {@link #jsonConverter}。
     */
    public static JsonParser getConverter(Type type) {
        if(isKotlinType(type)) {
            if(kotlinConverter == null) {
                kotlinConverter = new GsonJsonParser();
            }
            return kotlinConverter;
        }
        if (jsonConverter == null) {
            jsonConverter = new AppServices();
        }
        return jsonConverter;
    }

    /**
     * 判断给定类型是否由 Kotlin 编译产生（带 {@link Metadata} 注解、或具有 copy / componentN 方法），
     * 泛型参数、通配符上界与数组元素类型会递归判断。用于挑选 JSON 实现。
     */
    public static boolean isKotlinType(Type type) {
        boolean kotlinClassPre = false;
        boolean kotlinClassSuf = false;

        if (type == null) {
            return false;
        }

        if(type instanceof AnnotatedElement) {
            AnnotatedElement annotatedElement = (AnnotatedElement) type;

            // A Metadata annotation decides at once. The method scan below runs only when no such
            // annotation is found.
            for (Annotation annotation : annotatedElement.getAnnotations()) {
                if(annotation.annotationType().equals(Metadata.class)) {
                    return true;
                }
            }

            if(annotatedElement instanceof Class) {
                Class cls;
                try {
                    cls = (Class) annotatedElement;
                    // Both flags must be set before returning true. For example, a class declaring
                    // component1 and copy qualifies, but one with only copy does not. Any
                    // reflection failure counts as not Kotlin.
                    for (Method method : cls.getDeclaredMethods()) {
                        if(method.getName().startsWith("component")) {
                            kotlinClassPre = true;
                        }
                        else if(method.getName().equals("copy")) {
                            kotlinClassSuf = true;
                        }

                        if(kotlinClassSuf && kotlinClassPre) {
                            return true;
                        }
                    }
                    return false;
                }catch(Exception e) {
                    return false;
                }
            }

            return false;
        }
        else if (type instanceof ParameterizedType) {
            try {
                ParameterizedType parameterizedType = (ParameterizedType) type;

                // For List<Foo>, the raw type List is a Class, so the result depends only on the
                // arguments: true if any of them, here Foo, is Kotlin. The raw type itself is not
                // checked. A failure while reading the arguments counts as Kotlin, while the outer
                // catch yields false.
                if(parameterizedType.getRawType() instanceof AnnotatedElement) {

                    try {
                        Type[] genericTypes = parameterizedType.getActualTypeArguments();

                        for (Type genericType : genericTypes) {
                            if(isKotlinType(genericType)) return true;
                        }
                    }catch(Exception e) { return true; }
                }
                else if(parameterizedType.getRawType() instanceof GenericArrayType) {
                    return isKotlinType(((GenericArrayType) parameterizedType.getRawType()).getGenericComponentType());
                }

                return false;
            }catch(Exception e) { return false; }
        }
        else if (type instanceof WildcardType) {
            WildcardType wildcardType = (WildcardType) type;

            // A wildcard such as ? extends Foo is judged by its upper bounds only. Lower bounds
            // are ignored, and a wildcard with no Kotlin bound ends at false.
            for (Type genericType : wildcardType.getUpperBounds()) {
                if(isKotlinType(genericType)) return true;
            }
        }
        else if (type instanceof GenericArrayType) {
            // Generic arrays such as T[] or List<Foo>[] are judged by their component type.
            return isKotlinType(((GenericArrayType) type).getGenericComponentType());
        }
        else {
            return false;
        }

        return false;
    }
}
