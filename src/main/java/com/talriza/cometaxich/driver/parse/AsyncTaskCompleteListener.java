/*
 * Gets a finished request's raw body and the caller's service code, which tells requests apart.
 */
package com.talriza.cometaxich.driver.parse;

public interface AsyncTaskCompleteListener
{
	void onTaskCompleted (String response, int serviceCode);
}
