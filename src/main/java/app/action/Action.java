package app.action;

/**
 * An action offered on an error or empty view (retry, open settings ...): its button label, and what a
 * click runs.
 */
public interface Action {

    void invoke();

    String getLabel();
}
