/*
 * Abstract base for sticky-header grid adapters over a list of file paths. A BitSet holds selected
 * positions and counts only while inSelectionMode is true. Subclasses supply the cell views and
 * the header titles. The attached fragment must be set for notifyDataSetChanged to hide the grid
 * when the list is empty and to report the current selection count. isItemUpdated decides whether
 * to show an "updated" tag by comparing an item's time with a number stored in lastchecktime.txt.
 */
package filemanager;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.tellaza.pad.mine.R;
import com.tellaza.pad.mine.fragment.file.GridLocalFragment;
import com.tellaza.pad.mine.widget.sticky.stickygridheaders.StickyGridHeadersAdapter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.TimeZone;

import app.util.LocalFileManager;
import app.util.StringUtil;
import kotlinx.serialization.AppServices;

public abstract class BaseLocalGridAdapter extends BaseAdapter implements StickyGridHeadersAdapter {

	public FragmentActivity activity;
	public boolean hideTagIcon;

	/**
	 * Header id of a file modified at time: whole days since the epoch in the device's time zone,
	 * so the files of one local day share one header. In UTC, 0 to 86,399,999 give 0.
	 */
	protected static long localDay(long time) {
		return (time + TimeZone.getDefault().getOffset(time)) / (1000L * 60L * 60L * 24L);
	}

	public interface SelectionListener {
		/**
		 * Notify the Selection count has changed
		 * @param count number of selected items
		 */
		void onSelectionCountChanged(int count);
	}

	public static final class HeaderHolder {
		public TextView headerText;
	}

	public final ArrayList<String> items;
	public BitSet selection;
	public boolean inSelectionMode;
	public boolean selectable;
	public int itemHeight;
	public GridLocalFragment fragment;

	public BaseLocalGridAdapter(FragmentActivity activity, ArrayList<String> items) {
		this.activity = activity;
		this.items = items;
		// Sized to the starting list; a BitSet grows on demand, so positions added later can still
		// be set.
		this.selection = new BitSet(items.size());
		this.inSelectionMode = false;
		this.itemHeight = 0;
	}

	public abstract String getHeaderTitle(int position);

	/**
	 * Reads the file as one line; returns "0" when it is empty or cannot be read.
	 */
	public static String readFileContent(String path) {
		StringBuilder sb = new StringBuilder();
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(new File(path)));
			String tempString = null;
			// Lines are joined with no separator, so a file holding "12" and "34" on two lines
			// reads as "1234".
			while ((tempString = reader.readLine()) != null) {
				sb.append(tempString);
			}
			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		if (sb.toString().equals("")) {
			return "0";
		} else {
			return sb.toString();
		}
	}

	public final void selectAll(boolean value) {
		// The range end is exclusive, so this covers positions 0 to size-1; the notify then
		// redraws the cells and reports the new count.
		selection.set(0, items.size(), value);
		notifyDataSetChanged();
	}

	@Override
	public final View getHeaderView(int position, View convertView) {
		HeaderHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.file_manager_grid_header_item, null);
			holder = new HeaderHolder();
			holder.headerText = (TextView) convertView.findViewById(R.id.text);
			convertView.setTag(holder);
		} else {
			holder = (HeaderHolder) convertView.getTag();
		}
		holder.headerText.setText(getHeaderTitle(position));
		return convertView;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final String getItem(int position) {
		if (position < 0) {
			position = 0;
		}
		// Out-of-range positions are clamped to the nearest item; for example, position 7 with 5
		// items reads index 4, and -3 reads index 0.
		return items.get(position >= items.size() ? items.size() - 1 : position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	public final boolean isItemSelected(int position) {
		// Bits left set outside selection mode are ignored here, so cells never look selected
		// unless the mode is on.
		return inSelectionMode && selection.get(position);
	}

	@Override
	public final void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		if (fragment != null) {
			if (items.isEmpty()) {
				fragment.gridView.setVisibility(View.GONE);
			} else {
				fragment.gridView.setVisibility(View.VISIBLE);
			}
			// cardinality is the number of set bits, that is, the number of selected positions.
			fragment.onSelectionCountChanged(selection.cardinality());
		}
	}

	/**
	 * An item counts as updated when its time is later than the time stored in lastchecktime.txt.
	 */
	public final boolean isItemUpdated(int position, boolean isPhoto) {
		if (position < 0) {
			position = 0;
		}
		if (position >= items.size()) {
			position = items.size() - 1;
		}
		long checkTime = 0;
		long lastModified = 0;
		// Only items whose file-name prefix is all digits get a time; for any other item both
		// values stay 0 and the method returns false.
		if (StringUtil.isDigitsOnly(LocalFileManager.getFileNamePrefix(AppServices.requireAccountProvider().getUserId(), items.get(position)))) {
			if (isPhoto) {
				// For photos the numeric name prefix itself is the item time; for videos it is the
				// last-modified time of the .mp4 file with the same name.
				lastModified = Long.valueOf(LocalFileManager.getFileNamePrefix(AppServices.requireAccountProvider().getUserId(), items.get(position)));
			} else {
				lastModified = LocalFileManager.getLastModified(items.get(position).replace(".jpg", ".mp4"));
			}
			try {
				if (isPhoto) {
					checkTime = Long.valueOf(readFileContent(LocalFileManager.getSnapshotDirectory(AppServices.requireAccountProvider().getUserId()) + "lastchecktime.txt"));
				} else {
					checkTime = Long.valueOf(readFileContent(LocalFileManager.getVideoDirectory(AppServices.requireAccountProvider().getUserId()) + "lastchecktime.txt"));
				}
			} catch (Exception e) {
				e.printStackTrace();
				checkTime = 0;
			}
		}

		// For example, lastModified 5000 against checkTime 4000 gives 1000, which is greater than
		// 0, so the item is updated; equal times give false.
		if (lastModified - checkTime > 0) {
			return true;
		} else {
			return false;
		}
	}
}
