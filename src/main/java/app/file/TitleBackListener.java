package app.file;

import android.app.Activity;

import com.common.view.view.common_view.widget.CommonTitle;
import com.tellaza.pad.mine.fragment.file.LocalFilePicReviewFragment;

/** Fired on title-bar clicks of the local-file picture review page; on CommonTitle.ID_RIGHT sets RESULT_CANCELED, finishes the activity, and triggers System.gc(). */
public final class TitleBackListener implements CommonTitle.TitleClickListener {
    public final LocalFilePicReviewFragment fragment;

    public TitleBackListener(LocalFilePicReviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTitleClick(int index) {
        // Only ID_RIGHT is handled; every other title click has no effect.
        if (index == CommonTitle.ID_RIGHT) {
            // The result is set before finish so the calling activity receives it.
            fragment.getActivity().setResult(Activity.RESULT_CANCELED);
            fragment.getActivity().finish();
            System.gc();
        }
    }
}
