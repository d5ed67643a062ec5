package lifecycle;

/**
 * Launch-time flags of the activity tracker: when skipNextStartLog is set, the next return to the
 * foreground logs no per-start line, and the tracker clears the flag.
 */
public final class LaunchState {

    public static boolean skipNextStartLog;

    private LaunchState() {
    }
}
