/*
 * Single-method contract for anything whose work can be cancelled.
 */
package task;

public interface Cancelable {
    void cancel();
}
