/*
 * Pairs one tracking event code with the URLs that event is reported to.
 */
package com.ixtavio.overseas.ad.biz.mix.interapi.entity;

import java.util.Arrays;

public class TrackData {
    private int event;
    private String[] urls;

    public int getEvent() {
        return event;
    }

    public String[] getUrls() {
        return urls;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    public void setUrls(String[] urls) {
        this.urls = urls;
    }

    /**
     * Arrays.toString prints each URL element, or null when no array was set.
     */
    @Override
    public String toString() {
        return "TrackData{" +
                "event=" + event +
                ", urls=" + Arrays.toString(urls) +
                '}';
    }
}
