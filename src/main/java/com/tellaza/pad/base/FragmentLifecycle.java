/*
 * Mirrors Fragment lifecycle callbacks so another object can receive them; implementers must
 * supply onActivityResult, onCreate, onSaveInstanceState, onCreateView, onStart and onDestroy,
 * while every other callback defaults to an empty body.
 */
package com.tellaza.pad.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface FragmentLifecycle {


	void onActivityResult(int requestCode, int resultCode, Intent data);

	/**
	 * Receives two bundles, savedInstanceState and onPersistentState, rather than the single
	 * bundle Fragment passes.
	 */
	void onCreate(Bundle savedInstanceState, Bundle onPersistentState);

	default void onViewCreated(View view, Bundle savedInstanceState) {
	}

	void onSaveInstanceState(Bundle outState);

	View onCreateView(LayoutInflater inflater, ViewGroup container,
					  Bundle savedInstanceState);

	void onStart();

	void onDestroy();

	default void onPause() {
	}

	default void onResume() {
	}

	default void onActivityCreated(Bundle savedInstanceState) {
	}

	default void onStop() {
	}

	default void onDestroyView() {
	}

	default void onDetach() {
	}

	default void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
	}

}
