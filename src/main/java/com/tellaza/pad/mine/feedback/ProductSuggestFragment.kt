/*
 * Offers a bottom menu with take-picture, select-from-album and cancel entries when the base
 * web-view fragment calls onAlbumRequested. Menu clicks come back to this fragment through a
 * DelegatingCallback. Two ClickCallback subclasses turn a file path into a file Uri and pass it,
 * with crop options, to the fragment's photo helper for camera capture or gallery picking with
 * cropping.
 */
package com.tellaza.pad.mine.feedback

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import app.lifecycle2.DelegatingCallback
import app.permission.ClickCallback
import com.common.view.view.common_view.dialog.BottomMenuDialog
import com.common.view.view.common_view.widget.CommonMenu4Lc
import com.tellaza.pad.mine.R
import com.tellaza.pad.mine.takephoto.model.CropOptions
import com.tellaza.pad.mine.webview.BaseWebViewFragment
import java.io.File

class ProductSuggestFragment: BaseWebViewFragment(), View.OnClickListener {

    override fun onAlbumRequested() {
        // The entries are handed to the dialog in the order they are added: take-picture first,
        // album second, cancel last.
        val buttons: MutableList<CommonMenu4Lc> = ArrayList<CommonMenu4Lc>()
        val takePictureButton = CommonMenu4Lc()
        takePictureButton.textRes = R.string.user_account_info_take_picture
        takePictureButton.textColor = R.color.c40
        takePictureButton.background = R.drawable.webview_greyline_btn
        takePictureButton.textSize = resources.getDimensionPixelSize(R.dimen.webview_text_size_large)
        buttons.add(takePictureButton)
        val albumButton = CommonMenu4Lc()
        albumButton.textRes = R.string.user_account_info_select_from_album
        albumButton.textColor = R.color.c40
        albumButton.background = R.drawable.webview_greyline_btn
        albumButton.textSize = resources.getDimensionPixelSize(R.dimen.webview_text_size_large)
        buttons.add(albumButton)
        // The cancel entry differs from the other two only in its text color and in the margin
        // written into its padding array.
        val cancelButton = CommonMenu4Lc()
        cancelButton.textRes = R.string.common_cancel
        cancelButton.textColor = R.color.c30
        cancelButton.textSize = resources.getDimensionPixelSize(R.dimen.webview_text_size_large)
        val margin = resources.getDimensionPixelSize(R.dimen.webview_dp_10)
        // padding is force-unwrapped, so a null array throws NullPointerException here; only slot
        // 1 gets the margin and the other three are zeroed.
        cancelButton.padding!![0] = 0
        cancelButton.padding!![1] = margin
        cancelButton.padding!![2] = 0
        cancelButton.padding!![3] = 0
        cancelButton.background = R.drawable.webview_greyline_btn
        buttons.add(cancelButton)
        val dialog = BottomMenuDialog()
        dialog.menuCallback = DelegatingCallback(this)
        val data = Bundle()
        // The cast checks only that buttons is an ArrayList at runtime, which holds because it was
        // created as one.
        data.putParcelableArrayList("BUTTON_KEY_LIST", buttons as ArrayList<out Parcelable?>)
        dialog.arguments = data
        dialog.dismissOnTouchOutside = true
        try {
            dialog.dialog?.setCanceledOnTouchOutside(true)
        } catch (e: Exception) {
            // the dialog may not be created yet
        }
        // requireActivity() throws IllegalStateException when the fragment is detached, so this
        // must run while it is attached.
        dialog.commitTransaction(requireActivity().supportFragmentManager.beginTransaction(), "BottomMenuDialog")
    }

    /**
     * onAction does nothing when getPhotoHelper returns null (the page is not attached).
     */
    class CameraPhotoAction(private val fragment: ProductSuggestFragment, val path: String, private val options: CropOptions) : ClickCallback() {

        override fun onAction() {
            // The path becomes a file Uri that is passed with the crop options to the
            // capture-with-crop call.
            fragment.getPhotoHelper()?.onPickFromCaptureWithCrop(Uri.fromFile(File(path)), options)
        }
    }

    class AlbumPhotoAction(private val fragment: ProductSuggestFragment, val path: String, private val options: CropOptions) : ClickCallback() {

        override fun onAction() {
            // Works like CameraPhotoAction but calls the gallery-with-crop entry point.
            fragment.getPhotoHelper()?.onPickFromGalleryWithCrop(Uri.fromFile(File(path)), options)
        }
    }
}
