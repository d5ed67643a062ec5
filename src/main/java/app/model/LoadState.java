/*
 * Per-session load flag, paired with the lock that guards its loading.
 */
package app.model;

public final class LoadState {
    public boolean loaded;

    public final SpinLock lock;

    public LoadState() {
        this.loaded = false;
        this.lock = new SpinLock();
    }
}
