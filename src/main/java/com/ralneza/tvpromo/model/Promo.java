package com.ralneza.tvpromo.model;

/**
 * One promo row of a category list: a NewsModel's values plus the channel and language names.
 */
public class Promo extends NewsModel {
    String channel_name;
    String language_name;

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public void setLanguage_name(String language_name) {
        this.language_name = language_name;
    }
}
