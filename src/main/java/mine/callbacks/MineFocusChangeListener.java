/*
 * Restyles items of a TV mine screen as D-pad focus moves, with type choosing the item: 0 is
 * feedback, 1 the version card, any other value the privacy card. Gaining focus applies a
 * highlight and losing it restores the resting look, except that feedback may keep its highlight,
 * as traced below. Every view comes from a field on the fragment and is skipped when null, so
 * events before the views are bound change only the views that exist. Colors come from the
 * fragment's resources, which need the fragment attached to a context.
 */
package mine.callbacks;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.tellaza.pad.mine.R;
import com.tellaza.pad.mine.fragment.TvMineFragment;
import view.ViewExtKt;

public final class MineFocusChangeListener implements View.OnFocusChangeListener {
   /**
    * Read on every focus change; one instance styles one item only, so each item needs its own
    * listener with its own type.
    */
   public final int type;
   public final TvMineFragment fragment;

   public MineFocusChangeListener(TvMineFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final void onFocusChange(View v, boolean hasFocus) {
      // Each branch reads the fragment's view fields afresh, so views bound after this listener
      // was built are still picked up.
      switch(this.type) {
      case 0:
         TvMineFragment mineFragment;
         // Focus on feedback also swaps the content: the account and about layouts are hidden and
         // the feedback layout is shown. Losing focus does not reverse this
         // swap, so the feedback content stays shown until other code changes it.
         if (hasFocus) {
            mineFragment = this.fragment;
            CardView feedbackCard = mineFragment.cvFeedback;
            if (feedbackCard != null) {
               // Feedback highlight: card c10, text c40, icon my_feedback_h; unlike the other two
               // items, feedback is not scaled.
               feedbackCard.setCardBackgroundColor(mineFragment.getResources().getColor(R.color.c10));
            }

            mineFragment = this.fragment;
            TextView feedbackText = mineFragment.tvFeedback;
            if (feedbackText != null) {
               feedbackText.setTextColor(mineFragment.getResources().getColor(com.lc.base.R.color.c40));
            }

            mineFragment = this.fragment;
            ImageView feedbackIcon = mineFragment.ivFeedback;
            if (feedbackIcon != null) {
               feedbackIcon.setImageResource(R.drawable.my_feedback_h);
            }

            mineFragment = this.fragment;
            LinearLayout accountLayout = mineFragment.accountLayout;
            if (accountLayout != null) {
               ViewExtKt.hide(accountLayout);
            }

            mineFragment = this.fragment;
            LinearLayout aboutLayout = mineFragment.aboutLayout;
            if (aboutLayout != null) {
               ViewExtKt.hide(aboutLayout);
            }

            mineFragment = this.fragment;
            View feedbackLayout = mineFragment.llFeedback;
            if (feedbackLayout != null) {
               feedbackLayout.setVisibility(View.VISIBLE);
            }
         } else {
            // On losing focus the card background always turns transparent, even in the cases
            // below where the icon and text keep their highlight.
            mineFragment = this.fragment;
            CardView feedbackCard = mineFragment.cvFeedback;
            if (feedbackCard != null) {
               feedbackCard.setCardBackgroundColor(mineFragment.getResources().getColor(R.color.transparent));
            }

            // the feedback item stays highlighted while the account card holds the focus
            mineFragment = this.fragment;
            View accountCard = mineFragment.cardAccount;
            // When cardAccount exists and hasFocus() is false, the icon and text return to
            // my_feedback_n and white.
            if (accountCard != null && !accountCard.hasFocus()) {
               mineFragment = this.fragment;
               ImageView feedbackIcon = mineFragment.ivFeedback;
               if (feedbackIcon != null) {
                  feedbackIcon.setImageResource(R.drawable.my_feedback_n);
               }

               mineFragment = this.fragment;
               TextView feedbackText = mineFragment.tvFeedback;
               if (feedbackText != null) {
                  feedbackText.setTextColor(mineFragment.getResources().getColor(R.color.white));
               }
               // Leaving the switch here skips the later check and the re-highlight.
               break;
            }

            mineFragment = this.fragment;
            View accountCardView = mineFragment.cardAccount;
            // The same test as above, reached only when that one failed, so its body does not run
            // here.
            if (accountCardView != null && !accountCardView.hasFocus()) {
               mineFragment = this.fragment;
               ImageView feedbackIcon = mineFragment.ivFeedback;
               if (feedbackIcon != null) {
                  feedbackIcon.setImageResource(R.drawable.my_feedback_n);
               }

               mineFragment = this.fragment;
               TextView feedbackText = mineFragment.tvFeedback;
               if (feedbackText != null) {
                  feedbackText.setTextColor(mineFragment.getResources().getColor(R.color.white));
               }
               break;
            }

            // Reached when cardAccount is null or hasFocus() is true: the icon and text are set to
            // my_feedback_h and c40, so the item looks selected while only its card background
            // turned transparent. A null cardAccount lands here too, so feedback then keeps its
            // highlight after losing focus.
            mineFragment = this.fragment;
            ImageView feedbackIcon = mineFragment.ivFeedback;
            if (feedbackIcon != null) {
               feedbackIcon.setImageResource(R.drawable.my_feedback_h);
            }

            mineFragment = this.fragment;
            TextView feedbackText = mineFragment.tvFeedback;
            if (feedbackText != null) {
               feedbackText.setTextColor(mineFragment.getResources().getColor(com.lc.base.R.color.c40));
            }
         }
         break;
      case 1:
         if (hasFocus) {
            mineFragment = this.fragment;
            CardView versionCard = mineFragment.versionLayout;
            if (versionCard != null) {
               // Version highlight: card c10, scaled to 1.1 around its pivot, which is the view's
               // center unless set otherwise; title and version text c40, the new-version badge on
               // its focused background, arrow my_arrows_h.
               versionCard.setCardBackgroundColor(mineFragment.getResources().getColor(R.color.c10));
            }

            mineFragment = this.fragment;
            View scaleXTarget = mineFragment.versionLayout;
            if (scaleXTarget != null) {
               // X and Y are scaled separately; both must change together or the card would
               // stretch in one direction.
               scaleXTarget.setScaleX(1.1F);
            }

            mineFragment = this.fragment;
            View scaleYTarget = mineFragment.versionLayout;
            if (scaleYTarget != null) {
               scaleYTarget.setScaleY(1.1F);
            }

            mineFragment = this.fragment;
            TextView versionTitle = mineFragment.tvVersionTitle;
            if (versionTitle != null) {
               versionTitle.setTextColor(mineFragment.getResources().getColor(com.lc.base.R.color.c40));
            }

            mineFragment = this.fragment;
            TextView newVersionText = mineFragment.tvVersionNew;
            if (newVersionText != null) {
               // The badge text is white in both states; only its background changes between
               // focused and resting.
               newVersionText.setTextColor(mineFragment.getResources().getColor(com.lc.base.R.color.white));
            }

            mineFragment = this.fragment;
            TextView newVersionBadge = mineFragment.tvVersionNew;
            if (newVersionBadge != null) {
               newVersionBadge.setBackgroundResource(R.drawable.mine_module_version_new_f_bg);
            }

            mineFragment = this.fragment;
            TextView versionText = mineFragment.tvVersion;
            if (versionText != null) {
               versionText.setTextColor(mineFragment.getResources().getColor(com.lc.base.R.color.c40));
            }

            mineFragment = this.fragment;
            ImageView versionArrow = mineFragment.ivVersion;
            if (versionArrow != null) {
               versionArrow.setImageResource(R.drawable.my_arrows_h);
            }
         } else {
            mineFragment = this.fragment;
            CardView versionCard = mineFragment.versionLayout;
            if (versionCard != null) {
               // Resting look: card tv_module_bg_8 rather than transparent as for feedback, badge
               // on its normal background, every text white, arrow my_arrows_n.
               versionCard.setCardBackgroundColor(mineFragment.getResources().getColor(R.color.tv_module_bg_8));
            }

            mineFragment = this.fragment;
            View scaleXTarget = mineFragment.versionLayout;
            if (scaleXTarget != null) {
               // Scale values are absolute, so 1.0 undoes the 1.1 set on focus and repeated focus
               // events never compound the size.
               scaleXTarget.setScaleX(1.0F);
            }

            mineFragment = this.fragment;
            View scaleYTarget = mineFragment.versionLayout;
            if (scaleYTarget != null) {
               scaleYTarget.setScaleY(1.0F);
            }

            mineFragment = this.fragment;
            TextView newVersionBadge = mineFragment.tvVersionNew;
            if (newVersionBadge != null) {
               newVersionBadge.setBackgroundResource(R.drawable.mine_module_version_new_bg);
            }

            mineFragment = this.fragment;
            TextView newVersionText = mineFragment.tvVersionNew;
            if (newVersionText != null) {
               newVersionText.setTextColor(mineFragment.getResources().getColor(com.lc.base.R.color.white));
            }

            mineFragment = this.fragment;
            TextView versionTitle = mineFragment.tvVersionTitle;
            if (versionTitle != null) {
               versionTitle.setTextColor(mineFragment.getResources().getColor(com.lc.base.R.color.white));
            }

            mineFragment = this.fragment;
            TextView versionText = mineFragment.tvVersion;
            if (versionText != null) {
               versionText.setTextColor(mineFragment.getResources().getColor(com.lc.base.R.color.white));
            }

            mineFragment = this.fragment;
            ImageView versionArrow = mineFragment.ivVersion;
            if (versionArrow != null) {
               versionArrow.setImageResource(R.drawable.my_arrows_n);
            }
         }
         break;
      // Any type other than 0 or 1, negatives included, styles the privacy card.
      default:
         // Privacy follows the version card without a badge: c10 background and 1.1 scale on
         // focus, tv_module_bg_8 and 1.0 off focus, privacyText c40 or white, arrow my_arrows_h or
         // my_arrows_n.
         if (hasFocus) {
            mineFragment = this.fragment;
            CardView privacyCard = mineFragment.cardPrivacy;
            if (privacyCard != null) {
               privacyCard.setCardBackgroundColor(mineFragment.getResources().getColor(R.color.c10));
            }

            mineFragment = this.fragment;
            View scaleXTarget = mineFragment.cardPrivacy;
            if (scaleXTarget != null) {
               scaleXTarget.setScaleX(1.1F);
            }

            mineFragment = this.fragment;
            View scaleYTarget = mineFragment.cardPrivacy;
            if (scaleYTarget != null) {
               scaleYTarget.setScaleY(1.1F);
            }

            mineFragment = this.fragment;
            TextView privacyText = mineFragment.privacyText;
            if (privacyText != null) {
               privacyText.setTextColor(mineFragment.getResources().getColor(com.lc.base.R.color.c40));
            }

            mineFragment = this.fragment;
            ImageView privacyArrow = mineFragment.ivPrivacy;
            if (privacyArrow != null) {
               privacyArrow.setImageResource(R.drawable.my_arrows_h);
            }
         } else {
            mineFragment = this.fragment;
            CardView privacyCard = mineFragment.cardPrivacy;
            if (privacyCard != null) {
               privacyCard.setCardBackgroundColor(mineFragment.getResources().getColor(R.color.tv_module_bg_8));
            }

            mineFragment = this.fragment;
            View scaleXTarget = mineFragment.cardPrivacy;
            if (scaleXTarget != null) {
               scaleXTarget.setScaleX(1.0F);
            }

            mineFragment = this.fragment;
            View scaleYTarget = mineFragment.cardPrivacy;
            if (scaleYTarget != null) {
               scaleYTarget.setScaleY(1.0F);
            }

            mineFragment = this.fragment;
            TextView privacyText = mineFragment.privacyText;
            if (privacyText != null) {
               privacyText.setTextColor(mineFragment.getResources().getColor(com.lc.base.R.color.white));
            }

            mineFragment = this.fragment;
            ImageView privacyArrow = mineFragment.ivPrivacy;
            if (privacyArrow != null) {
               privacyArrow.setImageResource(R.drawable.my_arrows_n);
            }
         }
      }

   }
}
