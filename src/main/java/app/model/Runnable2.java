package app.model;

/**
 * Task contract with a single run() method, implemented by the model loaders in this package.
 */
public interface Runnable2 {
    android.mobilecommon.jjevent.bean.a_2 logger = new android.mobilecommon.jjevent.bean.a_2(28);
    void run();
}
