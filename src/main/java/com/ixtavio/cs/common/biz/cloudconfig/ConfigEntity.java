package com.ixtavio.cs.common.biz.cloudconfig;

import b.a.a.b.annotation.FieldIndex;

/**
 * The app's cloud config (code "bizconfig"): the ad screen's page count and cache timeout (ms) and
 * the update check's frequency, columns data1 to data3 of its rows.
 */
public class ConfigEntity {
    /**
     * The index is 1-based: index 1 is column data1.
     */
    @FieldIndex(index = 1)
    public int maxPages;
    @FieldIndex(index = 2)
    public int expiredTime;
    @FieldIndex(index = 3)
    public int sauFrequency;
}
