package app.callback2;

/**
 * Pull-up (load more) and pull-down refresh of the page at a pager position.
 */
public interface IndexListener {

    void onPullUpToRefresh(int position);

    void onPullDownToRefresh(int position);
}
