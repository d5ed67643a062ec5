package app.model;

/**
 * Task contract with a single run() method, implemented by the model loaders in this package.
 */
public interface ModelLoadTask {
    /** Handed out once the model is loaded: there is nothing left to load. */
    ModelLoadTask NOTHING_TO_LOAD = () -> { };
    void run();
}
