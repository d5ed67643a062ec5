/*
 * When the country popup closes, resets BindAccountFragment's picker state: it marks the list
 * hidden, restores the unfold icon and sets the list view to GONE, skipping any view that is null.
 */
package mine.callbacks;

import android.view.View;
import android.widget.PopupWindow;

import com.tellaza.pad.mine.R;
import com.tellaza.pad.mine.fragment.BindAccountFragment;

public final class BindAccountDismissListener implements PopupWindow.OnDismissListener {
    public final BindAccountFragment fragment;

    public BindAccountDismissListener(BindAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        // 设置国家或地区列表显示状态
        fragment.countryListShown = false;
        // 设置国家或地区列表的图标
        if (fragment.countryListIcon != null) {
            fragment.countryListIcon.setBackgroundResource(R.drawable.login_region_icon_unfold);
        }
        if (fragment.countryListView != null) {
            fragment.countryListView.setVisibility(View.GONE);
        }
    }
}
