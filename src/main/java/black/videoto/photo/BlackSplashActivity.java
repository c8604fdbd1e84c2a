/*
 * Shows a splash layout for seven seconds while an interstitial ad loads in the background, then
 * opens Home, finishes itself and shows the ad only if loading completed within the delay. The
 * screen is kept on while the splash is up, and the flag is cleared again in onStop and onDestroy.
 * Pressing back finishes the activity and ends the process instead of waiting for the delayed
 * start of Home.
 */
package black.videoto.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class BlackSplashActivity extends Activity {

	private InterstitialAd iad;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen);
		iad=new InterstitialAd(this);
	    iad.setAdUnitId(getString(R.string.blackinterestial));
	    AdRequest adRequest = new AdRequest.Builder().build();
	    iad.loadAd(adRequest);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
		new Handler().postDelayed(new Runnable()
		{
			public void run() 
			{
				Intent i=new Intent(BlackSplashActivity.this,Home.class);
				startActivity(i);
				finish();
				// A slow or failed ad load simply means no ad is shown; navigation to Home happens
				// either way.
				if(iad.isLoaded())
				{
					iad.show();
				}

			}
		}, 7000);
	}
	
	@Override
	public void onStart() {
	    super.onStart();  // Always call the superclass method first
}
	
	@Override
	protected void onStop()
	{
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onStop();
	}
	
	@Override
	public void onBackPressed() 
	{
		finish();
		System.exit(0);
	}
	
	@Override
	protected void onDestroy()
	{
		System.gc();
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onDestroy();
	}
	

}
