/*
 * Volley string request that takes its URL from the map's "url" entry and sends the other entries
 * as form fields; a successful body reaches the listener together with the service code given
 * here.
 */
package com.talriza.cometaxich.driver.parse;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class VolleyHttpRequest extends StringRequest
{
	private Map<String, String> params;

	public VolleyHttpRequest(int method, Map<String, String> keyValue, final int serviceCode,
			final AsyncTaskCompleteListener listener, ErrorListener errorListener)
	{
		super(method, keyValue.get("url"), new Listener<String>()
		{
			@Override
			public void onResponse (String response)
			{
				listener.onTaskCompleted(response, serviceCode);
			}
		}, errorListener);
		// The map is copied so that dropping "url" leaves the caller's map intact. Volley sends
		// params only as a body, so a GET must put its fields in the URL.
		this.params = new HashMap<String, String>(keyValue);
		this.params.remove("url");
	}

	@Override
	protected Map<String, String> getParams ()
	{
		return params;
	}
}
