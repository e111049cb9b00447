/*
 * One-method callback interface; the implementer decides what loading more does.
 */
package com.ralneza.tvpromo.util;

public interface OnLoadMoreListener {
	void onLoadMore();
}
