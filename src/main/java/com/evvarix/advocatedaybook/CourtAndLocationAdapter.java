/*
 * Feeds a ListView with court and location pairs from a list the caller supplies. Each row is
 * inflated once and its two text views are cached in a holder stored as the view tag. Recycled
 * rows reuse that holder, so only the texts are reset.
 */
package com.evvarix.advocatedaybook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class CourtAndLocationAdapter extends BaseAdapter{

	/**
	 * Holds the caller's list reference as given, and getCount, getItem and getView all read it
	 * directly.
	 */
	private ArrayList<CourtLocationNames> courtLocationNamesArrayList = null;
	private LayoutInflater courtLocationNamesInflater;
	
	public CourtAndLocationAdapter(Context context,ArrayList<CourtLocationNames> results) {
		
		courtLocationNamesArrayList = results;
		courtLocationNamesInflater =  LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		
		return courtLocationNamesArrayList.size();
	}

	@Override
	public Object getItem(int position) {
		
		return courtLocationNamesArrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		// The row position doubles as the id, so an id follows list order rather than any stored
		// key.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder = null;

		// A null convertView means no row is available for reuse, so a new one is inflated and its
		// holder built. Otherwise the holder saved in the tag spares repeated findViewById
		// lookups.
		if (convertView == null) {

			convertView = courtLocationNamesInflater.inflate(R.layout.courtandlocationadapter, null);
			holder = new ViewHolder();
			
			holder.courtName = (TextView) convertView.findViewById(R.id.textCourt);
			holder.location = (TextView) convertView.findViewById(R.id.textLocation);
			
			convertView.setTag(holder); 
		} 
		else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.courtName.setText(courtLocationNamesArrayList.get(position).getCourtName());
		holder.location.setText(courtLocationNamesArrayList.get(position).getLocationName());
		
		return convertView;
		
	}
	
	static class ViewHolder {
		TextView courtName, location;		
	}

}
