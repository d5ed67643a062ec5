/*
 * Dialog base whose final getMvpConnector creates the MvpConnector on the first call and reuses it
 * afterwards. A connector assigned to the public field earlier is kept instead.
 */
package ui;

import android.content.Context;

import com.lc.lib.ui.base.LfDialog;

import connector.MvpConnector;

public abstract class MvpDialog extends LfDialog {

    public MvpConnector mvpConnector;

    public MvpDialog(Context context, int themeId) {
        super(context, themeId);
    }

    @Override
    public final MvpConnector getMvpConnector() {
        if (mvpConnector == null) {
            mvpConnector = MvpConnector.create();
        }
        return mvpConnector;
    }
}
