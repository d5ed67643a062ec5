/*
 * Holds a fixed set of modes, each with a numeric code and two flags, and exposes all of them
 * through VALUES.
 */
package model;

public final class Mode2 {
    public static final Mode2 NONE = new Mode2(0, true, false);
    public static final Mode2 ONE = new Mode2(2, false, false);
    public static final Mode2 TWO;
    public static final Mode2 THREE;
    public static final Mode2[] VALUES;
    public final int code;
    public final boolean enabled;
    public final boolean persistent;

    static {
        Mode2 mode1 = new Mode2(1, true, true);
        Mode2 mode2 = Mode2.ONE;
        Mode2 mode3 = new Mode2(3, true, false);
        TWO = mode3;
        THREE = new Mode2(4, true, false);
        // VALUES is ordered so that VALUES[i].code equals i for all five entries. The code 1 mode,
        // the only one with persistent set, exists only here. The constant named TWO holds code 3.
        VALUES = new Mode2[]{NONE, mode1, mode2, mode3, THREE};
    }

    public Mode2(int code, boolean enabled, boolean persistent) {
        this.code = code;
        this.enabled = enabled;
        this.persistent = persistent;
    }
}
