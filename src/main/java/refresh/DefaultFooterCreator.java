/*
 * Supplies the refresh footer view: each create call builds a GDFooter and gives its arrow and
 * spinner images the same square size from ViewUtils.dpToPx(20) before returning it.
 */
package refresh;

import app.loading.ViewUtils;
import android.content.Context;
import android.view.ViewGroup;

import com.lc.lib.ui.smartrefresh.footer.GDFooter;


import refresh3.HeaderAnimator;
import refresh3.RefreshHeaderFactory;

public final class DefaultFooterCreator implements RefreshHeaderFactory {
    @Override
    public HeaderAnimator create(Context context) {
        GDFooter footer = new GDFooter(context);

        //调整大小
        int width = ViewUtils.dpToPx(20.0F);
        ViewGroup.LayoutParams imgLp1 = footer.arrowImg.getLayoutParams();
        ViewGroup.LayoutParams imgLp2 = footer.spinnerImg.getLayoutParams();
        imgLp1.width = imgLp2.width = width;
        imgLp1.height = imgLp2.height = width;
        // The changed params are set back on each view so the new size takes effect at the next
        // layout.
        footer.arrowImg.setLayoutParams(imgLp1);
        footer.spinnerImg.setLayoutParams(imgLp2);
        return footer;
    }
}
