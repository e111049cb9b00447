package com.ralneza.tvpromo.model;

/**
 * The pages of CustomPagerAdapter, each with its title string and its layout. Nothing in the app
 * shows that adapter, so no page is listed and the adapter holds no pages.
 */
public enum ModelObject {
    ;

    private int mTitleResId;
    private int mLayoutResId;

    ModelObject(int titleResId, int layoutResId) {
        mTitleResId = titleResId;
        mLayoutResId = layoutResId;
    }

    public int getTitleResId() {
        return mTitleResId;
    }

    public int getLayoutResId() {
        return mLayoutResId;
    }
}
