package app.home.dispatch;

import android.os.Message;

import app.message2.BaseMessageHandler;

public final class ClientMessageHandler extends BaseMessageHandler {

    /**
     * Fixed at construction; onMessage branches on it rather than on message.what.
     */
    public final int clientId;

    public ClientMessageHandler(int id) {
        clientId = id;
    }

    private void dispatchLegacy(Message message) {

    }

    private void dispatchCallback(Message message) {

    }

    /**
     * Routing depends only on clientId, so every message to this handler takes one path.
     */
    @Override
    public final void onMessage(Message message) {

        switch (clientId) {

            default:
                break;
        }
    }
}
