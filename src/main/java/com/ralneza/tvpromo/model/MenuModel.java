package com.ralneza.tvpromo.model;

import java.util.List;

/**
 * A titled menu row holding its own list of movies.
 */
public class MenuModel {
    String menuName;
    List<MovieModel> movieModelList;

    public String getMenuName() {
        return menuName;
    }

    public List<MovieModel> getMovieModelList() {
        return movieModelList;
    }
}
