package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Unity engine's player. The engine is not rebuilt here: a message that would
 * reach a game object is logged under the tag "Unity", so a run can see it.
 */
public class UnityPlayer {

	public static Activity currentActivity;

	public static void UnitySendMessage(String gameObject, String methodName, String message) {
		// Only logs, whereas Unity delivers the message to the named object.
		Log.i("Unity", gameObject + "." + methodName + "(" + message + ")");
	}
}
