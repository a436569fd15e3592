package com.rennomex.wordious.unitygcmplugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Short-lived activity opened from a push notification. It forwards the notification extras to
 * Unity, starts the player activity and finishes itself.
 */
public class UnityPushHandlerActivity extends Activity {
	
	public UnityPushHandlerActivity(){}
	
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
	    Log.v("Unity", "Starting Push Handler Activity" );
	        
	    /*
	    * Check shared preferences, if it's empty then copy over the values stored by Unity.
	    */
	    // Check to see if there were any values set in the Unity activity
	    String[] activities = { "com.unity3d.player.UnityPlayerActivity", "com.unity3d.player.UnityPlayerNativeActivity" };
	    // Runs before the player starts, so the player reads preferences that are already
	    // migrated.
	    copyPlayerPrefs( this, activities );
	        
	    try
	    {
	      if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD )
	      {
	      }
	            
	      Intent i = new Intent( this, com.unity3d.player.UnityPlayerActivity.class );
	      // No animation, so the pass through this short-lived activity is not visible.
	      i.addFlags( Intent.FLAG_ACTIVITY_NO_ANIMATION );
	            
	      Bundle extras = getIntent().getExtras();	            
	      if (extras != null) {
	        Log.v("UnityPushHandler", "onMessage");
	        Set<String> keys = extras.keySet();
	        
	        JSONObject json = new JSONObject();
			try {
				for (String key : keys) {
						Log.v(UnityGCMIntentService.class.getSimpleName(), key + ": " + extras.get(key));
						json.put(key, extras.get(key));
				}
				// The same extras reach Unity twice: once as a JSON message here and once as
				// intent extras on the player activity.
				Util.sendMessage("OnMessage", json.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
					
			i.putExtras(extras);
	      }
	            
	      startActivity( i );
	    }
	    catch( Exception e )
	    {
	      // Do nothing.
	    }
	    finally
	    {
	      // Finishes in every case, including when building the message or starting the player
	      // throws.
	      finish();
	    }
	    
	}
	
	/**
	 * Copies Unity's per-activity preferences into the package-named file, but only while that
	 * file is still empty, so existing values are never overwritten.
	 */
	protected static void copyPlayerPrefs( Context context, String[] sourceCopyPrefs )
	{
	    SharedPreferences sharedPreferences = context.getSharedPreferences( context.getPackageName(), Context.MODE_PRIVATE );
	    Map<String, ?> userPrefs = sharedPreferences.getAll();
	        
	    // Only copy prefs if the default one is empty
	    if ( userPrefs.isEmpty() )
	    {
	        // One editor is shared across all sources, so when two sources hold the same key, the
	        // later source's value is the one kept.
	        SharedPreferences.Editor editor = sharedPreferences.edit();
	            
	        // Check to see if there were any values set in the sourceCopyPrefs
	        for (String currActivity : sourceCopyPrefs) {
	            if ( !context.getSharedPreferences( currActivity, Context.MODE_PRIVATE ).getAll().isEmpty() )
	            {
	              // Get all the preferences from Unity
	              Map<String, ?> unityPrefs = context.getSharedPreferences( currActivity, Context.MODE_PRIVATE ).getAll();
	              for ( Map.Entry<String, ?> entry : unityPrefs.entrySet() )
	              {
	                  // Put the old value into the current activity's preferences
	                  Object v = entry.getValue();
	                  // Only exact Integer, Float and String values are copied. Booleans, longs
	                  // and string sets are skipped.
	                  if ( v.getClass() == Integer.class )
	                  {
	                      editor.putInt( entry.getKey(), (Integer)v );
	                  }
	                  else if ( v.getClass() == Float.class )
	                  {
	                      editor.putFloat( entry.getKey(), (Float)v );
	                  }
	                  else if ( v.getClass() == String.class )
	                  {
	                      editor.putString( entry.getKey(), (String)v );
	                  }
	              }
	                    
	              // Commit the changes
	              editor.commit();
	            }
	        }
	    }
	}
}
