/*
 * Holds a whitelist URL and a deduplicated set of whitelisted channel strings, both built once in
 * the constructor.
 */
package com.ixtavio.overseas.ad.biz.strategy.data.response;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SafeScanerData {

    private Set<String> whitelistChannel;

    private String whitelistUrl;

    public SafeScanerData(String whitelistUrl, List<String> whitelistChannelList) {
        this.whitelistUrl = whitelistUrl;
        // A null or empty list leaves the set null, not empty; duplicate strings collapse in the
        // HashSet.
        if (whitelistChannelList != null && whitelistChannelList.size() > 0) {
            whitelistChannel = new HashSet<>(whitelistChannelList);
        }
    }

    public Set<String> getWhitelistChannel() {
        return whitelistChannel;
    }

    public String getWhitelistUrl() {
        return whitelistUrl;
    }
}
