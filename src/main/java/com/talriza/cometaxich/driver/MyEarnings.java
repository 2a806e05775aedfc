/*
 * Fetches the signed-in driver's payment history and shows it as an expandable list grouped by
 * date. onCreate sets up the view, parser and request queue, then calls getMyEarnings. That method
 * posts the stored session token and user id, tagged with service code 28. onTaskCompleted matches
 * that code, closes the progress dialog and binds a MyEarningsELAdapter built from the parsed
 * response. A failed request closes the dialog and shows a toast.
 */
package com.talriza.cometaxich.driver;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.talriza.cometaxich.driver.adapter.MyEarningsELAdapter;
import com.talriza.cometaxich.driver.base.ActionBarBaseActivitiy;
import com.talriza.cometaxich.driver.parse.ParseContent;
import com.talriza.cometaxich.driver.parse.VolleyHttpRequest;
import com.talriza.cometaxich.driver.utills.AndyUtils;
import com.talriza.cometaxich.driver.utills.PreferenceHelper;
import com.talriza.unli.driver.R;

import java.util.HashMap;

public class MyEarnings extends ActionBarBaseActivitiy
{

	private RequestQueue requestQueue;
	private ExpandableListView elEarnings;
	private ParseContent pContent;
	private MyEarningsELAdapter adapter;

	@Override
	protected void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_earnings);
		setActionBarTitle("My Earnings");
		setActionBarIcon(R.drawable.loginback);
		
		elEarnings = findViewById(R.id.el_my_earnings);
		pContent = new ParseContent(this);
		// The queue and parser must exist before getMyEarnings runs, because that method adds to
		// the queue straight away and the reply is parsed with pContent.
		requestQueue = Volley.newRequestQueue(this);
		getMyEarnings();
	}

	private void getMyEarnings ()
	{
		// With no connection, no request is sent and no progress dialog opens, so the list stays
		// empty until the screen is opened again.
		if (!AndyUtils.isNetworkAvailable(this))
		{
			AndyUtils.showToast(getResources().getString(
					R.string.dialog_no_inter_message), this);
		} else
		{
				AndyUtils.showCustomProgressDialog(
						this,
						"",
						getResources().getString(
								R.string.text_getting_earnings), true);
			HashMap<String, String> keyValue = new HashMap<String, String>();

			keyValue.put(
					"url",
					"http://taxi-server.example/provider/paymenthistory");
			// Each value is read from a new PreferenceHelper, so the request carries whatever
			// token and id are stored at the moment of the call.
			keyValue.put("token", new PreferenceHelper(this).getSessionToken());
			keyValue.put("id", new PreferenceHelper(this).getUserId());


			// 28 is the tag that onTaskCompleted switches on to recognise this reply.
			requestQueue.add(new VolleyHttpRequest(Method.POST, keyValue,
							28, this, this));
		}

	
		
	}

	
	@Override
	public void onErrorResponse (VolleyError error)
	{
		AndyUtils.removeCustomProgressDialog();
		AndyUtils.showToast(getResources().getString(R.string.text_request_failed), this);
	}

	@Override
	public void onTaskCompleted (String response, int serviceCode)
	{
		switch (serviceCode)
		{
			case 28:
				AndyUtils.removeCustomProgressDialog();
				// The dialog is closed before the success check. An unsuccessful response
				// therefore leaves the list unchanged without leaving a spinner on screen.
				if(pContent.isSuccess(response))
				{
					Log.e("response is-", response);
					adapter = new MyEarningsELAdapter(this, pContent.parseEarningData(response));
					elEarnings.setAdapter(adapter);
					
				}
				
				break;

			default:
				break;
		}
		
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

}
