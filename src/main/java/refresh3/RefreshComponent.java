/*
 * Contract for a view plugged into a SmartRefreshLayout. The view supplies its View and
 * SpinnerStyle and accepts primary colors. It is told about offset changes, kernel attachment and
 * RefreshState transitions. onFinish returns an int to the layout, and resetState and
 * supportsHorizontalDrag complete the contract.
 */
package refresh3;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshComponent {
    @NonNull
    View getView();
    SpinnerStyle getSpinnerStyle();
    void setPrimaryColors(@ColorInt int... colors);
    void onOffsetChanged(int offset);
    void onKernelAttached(final SmartRefreshLayout.RefreshKernelImpl kernel);
    void onStateChanged(final SmartRefreshLayout refreshLayout, final RefreshState newState);
    int onFinish();
    boolean supportsHorizontalDrag();
    void resetState();
}
