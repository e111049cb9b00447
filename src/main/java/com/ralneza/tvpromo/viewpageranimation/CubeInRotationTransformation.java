package com.ralneza.tvpromo.viewpageranimation;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pages turn like the inside faces of a cube: each page rotates about its edge shared with the
 * neighbouring page, folding inwards up to 90 degrees as it leaves.
 */
public class CubeInRotationTransformation implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setCameraDistance(20000);

        if (position < -1) {
            page.setAlpha(0);
        } else if (position <= 0) {
            page.setAlpha(1);
            page.setPivotX(page.getWidth());
            page.setPivotY(page.getHeight() * 0.5f);
            page.setRotationY(90 * Math.abs(position));
        } else if (position <= 1) {
            page.setAlpha(1);
            page.setPivotX(0);
            page.setPivotY(page.getHeight() * 0.5f);
            page.setRotationY(-90 * Math.abs(position));
        } else {
            page.setAlpha(0);
        }
    }
}
