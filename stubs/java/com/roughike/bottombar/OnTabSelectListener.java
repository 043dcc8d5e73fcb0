// Stand-in for BottomBar 2.3.1 (com.roughike.bottombar), which no registry serves: told the id
// of the selected tab.
package com.roughike.bottombar;

public interface OnTabSelectListener {
    void onTabSelected(int tabId);
}
