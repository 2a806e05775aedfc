package com.talriza.cometaxich.driver.parse;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.toolbox.HttpHeaderParser;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

public class VolleyHttpRequest extends Request<String>
{
	private Map<String, String> params;
	private int serviceCode;
	private AsyncTaskCompleteListener listener;

	public VolleyHttpRequest(int method, Map<String, String> keyValue, int serviceCode,
			AsyncTaskCompleteListener listener, ErrorListener errorListener)
	{
		super(method, keyValue.get("url"), errorListener);
		this.params = new HashMap<String, String>(keyValue);
		this.params.remove("url");
		this.serviceCode = serviceCode;
		this.listener = listener;
	}

	@Override
	protected Map<String, String> getParams ()
	{
		return params;
	}

	@Override
	protected Response<String> parseNetworkResponse (NetworkResponse response)
	{
		return Response.success(new String(response.data,
				Charset.forName(HttpHeaderParser.parseCharset(response.headers))),
				HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	protected void deliverResponse (String response)
	{
		listener.onTaskCompleted(response, serviceCode);
	}
}
