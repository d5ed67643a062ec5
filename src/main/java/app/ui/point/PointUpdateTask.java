/*
 * Runnable that logs the new point, writes the coordinates straight into the view's fields, and
 * invalidates the view so its next draw uses them.
 */
package app.ui.point;

import app.log.LogChunker;
import com.lc.media.components.ui.LCPointToPointView;

//Runnable to update position
public final class PointUpdateTask implements Runnable {
	public final float pointX;
	public final float pointY;
	public final LCPointToPointView view;

	public PointUpdateTask(float pointX, float pointY, LCPointToPointView view) {
		this.pointX = pointX;
		this.pointY = pointY;
		this.view = view;
	}

	@Override
	public final void run() {
		LogChunker.sendByLevel(4, "LCPointToPointView-----------", "windowPoint: setPoint pointX:" + pointX + " pointY" + pointY);
		view.pointX = pointX;
		view.pointY = pointY;
		// Without this call the view would keep showing the old point until something else redraws
		// it.
		view.invalidate();
	}
}
