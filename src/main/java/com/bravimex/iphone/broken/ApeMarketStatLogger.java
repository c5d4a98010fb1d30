/*
 * Sends one usage report each time the class is constructed. The constructor records in the shared
 * "prefs" file whether this is the first launch. It then starts a background task that posts the
 * OS version, device model, app ID, app version and that install flag as a form. All fields are
 * assigned before the task starts, because the background thread reads them directly. Any network
 * or encoding failure is swallowed, and the result is discarded.
 */
package com.bravimex.iphone.broken;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class ApeMarketStatLogger {

	private AsyncTask<String, Void, String> poster;
	
	private String applicationID;
	private String applicationVersion;
	private String installCode;
	private String androidVersion = android.os.Build.VERSION.RELEASE;
	private String deviceName = android.os.Build.MODEL;
	
	public ApeMarketStatLogger(Context in_context, String in_APPID, String in_appVersion) {
		
		applicationID = in_APPID;
		applicationVersion = in_appVersion;
		
		SharedPreferences app_preferences = in_context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
	    // The flag is absent on the first construction, so the default "0" marks a fresh install.
	    // It is written as "1" at once, so only that first run reports installCode "1".
	    if (app_preferences.getString("stat_first_run", "0").contentEquals("0"))
	    {
			SharedPreferences.Editor editor = app_preferences.edit();
			editor.putString("stat_first_run", "1");
			editor.commit();
			installCode = "1";
	    } else {
			installCode = "0";
	    }
		
		poster = new uploadStats();
		poster.execute();
		
	}
	
	private class uploadStats extends AsyncTask<String, Void, String> {
		
		protected String doInBackground(String... params) {
		    HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost("http://stats.example/app_resources/log_market_stat.php");
			
			try {
			    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
			    nameValuePairs.add(new BasicNameValuePair("os", "1"));
			    nameValuePairs.add(new BasicNameValuePair("osv", androidVersion));
			    nameValuePairs.add(new BasicNameValuePair("d", deviceName));
			    nameValuePairs.add(new BasicNameValuePair("a", applicationID));
			    nameValuePairs.add(new BasicNameValuePair("av", applicationVersion));
			    nameValuePairs.add(new BasicNameValuePair("i", installCode));
			    // The pairs are URL-encoded as form parameters, and "os" is always sent as "1"
			    // here.
			    httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			    // Execute HTTP Post Request
			    httpclient.execute(httppost);

			} catch (Exception e) {
			    // do nothing
			}
			// Closes the connection, which the unread response would otherwise hold open.
			httpclient.getConnectionManager().shutdown();
			return "";
		}
		
		protected void onPostExecute(String result) {
			// do nothing
		}
	}
	
}
