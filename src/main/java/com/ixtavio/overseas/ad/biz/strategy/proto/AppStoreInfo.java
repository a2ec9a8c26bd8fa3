/*
 * Immutable protobuf message with four nullable fields: an int32 at tag 1, strings at tags 2 and 3
 * and a bool at tag 4, plus raw unknown fields. Values are gathered in the Builder and frozen by
 * build(), and newBuilder() turns an instance back into an editable builder. The nested adapter
 * computes the encoded size, writes fields in tag order and decodes them back through a Builder.
 * Unrecognised tags are stored and re-emitted, so newer senders' extra fields are not lost when a
 * message is passed on.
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

public final class AppStoreInfo extends Message<AppStoreInfo, AppStoreInfo.Builder> {
  /**
   * Codec shared by the base class and by messages that embed this one; it is ready before any
   * instance exists.
   */
  public static final ProtoAdapter<AppStoreInfo> ADAPTER = new AppStoreInfoAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * These constants are not applied by build(): an unset field stays null and is omitted on the
   * wire.
   */
  public static final Integer DEFAULT_VERCODE = 0;

  public static final String DEFAULT_VERNAME = "";

  public static final String DEFAULT_RSA3 = "";

  public static final Boolean DEFAULT_FEATURE = false;

  /**
   * 商店版本号
   */
  public final Integer verCode;

  /**
   * 商店应用版本名
   */
  public final String verName;

  /**
   * 商店签名信息
   */
  public final String rsa3;

  /**
   * 特性标记位
   */
  public final Boolean feature;

  /**
   * Convenience form that carries no unknown fields.
   */
  public AppStoreInfo(Integer verCode, String verName, String rsa3, Boolean feature) {
    this(verCode, verName, rsa3, feature, ByteString.EMPTY);
  }

  public AppStoreInfo(Integer verCode, String verName, String rsa3, Boolean feature, ByteString unknownFields) {
    // Unknown fields are stored by the base class and take part in equality, hashing and encoding.
    super(ADAPTER, unknownFields);
    this.verCode = verCode;
    this.verName = verName;
    this.rsa3 = rsa3;
    this.feature = feature;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.verCode = verCode;
    builder.verName = verName;
    builder.rsa3 = rsa3;
    builder.feature = feature;
    // Preserves unknown bytes, so a message rebuilt from this builder still re-emits them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AppStoreInfo)) return false;
    AppStoreInfo o = (AppStoreInfo) other;
    // Unknown bytes must match as well, so instances decoded from inputs that differ only in
    // unrecognised tags compare unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(verCode, o.verCode)
        && Internal.equals(verName, o.verName)
        && Internal.equals(rsa3, o.rsa3)
        && Internal.equals(feature, o.feature);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, where 0 means not computed yet. A genuine result of
    // 0 is recomputed on each call with the same outcome, since every field is final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (verCode != null ? verCode.hashCode() : 0);
      result = result * 37 + (verName != null ? verName.hashCode() : 0);
      result = result * 37 + (rsa3 != null ? rsa3.hashCode() : 0);
      result = result * 37 + (feature != null ? feature.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (verCode != null) builder.append(", verCode=").append(verCode);
    if (verName != null) builder.append(", verName=").append(verName);
    if (rsa3 != null) builder.append(", rsa3=").append(rsa3);
    if (feature != null) builder.append(", feature=").append(feature);
    // The leading ", " of the first present field is replaced by the prefix. With verCode 5 alone
    // the result is "AppStoreInfo{verCode=5}", and with every field null it is "AppStoreInfo{}".
    return builder.replace(0, 2, "AppStoreInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AppStoreInfo, Builder> {
    public Integer verCode;

    public String verName;

    public String rsa3;

    public Boolean feature;

    public Builder() {
    }

    /**
     * 商店版本号
     */
    public Builder verCode(Integer verCode) {
      this.verCode = verCode;
      return this;
    }

    /**
     * 商店应用版本名
     */
    public Builder verName(String verName) {
      this.verName = verName;
      return this;
    }

    /**
     * 商店签名信息
     */
    public Builder rsa3(String rsa3) {
      this.rsa3 = rsa3;
      return this;
    }

    /**
     * 特性标记位
     */
    public Builder feature(Boolean feature) {
      this.feature = feature;
      return this;
    }

    @Override
    public AppStoreInfo build() {
      // Fields not set on the builder reach the constructor as null.
      return new AppStoreInfo(verCode, verName, rsa3, feature, super.buildUnknownFields());
    }
  }

  public static final class AppStoreInfoAdapter extends ProtoAdapter<AppStoreInfo> {
    public AppStoreInfoAdapter() {
      // LENGTH_DELIMITED because an embedded AppStoreInfo is written as a length followed by its
      // bytes.
      super(FieldEncoding.LENGTH_DELIMITED, AppStoreInfo.class);
    }

    @Override
    public AppStoreInfo redact(AppStoreInfo value) {
      // No field is marked for redaction, so only the unknown fields are removed.
      return value.withoutUnknownFields();
    }

    @Override
    public int encodedSize(AppStoreInfo value) {
      // Null fields contribute 0. With feature true alone the size is 2: key byte 0x20 (tag 4,
      // varint) and value byte 0x01. With verCode 300 alone it is 3: one key byte plus a two-byte
      // varint. A negative verCode is sign-extended by INT32 and takes 10 value bytes.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.verCode)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.verName)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.rsa3)
          + ProtoAdapter.BOOL.encodedSizeWithTag(4, value.feature)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AppStoreInfo value) throws IOException {
      // Each write is skipped when its value is null, and the order follows ascending tags. The
      // unknown bytes are appended last with their original tags.
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.verCode);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.verName);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.rsa3);
      ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.feature);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AppStoreInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage marks this nesting level; the same token closes it after the loop and yields
      // the unknown fields.
      long token = reader.beginMessage();
      // Ends when nextTag returns -1. A repeated tag keeps its last value because each setter
      // overwrites.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.verCode(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.verName(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.rsa3(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.feature(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // Unrecognised tags are buffered by the reader and attached to the builder once the
            // loop finishes.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }
  }
}
