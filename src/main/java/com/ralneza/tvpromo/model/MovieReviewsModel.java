/*
 * Holds one movie review's values as unparsed Strings, filled through setters; each getter returns
 * null for a value not yet set.
 */
package com.ralneza.tvpromo.model;

/**
 * One movie review: the movie, its review score text and its image URL, as unparsed Strings.
 */
public class MovieReviewsModel {
    String id;
    String movieName;
    /**
     * movieReview has a getter, but reviews below has only a setter, so reviews can be read back
     * only from within this package.
     */
    String movieReview;
    String reviews;
    String image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMovieName() {
        return movieName;
    }

    public void setMovieName(String movieName) {
        this.movieName = movieName;
    }

    public String getMovieReview() {
        return movieReview;
    }

    public void setMovieReview(String movieReview) {
        this.movieReview = movieReview;
    }

    public void setReviews(String reviews) {
        this.reviews = reviews;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
