package com.gardatia.android;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

/**
 * The launcher: fades the logo in and then opens HomeActivity (SplashFadeRunnable).
 */
public class SplashActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		// The logo starts invisible; the runnable shows and fades it in.
		ImageView logo = (ImageView) findViewById(R.id.logo);
		new Handler().post(new SplashFadeRunnable(this, logo));
	}
}
