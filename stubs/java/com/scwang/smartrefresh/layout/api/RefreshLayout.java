// Stand-in for SmartRefreshLayout 1.0.3 (com.scwang.smartrefresh), which no registry serves: what
// the listeners and screens may do with a refresh layout. The one-letter methods are the shrunk
// names the callers use.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener);

    /** Switches pull-up load-more on or off. */
    RefreshLayout a(boolean enable);

    /** Switches pull-down refresh on or off. */
    RefreshLayout b(boolean enable);

    /** Whether the content ignores touches while a refresh runs. */
    RefreshLayout e(boolean disable);

    /** Ends the running refresh. */
    RefreshLayout m();

    /** Ends the running load-more. */
    RefreshLayout n();
}
