/*
 * Adapts a list of MyEarningsModel entries to an ExpandableListView. Each entry's date is a group
 * header with exactly one child row showing total earnings, total deduction and the driver's own
 * earnings, each prefixed with "$ ". Group headers expand themselves as they are drawn, so every
 * group appears open. Every call inflates fresh views, and ids are neither distinct nor stable.
 */
package com.talriza.cometaxich.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.talriza.cometaxich.driver.model.MyEarningsDetailsModel;
import com.talriza.cometaxich.driver.model.MyEarningsModel;
import com.talriza.unli.driver.R;

import java.util.List;

public class MyEarningsELAdapter extends BaseExpandableListAdapter
{

	private Context context;
	/**
	 * The constructor keeps the caller's list itself, so changes to that list show up on the next
	 * redraw.
	 */
	private List<MyEarningsModel> earningList;

	public MyEarningsELAdapter(Context context,
			List<MyEarningsModel> earningList)
	{
		this.context = context;
		this.earningList = earningList;
	}

	@Override
	public int getGroupCount ()
	{
		return earningList.size();
	}

	@Override
	public int getChildrenCount (int groupPosition)
	{
		// Every group has exactly one child, taken from the first entry of that model's details
		// list. That list must therefore hold at least one item.
		return 1;
	}

	@Override
	public Object getGroup (int groupPosition)
	{
		return earningList.get(groupPosition);
	}

	@Override
	public Object getChild (int groupPosition, int childPosition)
	{
		// childPosition is ignored because getChildrenCount is fixed at 1.
		return earningList.get(groupPosition).getDetailsList().get(0);
	}

	@Override
	public long getGroupId (int groupPosition)
	{
		// Group and child ids are always 0, which matches hasStableIds returning false.
		return 0;
	}

	@Override
	public long getChildId (int groupPosition, int childPosition)
	{
		return 0;
	}

	@Override
	public boolean hasStableIds ()
	{
		return false;
	}

	@Override
	public View getGroupView (int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent)
	{
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// convertView is never reused; each call inflates a new header.
		View view = inflater.inflate(R.layout.myearning_group_view, null);
		TextView tvEarnDate= view.findViewById(R.id.tv_earning_date);
		MyEarningsModel model = (MyEarningsModel)getGroup(groupPosition);
		tvEarnDate.setText(model.getDate());
		// The cast assumes the parent is the ExpandableListView this adapter is attached to. The
		// isGroupExpanded check means expandGroup runs only for groups that are still closed, so
		// each group opens the first time its header is drawn.
		ExpandableListView elv = (ExpandableListView)parent;
		if(!elv.isGroupExpanded(groupPosition))
		{
			elv.expandGroup(groupPosition);
		}
		return view;
	}

	@Override
	public View getChildView (int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent)
	{
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.my_earning_child_view, null);
		TextView tvTotalEarn = view.findViewById(R.id.tv_total_earnings);
		TextView tvTotalDed = view.findViewById(R.id.tv_total_deduction);
		TextView tvMyEarn = view.findViewById(R.id.tv_my_earnings);
		MyEarningsDetailsModel model = (MyEarningsDetailsModel)getChild(groupPosition, childPosition);
		// The values are joined as text. For example, a getTotalEarn value of "120.50" is shown as
		// "$ 120.50".
		tvTotalEarn.setText("$ "+model.getTotalEarn());
		tvTotalDed.setText("$ "+model.getTotalDeduc());
		tvMyEarn.setText("$ "+model.getMyEarn());
		return view;
	}

	@Override
	public boolean isChildSelectable (int groupPosition, int childPosition)
	{
		// Child rows cannot be selected, so tapping an earnings summary does nothing.
		return false;
	}

}
