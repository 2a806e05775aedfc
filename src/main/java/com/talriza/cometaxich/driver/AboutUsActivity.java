/*
 * Shows an about page in a WebView with JavaScript enabled, under the shared action-bar layout.
 * The action-bar button with id btnActionNotification closes the screen through the normal back
 * path. onErrorResponse does nothing, and this screen queues no Volley request of its own.
 */
package com.talriza.cometaxich.driver;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.android.volley.VolleyError;
import com.talriza.cometaxich.driver.base.ActionBarBaseActivitiy;
import com.talriza.unli.driver.R;

public class AboutUsActivity extends ActionBarBaseActivitiy
{
	private WebView wvAbout;

	@Override
	protected void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		
		setActionBarIcon(com.google.android.gms.R.drawable.ic_plusone_small_off_client);
		setActionBarTitle(getString(R.string.text_about_us));
		wvAbout = findViewById(R.id.wv_about_us);
		// JavaScript is switched on before loadUrl so that the page's scripts run on the first
		// load.
		wvAbout.getSettings().setJavaScriptEnabled(true);
		wvAbout.loadUrl("http://www.company-info.example/about-us/");
		
	}

	@Override
	public void onErrorResponse (VolleyError error)
	{
		
	}

	@Override
	public void onClick (View v)
	{
		switch (v.getId())
		{
			case R.id.btnActionNotification:onBackPressed();
			break;

			default:
			break;
		}
	}

	@Override
	public void onBackPressed ()
	{
		
		super.onBackPressed();
	}

}
