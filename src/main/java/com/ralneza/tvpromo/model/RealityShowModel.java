package com.ralneza.tvpromo.model;

/**
 * One reality show row: the same values as a NewsModel.
 */
public class RealityShowModel extends NewsModel {
}
