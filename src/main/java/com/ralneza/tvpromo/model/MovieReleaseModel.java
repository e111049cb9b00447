package com.ralneza.tvpromo.model;

/**
 * One movie release. reeaseDate is the release date text as the list shows it; image is the full
 * image URL.
 */
public class MovieReleaseModel {
    String id;
    String movieName;
    String image;
    String reeaseDate;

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getReeaseDate() {
        return reeaseDate;
    }

    public void setReeaseDate(String reeaseDate) {
        this.reeaseDate = reeaseDate;
    }
}
