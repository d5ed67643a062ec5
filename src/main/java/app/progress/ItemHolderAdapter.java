/*
 * Base adapter that keeps view holders in a SparseArray keyed by int. Each holder pairs an item
 * view with optional progress, elapsed-time and speed helpers, and TimeFormat renders milliseconds
 * as mm:ss.
 */
package app.progress;

import android.util.SparseArray;
import android.view.View;

public abstract class ItemHolderAdapter<T extends ItemHolderAdapter.ViewHolder> implements ViewFactory {

    public final SparseArray<T> holders = new SparseArray<>();

    public static class ViewHolder {
        public final View itemView;

        public ProgressTicker progressTicker;
        public ElapsedTimer elapsedTimer;
        public SpeedMeter speedMeter;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public static final class TimeFormat {
        /**
         * 将毫秒格式化为 mm:ss
         *
         * @param ms 毫秒
         * @return mm:ss 格式的时间
         */
        public static String formatDuration(long ms) {
            // Example: 125000 ms gives minute 2, a remainder of 5000 ms and second 5, so "02:05".
            // Minutes never wrap into hours, so 3600000 gives "60:00".
            long minute = ms / (60 * 1000);
            ms = ms - minute * (60 * 1000);
            long second = ms / 1000;

            String mStr = minute < 10 ? "0" + minute : "" + minute;
            String sStr = second < 10 ? "0" + second : "" + second;
            return mStr + ":" + sStr;
        }
    }
}
