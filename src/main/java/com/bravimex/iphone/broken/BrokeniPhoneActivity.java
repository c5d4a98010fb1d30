/*
 * Shows a full-screen pager of three images with no title bar, and each image switches once to a
 * second image when tapped. On creation it also loads an ad icon in non-debug builds, bumps the
 * rate-prompt counter and sends the usage report. It then builds the three image views and hands
 * them to a pager adapter that reuses those same views for their pages.
 */
package com.bravimex.iphone.broken;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.Leadbolt.AdController;

public class BrokeniPhoneActivity extends Activity {
	
	private ImageView screen0;
	private ImageView screen1;
	private ImageView screen2;
	private ViewPager mainPager;

	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, so this runs before the layout
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        if (!BuildConfig.DEBUG) {
           	//Add the app ID from the web dashboard
        	AdController myController = new AdController(this, "YOUR_LEADBOLT_APP_ID");
        	myController.setAsynchTask(true);
        	myController.loadIcon();
        }
    	
        // app_activity must be assigned before ping_for_rate, which reads preferences through it.
        RateMeNagger rate_nag = new RateMeNagger();
        rate_nag.app_activity = BrokeniPhoneActivity.this;
        rate_nag.app_name = getString(R.string.app_name);
        rate_nag.market_package = "com.bravimex.iphone.broken";
        rate_nag.ping_for_rate();
        
        new ApeMarketStatLogger(this, "122", "1.2");
        
        screen0 = new ImageView(this);
        screen1 = new ImageView(this);
        screen2 = new ImageView(this);
        
        screen0.setImageResource(R.drawable.s0a);
        screen1.setImageResource(R.drawable.s1a);
        screen2.setImageResource(R.drawable.s2a);
        
		screen0.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The tap swaps to the second image and nothing swaps it back. Because the view
				// object is kept in a field, the change lasts for the life of the activity, even
				// after paging away.
				screen0.setImageResource(R.drawable.s0b);
			}
		});
        
		screen1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				screen1.setImageResource(R.drawable.s1b);
			}
		});
        
		screen2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				screen2.setImageResource(R.drawable.s2b);
			}
		});
        
        mainPager = findViewById(R.id.vpMain);
        mainPager.setAdapter(new mainPagerAdapter());
        // Opens on the middle page, so the user can swipe either way.
        mainPager.setCurrentItem(1);
    }
    
	private class mainPagerAdapter extends PagerAdapter {

		public int getCount() {
			return 3;
		}
		
		public Object instantiateItem(View collection, int position) {
			
			ImageView view = null;
		    switch (position) {
		    case 0:
		    	((ViewPager) collection).addView(screen0,0);
		    	view = screen0;
		    	break;
		    case 1:
		    	((ViewPager) collection).addView(screen1,0);
		    	view = screen1;
		    	break;
		    case 2:
		    	((ViewPager) collection).addView(screen2,0);
		    	view = screen2;
		    	break;
		    }

			return view;
			
		}
		
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		
		public void destroyItem(View collection, int position, Object object) {
			((ViewPager) collection).removeView((View) object);
		}
	}
    
}
