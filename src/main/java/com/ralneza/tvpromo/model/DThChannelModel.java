/*
 * Holds one DTH operator entry of a program as unparsed Strings that setters fill one at a time.
 * Only the channel logo and the channel number can be read back here; the other values have
 * setters but no getters in this class.
 */
package com.ralneza.tvpromo.model;

/**
 * One DTH operator entry of a program: operator, channel and channel number, as unparsed Strings.
 */
public class DThChannelModel {
    String channel_name;
    String language_name;
    String channel_logo;
    String dth_id;
    String dth_name;
    /**
     * Kept as a String, so the number is stored as sent and never parsed; getChannel_no returns
     * null until setChannel_no runs.
     */
    String channel_no;

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public void setLanguage_name(String language_name) {
        this.language_name = language_name;
    }

    public String getChannel_logo() {
        return channel_logo;
    }

    public void setChannel_logo(String channel_logo) {
        this.channel_logo = channel_logo;
    }

    public void setDth_id(String dth_id) {
        this.dth_id = dth_id;
    }

    public void setDth_name(String dth_name) {
        this.dth_name = dth_name;
    }

    public String getChannel_no() {
        return channel_no;
    }

    public void setChannel_no(String channel_no) {
        this.channel_no = channel_no;
    }
}
