/*
 * Serializes a Date with Java object serialization, Base64-encodes the bytes and stores the text
 * under a caller-given key in a private SharedPreferences file. appContext must be assigned before
 * the first saveDate call, because the preferences are opened lazily from it and then cached in
 * prefs.
 */
package com.lc.lib.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Date;

/**
 * 保存日期对象到SP
 */
public final class DateStore {

    public static final class SingletonHolder {
        public static final DateStore INSTANCE = new DateStore();
    }

    public static Context appContext;

    public static String prefsName = "dh_data";

    public SharedPreferences prefs;

    public DateStore() {
        prefs = null;
    }

    public final void saveDate(final Date date, final String key) {
        if (prefs == null) {
            prefs = appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }

        SharedPreferences sp = prefs;
        ObjectOutputStream oos = null;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(date);
            byte[] data = baos.toByteArray();
            String base64 = new String(data == null ? "" : Base64.encodeToString(data, Base64.DEFAULT));
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(key, base64);
            // commit writes synchronously and blocks until the value is stored.
            editor.commit();
        } catch (IOException e) {
            // On a failure the error is printed and nothing is stored.
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

    }
}
