/*
 * Routes device and account notices from the web page to native actions, behind the same gate as
 * the album handler: a non-null notice action and at least two parsed parameters. The first
 * parameter picks one of three actions. It can broadcast a device-list refresh on the default
 * EventBus, release the fragment's web view, or start account cancellation on the fragment. No
 * branch writes to the JsResponse, so the page gets no reply from this handler.
 */
package app.callback;

import com.common.view.view.common_view.widget.jsbridge.NoticeNativeInfo;
import com.tellaza.pad.mine.webview.BaseWebViewFragment;

import bridge.JsResponse;
import bridge.MessageHandler;

import app.protocol.action.ActionEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public final class DeviceListNoticeHandler implements MessageHandler {
    public final TypedCallback typedCallback;
    public final MultiCallback multiCallback;

    public DeviceListNoticeHandler(TypedCallback typedCallback, MultiCallback multiCallback) {
        this.typedCallback = typedCallback;
        this.multiCallback = multiCallback;
    }

    @Override
    public final void handle(String data, JsResponse jsResponse) {
        NoticeNativeInfo parseNoticeInfo = TypedCallback.parseNoticeInfo(data);
        if (parseNoticeInfo != null) {
            String action = parseNoticeInfo.getAction();
            if (action != null) {
                ArrayList<String> parseActionParams = TypedCallback.parseActionParam(this.typedCallback, data);
                if (parseActionParams != null && parseActionParams.size() >= 2) {
                    String parsedAction = parseActionParams.get(0);
                    // The cast runs before the switch, so a target that is not a
                    // BaseWebViewFragment throws even for deviceListChange, which never uses the
                    // fragment.
                    BaseWebViewFragment baseWebViewFragment = (BaseWebViewFragment) this.multiCallback.getTarget();
                    switch (parsedAction) {
                        case "deviceListChange":
                            // The refresh goes out as an event, so every subscriber registered for
                            // ActionEvent reacts, not just this fragment.
                            EventBus.getDefault().post(new ActionEvent("refresh_all_device_list"));
                            return;
                        case "goAccountSafe":
                            baseWebViewFragment.releaseWebView();
                            return;
                        case "accountCancellation":
                            baseWebViewFragment.onAccountCancellation();
                            return;
                        // Any other action string is ignored without a reply.
                        default:
                            return;
                    }
                }
            }
        }
    }
}
