/*
 * Groups a list of ChannelModel entries under one language name; the setter keeps the caller's
 * list reference, so later changes to that list show up here.
 */
package com.ralneza.tvpromo.model;

import java.util.List;

public class NewChannelModel {

    public String getLanguageName() {
        return languageName;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    String languageName;

    public List<ChannelModel> getChannelModelList() {
        return channelModelList;
    }

    public void setChannelModelList(List<ChannelModel> channelModelList) {
        this.channelModelList = channelModelList;
    }

    List<ChannelModel> channelModelList;
}
