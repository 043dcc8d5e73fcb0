/*
 * Draws wheel rows, each one line of text taken from a.get(position), and reuses inflated rows
 * through a holder kept in the view tag.
 */
package com.privodex.giraffe_doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privodex.giraffe_doctor.R;
import com.wx.wheelview.a.b;

public class WheelTextAdapter extends b<String> {

	private Context context;

	public WheelTextAdapter(Context context) {
		this.context = context;
	}

	@Override
	protected View a(int position, View convertView, ViewGroup parent) {
		WheelTextViewHolder holder;
		if (convertView == null) {
			holder = new WheelTextViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_wheel_noon, null);
			holder.text = (TextView) convertView.findViewById(R.id.item_name);
			convertView.setTag(holder);
		} else {
			holder = (WheelTextViewHolder) convertView.getTag();
		}
		holder.text.setText(a.get(position));
		return convertView;
	}

	static class WheelTextViewHolder {
		TextView text;
	}
}
