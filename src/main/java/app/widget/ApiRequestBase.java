/*
 * Base talk observer that passes each callback to the superclass first. On talk start and stop it
 * asks subclasses for a ChannelState through createResponseParser, and the returned state is not
 * kept here. lastMessage is reset to empty on stop.
 */
package app.widget;

import android.text.TextUtils;

import app.talk3.TalkObserver;

import state.ChannelState;

public abstract class ApiRequestBase extends TalkObserver {
   public String lastMessage = "";

   @Override
   public void onTalkFailure(int code) {
      super.onTalkFailure(code);
      TextUtils.isEmpty(this.lastMessage);
   }

   @Override
   public void onTalkStart() {
      super.onTalkStart();
      System.currentTimeMillis();
      this.createResponseParser();
   }

   @Override
   public void onTalkStop() {
      super.onTalkStop();
      this.lastMessage = "";
      this.createResponseParser();
   }

   @Override
   public void onTalkSuccess() {
      super.onTalkSuccess();
      TextUtils.isEmpty(this.lastMessage);
   }

   public abstract ChannelState createResponseParser();
}
