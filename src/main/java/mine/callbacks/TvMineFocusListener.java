/*
 * Restyles one card of TvMineFragment as focus moves, with focusCase choosing the card: 0 for
 * account, 1 for about, 2 for logout, and any other value for the agreement card. On focus gain, a
 * card gets the c10 background, c40 text and its highlighted icon. The account and about cards
 * also make their own panel visible and pass the other panels to ViewExtKt.hide, while the logout
 * and agreement cards grow to 1.1 scale instead. On focus loss the styling is reverted, though the
 * account and about cards may keep their highlight depending on the other cards' focus.
 */
package mine.callbacks;

import android.view.View;

import com.tellaza.pad.mine.R;

import com.tellaza.pad.mine.fragment.TvMineFragment;

import view.ViewExtKt;

public final class TvMineFocusListener implements View.OnFocusChangeListener {

    /**
     * Fixed at construction, so each instance serves exactly one card.
     */
    public final int focusCase;
    public final TvMineFragment fragment;

    public TvMineFocusListener(TvMineFragment fragment, int focusCase) {
        this.focusCase = focusCase;
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (focusCase) {
            // On focus gain, accountLayout is made visible, and aboutLayout and llFeedback go to
            // ViewExtKt.hide.
            case 0:
                if (hasFocus) {
                    if (fragment.cardAccount != null) {
                        fragment.cardAccount.setCardBackgroundColor(
                                fragment.getResources().getColor(R.color.c10));
                    }
                    if (fragment.accountText != null) {
                        fragment.accountText.setTextColor(
                                fragment.getResources().getColor(com.lc.base.R.color.c40));
                    }
                    if (fragment.accountIcon != null) {
                        fragment.accountIcon.setImageResource(R.drawable.my_account_h);
                    }
                    if (fragment.accountLayout != null) {
                        fragment.accountLayout.setVisibility(View.VISIBLE);
                    }
                    if (fragment.aboutLayout != null) {
                        ViewExtKt.hide(fragment.aboutLayout);
                    }
                    if (fragment.llFeedback != null) {
                        ViewExtKt.hide(fragment.llFeedback);
                    }
                    return;
                }
                // Losing focus leaves the panels as they are, so the account panel stays visible
                // until the about card gains focus.
                if (fragment.cardAccount != null) {
                    fragment.cardAccount.setCardBackgroundColor(
                            fragment.getResources().getColor(R.color.transparent));
                }
                // A missing card counts as focused. The highlight is kept only when cardAbout and
                // cvFeedback both have focus or are absent. For example, with both cards present
                // and focus moving to cardAbout alone, cvFeedback lacks focus, so the normal icon
                // and white text are restored.
                boolean aboutFocused =
                        fragment.cardAbout == null || fragment.cardAbout.hasFocus();
                if (aboutFocused && (fragment.cvFeedback == null || fragment.cvFeedback.hasFocus())) {
                    if (fragment.accountIcon != null) {
                        fragment.accountIcon.setImageResource(R.drawable.my_account_h);
                    }
                    if (fragment.accountText != null) {
                        fragment.accountText.setTextColor(
                                fragment.getResources().getColor(com.lc.base.R.color.c40));
                    }
                    return;
                }
                if (fragment.accountIcon != null) {
                    fragment.accountIcon.setImageResource(R.drawable.my_account_n);
                }
                if (fragment.accountText != null) {
                    fragment.accountText.setTextColor(
                            fragment.getResources().getColor(R.color.white));
                }
                return;
            // Mirror of case 0 for the about card: focus gain shows aboutLayout and hides the
            // account and feedback panels.
            case 1:
                if (hasFocus) {
                    if (fragment.cardAbout != null) {
                        fragment.cardAbout.setCardBackgroundColor(
                                fragment.getResources().getColor(R.color.c10));
                    }
                    if (fragment.aboutText != null) {
                        fragment.aboutText.setTextColor(
                                fragment.getResources().getColor(com.lc.base.R.color.c40));
                    }
                    if (fragment.aboutIcon != null) {
                        fragment.aboutIcon.setImageResource(R.drawable.my_about_legal_h);
                    }
                    if (fragment.accountLayout != null) {
                        ViewExtKt.hide(fragment.accountLayout);
                    }
                    if (fragment.aboutLayout != null) {
                        fragment.aboutLayout.setVisibility(View.VISIBLE);
                    }
                    if (fragment.llFeedback != null) {
                        ViewExtKt.hide(fragment.llFeedback);
                    }
                    return;
                }
                // As in case 0, losing focus always resets the background to transparent and
                // leaves the panels unchanged.
                if (fragment.cardAbout != null) {
                    fragment.cardAbout.setCardBackgroundColor(
                            fragment.getResources().getColor(R.color.transparent));
                }
                // Same keep-highlight rule with the roles swapped: the about icon and text stay
                // highlighted only when cardAccount and cvFeedback both have focus or are null.
                boolean accountFocused =
                        fragment.cardAccount == null || fragment.cardAccount.hasFocus();
                if (accountFocused && (fragment.cvFeedback == null || fragment.cvFeedback.hasFocus())) {
                    if (fragment.aboutIcon != null) {
                        fragment.aboutIcon.setImageResource(R.drawable.my_about_legal_h);
                    }
                    if (fragment.aboutText != null) {
                        fragment.aboutText.setTextColor(
                                fragment.getResources().getColor(com.lc.base.R.color.c40));
                    }
                    return;
                }
                if (fragment.aboutIcon != null) {
                    fragment.aboutIcon.setImageResource(R.drawable.my_about_legal_n);
                }
                if (fragment.aboutText != null) {
                    fragment.aboutText.setTextColor(
                            fragment.getResources().getColor(R.color.white));
                }
                return;
            // The logout card has no panel; its focus is shown by background color, 1.1 scale,
            // text color and arrow icon.
            case 2:
                if (hasFocus) {
                    if (fragment.cardLogout != null) {
                        fragment.cardLogout.setCardBackgroundColor(
                                fragment.getResources().getColor(R.color.c10));
                    }
                    // Scaling uses the view's pivot, which defaults to its center, so the card
                    // grows evenly without changing layout. For example, a 200-pixel-wide card
                    // draws 220 pixels wide.
                    if (fragment.cardLogout != null) {
                        fragment.cardLogout.setScaleX(1.1f);
                    }
                    if (fragment.cardLogout != null) {
                        fragment.cardLogout.setScaleY(1.1f);
                    }
                    if (fragment.tvLogoutTitle != null) {
                        fragment.tvLogoutTitle.setTextColor(
                                fragment.getResources().getColor(com.lc.base.R.color.c40));
                    }
                    if (fragment.ivLogout != null) {
                        fragment.ivLogout.setImageResource(R.drawable.my_arrows_h);
                    }
                    return;
                }
                // Focus loss resets the background to tv_module_bg_8 rather than transparent. It
                // also sets the scale back to exactly 1.0, so repeated focus changes never
                // compound.
                if (fragment.cardLogout != null) {
                    fragment.cardLogout.setCardBackgroundColor(
                            fragment.getResources().getColor(R.color.tv_module_bg_8));
                }
                if (fragment.cardLogout != null) {
                    fragment.cardLogout.setScaleX(1.0f);
                }
                if (fragment.cardLogout != null) {
                    fragment.cardLogout.setScaleY(1.0f);
                }
                if (fragment.tvLogoutTitle != null) {
                    fragment.tvLogoutTitle.setTextColor(
                            fragment.getResources().getColor(com.lc.base.R.color.white));
                }
                if (fragment.ivLogout != null) {
                    fragment.ivLogout.setImageResource(R.drawable.my_arrows_n);
                }
                return;
            // Any focusCase other than 0, 1 or 2 lands here and styles the agreement card like the
            // logout card, with tvRegistration and ivRegistration as its text and icon.
            default:
                if (hasFocus) {
                    if (fragment.cardAgreement != null) {
                        fragment.cardAgreement.setCardBackgroundColor(
                                fragment.getResources().getColor(R.color.c10));
                    }
                    if (fragment.cardAgreement != null) {
                        fragment.cardAgreement.setScaleX(1.1f);
                    }
                    if (fragment.cardAgreement != null) {
                        fragment.cardAgreement.setScaleY(1.1f);
                    }
                    if (fragment.tvRegistration != null) {
                        fragment.tvRegistration.setTextColor(
                                fragment.getResources().getColor(com.lc.base.R.color.c40));
                    }
                    if (fragment.ivRegistration != null) {
                        fragment.ivRegistration.setImageResource(R.drawable.my_arrows_h);
                    }
                    return;
                }
                if (fragment.cardAgreement != null) {
                    fragment.cardAgreement.setCardBackgroundColor(
                            fragment.getResources().getColor(R.color.tv_module_bg_8));
                }
                if (fragment.cardAgreement != null) {
                    fragment.cardAgreement.setScaleX(1.0f);
                }
                if (fragment.cardAgreement != null) {
                    fragment.cardAgreement.setScaleY(1.0f);
                }
                if (fragment.tvRegistration != null) {
                    fragment.tvRegistration.setTextColor(
                            fragment.getResources().getColor(com.lc.base.R.color.white));
                }
                if (fragment.ivRegistration != null) {
                    fragment.ivRegistration.setImageResource(R.drawable.my_arrows_n);
                }
                // Every case returns on both paths, so none falls through into the next.
                return;
        }
    }
}
