package com.ralneza.tvpromo.model;

/**
 * One language choice: its id (iid) and its name.
 */
public class DataModel {
    String iid;
    String name;

    public void setIid(String iid) {
        this.iid = iid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
