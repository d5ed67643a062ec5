/*
 * Copies one file through FileChannel transfers after guard checks, and offers two reflection
 * helpers. copyFileSafely rejects a missing or directory source, a destination that resolves to
 * the same canonical path, a parent directory that cannot be created, and a destination that is
 * unwritable or a directory. Then it delegates to copyWithChannels and turns any exception into
 * false. The reflection helpers read a superclass type argument and turn an object's own fields
 * into a map.
 */
package app.tasks2;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.Map;

public final class IoReflectUtils {
    public static boolean copyFileSafely(File src, File dest) {
        if (null == src || !src.exists()) {
            return false;
        }
        if (src.isDirectory()) {
            return false;
        }
        try {
            String srcPath = src.getCanonicalPath();
            String destPath = dest.getCanonicalPath();
            // Comparing canonical paths matters because opening the destination for output would
            // truncate the source before it is read.
            if (srcPath.equals(destPath)) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        File dstDir = dest.getParentFile();
        if (dstDir != null) {
            // mkdirs returns false when the directory already exists, so isDirectory decides
            // whether that is a failure.
            if (!dstDir.mkdirs() && !dstDir.isDirectory()) {
                return false;
            }
        }
        if (dest.exists() && !dest.canWrite()) {
            return false;
        }
        if (dest.isDirectory()) {
            return false;
        }
        try {
            return copyWithChannels(src, dest);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean copyWithChannels(File src, File dest) throws IOException {
        FileInputStream in = null;
        FileOutputStream out = null;
        FileChannel iChannel = null;
        FileChannel oChannel = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dest);
            iChannel = in.getChannel();
            oChannel = out.getChannel();
            long size = iChannel.size();
            long pos = 0;
            long count = 0;
            while (pos < size) {
                // Transfers go in chunks of at most 30720 bytes; a 70000-byte file moves as 30720,
                // 30720 and 8560.
                count = size - pos > 30720L ? 30720L : size - pos;
                // pos advances by the bytes actually transferred, so a short transfer is retried
                // from the new position.
                pos += oChannel.transferFrom(iChannel, pos, count);
            }
        } finally {
            // Output channel and stream close before the input ones, and a close error is ignored
            // so the rest still close.
            for (Closeable stream : new Closeable[]{oChannel, out, iChannel, in}) {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (Throwable ignore) {
                    }
                }
            }
        }
        // Success means only that both files end with the same length.
        return src.length() == dest.length();
    }

    public static Type getSuperTypeArgument(Class<?> cls) {
        // Only the direct superclass is read; for class Foo extends Bar<String> the result is
        // String, and a raw or non-generic superclass gives null.
        Type superType = cls.getGenericSuperclass();
        if (superType != null && (superType instanceof ParameterizedType)) {
            Type[] genericTypes = ((ParameterizedType) superType).getActualTypeArguments();
            if (genericTypes != null && genericTypes.length > 0) {
                return genericTypes[0];
            }
        }
        return null;
    }

    public static Map<String, Object> objectToMap(Object obj) {
        try {
            if (obj instanceof Map) {
                // A Map argument is returned as-is through an unchecked cast, not copied into a
                // new map.
                return (Map<String, Object>) obj;
            }
            if (obj == null) {
                return null;
            }
            Map<String, Object> map = new HashMap<>();
            // Only fields declared on the runtime class are read, not inherited ones; static
            // fields and null values are left out.
            Field[] declaredFields = obj.getClass().getDeclaredFields();
            for (Field var : declaredFields) {
                var.setAccessible(true); // 设置些属性是可以访问的
                if (Modifier.isStatic(var.getModifiers())) {
                    continue;
                }
                String strName = var.getName(); // 得到此属性的名字
                Object val = var.get(obj);// 得到此属性的值
                if (val == null) {
                    continue;
                }
                map.put(strName, val); // 设置键值
            }
            return map;
        } catch (Exception e) {
            return null;
        }
    }
}
