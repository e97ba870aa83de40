/*
 * Feeds a ListView with case rows from a caller-supplied list of CaseDetails, showing the case id,
 * last appeared date and comments. Each row is inflated once and its three text views are cached
 * in a holder kept as the view tag. Recycled rows only have their texts reset.
 */
package com.evvarix.advocatedaybook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class CourtCaseAdapter extends BaseAdapter {

	private ArrayList<CaseDetails> caseDetailsArrayList = null;
	private LayoutInflater caseDetailsInflater;
	
	public CourtCaseAdapter(Context context,ArrayList<CaseDetails> results) {
		
		caseDetailsArrayList = results;
		caseDetailsInflater =  LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		
		return caseDetailsArrayList.size();
	}

	@Override
	public Object getItem(int position) {
		
		return caseDetailsArrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		// Position is returned as the id, so it follows list order rather than any case
		// identifier.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder = null;

		// Without a recycled row, a new one is inflated and its holder built. A recycled row
		// already carries its holder in the tag, so the lookups are not repeated.
		if (convertView == null) {

			convertView = caseDetailsInflater.inflate(R.layout.courtcaseadapter, null);
			holder = new ViewHolder();
			
			holder.caseId = (TextView) convertView.findViewById(R.id.textCaseId);
			holder.lastAppearedDateText = (TextView) convertView.findViewById(R.id.textLastAppearedDate);
			holder.commentsText = (TextView) convertView.findViewById(R.id.textComments);
			
			convertView.setTag(holder); 
		} 
		else {
			holder = (ViewHolder) convertView.getTag();
		}

		// All three fields are set on every call, so a recycled row never keeps text from the item
		// it showed before.
		holder.caseId.setText(caseDetailsArrayList.get(position).getCaseId());
		holder.lastAppearedDateText.setText(caseDetailsArrayList.get(position).getLastAppearedDate());
		holder.commentsText.setText(caseDetailsArrayList.get(position).getComments());
		
		return convertView;
		
	}
	
	static class ViewHolder {
		TextView caseId, lastAppearedDateText, commentsText;
		
	}

}
