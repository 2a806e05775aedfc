/*
 * Lists the driver's scheduled bookings and lets each one be cancelled from its row.
 * getScheduledBooking sends a GET tagged 26. The row adapter's cancel button posts through this
 * activity's queue, which getRequestQueue exposes, with tag 27. Both replies arrive in
 * onTaskCompleted, which parses the response as a booking list and replaces the adapter. Errors
 * from either request close the progress dialog and show a toast.
 */
package com.talriza.cometaxich.driver;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.talriza.cometaxich.driver.adapter.ScheduledBookingsLVAdapter;
import com.talriza.cometaxich.driver.base.ActionBarBaseActivitiy;
import com.talriza.cometaxich.driver.model.ScheduledBooking;
import com.talriza.cometaxich.driver.parse.ParseContent;
import com.talriza.cometaxich.driver.parse.VolleyHttpRequest;
import com.talriza.cometaxich.driver.utills.AndyUtils;
import com.talriza.cometaxich.driver.utills.PreferenceHelper;
import com.talriza.unli.driver.R;

import java.util.HashMap;
import java.util.List;

public class ScheduledBookingsActivity extends ActionBarBaseActivitiy
{
	private ListView lvLaterBookings;
	private ScheduledBookingsLVAdapter adapter;
	private RequestQueue requestQueue;
	private ParseContent pContent;

	@Override
	protected void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_later_bookings);
		setActionBarIcon(R.drawable.call_user);
		setActionBarTitle("Scheduled Bookings");

		lvLaterBookings = findViewById(R.id.lv_later_bookings);
		 // The queue and parser are created before getScheduledBooking, which uses the queue at
		 // once and relies on pContent when the reply arrives.
		 requestQueue = Volley.newRequestQueue(this);
		 pContent = new ParseContent(this);
		 getScheduledBooking();
		 lvLaterBookings.setOnItemClickListener(new OnItemClickListener()
		{

			@Override
			public void onItemClick (AdapterView<?> parent, View view,
					int position, long id)
			{
				// The clicked position is not passed on, so this dialog shows the details layout
				// exactly as it is inflated.
				showScheduledBookingDetails();
			}
		});
		 
		 
	}
	
	private void getScheduledBooking ()
	{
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
								R.string.text_getting_scheduled_booking), true);
			HashMap<String, String> keyValue = new HashMap<String, String>();

			// Because this is a GET, the token and user id are appended to the URL's query string.
			// The POST requests elsewhere put them in the map as separate keys.
			keyValue.put(
					"url",
					"http://taxi-server.example/provider/usrprogressinlist?token="
							+ new PreferenceHelper(this).getSessionToken()
							+ "&id=" + new PreferenceHelper(this).getUserId());


			// Tag 26 marks this reply for the shared branch in onTaskCompleted.
			requestQueue.add(new VolleyHttpRequest(Method.GET, keyValue,
							26, this, this));
		}

	
		
	}

	
	/**
	 * ScheduledBookingsLVAdapter queues its cancel request here and passes this activity as its
	 * listener. The cancellation reply therefore reaches this class's onTaskCompleted with code
	 * 27.
	 */
	public RequestQueue getRequestQueue ()
	{
		return requestQueue;
	}

	@Override
	public void onBackPressed ()
	{
		
		super.onBackPressed();
	}

	@Override
	public void onErrorResponse (VolleyError error)
	{
		AndyUtils.removeCustomProgressDialog();
		AndyUtils.showToast(getResources().getString(R.string.text_request_failed), this);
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
	public void onTaskCompleted (String response, int serviceCode)
	{
		switch (serviceCode)
		{
			// Codes 26 (list fetch) and 27 (cancellation) share this branch. Either reply is
			// parsed as a booking list and replaces the whole adapter, so the list is rebuilt
			// rather than a single row being removed.
			case 26:
			case 27:
				Log.e("Scheduled response ", "is "+ response);
				AndyUtils.removeCustomProgressDialog();
				// If the reply is not a success, the current list stays as it was. The progress
				// dialog has already been removed above.
				if(pContent.isSuccess(response))
				{
					 List<ScheduledBooking> scheduledList = pContent.parseScheduledBooking(response);
					 adapter = new ScheduledBookingsLVAdapter(this, scheduledList);
					lvLaterBookings.setAdapter(adapter);
					
				}
				break;
				

			default:
				break;
		}
		
	}
	
	/**
	 * show the later booking detail when click on single item
	 */
	private void showScheduledBookingDetails ()
	{
		Dialog mDialog;
		mDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The translucent theme together with a transparent background lets the activity show
		// around the dialog's content.
		mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mDialog.setContentView(R.layout.scheduled_booking_details);
	
		mDialog.show();
	}

}
