/*
 * Play listener that lets the base class handle a player result, then posts a StopPlaybackTask
 * carrying the result's type, session and error ids to its handler.
 */
package app.player3;

import android.os.Handler;

import app.player4.PlayListener;


public final class PlayerResultHandler extends PlayListener {

    public PlayerResultHandler(Handler handler) {
        super(handler);
    }

    @Override
    public void onPlayerResult(int type, String sessionId, int iErrorID, String cErrorID) {
        super.onPlayerResult(type, sessionId, iErrorID, cErrorID);
        getHandler().post(new StopPlaybackTask(this, iErrorID, sessionId, type, cErrorID)::invoke);
    }
}
