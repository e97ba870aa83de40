/*
 * Feeds a ListView from a list of NotificationList items, showing each item's case id and
 * notification date in one row of the notificationadapter layout. getView recycles rows: a newly
 * inflated row has its two TextViews looked up once and kept in a ViewHolder stored as the row's
 * tag, and a reused row only has its texts reset.
 */
package com.evvarix.advocatedaybook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class NotificationAdapter extends BaseAdapter{

	private LayoutInflater notificationInflater;
	/**
	 * The list this adapter was given; each adapter keeps its own.
	 */
	private ArrayList<NotificationList> notificationListArrayList;
 	
	public NotificationAdapter(Context context, ArrayList<NotificationList> caseList)
	{
		// Keeps the caller's list itself, not a copy, so counts and rows follow whatever that list
		// holds when they are read.
		notificationListArrayList = caseList;
		notificationInflater = LayoutInflater.from(context);
		
	}
	
	public int getCount() {
		return notificationListArrayList.size();
	}
	public Object getItem(int position) {
		return notificationListArrayList.get(position);
	}
	public long getItemId(int position) {
		return position;
	}
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			convertView = notificationInflater.inflate(R.layout.notificationadapter, null);
			holder= new ViewHolder();
			
			holder.caseIdText = (TextView) convertView.findViewById(R.id.textCaseId);
			holder.notificationDateText = (TextView) convertView.findViewById(R.id.textNotificationDate);
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		holder.caseIdText.setText(notificationListArrayList.get(position).getCaseId());
		holder.notificationDateText.setText(notificationListArrayList.get(position).getNotificationDate());
		
		return convertView;
	}
	
	static class ViewHolder{
		TextView caseIdText;
		TextView notificationDateText;
	
		
	}

}
