package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the game's Unity activity: it only makes itself the activity that the plugin
 * reaches through UnityPlayer.
 */
public class UnityPlayerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Unity's activity also creates the player view.
		UnityPlayer.currentActivity = this;
	}
}
