// Stand-in for WheelView 1.3.3 (com.wx.wheelview), which no registry serves: the wheel's
// adapter base (BaseWheelAdapter, shrunk name a.b). It holds the wheel's data in a and builds
// each row through a(position, convertView, parent).
package com.wx.wheelview.a;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class b<T> extends BaseAdapter {
    protected List<T> a;

    protected abstract View a(int position, View convertView, ViewGroup parent);

    public void setData(List<T> data) {
        a = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return a == null ? 0 : a.size();
    }

    @Override
    public T getItem(int position) {
        return a.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return a(position, convertView, parent);
    }
}
