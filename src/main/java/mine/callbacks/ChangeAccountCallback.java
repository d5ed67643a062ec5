/*
 * Serves as the start/stop callback of the change-account verification flow begun from a user info
 * fragment, and as an image-loading listener for that fragment's avatar. Both start and stop first
 * dismiss the fragment's loading dialog. Start then builds a ChangeAccount usage info from the
 * user's phone and launches MineActivity with it under the fragment's request code. A finished
 * image load puts the bitmap into the head image view when that view exists; the other loading
 * events do nothing.
 */
package mine.callbacks;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.task5.Startable;
import com.common.view.view.common_view.widget.CircleImageView;
import com.dh.user.data.UniAccountUniversalInfo;
import com.dh.user.data.UniUserInfo;
import com.tellaza.pad.mine.fragment.UserInfoFragment;
import com.tellaza.tv.mine.MineActivity;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public final class ChangeAccountCallback implements Startable, ImageLoadingListener {
   public final UserInfoFragment fragment;

   public ChangeAccountCallback(UserInfoFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * Opens the change account page with the current phone number.
    */
   @Override
   public void start() {
      this.fragment.dismissLoadingDialog();
      UniUserInfo userInfo = this.fragment.userInfo;
      String phone;
      if (userInfo != null) {
         // Without user info the phone stays null and is passed on to create as it is.
         phone = userInfo.getPhone();
      } else {
         phone = null;
      }

      UniAccountUniversalInfo info = UniAccountUniversalInfo.Companion.create(phone, UniAccountUniversalInfo.Usage.ChangeAccount);
      Intent intent = new Intent(this.fragment.requireContext(), MineActivity.class);
      Bundle bundle = new Bundle();
      bundle.putSerializable("USER_VERIFICATION_PARAMETER", info);
      bundle.putString("PAGE_FROM", "ChangeAccount");
      intent.putExtras(bundle);
      FragmentActivity activity = this.fragment.requireActivity();
      // Starting through the activity on behalf of the fragment sends the result back to this
      // fragment under requestCode, not to the activity.
      activity.startActivityFromFragment(this.fragment, intent, this.fragment.requestCode);
   }

   @Override
   public void stop() {
      this.fragment.dismissLoadingDialog();
   }

   @Override
   public void onLoadingStarted(String imageUri, View view) {

   }

   @Override
   public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

   }

   @Override
   public void onLoadingCancelled(String imageUri, View view) {
   }

   @Override
   public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
      CircleImageView headImage = this.fragment.headImageView;
      if (headImage != null) {
         // The view field is read at load time, so a load that finishes after the view is cleared
         // is dropped.
         headImage.setImageBitmap(loadedImage);
      }

   }
}
