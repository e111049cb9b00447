package com.ralneza.tvpromo.model;

/**
 * One review phrase: its id, its text (reviewName) and how many users chose it (count).
 */
public class ReviewModel {
    String id;
    String reviewName;
    String count;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReviewName() {
        return reviewName;
    }

    public void setReviewName(String reviewName) {
        this.reviewName = reviewName;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
