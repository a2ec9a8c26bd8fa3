/*
 * Describes a package by name, version name and integer version code as an immutable Wire protobuf
 * message. The nested adapter encodes the two strings as fields 1 and 2 and the code as an int32
 * field 3, and decodes by filling a Builder and calling build(); newBuilder() copies a message
 * back into a Builder for editing. Unknown field bytes are kept through every step, so decoding
 * and re-encoding does not lose them.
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

public final class PkgInfo extends Message<PkgInfo, PkgInfo.Builder> {
    public static final ProtoAdapter<PkgInfo> ADAPTER = new PkgInfoAdapter();
    private static final long serialVersionUID = 0L;
    public static final String DEFAULT_PKGNAME = "";
    public static final String DEFAULT_VERNAME = "";
    /**
     * Not applied by build(); a verCode never set stays null and is left out of the encoding.
     */
    public static final Integer DEFAULT_VERCODE = 0;

    public final String pkgName;

    public final String verName;

    public final Integer verCode;

    public PkgInfo(String pkgName, String verName, Integer verCode) {
        this(pkgName, verName, verCode, ByteString.EMPTY);
    }

    public PkgInfo(String pkgName, String verName, Integer verCode, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.pkgName = pkgName;
        this.verName = verName;
        this.verCode = verCode;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.pkgName = this.pkgName;
        builder.verName = this.verName;
        builder.verCode = this.verCode;
        // Carrying unknown fields over keeps a rebuilt copy equal to the original.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof PkgInfo)) {
            return false;
        } else {
            PkgInfo o = (PkgInfo)other;
            // Internal.equals is null-safe, so two messages that both lack verCode still match.
            return !this.unknownFields().equals(o.unknownFields())?false:(!Internal.equals(this.pkgName, o.pkgName)?false:(!Internal.equals(this.verName, o.verName)?false:Internal.equals(this.verCode, o.verCode)));
        }
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if(result == 0) {
            // Starts from the unknown fields' hash and folds in each field after multiplying by
            // 37, using 0 for null; the total is cached once nonzero.
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.pkgName != null?this.pkgName.hashCode():0);
            result = result * 37 + (this.verName != null?this.verName.hashCode():0);
            result = result * 37 + (this.verCode != null?this.verCode.hashCode():0);
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if(this.pkgName != null) {
            builder.append(", pkgName=").append(this.pkgName);
        }

        if(this.verName != null) {
            builder.append(", verName=").append(this.verName);
        }

        if(this.verCode != null) {
            builder.append(", verCode=").append(this.verCode);
        }

        // Swaps the leading ", " for the prefix, so ", verCode=7" becomes "PkgInfo{verCode=7}".
        return builder.replace(0, 2, "PkgInfo{").append('}').toString();
    }

    public static final class PkgInfoAdapter extends ProtoAdapter<PkgInfo> {
        public PkgInfoAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, PkgInfo.class);
        }

        @Override
        public PkgInfo redact(PkgInfo value) {
            // Strips only unknown fields; name and version values stay as they are.
            return value.withoutUnknownFields();
        }

        @Override
        public int encodedSize(PkgInfo value) {
            // Sum of each field's tag and value bytes plus the unknown bytes. For pkgName "abc"
            // and verCode 3 only: field 1 costs one key byte, one length byte and three
            // characters, 5 bytes; field 3 costs one key byte and one varint byte, 2 bytes; total
            // 7.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.pkgName) + ProtoAdapter.STRING.encodedSizeWithTag(2, value.verName) + ProtoAdapter.INT32.encodedSizeWithTag(3, value.verCode) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PkgInfo value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.pkgName);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.verName);
            // A negative verCode is written by INT32 as a ten-byte varint.
            ProtoAdapter.INT32.encodeWithTag(writer, 3, value.verCode);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PkgInfo decode(ProtoReader reader) throws IOException {
            PkgInfo.Builder builder = new PkgInfo.Builder();
            // Each decode brackets its tags between beginMessage and endMessageAndGetUnknownFields
            // with the same token.
            long token = reader.beginMessage();

            while(true) {
                int tag;
                while((tag = reader.nextTag()) != -1) {
                    switch(tag) {
                        case 1:
                            builder.pkgName(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.verName(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            // If tag 3 appears more than once, the last value wins.
                            builder.verCode(ProtoAdapter.INT32.decode(reader));
                            break;
                        default:
                            // Unrecognized tags are buffered by the reader and attached to the
                            // builder once the message ends.
                            reader.readUnknownField(tag);
                    }
                }

                builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                return builder.build();
            }
        }
    }

    public static final class Builder extends Message.Builder<PkgInfo, PkgInfo.Builder> {
        public String pkgName;
        public String verName;
        public Integer verCode;

        public Builder() {
        }

        public PkgInfo.Builder pkgName(String pkgName) {
            this.pkgName = pkgName;
            return this;
        }

        public PkgInfo.Builder verName(String verName) {
            this.verName = verName;
            return this;
        }

        public PkgInfo.Builder verCode(Integer verCode) {
            this.verCode = verCode;
            return this;
        }

        @Override
        public PkgInfo build() {
            return new PkgInfo(this.pkgName, this.verName, this.verCode, super.buildUnknownFields());
        }
    }
}
