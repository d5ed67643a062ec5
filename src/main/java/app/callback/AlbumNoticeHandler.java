/*
 * Handles a bridge message from the web page that can ask the native side to open the photo album.
 * The raw message is parsed twice through TypedCallback: once for a notice whose action must be
 * non-null, and once for a parameter list whose first entry is the action string. The web view
 * fragment comes from the MultiCallback's target. That fragment receives the JsResponse before the
 * album is requested, and the message text alone decides whether its child back stack is cleared.
 */
package app.callback;

import androidx.fragment.app.FragmentManager;

import com.common.view.view.common_view.widget.jsbridge.NoticeNativeInfo;
import com.tellaza.pad.mine.webview.BaseWebViewFragment;

import bridge.JsResponse;
import bridge.MessageHandler;

import java.util.ArrayList;

public final class AlbumNoticeHandler implements MessageHandler {
    public final TypedCallback typedCallback;
    public final MultiCallback multiCallback;

    public AlbumNoticeHandler(TypedCallback typedCallback, MultiCallback multiCallback) {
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
                // A null notice, null action, null list or a list with fewer than two entries ends
                // the call without any reply to the page.
                if (parseActionParams != null && parseActionParams.size() >= 2) {
                    String parsedAction = parseActionParams.get(0);
                    BaseWebViewFragment baseWebViewFragment = (BaseWebViewFragment) this.multiCallback.getTarget();
                    // The response is stored before onAlbumRequested runs, so the fragment already
                    // holds it when the album request starts.
                    if (parsedAction.equals("lc://common/native/album")) {
                        baseWebViewFragment.setResponseCallback(jsResponse);
                        baseWebViewFragment.onAlbumRequested();
                    }
                    // The check reads the raw data string rather than the parsed parameters, so it
                    // also runs for non-album actions. Popping with a null name and the inclusive
                    // flag removes every entry on the child back stack.
                    if (data.contains("finish=1")) {
                        baseWebViewFragment.getChildFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }
                }
            }
        }
    }
}
