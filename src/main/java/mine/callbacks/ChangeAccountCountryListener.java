/*
 * Applies a tapped country row to ChangeAccountFragment. The row's ISO code, read by position from
 * fragment.countries, sets the adapter selection; converted to a calling code, it also sets the
 * code view's text and accountInfo's area code. Then the listener clears popupShown, restores the
 * unfold icon, hides the keyboard, dismisses countryPopup and reports the click to Sensors Data. A
 * missing view or missing data only skips its own step.
 */
package mine.callbacks;

import android.view.View;
import android.widget.AdapterView;

import com.common.view.common_view.bean.CountryInfo;
import com.tellaza.pad.mine.R;
import com.tellaza.pad.mine.fragment.ChangeAccountFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import adapter.CountryAdapter;
import timer.PhoneCountryUtils;

public final class ChangeAccountCountryListener implements AdapterView.OnItemClickListener {

    public final ChangeAccountFragment fragment;

    public ChangeAccountCountryListener(ChangeAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(
            AdapterView<?> parent,
            View view,
            int position,
            long id) {
        CountryAdapter countryAdapter = fragment.countryAdapter;
        if (countryAdapter != null) {
            // isoCode stays null when countries is null or the row at position is null, and that
            // null is still passed to the adapter.
            String isoCode = null;
            if (fragment.countries != null) {
                CountryInfo.CountryBean countryBean = fragment.countries.get(position);
                if (countryBean != null) {
                    isoCode = countryBean.getIsoCode();
                }
            }
            countryAdapter.setSelectedCode(isoCode);
        }
        if (fragment.countryListView != null) {
            fragment.countryListView.setSelection(position);
        }
        if (fragment.countryCodeView != null) {
            // The code is read again from countries rather than from isoCode, so this step still
            // works when countryAdapter is null and the first block never ran.
            fragment.countryCodeView.setText(
                    PhoneCountryUtils.toCountryCallingCode(
                            fragment.countries != null && fragment.countries.get(position) != null
                                    ? fragment.countries.get(position).getIsoCode()
                                    : null));
        }
        if (fragment.accountInfo != null) {
            fragment.accountInfo.setAreaCode(
                    PhoneCountryUtils.toCountryCallingCode(
                            fragment.countries != null && fragment.countries.get(position) != null
                                    ? fragment.countries.get(position).getIsoCode()
                                    : null));
        }
        // popupShown is cleared even when the countryPopup field is null.
        fragment.popupShown = false;
        if (fragment.countryListIcon != null) {
            fragment.countryListIcon.setBackgroundResource(R.drawable.login_region_icon_unfold);
        }
        if (fragment.inputMethodManager != null) {
            // Passes a null window token when there is no activity or no focused view.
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
        if (fragment.countryPopup != null) {
            fragment.countryPopup.dismiss();
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }
}
