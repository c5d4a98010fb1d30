// Stand-in for the Leadbolt ad SDK, which is not rebuilt here: it takes the calls that
// BrokeniPhoneActivity makes and shows no ad.
package com.Leadbolt;

import android.app.Activity;

public class AdController {

	public AdController(Activity activity, String appId) {
	}

	public void setAsynchTask(boolean asynchTask) {
	}

	public void loadIcon() {
	}
}
