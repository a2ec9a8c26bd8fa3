/*
 * Immutable protobuf message with three nullable fields: a string at tag 1, a nested PkgInfo at
 * tag 3 and a string at tag 4, plus any unrecognised fields kept as raw bytes. The Builder
 * collects values and build() freezes them, while newBuilder() copies an instance back into a
 * builder. The nested adapter sizes, writes and reads the wire form. decode() funnels every field
 * through a Builder, so unknown tags survive a read-then-write round trip.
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

public final class AppInfo extends Message<AppInfo, AppInfo.Builder> {
  /**
   * Shared codec used by the Message base class and by any message that embeds AppInfo. It is
   * created during class initialisation, so it exists before any instance does.
   */
  public static final ProtoAdapter<AppInfo> ADAPTER = new AppInfoAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * build() does not substitute these defaults, so a field left unset stays null.
   */
  public static final String DEFAULT_APPID = "";

  public static final String DEFAULT_SYSTEMID = "";

  /**
   * 商店APPID
   */
  public final String appId;

  /**
   * 商店请求包信息
   */
  public final PkgInfo pkgInfo;

  /**
   * 商店标识符
   */
  public final String systemId;

  public AppInfo(String appId, PkgInfo pkgInfo, String systemId) {
    // Convenience form that carries no unknown fields.
    this(appId, pkgInfo, systemId, ByteString.EMPTY);
  }

  public AppInfo(String appId, PkgInfo pkgInfo, String systemId, ByteString unknownFields) {
    // Unknown fields go to the base class, which keeps them for re-encoding and for equals and
    // hashCode.
    super(ADAPTER, unknownFields);
    this.appId = appId;
    this.pkgInfo = pkgInfo;
    this.systemId = systemId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.appId = appId;
    builder.pkgInfo = pkgInfo;
    builder.systemId = systemId;
    // Copying the preserved unknown bytes lets a rebuilt message emit them again.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AppInfo)) return false;
    AppInfo o = (AppInfo) other;
    // Equality also requires identical unknown bytes, so two messages with the same fields but
    // different unrecognised tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(appId, o.appId)
        && Internal.equals(pkgInfo, o.pkgInfo)
        && Internal.equals(systemId, o.systemId);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A result
    // that really is 0 is recomputed on each call and gives the same value, because every field is
    // final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (appId != null ? appId.hashCode() : 0);
      result = result * 37 + (pkgInfo != null ? pkgInfo.hashCode() : 0);
      result = result * 37 + (systemId != null ? systemId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (appId != null) builder.append(", appId=").append(appId);
    if (pkgInfo != null) builder.append(", pkgInfo=").append(pkgInfo);
    if (systemId != null) builder.append(", systemId=").append(systemId);
    // Each present field starts with ", ", and replace swaps those first two characters for the
    // prefix. With appId "x" alone, ", appId=x" becomes "AppInfo{appId=x}". With every field null
    // the builder is empty, replace clamps its end to 0, and the result is "AppInfo{}".
    return builder.replace(0, 2, "AppInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AppInfo, Builder> {
    public String appId;

    public PkgInfo pkgInfo;

    public String systemId;

    public Builder() {
    }

    /**
     * 商店APPID
     */
    public Builder appId(String appId) {
      this.appId = appId;
      return this;
    }

    /**
     * 商店请求包信息
     */
    public Builder pkgInfo(PkgInfo pkgInfo) {
      this.pkgInfo = pkgInfo;
      return this;
    }

    /**
     * 商店标识符
     */
    public Builder systemId(String systemId) {
      this.systemId = systemId;
      return this;
    }

    @Override
    public AppInfo build() {
      // Unset fields are passed on as null; buildUnknownFields hands over whatever
      // addUnknownFields gathered.
      return new AppInfo(appId, pkgInfo, systemId, super.buildUnknownFields());
    }
  }

  public static final class AppInfoAdapter extends ProtoAdapter<AppInfo> {
    public AppInfoAdapter() {
      // LENGTH_DELIMITED because an embedded AppInfo is written as a length prefix followed by its
      // bytes.
      super(FieldEncoding.LENGTH_DELIMITED, AppInfo.class);
    }

    @Override
    public AppInfo redact(AppInfo value) {
      // No field is marked for redaction, so only the unknown fields are dropped.
      return value.withoutUnknownFields();
    }

    @Override
    public int encodedSize(AppInfo value) {
      // Null fields add 0 because the WithTag helpers skip them. With appId "ab" alone the size is
      // 1 key byte, 1 length byte and 2 data bytes, 4 in all. Tag 2 is not declared, so a tag-2
      // field in the input is counted among the unknown bytes.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.appId)
          + PkgInfo.ADAPTER.encodedSizeWithTag(3, value.pkgInfo)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.systemId)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AppInfo value) throws IOException {
      // Fields go out in ascending tag order and are skipped when null. The unknown bytes come
      // last and already carry their own tags.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.appId);
      PkgInfo.ADAPTER.encodeWithTag(writer, 3, value.pkgInfo);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.systemId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AppInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token must be handed to endMessageAndGetUnknownFields to close this nesting level and
      // collect its unknown fields.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. If a tag repeats, the last value wins
      // because the setter overwrites.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.appId(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.pkgInfo(PkgInfo.ADAPTER.decode(reader)); break;
          case 4: builder.systemId(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are buffered by the reader rather than dropped, and are attached
            // to the builder after the loop.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }
  }
}
