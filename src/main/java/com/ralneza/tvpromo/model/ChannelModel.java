package com.ralneza.tvpromo.model;

/**
 * One channel of a language: id, name and logo URL, as unparsed Strings.
 */
public class ChannelModel {
    String id;
    String channel_name;
    String channel_logo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getChannel_logo() {
        return channel_logo;
    }

    public void setChannel_logo(String channel_logo) {
        this.channel_logo = channel_logo;
    }
}
