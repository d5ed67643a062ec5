package app.file;

import com.common.view.view.common_view.widget.CommonTitle;
import com.tellaza.pad.mine.fragment.file.LocalFilePicReviewFragment;

/** Fired on title-bar clicks of the local-file picture review page; on index == 2 sets RESULT_CANCELED, finishes the activity, and triggers System.gc(). */
public final class TitleBackListener implements CommonTitle.TitleClickListener {
    public final LocalFilePicReviewFragment fragment;

    public TitleBackListener(LocalFilePicReviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTitleClick(int index) {
        // Only index 2 is handled; every other title click has no effect.
        if (index == 2) {
            // The result is set before finish so the calling activity receives it.
            fragment.getActivity().setResult(0);
            fragment.getActivity().finish();
            System.gc();
        }
    }
}
