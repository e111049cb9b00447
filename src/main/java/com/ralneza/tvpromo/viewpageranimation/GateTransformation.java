package com.ralneza.tvpromo.viewpageranimation;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pages open like the two wings of a gate: the leaving page swings away on its left edge, the
 * coming page swings in on its right edge, both held in place over the middle of the pager.
 */
public class GateTransformation implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(-position * page.getWidth());

        if (position < -1) {
            page.setAlpha(0);
        } else if (position <= 0) {
            page.setAlpha(1);
            page.setPivotX(0);
            page.setRotationY(90 * Math.abs(position));
        } else if (position <= 1) {
            page.setAlpha(1);
            page.setPivotX(page.getWidth());
            page.setRotationY(-90 * Math.abs(position));
        } else {
            page.setAlpha(0);
        }
    }
}
