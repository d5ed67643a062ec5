/*
 * Dialog holder that inflates its layout when constructed and keeps the resulting root view along
 * with an initially empty map from names to views.
 */
package playback3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tellaza.pad.base.DialogHolder;
import com.callevex.module.R;
import com.callevex.module.fragment.playback.plugin.PlaybackPlugin;

import java.util.HashMap;

public final class PlaybackOperViewHolder extends DialogHolder {
    /**
     * 根视图
     */
    public final View rootView;
    /**
     * 视图容器
     */
    public final HashMap<String, View> namedViews;

    public PlaybackOperViewHolder(PlaybackPlugin plugin, LayoutInflater inflater, ViewGroup container) {
        super();
        // Passing false for attachToRoot means the container only supplies layout parameters; the
        // inflated view is not added to it here.
        this.rootView = inflater.inflate(R.layout.iot_playback_module_oper_viewholder, container, false);
        this.namedViews = new HashMap<>();
    }
}
