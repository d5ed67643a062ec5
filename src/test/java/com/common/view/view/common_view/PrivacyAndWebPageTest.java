/*
 * Exercises the privacy declaration dialogs, the common title bar and the web page plumbing inside
 * Robolectric activities. DeclarePolicyDialog reports to a listener that counts link taps and
 * records button indices. The primary card agrees: it reports 1 and also runs turnOnListener. The
 * secondary card declines and reports 0. Without a button listener, the secondary card calls
 * laterListener and closes the dialog instead. The web tests open the help page through the
 * fragment's navigation callback and answer a location prompt with a permanent denial. They also
 * drive BridgeWebView's URL handling, which sends its replies back as javascript: URLs loaded into
 * the view.
 */
package com.common.view.view.common_view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.common.view.view.common_view.base.DeclareDialog;
import com.common.view.view.common_view.base.DeclarePolicyDialog;
import com.common.view.view.common_view.widget.CommonTitle;
import com.common.view.view.common_view.widget.jsbridge.BridgeWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import app.callback.WebViewChromeClient;
import app.lifecycle2.DelegatingCallback;
import app.web.AppVersionHandler;
import com.tellaza.pad.mine.webview.BaseWebViewFragment;

/** The privacy declaration dialog, the common title bar and the web page's JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyAndWebPageTest {

    /**
     * setup brings the activity to resumed, so fragments can be shown on its manager.
     */
    private static AppCompatActivity activity() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** What the splash screen's listener hears. */
    private static final class Answers implements DeclarePolicyDialog.OnDeclareListener {
        /**
         * Holds the indices passed to onButtonClick, in tap order.
         */
        final List<Integer> buttons = new ArrayList<>();
        /**
         * Both link callbacks add to one count, so the tests check only how many links were
         * opened.
         */
        int links;

        @Override
        public void onFirstLinkClick() {
            links++;
        }

        @Override
        public void onSecondLinkClick() {
            links++;
        }

        @Override
        public void onButtonClick(DeclarePolicyDialog dialog, int buttonIndex) {
            buttons.add(buttonIndex);
            // Dismissing on every button closes the dialog once a choice is made.
            dialog.dismiss();
        }
    }

    private static DeclarePolicyDialog show(AppCompatActivity activity, DeclarePolicyDialog dialog) {
        // The same tag is later looked up to confirm the dialog is gone.
        dialog.show(activity.getSupportFragmentManager(), "declareDialog");
        // Running pending transactions makes show take effect at once, so the dialog's views exist
        // when the helper returns.
        activity.getSupportFragmentManager().executePendingTransactions();
        // Idling then runs anything the dialog posted while it built its view.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void agreeingTurnsOnAndTellsTheSplashButtonOne() {
        AppCompatActivity activity = activity();
        Answers answers = new Answers();
        // A one-element array lets the lambda set a flag, because Java lambdas can capture only
        // effectively final locals.
        boolean[] turnedOn = {false};
        DeclarePolicyDialog dialog = new DeclarePolicyDialog();
        dialog.turnOnListener = () -> turnedOn[0] = true;
        dialog.privacyPolicyListener = answers;
        show(activity, dialog);

        // the primary card starts focused and highlighted
        assertEquals(1.05f, dialog.primaryCard.getScaleX(), 0.001f);
        // A single tap on the primary card must both run turnOnListener and report index 1.
        dialog.primaryCard.performClick();

        assertTrue(turnedOn[0]);
        assertEquals(List.of(1), answers.buttons);
    }

    @Test
    public void decliningDoesNotTurnOnAndTheLinksOpenThroughTheListener() {
        AppCompatActivity activity = activity();
        Answers answers = new Answers();
        boolean[] turnedOn = {false};
        DeclarePolicyDialog dialog = new DeclarePolicyDialog();
        dialog.turnOnListener = () -> turnedOn[0] = true;
        dialog.privacyPolicyListener = answers;
        show(activity, dialog);

        // onLink is called directly with both values to reach both link callbacks without finding
        // link text in the view.
        dialog.onLink(true);
        dialog.onLink(false);
        // The secondary card declines: it reports index 0 and does not run turnOnListener.
        dialog.secondaryCard.performClick();

        assertEquals(2, answers.links);
        assertEquals(List.of(0), answers.buttons);
        assertFalse(turnedOn[0]);
    }

    @Test
    public void withoutAButtonListenerLaterCallsBackAndCloses() {
        AppCompatActivity activity = activity();
        boolean[] later = {false};
        DeclarePolicyDialog dialog = new DeclarePolicyDialog();
        dialog.title = "Policy updated";
        // No privacyPolicyListener is set, so the secondary card must fall back to this callback.
        dialog.laterListener = () -> later[0] = true;
        show(activity, dialog);

        dialog.secondaryCard.performClick();
        // Dismissing a dialog fragment commits a transaction, and running it lets
        // findFragmentByTag see the removal.
        activity.getSupportFragmentManager().executePendingTransactions();

        assertTrue(later[0]);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("declareDialog"));
    }

    @Test
    public void theDeclarationNoticeShowsOneButtonThatClosesIt() {
        AppCompatActivity activity = activity();
        DeclareDialog dialog = new DeclareDialog();
        dialog.show(activity.getSupportFragmentManager(), "declare");
        activity.getSupportFragmentManager().executePendingTransactions();

        // A notice without a title hides the title view and the two-button row and shows only the
        // single button.
        assertEquals(View.GONE, dialog.tvTitle.getVisibility());
        assertEquals(View.GONE, dialog.twoButtonLayout.getVisibility());
        assertEquals(View.VISIBLE, dialog.singleBtn.getVisibility());

        dialog.singleBtn.performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("declare"));
    }

    @Test
    public void titleBarButtonsReportTheirIndex() {
        AppCompatActivity activity = activity();
        CommonTitle title = new CommonTitle(activity);
        List<Integer> clicks = new ArrayList<>();
        // The listener receives the index of each tapped view, in tap order.
        title.setOnTitleClickListener(clicks::add);
        title.setIconLeft(android.R.drawable.ic_menu_revert);
        title.setTitleRight(android.R.drawable.ic_menu_close_clear_cancel);
        title.setVisibleRight2(View.VISIBLE);

        title.leftView.performClick();
        title.rightView.performClick();
        title.right2View.performClick();

        // Each view reports its own index constant, so the order in the list matches the order of
        // the taps.
        assertEquals(List.of(CommonTitle.ID_LEFT, CommonTitle.ID_RIGHT, CommonTitle.ID_RIGHT_2), clicks);
    }

    @Test
    public void theHelpButtonOpensTheHelpPageAtItsAddress() {
        AppCompatActivity activity = activity();
        BaseWebViewFragment page = new BaseWebViewFragment();
        Bundle args = new Bundle();
        // The page reads its help address from this argument, so the argument is set before the
        // fragment is added.
        args.putString("HELP_URL", "http://127.0.0.1/h5/help.html");
        page.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        new DelegatingCallback(page).handleNavigationAction(1); // the title's help button

        // Robolectric records started activities instead of launching them, so the next intent is
        // the one the help button fired.
        Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("http://127.0.0.1/h5/help.html", opened.getStringExtra("url"));
        // The recorded intent is fed into a real CommonWebViewActivity to check how that activity
        // sets up its WebView.
        CommonWebViewActivity help = Robolectric.buildActivity(CommonWebViewActivity.class, opened).setup().get();
        // A text zoom of 100 percent means the page's text is not scaled.
        assertEquals("the page's text at normal size", 100, help.webView.getSettings().getTextZoom());
    }

    @Test
    public void aPageAskingForTheLocationHearsNoWhenTheUserDeniesItForGood() {
        AppCompatActivity activity = activity();
        BaseWebViewFragment page = new BaseWebViewFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        List<Boolean> answers = new ArrayList<>();
        // The callback records only the allow flag and ignores the origin and retain arguments.
        new WebViewChromeClient(page).onGeolocationPermissionsShowPrompt("http://127.0.0.1",
                (origin, allow, retain) -> answers.add(allow));

        // the user denies it with "don't ask again": no rationale is to be shown
        page.getChildFragmentManager().findFragmentByTag("RxPermissions").onRequestPermissionsResult(42,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});

        // Exactly one answer is expected, and it is false: the prompt gets a single denial.
        assertEquals(List.of(false), answers);
    }

    @Test
    public void bridgeRunsTheNamedHandlerAndAnswersThePagesCallback() {
        AppCompatActivity activity = activity();
        BridgeWebView webView = new BridgeWebView(activity);
        webView.registerHandler("getAppVersion", new AppVersionHandler(activity, 0));

        // A fetched queue arrives as a URL that ends in a JSON message list. Each message names a
        // handler and carries a callbackId to answer.
        webView.handleBridgeUrl("yy://return/_fetchQueue/"
                + "[{\"handlerName\":\"getAppVersion\",\"data\":\"\",\"callbackId\":\"cb_1\"}]");

        // Replies go out by loading a javascript: URL, so the last loaded URL holds the bridge's
        // reply.
        String script = Shadows.shadowOf(webView).getLastLoadedUrl();
        assertTrue(script, script.startsWith("javascript:WebViewJavascriptBridge._handleMessageFromNative("));
        // The reply is matched to the page's request by echoing its callbackId as responseId.
        assertTrue(script, script.contains("\"responseId\":\"cb_1\""));
        assertTrue(script, script.contains("\"responseData\":\"1.0.0\""));
    }

    @Test
    public void bridgeAsksThePageForItsQueueAndUnknownHandlersGetTheDefaultAnswer() {
        AppCompatActivity activity = activity();
        BridgeWebView webView = new BridgeWebView(activity);

        // A queue notice carries no messages, so the bridge answers by asking the page to fetch
        // its queue.
        webView.handleBridgeUrl("yy://__QUEUE_MESSAGE__/");
        assertEquals("javascript:WebViewJavascriptBridge._fetchQueue();", Shadows.shadowOf(webView).getLastLoadedUrl());

        // dispatchMessages takes the JSON list directly. A handler name with no registered handler
        // falls to the default handler, whose reply carries the default text.
        webView.dispatchMessages("[{\"handlerName\":\"nobody\",\"data\":\"x\",\"callbackId\":\"cb_2\"}]");
        assertTrue(Shadows.shadowOf(webView).getLastLoadedUrl().contains("DefaultHandler response data"));
    }
}
