/*
 * Counts launches in the shared "prefs" file and, on one specific launch, shows a dialog asking
 * the user to rate the app. The dialog's positive button opens the store page for market_package.
 * The caller must set all three public fields before calling ping_for_rate.
 */
package com.bravimex.iphone.broken;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class RateMeNagger {

	public Activity app_activity;
	public String app_name;
	public String market_package;
	private int run_count = 0;
	
	public void ping_for_rate()
	{
	    SharedPreferences app_preferences = app_activity.getSharedPreferences("prefs", Context.MODE_PRIVATE);
	    run_count = app_preferences.getInt("run_count", 0);
	    // The check uses the count read before incrementing, so the dialog appears on the sixth
	    // call only. Calls one to five read 0 to 4, the sixth reads 5 and stores 6, and later
	    // calls never match again.
	    if (run_count == 5)
	    {
	    	
        	AlertDialog.Builder builder = new AlertDialog.Builder(app_activity);
        	builder.setTitle("Please Rate " + app_name);
        	builder.setCancelable(true);
        	builder.setPositiveButton("Sure thing!", new DialogInterface.OnClickListener() {
        		public void onClick(DialogInterface dialogInterface, int i) {
        			  Intent rateIntent = new Intent(Intent.ACTION_VIEW);
        			  rateIntent.setData(Uri.parse("market://details?id=" + market_package));
        			  app_activity.startActivity(rateIntent);
        	  } });
        	builder.setNegativeButton("No way, loser!", new DialogInterface.OnClickListener() {
          		public void onClick(DialogInterface dialog, int id) {
              	    // User cancelled the dialog
              	}});
        	builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
              	public void onCancel(DialogInterface dialog) {
              	    // do nothing
              	}});
        	builder.setMessage("Hi!  Thanks for using " + app_name + ".  Would you please rate/comment it in the Android Market for me?  I'd love you forever.  Also, I update frequently, so leave suggestions in the market on how to improve the app.  Thanks!");

        	AlertDialog alert = builder.create();
        	alert.show();
	    }
	    
	    // Incremented whether or not the dialog appeared, and whichever button was chosen.
	    run_count ++;
	    SharedPreferences.Editor editor = app_preferences.edit();
	    editor.putInt("run_count", run_count);
	    editor.commit();
	    
	}
	
}
