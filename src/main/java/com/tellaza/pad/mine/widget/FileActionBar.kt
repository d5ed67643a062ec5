/*
 * A horizontal action bar that inflates its own layout and exposes the save-to-album,
 * saving-progress and delete text views. Clicks on delete and save-album go to the ActionListener
 * set through setOnActionBarClickListener. The progress view has no click handler.
 */
package com.tellaza.pad.mine.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.tellaza.pad.mine.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class FileActionBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs),
    View.OnClickListener {
    @JvmField
    val saveAlbumView: TextView
    @JvmField
    val saveLoadingView: TextView
    @JvmField
    val deleteView: TextView
    /**
     * While this is null, clicks are only tracked for analytics and no listener method runs.
     */
    var mListener: ActionListener? = null

    fun setOnActionBarClickListener(listener: ActionListener?) {
        mListener = listener
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        if (mListener == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        // Views with other ids fall through without calling the listener.
        when (v.id) {
            R.id.delete -> mListener?.onDelete()
            R.id.save_album -> mListener?.onSaveAlbum()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    interface ActionListener {
        fun onDelete()
        fun onSaveAlbum()
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.file_manager_action_bar, this)
        saveAlbumView = findViewById<View>(R.id.save_album) as TextView
        saveLoadingView = findViewById<View>(R.id.save_loading) as TextView
        deleteView = findViewById<View>(R.id.delete) as TextView
        saveAlbumView.setOnClickListener(this)
        deleteView.setOnClickListener(this)
        // On Android 10 (Q) and later the save button is forced visible. Earlier versions keep the
        // layout's own visibility.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveAlbumView.visibility = VISIBLE
        }
    }
}
