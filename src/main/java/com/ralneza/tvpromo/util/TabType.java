package com.ralneza.tvpromo.util;

/**
 * The type of the tabType field of HomeFragment and HomeFragmentNew. Those fragments only declare
 * the field and never set or read it, so no tab type is listed.
 */
public enum TabType {
}
