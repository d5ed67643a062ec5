package app.common;

/**
 * Marks a class that a module provides to the shared dispatch (the web navigator and parameter loader).
 */
public interface ModuleProvider {
}
