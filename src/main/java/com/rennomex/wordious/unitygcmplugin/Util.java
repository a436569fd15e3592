/*
 * Helpers that pass text messages to a fixed Unity receiver object and show short toasts on the
 * current Unity activity.
 */
package com.rennomex.wordious.unitygcmplugin;

import android.text.TextUtils;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

public class Util {

	private static final String RECEIVER_NAME = "GCMReceiver";
	public static boolean notificationsEnabled = true;

	public static void sendMessage(String methodName, String message) {
		try{
			// TextUtils.isEmpty treats null as empty, so a null message reaches Unity as an empty
			// string.
			if(TextUtils.isEmpty(message)) {
				UnityPlayer.UnitySendMessage(RECEIVER_NAME, methodName, "");
			}
			else {
				UnityPlayer.UnitySendMessage(RECEIVER_NAME,
						methodName, message);
			}
		}
		catch(UnsatisfiedLinkError e){
			e.printStackTrace();
		}

	}

	public static void showToast(final String message) {
		// Posting to the activity's UI thread lets showToast be called from any thread.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable(){
			@Override
			public void run(){
				Toast.makeText(UnityPlayer.currentActivity, message, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
