/*
 * Mutable string-only holder for one promo entry in a list. It carries the same channel, language
 * and promo fields as Home, plus a title and a program type, and keeps its logo in a lowercase
 * tvLogo field. There is no constructor or validation, so every value is null until set, and
 * numeric-looking values such as id and priority stay as text.
 */
package com.ralneza.tvpromo.model;

public class NextPromoList {

    public String getTYPE_OF_PROGRAM() {
        return TYPE_OF_PROGRAM;
    }

    public void setTYPE_OF_PROGRAM(String TYPE_OF_PROGRAM) {
        this.TYPE_OF_PROGRAM = TYPE_OF_PROGRAM;
    }

    public String getTvLogo() {
        return tvLogo;
    }

    public void setTvLogo(String tvLogo) {
        this.tvLogo = tvLogo;
    }
    /**
     * The fields are declared between the accessors; their position has no effect, and each field
     * still pairs with the getter and setter of the same name.
     */
    String id;
    /**
     * The spelling languag_id is carried into the public accessor names, so a rename changes the
     * API callers use.
     */
    String languag_id;
    String lang_name;
    String channel_name;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    String title;
    String channel_logo;
    String promo_image;
    String promo_date;
    String promo_time;
    /**
     * Priority is text, so sorting by it compares strings unless it is converted first; "10" sorts
     * before "9".
     */
    String priority;
    String notification;
    String tvLogo;
    /**
     * TYPE_OF_PROGRAM is written like a constant but is an ordinary per-instance field, and its
     * getter and setter keep that exact name.
     */
    String TYPE_OF_PROGRAM;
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
