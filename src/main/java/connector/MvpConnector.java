/*
 * Records a screen's lifecycle for presenter code. The screen forwards its creation, lifecycle
 * steps, new intents, activity results and state saving, and this keeps the arguments, the saved
 * state, the last lifecycle constant, the last intent and the last result. Arguments can come from
 * onCreate, the saved state, a new intent's extras or setArguments. onSaveInstanceState stores
 * them under "mvp_arguments" so onCreate brings them back after a re-creation.
 */
package connector;

import android.content.Intent;
import android.os.Bundle;

/**
 * Joins a screen (activity, fragment, dialog) to its MVP side: the screen hands it its arguments
 * and every lifecycle step, and it keeps the arguments, the current step and the last
 * activity result for the presenters.
 */
public class MvpConnector {
    /**
     * getState returns the last of these that was set; the lifecycle methods set them in whatever
     * order they are called.
     */
    public static final int STATE_INITIAL = 0;
    public static final int STATE_CREATED = 1;
    public static final int STATE_STARTED = 2;
    public static final int STATE_RESUMED = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_STOPPED = 5;
    public static final int STATE_DESTROYED = 6;

    private Bundle arguments = new Bundle();
    private Bundle savedState;
    private int state = STATE_INITIAL;
    private Intent lastIntent;
    /**
     * Stays -1 until the first onActivityResult.
     */
    private int lastRequestCode = -1;
    private int lastResultCode;
    private Intent lastResultData;

    /**
     * Both factories return a fresh instance in the initial state.
     */
    public static MvpConnector newInstance() {
        return new MvpConnector();
    }

    public static MvpConnector create() {
        return new MvpConnector();
    }

    /** A null bundle keeps an empty one. */
    public void setArguments(Bundle arguments) {
        this.arguments = arguments == null ? new Bundle() : arguments;
    }

    public void handleArguments(Bundle arguments) {
        setArguments(arguments);
    }

    public Bundle getArguments() {
        return arguments;
    }

    public void onCreate(Bundle savedInstanceState, Bundle arguments) {
        if (arguments != null) {
            setArguments(arguments);
        }
        // Applied after the passed arguments, so a restored bundle wins over them.
        if (savedInstanceState != null && savedInstanceState.containsKey("mvp_arguments")) {
            setArguments(savedInstanceState.getBundle("mvp_arguments"));
        }
        savedState = savedInstanceState;
        state = STATE_CREATED;
    }

    public Bundle getSavedState() {
        return savedState;
    }

    public void onStart() {
        state = STATE_STARTED;
    }

    public void onResume() {
        state = STATE_RESUMED;
    }

    public void onPause() {
        state = STATE_PAUSED;
    }

    public void onStop() {
        state = STATE_STOPPED;
    }

    public void onDestroy() {
        state = STATE_DESTROYED;
    }

    public int getState() {
        return state;
    }

    /** The new intent's extras become the arguments. */
    public void onNewIntent(Intent intent) {
        lastIntent = intent;
        // An intent without extras keeps the earlier arguments but is still recorded as the last
        // intent.
        if (intent != null && intent.getExtras() != null) {
            setArguments(intent.getExtras());
        }
    }

    public Intent getLastIntent() {
        return lastIntent;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        lastRequestCode = requestCode;
        lastResultCode = resultCode;
        lastResultData = data;
    }

    public int getLastRequestCode() {
        return lastRequestCode;
    }

    public int getLastResultCode() {
        return lastResultCode;
    }

    public Intent getLastResultData() {
        return lastResultData;
    }

    /** The arguments are kept across a re-creation. */
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            // The key onCreate reads back when the screen is re-created.
            outState.putBundle("mvp_arguments", arguments);
        }
    }
}
