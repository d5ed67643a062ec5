/*
 * View contract for the do-not-disturb screen: show the device list, show the off state, show
 * loading and load-error feedback, and show a confirmation prompt.
 */
package com.tellaza.pad.home;

import java.util.ArrayList;

public interface HomeDisturbView extends com.lc.lib.base.BaseView {
    void showDevices(ArrayList list);

    void setDisturbOff(boolean isOff);

    void setLoading(boolean isLoading);

    void showLoadError();

    void showDisturbModeConfirm();
}
