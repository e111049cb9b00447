package com.ralneza.tvpromo.model;

/**
 * One serial row: the same values as a Promo.
 */
public class SerialModel extends Promo {
}
