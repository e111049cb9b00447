/*
 * Holds one news row's values as package-private Strings that setters store and getters return
 * unchanged, with no parsing, checks or defaults, so any value not yet set reads as null.
 * BannerModel, RealityShowModel, SportsModel, TalkShowsModel, TrailerModel and Promo extend it, so
 * every one of them carries these same values and can read the fields directly from the same
 * package.
 */
package com.ralneza.tvpromo.model;

/**
 * One news row. Values are unparsed Strings and stay null until set.
 */
public class NewsModel {
    String id;
    String title;
    String channel_logo;
    String promo_image;
    /**
     * Date and time are kept as two separate texts, so any code that orders promos by when they
     * run has to combine and parse both itself.
     */
    String promo_date;
    String promo_time;
    String overall_rating;
    String user_like_dislike;
    /**
     * Both totals are text, so code that adds to or compares them has to parse them and deal with
     * null or non-numeric values on its own.
     */
    String total_likes;
    String total_dislikes;
    String rating;
    String favourite;
    String remainder;
    String now_playing;
    /**
     * These two are filled only through their setters, which store the value unchanged; a row
     * whose list code never sets them reads null here.
     */
    String TYPE_OF_PROGRAM;
    String TYPE_OF_COUNT;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChannel_logo() {
        return channel_logo;
    }

    public void setChannel_logo(String channel_logo) {
        this.channel_logo = channel_logo;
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

    public String getOverall_rating() {
        return overall_rating;
    }

    public void setOverall_rating(String overall_rating) {
        this.overall_rating = overall_rating;
    }

    public String getUser_like_dislike() {
        return user_like_dislike;
    }

    public void setUser_like_dislike(String user_like_dislike) {
        this.user_like_dislike = user_like_dislike;
    }

    public String getTotal_likes() {
        return total_likes;
    }

    public void setTotal_likes(String total_likes) {
        this.total_likes = total_likes;
    }

    public String getTotal_dislikes() {
        return total_dislikes;
    }

    public void setTotal_dislikes(String total_dislikes) {
        this.total_dislikes = total_dislikes;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getFavourite() {
        return favourite;
    }

    public void setFavourite(String favourite) {
        this.favourite = favourite;
    }

    public String getRemainder() {
        return remainder;
    }

    public void setRemainder(String remainder) {
        this.remainder = remainder;
    }

    public String getNow_playing() {
        return now_playing;
    }

    public void setNow_playing(String now_playing) {
        this.now_playing = now_playing;
    }

    public String getTYPE_OF_PROGRAM() {
        return TYPE_OF_PROGRAM;
    }

    public void setTYPE_OF_PROGRAM(String TYPE_OF_PROGRAM) {
        this.TYPE_OF_PROGRAM = TYPE_OF_PROGRAM;
    }

    public String getTYPE_OF_COUNT() {
        return TYPE_OF_COUNT;
    }

    public void setTYPE_OF_COUNT(String TYPE_OF_COUNT) {
        this.TYPE_OF_COUNT = TYPE_OF_COUNT;
    }
}
