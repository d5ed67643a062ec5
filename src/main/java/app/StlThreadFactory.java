/*
 * Names each pool thread after the runnable's toString, prefixed with Stl-Pool-.
 */
package app;

import java.util.concurrent.ThreadFactory;

public final class StlThreadFactory implements ThreadFactory {

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, "Stl-Pool-" + runnable.toString());
    }
}
