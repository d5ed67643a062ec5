/*
 * Plain holder for four mutable boolean state flags, with no logic.
 */
package app.flags;

public final class ToggleFlags {
    public boolean checked;
    public boolean enabled;
    public boolean selected;
    public boolean visible;
}
