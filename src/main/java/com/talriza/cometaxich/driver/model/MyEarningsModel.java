/*
 * Pairs a date string with its earnings rows; the list is stored and returned as given, not
 * copied.
 */
package com.talriza.cometaxich.driver.model;

import java.util.List;

public class MyEarningsModel
{
	private String date;
	private List<MyEarningsDetailsModel> detailsList;

	public MyEarningsModel(String date, List<MyEarningsDetailsModel> detailsList)
	{
		this.date = date;
		this.detailsList = detailsList;
	}

	public String getDate ()
	{
		return date;
	}

	public List<MyEarningsDetailsModel> getDetailsList ()
	{
		return detailsList;
	}
}
