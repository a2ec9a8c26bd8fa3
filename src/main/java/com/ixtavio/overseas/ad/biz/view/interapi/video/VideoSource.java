/*
 * Pairs a media URL string with an optional request-header map for the player. Equality looks only
 * at the URL, so two sources with different headers count as equal.
 */
package com.ixtavio.overseas.ad.biz.view.interapi.video;

import java.util.HashMap;

public class VideoSource {

  public final HashMap<String, String> header;
  public final String source;

  public VideoSource(String source) {
    this.source = source;
    // The single-argument form leaves header null.
    this.header = null;
  }

  public VideoSource(String source, HashMap<String, String> header) {
    this.source = source;
    this.header = header;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj instanceof VideoSource) {
      VideoSource temp = (VideoSource) obj;
      return source.equals(temp.source);
    }
    return false;
  }
}
