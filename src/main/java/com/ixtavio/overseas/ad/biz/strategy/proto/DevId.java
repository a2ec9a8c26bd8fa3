/*
 * Holds nine optional string fields as one immutable protobuf message and converts it to and from
 * the wire format through the Wire library, with each field under its own tag number from 1 to 9
 * in declaration order. DevIdAdapter decodes by setting Builder fields as tags arrive and calling
 * build at the end of the message. It encodes by writing each non-null field with its tag and then
 * the unknown bytes. newBuilder copies an instance back into a Builder for edits. Tags the adapter
 * does not know are kept as unknown bytes and written back, so a message passed through unchanged
 * keeps them.
 */
package com.ixtavio.overseas.ad.biz.strategy.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.internal.Internal;
import java.io.IOException;

import okio.ByteString;

public final class DevId extends Message<DevId, DevId.Builder> {
    public static final ProtoAdapter<DevId> ADAPTER = new DevIdAdapter();
    private static final long serialVersionUID = 0L;
    /**
     * These empty-string defaults are only constants; a field that is not set, or not on the wire,
     * stays null in the message.
     */
    public static final String DEFAULT_IMEI = "";
    public static final String DEFAULT_ANID = "";
    public static final String DEFAULT_MAC = "";
    public static final String DEFAULT_OUID = "";
    public static final String DEFAULT_DUID = "";
    public static final String DEFAULT_UA = "";
    public static final String DEFAULT_GAID = "";
    public static final String DEFAULT_UNIONID = "";
    public static final String DEFAULT_GUID = "";
    public final String imei;
    public final String anId;
    public final String mac;
    public final String ouId;
    public final String duId;
    public final String ua;
    public final String gaId;
    public final String unionId;
    public final String guId;

    public DevId(String imei, String anId, String mac, String ouId, String duId, String ua, String gaId, String unionId, String guId) {
        this(imei, anId, mac, ouId, duId, ua, gaId, unionId, guId, ByteString.EMPTY);
    }

    public DevId(String imei, String anId, String mac, String ouId, String duId, String ua, String gaId, String unionId, String guId, ByteString unknownFields) {
        // All nine strings are stored as given, null included; nothing here checks them.
        super(ADAPTER, unknownFields);
        this.imei = imei;
        this.anId = anId;
        this.mac = mac;
        this.ouId = ouId;
        this.duId = duId;
        this.ua = ua;
        this.gaId = gaId;
        this.unionId = unionId;
        this.guId = guId;
    }

    @Override
    public DevId.Builder newBuilder() {
        DevId.Builder builder = new DevId.Builder();
        builder.imei = this.imei;
        builder.anId = this.anId;
        builder.mac = this.mac;
        builder.ouId = this.ouId;
        builder.duId = this.duId;
        builder.ua = this.ua;
        builder.gaId = this.gaId;
        builder.unionId = this.unionId;
        builder.guId = this.guId;
        // Keeping the unknown bytes means a message rebuilt from this builder encodes them again.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof DevId)) {
            return false;
        } else {
            DevId id = (DevId)other;
            // Unknown bytes are compared first, so copies that differ only in unrecognized fields
            // are not equal; each string is compared null-tolerantly through Internal.equals.
            return this.unknownFields().equals(id.unknownFields()) && Internal.equals(this.imei, id.imei) && Internal.equals(this.anId, id.anId) && Internal.equals(this.mac, id.mac) && Internal.equals(this.ouId, id.ouId) && Internal.equals(this.duId, id.duId) && Internal.equals(this.ua, id.ua) && Internal.equals(this.gaId, id.gaId) && Internal.equals(this.unionId, id.unionId) && Internal.equals(this.guId, id.guId);
        }
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so
        // a true hash of 0 is recomputed on each call with the same result.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // Fields are folded in declaration order as result*37 plus the field's hash, or 0 for
            // null; guId is folded alone on the last line because nine fields do not pair evenly.
            result = (result * 37 + (this.imei != null ? this.imei.hashCode() : 0)) * 37 + (this.anId != null ? this.anId.hashCode() : 0);
            result = (result * 37 + (this.mac != null ? this.mac.hashCode() : 0)) * 37 + (this.ouId != null ? this.ouId.hashCode() : 0);
            result = (result * 37 + (this.duId != null ? this.duId.hashCode() : 0)) * 37 + (this.ua != null ? this.ua.hashCode() : 0);
            result = (result * 37 + (this.gaId != null ? this.gaId.hashCode() : 0)) * 37 + (this.unionId != null ? this.unionId.hashCode() : 0);
            result = result * 37 + (this.guId != null ? this.guId.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only non-null fields appear in the text; an empty string still prints, as "imei=" with
        // nothing after it.
        if (this.imei != null) {
            builder.append(", imei=");
            builder.append(this.imei);
        }

        if (this.anId != null) {
            builder.append(", anId=");
            builder.append(this.anId);
        }

        if (this.mac != null) {
            builder.append(", mac=");
            builder.append(this.mac);
        }

        if (this.ouId != null) {
            builder.append(", ouId=");
            builder.append(this.ouId);
        }

        if (this.duId != null) {
            builder.append(", duId=");
            builder.append(this.duId);
        }

        if (this.ua != null) {
            builder.append(", ua=");
            builder.append(this.ua);
        }

        if (this.gaId != null) {
            builder.append(", gaId=");
            builder.append(this.gaId);
        }

        if (this.unionId != null) {
            builder.append(", unionId=");
            builder.append(this.unionId);
        }

        if (this.guId != null) {
            builder.append(", guId=");
            builder.append(this.guId);
        }

        // The first ", " becomes "DevId{": only ua = "x" gives "DevId{ua=x}", and with no field
        // set the builder is empty and the result is "DevId{}".
        return builder.replace(0, 2, "DevId{").append('}').toString();
    }

    public static final class DevIdAdapter extends ProtoAdapter<DevId> {
        public DevIdAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, DevId.class);
        }

        @Override
        public DevId decode(ProtoReader reader) throws IOException {
            DevId.Builder builder = new DevId.Builder();
            // The token from beginMessage ties this message's bounds to
            // endMessageAndGetUnknownFields, and nextTag returns -1 once those bounds are reached.
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if (tag != -1) {
                    switch(tag) {
                    case 1:
                        // Every known tag carries a string; if a tag repeats, the setter
                        // overwrites, so the last value on the wire wins.
                        builder.imei(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.anId(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.mac(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.ouId(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.duId(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        builder.ua(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 7:
                        builder.gaId(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 8:
                        builder.unionId(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 9:
                        builder.guId(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Any tag other than 1 to 9 is buffered by the reader and returned as
                        // unknown bytes when the message ends.
                        reader.readUnknownField(tag);
                    }
                } else {
                    builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                    return builder.build();
                }
            }
        }

        @Override
        public void encode(ProtoWriter writer, DevId value) throws IOException {
            // encodeWithTag skips a null value, so only fields that are set produce a tag and
            // bytes; output follows tag order 1 to 9, with the unknown bytes last.
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.imei);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.anId);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.mac);
            ProtoAdapter.STRING.encodeWithTag(writer, 4, value.ouId);
            ProtoAdapter.STRING.encodeWithTag(writer, 5, value.duId);
            ProtoAdapter.STRING.encodeWithTag(writer, 6, value.ua);
            ProtoAdapter.STRING.encodeWithTag(writer, 7, value.gaId);
            ProtoAdapter.STRING.encodeWithTag(writer, 8, value.unionId);
            ProtoAdapter.STRING.encodeWithTag(writer, 9, value.guId);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DevId redact(DevId value) {
            // Only the unknown bytes are removed; all nine string fields stay in the redacted
            // copy.
            return value.withoutUnknownFields();
        }

        @Override
        public int encodedSize(DevId value) {
            // This must add up the same terms as encode, because Wire writes this size as the
            // length prefix when a DevId is nested in another message; a field added to one must
            // be added to the other.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.imei) + ProtoAdapter.STRING.encodedSizeWithTag(2, value.anId) + ProtoAdapter.STRING.encodedSizeWithTag(3, value.mac) + ProtoAdapter.STRING.encodedSizeWithTag(4, value.ouId) + ProtoAdapter.STRING.encodedSizeWithTag(5, value.duId) + ProtoAdapter.STRING.encodedSizeWithTag(6, value.ua) + ProtoAdapter.STRING.encodedSizeWithTag(7, value.gaId) + ProtoAdapter.STRING.encodedSizeWithTag(8, value.unionId) + ProtoAdapter.STRING.encodedSizeWithTag(9, value.guId) + value.unknownFields().size();
        }
    }

    /**
     * Mutable staging for one DevId: its fields are public so that newBuilder and decode can fill
     * them, and nothing is validated before build.
     */
    public static final class Builder extends Message.Builder<DevId, DevId.Builder> {
        public String imei;
        public String anId;
        public String mac;
        public String ouId;
        public String duId;
        public String ua;
        public String gaId;
        public String unionId;
        public String guId;

        public Builder() {
        }

        public DevId.Builder imei(String imei) {
            this.imei = imei;
            return this;
        }

        public DevId.Builder anId(String anId) {
            this.anId = anId;
            return this;
        }

        public DevId.Builder mac(String mac) {
            this.mac = mac;
            return this;
        }

        public DevId.Builder ouId(String ouId) {
            this.ouId = ouId;
            return this;
        }

        public DevId.Builder duId(String duId) {
            this.duId = duId;
            return this;
        }

        public DevId.Builder ua(String ua) {
            this.ua = ua;
            return this;
        }

        public DevId.Builder gaId(String gaId) {
            this.gaId = gaId;
            return this;
        }

        public DevId.Builder unionId(String unionId) {
            this.unionId = unionId;
            return this;
        }

        public DevId.Builder guId(String guId) {
            this.guId = guId;
            return this;
        }

        @Override
        public DevId build() {
            // Each call makes a new immutable DevId from the current fields and the unknown bytes
            // gathered so far, so one builder can produce several messages.
            return new DevId(this.imei, this.anId, this.mac, this.ouId, this.duId, this.ua, this.gaId, this.unionId, this.guId, super.buildUnknownFields());
        }
    }
}
