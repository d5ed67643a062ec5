/*
 * RefreshComponent that also exposes a call to start its animation.
 */
package refresh3;

public interface HeaderAnimator extends RefreshComponent {
    void startAnimation();
}
