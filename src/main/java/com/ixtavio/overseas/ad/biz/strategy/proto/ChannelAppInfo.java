/*
 * Immutable protobuf message pairing a nullable Channel enum at tag 1 with a nullable string at
 * tag 2, plus raw unknown fields. The Builder gathers values, build() freezes them, and
 * newBuilder() copies an instance back. The nested adapter sizes, writes and reads the wire form.
 * When decoding, a channel number with no matching constant is kept as an unknown varint under tag
 * 1, which leaves channel null but re-emits the number when the message is encoded again.
 */
package com.ixtavio.overseas.ad.biz.strategy.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class ChannelAppInfo extends Message<ChannelAppInfo, ChannelAppInfo.Builder> {
  /**
   * Codec shared by the base class and by messages that embed this one.
   */
  public static final ProtoAdapter<ChannelAppInfo> ADAPTER = new ChannelAppInfoAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied by build(): an unset channel stays null and is omitted on the wire, while UNKNOWN
   * itself is written out when set explicitly.
   */
  public static final Channel DEFAULT_CHANNEL = Channel.UNKNOWN;

  public static final String DEFAULT_APPID = "";

  /**
   * 渠道
   */
  public final Channel channel;

  /**
   * 渠道APPID
   */
  public final String appId;

  public ChannelAppInfo(Channel channel, String appId) {
    // Convenience form that carries no unknown fields.
    this(channel, appId, ByteString.EMPTY);
  }

  public ChannelAppInfo(Channel channel, String appId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.channel = channel;
    this.appId = appId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.channel = channel;
    builder.appId = appId;
    builder.addUnknownFields(unknownFields());
    // Carries the unknown bytes over, including any unrecognised channel number, so rebuilding
    // keeps them.
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ChannelAppInfo)) return false;
    ChannelAppInfo o = (ChannelAppInfo) other;
    // Unknown bytes take part in equality, so a message holding an unrecognised channel number
    // differs from one without it even though both have channel null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(channel, o.channel)
        && Internal.equals(appId, o.appId);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field with 0 meaning not computed. A true result of 0 is
    // simply recomputed each call, with the same value since the fields are final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (channel != null ? channel.hashCode() : 0);
      result = result * 37 + (appId != null ? appId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (channel != null) builder.append(", channel=").append(channel);
    if (appId != null) builder.append(", appId=").append(appId);
    // The first ", " is replaced by the prefix. For example, channel GOOGLE with appId "a" gives
    // "ChannelAppInfo{channel=GOOGLE, appId=a}", and with both null it gives "ChannelAppInfo{}".
    return builder.replace(0, 2, "ChannelAppInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ChannelAppInfo, Builder> {
    public Channel channel;

    public String appId;

    public Builder() {
    }

    /**
     * 渠道
     */
    public Builder channel(Channel channel) {
      this.channel = channel;
      return this;
    }

    /**
     * 渠道APPID
     */
    public Builder appId(String appId) {
      this.appId = appId;
      return this;
    }

    @Override
    public ChannelAppInfo build() {
      // Unset fields reach the constructor as null; buildUnknownFields supplies whatever was
      // added, including unmatched channel numbers.
      return new ChannelAppInfo(channel, appId, super.buildUnknownFields());
    }
  }

  public static final class ChannelAppInfoAdapter extends ProtoAdapter<ChannelAppInfo> {
    public ChannelAppInfoAdapter() {
      // LENGTH_DELIMITED because an embedded ChannelAppInfo is written as a length prefix and its
      // bytes.
      super(FieldEncoding.LENGTH_DELIMITED, ChannelAppInfo.class);
    }

    @Override
    public ChannelAppInfo redact(ChannelAppInfo value) {
      // No field is marked for redaction, so only unknown fields, including an unrecognised
      // channel number, are removed.
      return value.withoutUnknownFields();
    }

    @Override
    public int encodedSize(ChannelAppInfo value) {
      // Null fields add 0. With channel GOOGLE alone the size is 2: key byte 0x08 and varint 0x01.
      // An explicit UNKNOWN also costs 2 bytes, because only null is skipped.
      return Channel.ADAPTER.encodedSizeWithTag(1, value.channel)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.appId)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ChannelAppInfo value) throws IOException {
      // Written in tag order and skipped when null. An unmatched channel number held in the
      // unknown bytes is appended after appId.
      Channel.ADAPTER.encodeWithTag(writer, 1, value.channel);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.appId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ChannelAppInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Ends when nextTag returns -1; a repeated tag keeps the last value decoded.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: {
            try {
              // Reading number 9 makes Channel.fromValue return null, and the adapter then throws
              // with e.value set to 9.
              builder.channel(Channel.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The number is stored as a tag-1 varint among the unknown fields rather than lost.
              // The channel setter is not called, so channel stays null unless an earlier tag-1
              // value set it.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.appId(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      // Merges the reader's buffered unknown tags with any unmatched channel numbers already added
      // in the loop.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }
  }
}
