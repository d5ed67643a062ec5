/*
 * Shows a centered loading dialog with an optional message, and exposes show and dismiss through
 * LoadingController. The message view exists only after onCreate inflates the layout. Until then,
 * setMsg just stores the text and onCreate applies it. Afterwards, setMsg updates the view
 * directly. A null or empty message hides the text view instead of showing a blank line. Cancel on
 * outside touch follows cancelAble, which is applied at creation and again on each setCancelAble
 * call.
 */
package com.common.view.view.common_view.base;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import loading.LoadingController;

import com.tellaza.base.R;

public class CommonLoadingDialog extends AlertDialog implements LoadingController {
	/**
	 * Defaults to false, so an outside touch leaves the dialog open unless setCancelAble(true) is
	 * called.
	 */
	protected boolean cancelAble = false;
	private String msg;
	private TextView mMsgTv;

	public CommonLoadingDialog(@NonNull Context context, String msg) {
		super(context, R.style.mobile_common_custom_dialog);
		this.msg = msg;
	}

	public CommonLoadingDialog(@NonNull Context context, int themeResId, String msg) {
		super(context, R.style.mobile_common_custom_dialog);
		this.msg = msg;
	}

	/**
	 * Only this constructor passes the caller's theme to super. The other three use
	 * mobile_common_custom_dialog.
	 */
	public CommonLoadingDialog(@NonNull Context context, String msg, int themeResId) {
		super(context, themeResId);
		this.msg = msg;
	}

	public CommonLoadingDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener, String msg) {
		super(context, R.style.mobile_common_custom_dialog);
		this.msg = msg;
	}

	@Override
	public void dismissLoading() {
		this.dismiss();
	}

	@Override
	public void showLoading() {
		this.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_loading_dialog_layout);
		Window window = getWindow();
		window.setGravity(Gravity.CENTER);
		mMsgTv = findViewById(R.id.content);
		if (TextUtils.isEmpty(msg)) {
			mMsgTv.setVisibility(View.GONE);
		} else {
			mMsgTv.setVisibility(View.VISIBLE);
			mMsgTv.setText(msg);
		}
		setCanceledOnTouchOutside(cancelAble);
	}

	public void setCancelAble(boolean cancelAble) {
		this.cancelAble = cancelAble;
		setCanceledOnTouchOutside(cancelAble);
	}

	public void setMsg(String msg) {
		this.msg = msg;
		// mMsgTv stays null until onCreate runs, so before the first show only the field is
		// updated.
		if (mMsgTv != null){
			if (TextUtils.isEmpty(msg)) {
				mMsgTv.setVisibility(View.GONE);
			} else {
				mMsgTv.setVisibility(View.VISIBLE);
				mMsgTv.setText(msg);
			}
		}
	}
}
