/*
 * RefreshComponent that also receives pull and move progress, together with header sizes and
 * offsets, and is called once the layout has been initialized with its width.
 */
package refresh3;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface RefreshHeaderListener extends RefreshComponent {
    void onPullProgress(int headerHeight, float progress, int headerWidth, int height);
    void onLayoutInitialized(SmartRefreshLayout refreshLayout, int width);
    void onMoveProgress(float progress, int offsetY, int headerHeight);
}
