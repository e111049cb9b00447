package com.ralneza.tvpromo.model;

/**
 * One talk show row: the same values as a NewsModel.
 */
public class TalkShowsModel extends NewsModel {
}
