/*
 * Photo grid adapter: files are grouped under sticky headers by the local day of their
 * last-modified time. Each cell loads its thumbnail asynchronously and shows selection state, the
 * "updated" tag and a highlight frame. The context and displayOptions fields are not set by the
 * constructor and must be assigned before any views are requested, since inflation and image
 * loading use them.
 */
package filemanager;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.tellaza.pad.mine.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

import app.util.DateUtil;
import app.util.LocalFileManager;
import app.util.ViewUtil;

public final class LocalPhotoGridAdapter extends BaseLocalGridAdapter {

	public static final class PhotoViewHolder {
		public ImageView photo;
		public ImageView tagIcon;
		public ImageView checkIcon;
		public View frameView;
	}

	public LocalPhotoGridAdapter(FragmentActivity activity, ArrayList<String> items) {
		super(activity, items);
	}

	@Override
	public long getHeaderId(int position) {
		// Files modified on the same local day get the same id and so share one header.
		return localDay(LocalFileManager.getLastModified(getItem(position)));
	}

	public FragmentActivity context;

	public DisplayImageOptions displayOptions;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		PhotoViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.file_manager_photo_item, null);
			holder = new PhotoViewHolder();
			holder.photo = (ImageView) convertView.findViewById(R.id.photo_image);
			holder.tagIcon = (ImageView) convertView.findViewById(R.id.photo_image_tag);
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.photo_checked);
			holder.frameView = convertView.findViewById(R.id.frame_view);
			RelativeLayout content = (RelativeLayout) convertView.findViewById(R.id.content);
			// An itemHeight of 0 keeps the layout's own height; any other value overrides the
			// content height once, when the cell is first inflated.
			if (itemHeight != 0) {
				ViewGroup.LayoutParams params = content.getLayoutParams();
				params.height = itemHeight;
			}

			convertView.setTag(holder);
		} else {
			holder = (PhotoViewHolder) convertView.getTag();
		}

		holder.photo.setEnabled(false);
		// Selected photos are dimmed to 66% opacity.
		holder.photo.setAlpha(isItemSelected(position) ? 0.66f : 1.0f);

		if (isItemUpdated(position, true)) {
			holder.tagIcon.setVisibility(View.VISIBLE);
		} else {
			holder.tagIcon.setVisibility(View.GONE);
		}
		// hideTagIcon overrides the updated check, so the tag stays hidden for every cell.
		if (hideTagIcon) {
			holder.tagIcon.setVisibility(View.GONE);
		}

		holder.checkIcon.setVisibility(inSelectionMode ? View.VISIBLE : View.GONE);
		// The check icon's enabled state follows the selection, so its drawable can show a checked
		// or unchecked look.
		holder.checkIcon.setEnabled(isItemSelected(position));

		// The photo's tag records which path it shows; a recycled cell reloads only when its
		// position now maps to a different path, so redraws of the same item do not restart the
		// load.
		if (holder.photo.getTag() == null || !getItem(position).equals(holder.photo.getTag())) {
			holder.photo.setTag(getItem(position));
			// Posting defers the load to the view's message queue instead of running it during
			// getView.
			holder.photo.post(new Runnable() {
				@Override
				public void run() {
					ImageLoader.getInstance().displayImage(android.support.v4.media.OneLineHelpers.concat("file://", getItem(position)), new ImageViewAware(holder.photo, false), displayOptions,
							new SimpleImageLoadingListener() {
								@Override
								public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
									super.onLoadingComplete(imageUri, view, loadedImage);
									ViewUtil.displayCachedGif(holder.photo, imageUri);
								}
							});
				}
			});
		}

		// The frame is hidden while in selection mode and shown otherwise.
		holder.frameView.setVisibility(inSelectionMode ? View.GONE : View.VISIBLE);

		// The parent view's tag under mine_file_selected_item holds the path of the highlighted
		// file; the matching cell gets the orange 2dp frame, and every other cell gets the grey
		// 1px frame.
		String selectedItem = (String) parent.getTag(R.id.mine_file_selected_item);
		if (selectedItem != null && selectedItem.equals(getItem(position))) {
			holder.frameView.setBackgroundResource(R.drawable.mine_module_frame_transparent_orange_bg_2dp);
		} else {
			holder.frameView.setBackgroundResource(R.drawable.mine_module_frame_transparent_grey_bg_1px);
		}

		return convertView;
	}

	@Override
	public String getHeaderTitle(int position) {
		String path = getItem(position);
		try {
			// The file time is formatted as a full date-time string and then passed, with the
			// localized "today" text, to formatRelativeDate; any exception makes the header title
			// null.
			return DateUtil.formatRelativeDate(context.getString(R.string.me_localfile_grid_header_today),
					DateUtil.formatTime(LocalFileManager.getLastModified(path), "yyyy-MM-dd HH:mm:ss"));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

}
