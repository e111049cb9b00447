/*
 * Plain mutable holder for one promo entry: ids, language, channel name and logo, promo image,
 * date and time, priority, a notification value, and a separate title and logo pair. Every field
 * is a String with a public getter and setter that assign without checks, so numeric-looking
 * values stay as text and callers must parse them. No constructor is declared, so every field is
 * null until its setter runs.
 */
package com.ralneza.tvpromo.model;

public class Home {
    String id;

    public String getTvtitle() {
        return Tvtitle;
    }

    public void setTvtitle(String tvtitle) {
        Tvtitle = tvtitle;
    }

    public String getTvLogo() {
        return TvLogo;
    }

    public void setTvLogo(String tvLogo) {
        TvLogo = tvLogo;
    }
    /**
     * The spelling languag_id is carried into getLanguag_id and setLanguag_id, so renaming the
     * field also changes the public accessor names callers use.
     */
    String languag_id;
    String lang_name;
    String channel_name;
    String channel_logo;
    String promo_image;
    String promo_date;
    String promo_time;
    /**
     * Priority is text, so ordering entries by it needs a numeric conversion first; string order
     * puts "10" before "9".
     */
    String priority;
    String notification;
    /**
     * Tvtitle and TvLogo begin with capitals, and their setters assign them without "this."
     * because the parameter names differ from the fields in case.
     */
    String Tvtitle;
    String TvLogo;
    public String getLanguag_id() {
        return languag_id;
    }

    public void setLanguag_id(String languag_id) {
        this.languag_id = languag_id;
    }
    public void setLang_name(String name) {
        this.lang_name = name;
    }

    public String getLang_name() {
        return lang_name;
    }

    public void setChannel_name(String channelname)
    {
        this.channel_name=channelname;
    }

    public String getChannel_name(){
        return channel_name;
    }

    public void setChannel_logo(String channel_logo)
    {
        this.channel_logo=channel_logo;
    }

    public String getChannel_logo(){
        return channel_logo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPromo_image() {
        return promo_image;
    }

    public void setPromo_image(String promo_image) {
        this.promo_image = promo_image;
    }

    public String getPromo_date() {
        return promo_date;
    }

    public void setPromo_date(String promo_date) {
        this.promo_date = promo_date;
    }

    public String getPromo_time() {
        return promo_time;
    }

    public void setPromo_time(String promo_time) {
        this.promo_time = promo_time;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }
}
