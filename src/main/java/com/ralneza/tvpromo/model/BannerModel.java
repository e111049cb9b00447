package com.ralneza.tvpromo.model;

/**
 * One banner (slider) entry of a promo section: a NewsModel's values.
 */
public class BannerModel extends NewsModel {
}
