/*
 * Shows LCAlertDialog through its Builder in a Robolectric activity and taps its buttons. The
 * helper builds a dialog with a title, a message and a right button, and adds a left button only
 * when asked. It then idles the main looper so the dialog's view exists. With two buttons, the
 * single-button view is gone and the right button runs its own listener. With only a right button,
 * the two-button row is gone and the single button takes over the right button's text and
 * listener. After each tap the dialog must no longer be added.
 */
package com.common.view.common_view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.tellaza.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The common alert dialog: its texts, which button tells which listener, and closing after a tap. */
@RunWith(RobolectricTestRunner.class)
public class LCAlertDialogTest {

    /**
     * Records which listener ran. JUnit creates a new instance for each test method, so every test
     * starts with an empty list.
     */
    private final List<String> taps = new ArrayList<>();

    private LCAlertDialog show(FragmentActivity activity, boolean withLeft) {
        LCAlertDialog.Builder builder = new LCAlertDialog.Builder(activity);
        builder.setTitle(R.string.common_confirm);
        // The message reuses an existing string, and its text is never checked.
        builder.setMessage(R.string.common_cancel);
        if (withLeft) {
            builder.setLeftButton(R.string.common_cancel, (dialog, checked) -> taps.add("left"));
        }
        builder.setRightButton(R.string.common_confirm, (dialog, checked) -> taps.add("right"));
        LCAlertDialog dialog = builder.create();
        // A null tag is enough, because the test keeps its own reference to the dialog.
        dialog.show(activity.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void rightButtonTellsItsListenerAndCloses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LCAlertDialog dialog = show(activity, true);
        View root = dialog.getView();
        assertEquals(activity.getString(R.string.common_confirm), ((TextView) root.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.tv_single_btn).getVisibility());

        root.findViewById(R.id.tv_right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("right"), taps);
        // isAdded being false after idling shows that the tap closed the dialog as well as calling
        // the listener.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void oneButtonShowsAsTheSingleButtonWithItsListener() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LCAlertDialog dialog = show(activity, false);
        TextView single = dialog.getView().findViewById(R.id.tv_single_btn);
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.two_button_layout).getVisibility());
        assertEquals(activity.getString(R.string.common_confirm), single.getText().toString());

        single.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(taps.contains("right"));
        assertFalse(dialog.isAdded());
    }
}
