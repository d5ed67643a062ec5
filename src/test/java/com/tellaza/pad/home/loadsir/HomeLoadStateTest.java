/*
 * Registers LoadSir with HomeErrorCallback and RefreshTipCallback over a plain view that plays the
 * home's pages, then shows each state and checks what a tap does. setUpHome must run first in each
 * test: it builds the activity, the target view and the LoadService. Its reload listener stores
 * the tapped view in reloaded[0].
 */
package com.tellaza.pad.home.loadsir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.tellaza.pad.home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home page's load states (error with retry, refresh tip) over its group pages. */
@RunWith(RobolectricTestRunner.class)
public class HomeLoadStateTest {

    /**
     * A one-element array so the lambda can write into it; null means no reload was asked for.
     */
    private View[] reloaded;
    private LoadService<Object> service;
    private View pages;

    private void setUpHome() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        pages = new View(activity);
        root.addView(pages);
        activity.setContentView(root);
        reloaded = new View[1];
        service = LoadSir.beginBuilder()
                .addCallback(new HomeErrorCallback())
                .addCallback(new RefreshTipCallback())
                .build()
                .register(pages, v -> reloaded[0] = v);
    }

    @Test
    public void theErrorStateShowsRetryOverThePagesAndATapReloads() {
        setUpHome();
        service.showCallback(HomeErrorCallback.class);

        FrameLayout layer = service.getLoadLayout();
        // Takes the load layout's last child as the view of the state just shown.
        View error = layer.getChildAt(layer.getChildCount() - 1);
        TextView retry = error.findViewById(R.id.error_button);
        assertEquals(error.getContext().getString(R.string.loaded_failure_and_retry), retry.getText().toString());
        // The pages stay visible while the error state shows, so the state covers them rather than
        // hiding them.
        assertEquals(View.VISIBLE, pages.getVisibility());

        // A click on the error view itself, not on the retry button, is enough to reach the reload
        // listener.
        error.performClick();
        assertNotNull(reloaded[0]);
    }

    @Test
    public void theRefreshTipKeepsItsTapAndSuccessRemovesTheState() {
        setUpHome();
        service.showCallback(RefreshTipCallback.class);
        FrameLayout layer = service.getLoadLayout();
        layer.getChildAt(layer.getChildCount() - 1).performClick();
        // reloaded[0] is still null, so a tap on the refresh tip does not reach the registered
        // reload listener.
        assertNull(reloaded[0]);

        service.showSuccess();
        // After showSuccess the load layout holds a single child, so the tip's view is gone and
        // the pages stay visible.
        assertEquals(1, layer.getChildCount());
        assertEquals(View.VISIBLE, pages.getVisibility());
    }
}
