/*
 * Protobuf enum of seven channel constants with wire numbers 0 to 6. fromValue maps a number back
 * to its constant and returns null for any other number. ChannelAdapter delegates to fromValue, so
 * the wire codec and direct callers share one mapping.
 */
package com.ixtavio.overseas.ad.biz.strategy.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum Channel implements WireEnum {
  /**
   * 未知渠道
   */
  UNKNOWN(0),

  /**
   * 谷歌渠道
   */
  GOOGLE(1),

  /**
   * Facebook渠道
   */
  FACEBOOK(2),

  /**
   * Kika渠道
   */
  KIKA(3),

  /**
   * 商店渠道
   */
  APP_STORE(4),

  /**
   * adserver渠道
   */
  ADSERVER(5),

  /**
   * Vungle渠道
   */
  VUNGLE(6);

  /**
   * Used by messages such as ChannelAppInfo to read and write this enum as a varint.
   */
  public static final ProtoAdapter<Channel> ADAPTER = new ChannelAdapter();

  private final int value;

  Channel(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static Channel fromValue(int value) {
    // For example, 4 gives APP_STORE, while 7 or -1 gives null.
    switch (value) {
      case 0: return UNKNOWN;
      case 1: return GOOGLE;
      case 2: return FACEBOOK;
      case 3: return KIKA;
      case 4: return APP_STORE;
      case 5: return ADSERVER;
      case 6: return VUNGLE;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * EnumAdapter signals a null result from fromValue by throwing EnumConstantNotFoundException
   * during decode.
   */
  public static final class ChannelAdapter extends EnumAdapter<Channel> {
    public ChannelAdapter() {
      super(Channel.class);
    }

    @Override
    public Channel fromValue(int value) {
      return Channel.fromValue(value);
    }
  }
}
