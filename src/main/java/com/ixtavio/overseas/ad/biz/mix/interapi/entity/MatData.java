/*
 * Describes one downloadable material by its URL, MD5 string and size, with plain accessors and no
 * checks.
 */
package com.ixtavio.overseas.ad.biz.mix.interapi.entity;

public class MatData {
    private String url;
    private String md5;
    private long size;

    public String getMd5() {
        return md5;
    }

    public long getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Quotes the two strings and prints size bare, so unset strings show as 'null' and an unset
     * size as 0.
     */
    @Override
    public String toString() {
        return "MatData{" +
                "url='" + url + '\'' +
                ", md5='" + md5 + '\'' +
                ", size=" + size +
                '}';
    }
}
