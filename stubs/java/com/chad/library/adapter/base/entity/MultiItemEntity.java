// Stand-in for BaseRecyclerViewAdapterHelper 2.9.30 (com.chad.library), which no registry serves:
// an item that names its row type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    int getItemType();
}
