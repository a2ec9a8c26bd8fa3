package com.ixtavio.overseas.ad.biz.strategy.proto;

import b.i.a.c;
import b.i.a.f;
import b.i.a.t;
import b.i.a.u;

import p.h;

/**
 * Immutable message of nine string fields, on tags 1 to 9. Fields never set stay null instead of
 * taking the empty-string defaults.
 */
public final class DevId extends c<DevId, DevId.Builder> {
    public static final f<DevId> ADAPTER = new DevIdAdapter();
    private static final long serialVersionUID = 0L;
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
        // Builds with empty unknown fields.
        this(imei, anId, mac, ouId, duId, ua, gaId, unionId, guId, h.f);
    }

    public DevId(String imei, String anId, String mac, String ouId, String duId, String ua, String gaId, String unionId, String guId, h unknownFields) {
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
        // Unknown fields are copied so a message rebuilt from this builder re-encodes them.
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
            // Every field is compared null-tolerantly, and unknown fields also count toward
            // equality.
            return this.unknownFields().equals(id.unknownFields()) && b.h.b.b.d.e.c.n0(this.imei, id.imei) && b.h.b.b.d.e.c.n0(this.anId, id.anId) && b.h.b.b.d.e.c.n0(this.mac, id.mac) && b.h.b.b.d.e.c.n0(this.ouId, id.ouId) && b.h.b.b.d.e.c.n0(this.duId, id.duId) && b.h.b.b.d.e.c.n0(this.ua, id.ua) && b.h.b.b.d.e.c.n0(this.gaId, id.gaId) && b.h.b.b.d.e.c.n0(this.unionId, id.unionId) && b.h.b.b.d.e.c.n0(this.guId, id.guId);
        }
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, and 0 means not yet computed.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // Each field folds in as result * 37 + fieldHash, with null counting as 0. Reordering
            // these lines changes the hash.
            result = (result * 37 + (this.imei != null ? this.imei.hashCode() : 0)) * 37 + (this.anId != null ? this.anId.hashCode() : 0);
            result = (result * 37 + (this.mac != null ? this.mac.hashCode() : 0)) * 37 + (this.ouId != null ? this.ouId.hashCode() : 0);
            result = (result * 37 + (this.duId != null ? this.duId.hashCode() : 0)) * 37 + (this.ua != null ? this.ua.hashCode() : 0);
            result = (result * 37 + (this.gaId != null ? this.gaId.hashCode() : 0)) * 37 + (this.unionId != null ? this.unionId.hashCode() : 0);
            // The field count is odd, so the last field is folded in on its own.
            result = result * 37 + (this.guId != null ? this.guId.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only non-null fields are printed, so an empty string still appears as "imei=".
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

        // Drops the leading ", " from the first field. With no fields set, the output is
        // "DevId{}".
        return builder.replace(0, 2, "DevId{").append('}').toString();
    }

    public static final class DevIdAdapter extends f<DevId> {
        public DevIdAdapter() {
            super(b.i.a.b_2.LENGTH_DELIMITED, DevId.class);
        }

        @Override
        public DevId b(t reader) {
            DevId.Builder builder = new DevId.Builder();
            long token = reader.c();

            while(true) {
                // -1 means the message has ended. If a tag appears twice, the later value replaces
                // the earlier one.
                int tag = reader.f();
                if (tag != -1) {
                    switch(tag) {
                    case 1:
                        builder.imei(f.l.b(reader));
                        break;
                    case 2:
                        builder.anId(f.l.b(reader));
                        break;
                    case 3:
                        builder.mac(f.l.b(reader));
                        break;
                    case 4:
                        builder.ouId(f.l.b(reader));
                        break;
                    case 5:
                        builder.duId(f.l.b(reader));
                        break;
                    case 6:
                        builder.ua(f.l.b(reader));
                        break;
                    case 7:
                        builder.gaId(f.l.b(reader));
                        break;
                    case 8:
                        builder.unionId(f.l.b(reader));
                        break;
                    case 9:
                        builder.guId(f.l.b(reader));
                        break;
                    default:
                        // Unrecognised tags are skipped here and gathered into unknown fields when
                        // the message ends.
                        reader.i(tag);
                    }
                } else {
                    // Collects every skipped field seen since the token was taken at the start of
                    // the message.
                    builder.addUnknownFields(reader.d(token));
                    return builder.build();
                }
            }
        }

        @Override
        public void d(u writer, DevId value) {
            // Write order and tag numbers must match the reader's cases and the size method.
            f.l.e(writer, 1, value.imei);
            f.l.e(writer, 2, value.anId);
            f.l.e(writer, 3, value.mac);
            f.l.e(writer, 4, value.ouId);
            f.l.e(writer, 5, value.duId);
            f.l.e(writer, 6, value.ua);
            f.l.e(writer, 7, value.gaId);
            f.l.e(writer, 8, value.unionId);
            f.l.e(writer, 9, value.guId);
            writer.a(value.unknownFields());
        }

        @Override
        public int f(DevId value) {
            // The size must equal what the writer emits, including the unknown bytes, or
            // length-delimited framing breaks.
            return f.l.g(1, value.imei) + f.l.g(2, value.anId) + f.l.g(3, value.mac) + f.l.g(4, value.ouId) + f.l.g(5, value.duId) + f.l.g(6, value.ua) + f.l.g(7, value.gaId) + f.l.g(8, value.unionId) + f.l.g(9, value.guId) + value.unknownFields().s();
        }
    }

    public static final class Builder extends c.a<DevId, DevId.Builder> {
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
            // Unknown fields gathered while reading are attached here.
            return new DevId(this.imei, this.anId, this.mac, this.ouId, this.duId, this.ua, this.gaId, this.unionId, this.guId, super.buildUnknownFields());
        }
    }
}
