/*
 * Handles clicks on a TV mine screen, with type choosing the action: 0 is the version item, any
 * other value the privacy item. For version, a new version on a Google-channel build opens the
 * market details page for this app, no new version shows a toast that the app is the newest, and a
 * new version on other channels does nothing. Privacy opens a web page whose URL depends on the
 * channel. Every click is then reported to the analytics auto-tracker, whichever branch ran.
 */
package mine.callbacks;

import android.content.Context;
import android.view.View;

import app.util.ChannelUtils;
import app.util.MarketUtils;
import com.common.view.common_view.helper.CommonWebUrlInfo;
import com.tellaza.pad.mine.R;
import com.tellaza.pad.mine.fragment.TvMineFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class MineClickListener implements View.OnClickListener {
   public final int type;
   public final TvMineFragment fragment;

   public MineClickListener(TvMineFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View v) {
      String packageName;
      switch(this.type) {
      case 0:
         TvMineFragment mineFragment;
         Context context;
         if (this.fragment.hasNewVersion) {
            mineFragment = this.fragment;
            if (ChannelUtils.isGoogleChannel(mineFragment.getContext())) {
               mineFragment = this.fragment;
               context = mineFragment.getContext();
               String marketPackage = MarketUtils.getMarketPackage();
               Context fragmentContext = this.fragment.getContext();
               // The package name stays null when the fragment has no context, and is passed on as
               // null.
               packageName = null;
               if (fragmentContext != null) {
                  packageName = fragmentContext.getPackageName();
               }

               MarketUtils.openMarketDetail(context, marketPackage, packageName);
            }
         } else {
            toast.ToastUtil.show(R.string.me_content_newest_version);
         }
         break;
      default:
         TvMineFragment targetFragment = this.fragment;
         String privacyUrl;
         // The channel picks one of two default privacy URLs: the Google channel gets one, every
         // other channel the other.
         if (ChannelUtils.isGoogleChannel(targetFragment.getContext())) {
            privacyUrl = CommonWebUrlInfo.Companion.getDEFAULT_IMOU_PRIVACY_PROTOCOL();
         } else {
            privacyUrl = CommonWebUrlInfo.Companion.getDEFAULT_LORRENO_PRIVATE_POLICY_PROTOCOL();
         }

         targetFragment.openWebPage(privacyUrl);
      }

      // Runs after the switch for both types, so even a click that does nothing is tracked.
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
   }
}
