package app.callback2;

/**
 * Reports the current index and the total count as plain ints.
 */
public interface IndexListener {

    void onIndexChanged(int currentIndex);

    void onCountChanged(int count);
}
