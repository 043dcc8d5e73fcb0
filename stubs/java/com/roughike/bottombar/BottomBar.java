// Stand-in for BottomBar 2.3.1 (com.roughike.bottombar), which no registry serves: a row of
// tabs read from the XML resource that the layout attribute bb_tabXmlResource (no namespace)
// names, <tabs><tab id="@+id/..." title="..."/>...</tabs>. The first tab starts selected; the
// listener hears the selected tab when it is set and on every change. The selected tab is
// drawn opaque, the others faded.
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.xmlpull.v1.XmlPullParser;

public class BottomBar extends LinearLayout {
    private OnTabSelectListener onTabSelectListener;
    private View currentTab;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int tabXml = attrs.getAttributeResourceValue(null, "bb_tabXmlResource", 0);
        if (tabXml == 0) return;
        XmlResourceParser parser = getResources().getXml(tabXml);
        try {
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "tab".equals(parser.getName())) {
                    addTab(parser.getAttributeResourceValue(null, "id", View.NO_ID), parser.getAttributeValue(null, "title"));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Bad tab XML for BottomBar", e);
        } finally {
            parser.close();
        }
    }

    private void addTab(int id, String title) {
        TextView tab = new TextView(getContext());
        tab.setId(id);
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setAlpha(0.5f);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v != currentTab) select(v);
            }
        });
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        if (currentTab == null) select(tab);
    }

    private void select(View tab) {
        if (currentTab != null) {
            currentTab.setSelected(false);
            currentTab.setAlpha(0.5f);
        }
        currentTab = tab;
        tab.setSelected(true);
        tab.setAlpha(1f);
        if (onTabSelectListener != null) onTabSelectListener.onTabSelected(tab.getId());
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        onTabSelectListener = listener;
        if (currentTab != null) listener.onTabSelected(currentTab.getId());
    }

    public int getCurrentTabId() {
        return currentTab == null ? View.NO_ID : currentTab.getId();
    }
}
