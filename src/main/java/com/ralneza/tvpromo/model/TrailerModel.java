package com.ralneza.tvpromo.model;

/**
 * One trailer: a NewsModel's values plus videoUrl, the trailer's embed URL.
 */
public class TrailerModel extends NewsModel {
    String videoUrl;

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
