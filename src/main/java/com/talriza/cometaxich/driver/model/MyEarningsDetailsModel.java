/*
 * Read-only holder for one earnings row: the total, the deduction and the net earning, kept as the
 * strings ParseContent reads, with no numeric check.
 */
package com.talriza.cometaxich.driver.model;

public class MyEarningsDetailsModel
{
	private String totalEarn, totalDeduc, myEarn;

	public MyEarningsDetailsModel(String totalEarn, String totalDeduc, String myEarn)
	{
		this.totalEarn = totalEarn;
		this.totalDeduc = totalDeduc;
		this.myEarn = myEarn;
	}

	public String getTotalEarn ()
	{
		return totalEarn;
	}

	public String getTotalDeduc ()
	{
		return totalDeduc;
	}

	public String getMyEarn ()
	{
		return myEarn;
	}
}
