/*
 * Builds one row per ScheduledBooking, showing the user's photo, name and date plus a cancel
 * button. Each row and its button carry their list position as a tag. The button posts a
 * cancellation with service code 27 through the owning activity's queue, and tapping the row opens
 * a full-screen details dialog for that booking. The adapter must be created with a
 * ScheduledBookingsActivity, because cancelling casts the activity to that type.
 */
package com.talriza.cometaxich.driver.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.androidquery.AQuery;
import com.talriza.cometaxich.driver.ScheduledBookingsActivity;
import com.talriza.cometaxich.driver.model.ScheduledBooking;
import com.talriza.cometaxich.driver.parse.VolleyHttpRequest;
import com.talriza.cometaxich.driver.utills.AndyUtils;
import com.talriza.cometaxich.driver.utills.PreferenceHelper;
import com.talriza.cometaxich.driver.widget.MyFontButton;
import com.talriza.cometaxich.driver.widget.MyFontTextView;
import com.talriza.unli.driver.R;

import java.util.HashMap;
import java.util.List;

public class ScheduledBookingsLVAdapter extends BaseAdapter
{

	private Activity activity;
	/**
	 * The constructor stores the caller's list itself, not a copy.
	 */
	List<ScheduledBooking> scheduledList;

	/**
	 * Adapter constructor.
	 * 
	 * @param activity
	 *            is a instance of the invoking activity.
	 */
	public ScheduledBookingsLVAdapter(Activity activity ,List<ScheduledBooking> scheduledList)
	{
		this.activity = activity;
		this.scheduledList = scheduledList;
		
	}

	@Override
	public int getCount ()
	{
		
		return scheduledList.size();
	}

	@Override
	public Object getItem (int position)
	{

		return scheduledList.get(position);
	}

	@Override
	public long getItemId (int position)
	{
		
		// Item ids are always 0.
		return 0;
	}

	@Override
	public View getView (int position, View convertView, ViewGroup parent)
	{
		final View view;

		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// convertView is never reused, so each call inflates a new row and attaches new listeners
		// to it.
		view = inflater.inflate(R.layout.scheduled_booking_lv_child, null);
		
		MyFontTextView tvName = view
				.findViewById(R.id.tv_user_name);
		MyFontTextView tvRideDate = view
				.findViewById(R.id.tv_ride_date);
		ImageView ivUserImage = view.findViewById(R.id.iv_user_image);
		MyFontButton btnCancelSB = view
				.findViewById(R.id.btn_cancel_sb);
		
		ScheduledBooking model = (ScheduledBooking)getItem(position);
		AQuery aQuery = new AQuery(activity);
		// AQuery loads the booking's image URL into ivUserImage and uses the view with id pBar as
		// its progress indicator while the image loads.
		aQuery.id(ivUserImage).progress(R.id.pBar).image(model.getImageUrl());
		tvName.setText(model.getUserName());
		tvRideDate.setText(model.getDate());
		// The position is stored in both tags so the click handlers can find the right booking.
		// The Integer casts in onClick depend on these tags being set here.
		view.setTag(position);
		btnCancelSB.setTag(position);
		btnCancelSB.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick (View v)
			{
				removeScheduledBooking((Integer)v.getTag());
			}
		});
		view.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick (View v)
			{
				showScheduledBookingDetails((Integer)v.getTag());
				
			}
		});
		return view;
	}
	
	/**
	 * cancel the schdule booking
	 */
	private void removeScheduledBooking (Integer position)
	{
		// The booking is read before the network check, so a position outside the list throws even
		// when the device is offline.
		ScheduledBooking model = scheduledList.get(position);
		if (!AndyUtils.isNetworkAvailable(activity))
 		{
 			AndyUtils.showToast(
 					activity.getResources().getString(R.string.dialog_no_inter_message),
 					activity);
 		} else
 		{
 			AndyUtils.showCustomProgressDialog(
 					activity,
 					"",
 					activity.getResources().getString(
 							R.string.text_removing_scheduled_booking), true);
 			HashMap<String, String> keyValue = new HashMap<String, String>();

 			keyValue.put(
 					"url","http://taxi-server.example/provider/cancellation");
 			keyValue.put("token", new PreferenceHelper(activity).getSessionToken());
 			// The id becomes text through string concatenation; for example, id 42 is sent as
 			// "42".
 			keyValue.put("request_id", ""+model.getId());
 			keyValue.put("id", new PreferenceHelper(activity).getUserId());
 			
 			// The cast throws ClassCastException if the adapter was built with any other activity.
 			// Passing that activity as both listener arguments routes the reply to its
 			// onTaskCompleted, which rebuilds the list from it.
 			RequestQueue queue = ((ScheduledBookingsActivity)activity).getRequestQueue();

 			
 			
 			queue.add(new VolleyHttpRequest(Method.POST, keyValue, 27, (ScheduledBookingsActivity)activity, (ScheduledBookingsActivity)activity));
 		}

	}
	
	/**
	 * show the later booking detail when click on single item
	 */
	private void showScheduledBookingDetails (Integer position)
	{
		Dialog mDialog;
		mDialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Unlike the activity's own details dialog, this one has a white background and fills in
		// the name, date, contact and rating of the tapped booking.
		mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		mDialog.setContentView(R.layout.scheduled_booking_details);
		ImageView ivUserImage = mDialog.findViewById(R.id.sb_details_user_image);
		MyFontTextView tvName = mDialog.findViewById(R.id.sb_details_user_name);
		MyFontTextView tvRideDate = mDialog.findViewById(R.id.sb_details_date);
		MyFontTextView tvContact = mDialog.findViewById(R.id.sb_details_user_phone);
		MyFontTextView tvPickAddress = mDialog.findViewById(R.id.sb_details_pick_add);
		RatingBar userRating = mDialog.findViewById(R.id.sb_details_rating);

		// The position comes from the row's tag, so it matches the row that was tapped when
		// getView last ran.
		ScheduledBooking model = scheduledList.get(position);
		 AQuery aQuery = new AQuery(activity);
		aQuery.id(ivUserImage).progress(R.id.pBar).image(model.getImageUrl());
		tvName.setText(model.getUserName());
		tvRideDate.setText(model.getDate());
		tvContact.setText(model.getContact());
		// getRating is passed straight to the RatingBar as its star value.
		userRating.setRating(model.getRating());
		
		mDialog.show();
	}

}
