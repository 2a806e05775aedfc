/*
 * Read-only record of one scheduled ride as ParseContent fills it from a "requests" entry: request
 * id, rider name, date, phone, picture URL and rating. All of these are strings except the rating,
 * which is narrowed from the JSON double to a float.
 */
package com.talriza.cometaxich.driver.model;

public class ScheduledBooking
{
	private String id, userName, date, contact, imageUrl;
	private float rating;

	public ScheduledBooking(String id, String userName, String date, String contact,
			String imageUrl, float rating)
	{
		this.id = id;
		this.userName = userName;
		this.date = date;
		this.contact = contact;
		this.imageUrl = imageUrl;
		this.rating = rating;
	}

	public String getId ()
	{
		return id;
	}

	public String getUserName ()
	{
		return userName;
	}

	public String getDate ()
	{
		return date;
	}

	public String getContact ()
	{
		return contact;
	}

	public String getImageUrl ()
	{
		return imageUrl;
	}

	public float getRating ()
	{
		return rating;
	}
}
