// Stand-in for SmartRefreshLayout 1.0.3 (com.scwang.smartrefresh), which no registry serves:
// called when the content is pulled down far enough.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshlayout);
}
