package callplay;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * What the call screen's route ("/call_play/activity/CallPlayActivity") serves: showing the
 * incoming call, and whether a call screen is already active.
 */
public interface CallPlayService extends IProvider {
    void show();

    boolean isActive();
}
