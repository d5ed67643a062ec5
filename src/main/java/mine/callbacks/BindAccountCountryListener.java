/*
 * Handles a tap on a row of BindAccountFragment's country list by copying the chosen country into
 * the fragment, then closing the picker. The row's ISO code, looked up by position in
 * fragment.countryBeans, marks the adapter selection. It is also converted to a calling code for
 * both the code view and fragment.accountInfo. Then the listener marks the list hidden, restores
 * the unfold icon, hides the keyboard, dismisses the popup and reports the click to Sensors Data.
 * A missing view, list or account info only skips its own step.
 */
package mine.callbacks;

import android.view.View;
import android.widget.AdapterView;

import com.common.view.common_view.bean.CountryInfo;
import com.tellaza.pad.mine.R;
import com.tellaza.pad.mine.fragment.BindAccountFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import adapter.CountryAdapter;
import timer.PhoneCountryUtils;

public final class BindAccountCountryListener implements AdapterView.OnItemClickListener {

    public final BindAccountFragment fragment;

    public BindAccountCountryListener(BindAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(
            AdapterView<?> parent, View view, int position, long id) {
        // 设置国家或地区列表选中的国家
        CountryAdapter countryAdapter = fragment.countryAdapter;
        if (countryAdapter != null) {
            // isoCode stays null when the list is missing or the row at position is null, and that
            // null is still passed to setSelectedCode.
            String isoCode = null;
            if (fragment.countryBeans != null) {
                CountryInfo.CountryBean countryBean = fragment.countryBeans.get(position);
                if (countryBean != null) {
                    isoCode = countryBean.getIsoCode();
                }
            }
            countryAdapter.setSelectedCode(isoCode);
        }
        if (fragment.countryListView != null) {
            // 让国家或地区列表始终显示当前选中的国家
            fragment.countryListView.setSelection(position);
        }
        // The ISO code is looked up again, with the same null fallback, instead of being reused
        // from the adapter step. This means the code view and accountInfo get the same value even
        // when countryAdapter is null.
        if (fragment.countryCodeView != null) {
            // 设置国家或地区区号
            fragment.countryCodeView.setText(
                    PhoneCountryUtils
                            .toCountryCallingCode(
                                    fragment.countryBeans != null
                                                    && fragment.countryBeans.get(position) != null
                                            ? fragment.countryBeans
                                                    .get(position)
                                                    .getIsoCode()
                                            : null));
        }
        if (fragment.accountInfo != null) {
            // 设置国家或地区区号
            fragment.accountInfo.setAreaCode(
                    PhoneCountryUtils
                            .toCountryCallingCode(
                                    fragment.countryBeans != null
                                                    && fragment.countryBeans.get(position) != null
                                            ? fragment.countryBeans
                                                    .get(position)
                                                    .getIsoCode()
                                            : null));
        }
        // 设置国家或地区列表展开状态
        fragment.countryListShown = false;
        // 设置国家或地区列表的图标
        if (fragment.countryListIcon != null) {
            fragment.countryListIcon.setBackgroundResource(
                    R.drawable.login_region_icon_unfold);
        }
        // 隐藏键盘
        if (fragment.inputMethodManager != null) {
            // The window token is null when there is no activity or no focused view. A flag value
            // of 0 requests no special hide behavior.
            fragment.inputMethodManager.hideSoftInputFromWindow(
                    fragment.getActivity() != null
                            ? fragment.getActivity().getCurrentFocus() != null
                                    ? fragment.getActivity()
                                            .getCurrentFocus()
                                            .getWindowToken()
                                    : null
                            : null,
                    0);
        }
        // 隐藏国家或地区列表
        if (fragment.countryPopupWindow != null) {
            fragment.countryPopupWindow.dismiss();
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }
}
