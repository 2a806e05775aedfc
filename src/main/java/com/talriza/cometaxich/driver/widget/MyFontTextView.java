/*
 * Adds nothing to TextView; only the layout-inflation constructor is offered.
 */
package com.talriza.cometaxich.driver.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyFontTextView extends TextView
{
	public MyFontTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
