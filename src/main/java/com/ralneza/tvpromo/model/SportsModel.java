package com.ralneza.tvpromo.model;

/**
 * One sports row: the same values as a NewsModel.
 */
public class SportsModel extends NewsModel {
}
