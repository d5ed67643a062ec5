package app.home.dispatch;

/**
 * Loads the parameter transform map into {@link TransformMapCache}.
 */
public final class TransformMapLoader extends Thread {

    @Override
    public final void run() {

        try {
            // On failure the previous map stays in place and only a stack trace is printed.
            TransformMapCache.transformMap = DispatchConfig.getInstance().paramTransformLoader.getTransformMap();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
