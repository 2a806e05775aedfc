/*
 * Turns server JSON strings into model lists and checks the success flag, using the activity only
 * to toast the server's error. Every method swallows JSONException: isSuccess then gives false,
 * and the list parsers return the entries built before the failure. So if the third payment lacks
 * "date", only the first two come back.
 */
package com.talriza.cometaxich.driver.parse;

import android.app.Activity;

import com.talriza.cometaxich.driver.model.MyEarningsDetailsModel;
import com.talriza.cometaxich.driver.model.MyEarningsModel;
import com.talriza.cometaxich.driver.model.ScheduledBooking;
import com.talriza.cometaxich.driver.utills.AndyUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ParseContent
{
	private Activity activity;

	public ParseContent(Activity activity)
	{
		this.activity = activity;
	}

	public boolean isSuccess (String response)
	{
		try
		{
			JSONObject jsonObject = new JSONObject(response);
			// A missing or non-boolean "success" throws into the catch and gives false with no
			// toast. An explicit false toasts "error", or an empty string when that key is absent.
			if (jsonObject.getBoolean("success"))
			{
				return true;
			}
			AndyUtils.showToast(jsonObject.optString("error"), activity);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return false;
	}

	public List<MyEarningsModel> parseEarningData (String response)
	{
		List<MyEarningsModel> earningList = new ArrayList<MyEarningsModel>();
		try
		{
			JSONArray payments = new JSONObject(response).getJSONArray("payments");
			for (int i = 0; i < payments.length(); i++)
			{
				JSONObject payment = payments.getJSONObject(i);
				// Each payment gets a one-element details list, so every date carries exactly one
				// total, deduction and earning row.
				List<MyEarningsDetailsModel> detailsList = new ArrayList<MyEarningsDetailsModel>();
				detailsList.add(new MyEarningsDetailsModel(payment.getString("total"),
						payment.getString("deduction"), payment.getString("earning")));
				earningList.add(new MyEarningsModel(payment.getString("date"), detailsList));
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return earningList;
	}

	public List<ScheduledBooking> parseScheduledBooking (String response)
	{
		List<ScheduledBooking> scheduledList = new ArrayList<ScheduledBooking>();
		try
		{
			JSONArray requests = new JSONObject(response).getJSONArray("requests");
			for (int i = 0; i < requests.length(); i++)
			{
				JSONObject request = requests.getJSONObject(i);
				scheduledList.add(new ScheduledBooking(request.getString("request_id"),
						request.getString("user_name"), request.getString("date"),
						request.getString("phone"), request.getString("picture"),
						(float)request.getDouble("rating")));
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return scheduledList;
	}
}
