/*
 * Single callback that receives a View to prepare.
 */
package ui.binding;

import android.view.View;

public interface ViewPreparer {
    void prepareView(View view);
}
