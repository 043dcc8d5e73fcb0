// Stand-in for SmartRefreshLayout 1.0.3 (com.scwang.smartrefresh), which no registry serves:
// called when the content is pulled up past its end far enough.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {

    void onLoadmore(RefreshLayout refreshlayout);
}
