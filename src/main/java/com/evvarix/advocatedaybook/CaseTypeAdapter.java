package com.evvarix.advocatedaybook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class CaseTypeAdapter extends BaseAdapter {

	private LayoutInflater caseTypeInflater;

	/**
	 * The list this adapter was given; each adapter keeps its own.
	 */
	private ArrayList<CaseTypeName> caseTypeNameArrayList;

	public CaseTypeAdapter(Context applicationContext, ArrayList<CaseTypeName> caseTypeNameArrayList){

		this.caseTypeNameArrayList=caseTypeNameArrayList;
		caseTypeInflater=LayoutInflater.from(applicationContext);
	}
	
	@Override
	public int getCount() {

		return caseTypeNameArrayList.size();
	}

	@Override
	public Object getItem(int position) {

		return caseTypeNameArrayList.get(position);
	}

	@Override
	public long getItemId(int position) {

		// Position doubles as the row ID, so IDs are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		ViewHolder holder;
		// A null view means no recycled row exists yet. Recycled rows reuse the holder stored in
		// their tag and skip findViewById.
		if(view==null)
		{
			view=caseTypeInflater.inflate(R.layout.casetypeadapter, null); //Defines a XML layout to be inflated into View objects.
			holder=new ViewHolder();
			holder.caseType=(TextView)view.findViewById(R.id.textCaseType);
			view.setTag(holder);
		}
		else
		{
			holder=(ViewHolder)view.getTag(); //Provides the View currently bound to this tag
		}
		holder.caseType.setText(caseTypeNameArrayList.get(position).getCaseType());

		return view;
	}

	static class ViewHolder{

		TextView caseType;
	}


}
