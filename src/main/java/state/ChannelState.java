/*
 * Mutable per-channel record identified by a fixed key and type, whose other fields are set
 * directly by callers.
 */
package state;

import app.device2.BindDeviceInfo2;

public final class ChannelState {
    public final String key;
    public final int type;
    public int level;
    public BindDeviceInfo2 settings;
    public int count;
    public String token;
    public String host;
    public boolean visible;
    public boolean hidden;
    public String path;
    public String url;
    public boolean flagged;
    public String description;
    public boolean locked;
    public boolean paused;
    public String remark;
    public boolean muted;
    public boolean enabled;
    public String title;
    public boolean active;
    public String message;

    public ChannelState(String key, int type) {
        this.key = key;
        this.type = type;
        // Title, description, message and remark start empty and settings gets a new
        // BindDeviceInfo2, while token, host, path and url stay null; level starts at 1 and active
        // at true, and the remaining numbers and flags start at zero or false.
        this.title = "";
        this.description = "";
        this.settings = new BindDeviceInfo2();
        this.level = 1;
        this.message = "";
        this.active = true;
        this.remark = "";
    }
}
