package app.component;

/**
 * The holder ObjectFactory's kind 10 hands out beside the lazily made door components.
 */
public final class ComponentHolder {
}
