/*
 * Replaces the platform action bar with a custom layout holding a title text and one image button,
 * and lets subclasses set both. onCreate must run before setActionBarTitle or setActionBarIcon,
 * because it fills the fields they use. The button's clicks go to onClick, which, like Volley's
 * onErrorResponse, is left to subclasses, while onTaskCompleted is an empty default for them to
 * override.
 */
package com.talriza.cometaxich.driver.base;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.Response.ErrorListener;
import com.talriza.cometaxich.driver.parse.AsyncTaskCompleteListener;
import com.talriza.unli.driver.R;

public abstract class ActionBarBaseActivitiy extends Activity implements OnClickListener,
		ErrorListener, AsyncTaskCompleteListener
{
	private TextView tvTitle;
	private ImageButton btnActionNotification;

	@Override
	protected void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ActionBar actionBar = getActionBar();
		// Hiding the platform title leaves tvTitle as the only title shown.
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setCustomView(R.layout.custom_action_bar);
		View bar = actionBar.getCustomView();
		tvTitle = bar.findViewById(R.id.tvTitle);
		btnActionNotification = bar.findViewById(R.id.btnActionNotification);
		btnActionNotification.setOnClickListener(this);
	}

	public void setActionBarTitle (String title)
	{
		tvTitle.setText(title);
	}

	public void setActionBarIcon (int resId)
	{
		btnActionNotification.setImageResource(resId);
	}

	@Override
	public void onTaskCompleted (String response, int serviceCode)
	{
	}
}
