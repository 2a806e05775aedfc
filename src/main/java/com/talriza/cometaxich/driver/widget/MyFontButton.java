/*
 * Adds nothing to Button; its only constructor is the one that layout inflation uses.
 */
package com.talriza.cometaxich.driver.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class MyFontButton extends Button
{
	public MyFontButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
