// Stand-in for the native media SDK's player engine (decoder, renderer and device link are not rebuilt).
// It accepts a stream description from playAsync, reports through the registered PlayerListener on the
// main thread that play began (again after a resume) or failed (an http stream whose server refuses the stream's credentials:
// the SDK's auth failure), keeps the play/pause/stop state, and takes snapshots (a PNG of
// the view's size) and recordings (a file holding the stream description) as real files.
package com.lorreno.common.play;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class PlayerManager {
    public static final int STATE_STOPPED = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;
    /** Result code and type reported when a stream can't be opened. */
    public static final String CODE_OPEN_FAILED = "-1";
    public static final int TYPE_PLAYER = 99;
    /** Result code and type reported when the stream's device refuses the credentials (HTTP 401). */
    public static final String CODE_AUTH_FAILED = "401000";
    public static final int TYPE_HTTP = 5;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile PlayerListener listener;
    private volatile int state = STATE_STOPPED;
    private String context = "";
    private String stream = "";
    private long handle;
    private int streamMode = -1;
    private int encryptMode;
    private float speed = 1f;
    private long time;
    private boolean audio;
    private float scale = 1f;
    private int width = 640;
    private int height = 360;
    private File recordFile;

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    /** Opens the described stream: a local file that exists, a URL, or a device handle. */
    public void playAsync(String json) {
        String ctx = "";
        String found = null;
        long foundHandle = 0;
        boolean refused = false;
        try {
            JSONObject param = new JSONObject(json);
            ctx = param.optString("context", "");
            if (param.has("file")) {
                String path = param.getString("file");
                found = new File(path).isFile() ? path : null;
            } else {
                JSONArray args = param.optJSONArray("args");
                for (int i = 0; args != null && i < args.length() && found == null; i++) {
                    Object arg = args.get(i);
                    if (arg instanceof String && ((String) arg).contains("://")) {
                        found = (String) arg;
                        refused = found.startsWith("http") && refused(found, args, i);
                    }
                }
                foundHandle = param.optLong("handle", 0L);
                if (found == null && foundHandle != 0) {
                    found = "handle:" + foundHandle;
                }
            }
        } catch (JSONException e) {
            found = null;
        }
        final String playCtx = ctx;
        synchronized (this) {
            context = ctx;
            time = 0;
            if (found == null || refused) {
                state = STATE_STOPPED;
                stream = "";
                handle = 0;
            } else {
                state = STATE_PLAYING;
                stream = found;
                handle = foundHandle;
                encryptMode = found.contains("encrypt") ? 4 : 0;
            }
        }
        final boolean ok = found != null && !refused;
        final boolean authFailed = refused;
        handler.post(() -> {
            PlayerListener l = listener;
            if (l == null) {
                return;
            }
            if (ok) {
                l.onPlayBegan(playCtx);
                l.onResolutionChanged(playCtx, width, height);
            } else if (authFailed) {
                l.onPlayerResult(playCtx, CODE_AUTH_FAILED, TYPE_HTTP);
            } else {
                l.onPlayerResult(playCtx, CODE_OPEN_FAILED, TYPE_PLAYER);
            }
        });
    }

    /**
     * Asks the stream's server for the address args[urlAt] with the stream's credentials (Basic): in
     * the SDK's device-stream forms the user name and password stand right before the encrypt mode,
     * the first whole number after the address. True when the server refuses them (401).
     */
    private static boolean refused(String url, JSONArray args, int urlAt) {
        int mode = urlAt + 1;
        while (mode < args.length() && !(args.opt(mode) instanceof Integer)) {
            mode++;
        }
        String user = mode < args.length() && mode - 2 > urlAt ? text(args.opt(mode - 2)) : "";
        String password = mode < args.length() && mode - 1 > urlAt ? text(args.opt(mode - 1)) : "";
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(3000);
            connection.setRequestProperty("Authorization", "Basic " + Base64.getEncoder()
                    .encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8)));
            try {
                return connection.getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED;
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return false;
        }
    }

    private static String text(Object arg) {
        return arg instanceof String ? (String) arg : "";
    }

    public synchronized boolean pause() {
        if (state != STATE_PLAYING) {
            return false;
        }
        state = STATE_PAUSED;
        return true;
    }

    /** Resumes a paused stream; the listener hears that play began again (the picture moves on). */
    public synchronized boolean resume() {
        if (state != STATE_PAUSED) {
            return false;
        }
        state = STATE_PLAYING;
        final String playCtx = context;
        handler.post(() -> {
            PlayerListener l = listener;
            if (l != null && state == STATE_PLAYING) {
                l.onPlayBegan(playCtx);
            }
        });
        return true;
    }

    /** Stops the stream; an open recording is closed first (and reported). */
    public int stop() {
        stopRecord();
        synchronized (this) {
            boolean wasOpen = state != STATE_STOPPED;
            state = STATE_STOPPED;
            stream = "";
            handle = 0;
            return wasOpen ? 0 : -1;
        }
    }

    public boolean seek(long seconds) {
        if (state == STATE_STOPPED) {
            return false;
        }
        time = seconds;
        final String ctx = context;
        final long t = seconds;
        handler.post(() -> {
            PlayerListener l = listener;
            if (l != null) {
                l.onPlayerTime(ctx, t);
            }
        });
        return true;
    }

    /** Writes a PNG of the view's size; 0 on success, -1 when nothing plays or the file can't be written. */
    public int snapPic(String path) {
        if (state == STATE_STOPPED || path == null || path.isEmpty()) {
            return -1;
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(0x30, 0x30, 0x30));
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            return -1;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) ? 0 : -1;
        } catch (IOException e) {
            return -1;
        } finally {
            bitmap.recycle();
        }
    }

    /** Starts recording the playing stream into path; 0 on success. */
    public synchronized int startRecord(String path, int type) {
        if (state == STATE_STOPPED || recordFile != null || path == null || path.isEmpty()) {
            return -1;
        }
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            return -1;
        }
        String header = "stream=" + stream + "\ntype=" + type + "\nstart=" + System.currentTimeMillis() + "\n";
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(header.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            return -1;
        }
        recordFile = file;
        return 0;
    }

    public boolean isRecording() {
        return recordFile != null;
    }

    /** Closes the recording and reports onRecordStop with result 0 (saved) or 2 (write failed). */
    public int stopRecord() {
        final File file;
        synchronized (this) {
            file = recordFile;
            recordFile = null;
        }
        if (file == null) {
            return -1;
        }
        int result;
        try (OutputStream out = new FileOutputStream(file, true)) {
            out.write(("end=" + System.currentTimeMillis() + "\n").getBytes(StandardCharsets.UTF_8));
            result = 0;
        } catch (IOException e) {
            result = 2;
        }
        final String ctx = context;
        final int res = result;
        handler.post(() -> {
            PlayerListener l = listener;
            if (l != null) {
                l.onRecordStop(ctx, res);
            }
        });
        return result == 0 ? 0 : -1;
    }

    public int getState() {
        return state;
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public String getStream() {
        return stream;
    }

    public long getHandle() {
        return handle;
    }

    public int getStreamMode_2() {
        return streamMode;
    }

    public int getEncryptMode() {
        return encryptMode;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getSpeed() {
        return speed;
    }

    public long getTime() {
        return time;
    }

    public void setAudio(boolean on) {
        audio = on;
    }

    public boolean isAudioOn() {
        return audio;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = Math.max(1f, scale);
    }

    public void setViewSize(int width, int height) {
        if (width > 0 && height > 0) {
            this.width = width;
            this.height = height;
        }
    }
}
