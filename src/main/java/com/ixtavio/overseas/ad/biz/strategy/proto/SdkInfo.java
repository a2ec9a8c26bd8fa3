/*
 * Wraps an optional integer and an optional string as an immutable Wire message. A Builder
 * assembles it, and the nested adapter encodes field 1 as an INT32 varint and field 2 as a
 * length-delimited string. Decoding fills a fresh Builder tag by tag and keeps unrecognised tags
 * as unknown bytes, which are written out again on encode. newBuilder copies an instance back for
 * edits.
 */
package com.ixtavio.overseas.ad.biz.strategy.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * The ad SDK's version in the strategy request: version code (field 1) and name (field 2); null
 * means not set.
 */
public final class SdkInfo extends Message<SdkInfo, SdkInfo.Builder> {
    /**
     * The codec passed to the base class and used by StrategyRequest for its field 3.
     */
    public static final ProtoAdapter<SdkInfo> ADAPTER = new SdkInfoAdapter();
    private static final long serialVersionUID = 0L;

    /**
     * A boxed Integer, so null can stand for "not set", which is separate from 0.
     */
    public final Integer verCode;

    public final String verName;

    /**
     * Null arguments are stored as they are. unknownFields goes to the base class so that encode
     * can append it.
     */
    public SdkInfo(Integer verCode, String verName, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.verCode = verCode;
        this.verName = verName;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.verCode = this.verCode;
        builder.verName = this.verName;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        return "SdkInfo{verCode=" + this.verCode + ", verName=" + this.verName + '}';
    }

    public static final class SdkInfoAdapter extends ProtoAdapter<SdkInfo> {
        public SdkInfoAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, SdkInfo.class);
        }

        @Override
        public SdkInfo redact(SdkInfo value) {
            // Redacting only removes the unknown bytes.
            return value.withoutUnknownFields();
        }

        @Override
        public int encodedSize(SdkInfo value) {
            // A null field adds nothing. For example, verCode 300 takes 1 tag byte + a 2-byte
            // varint = 3 bytes. An INT32 that is negative is encoded as a 10-byte varint.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.verCode) + ProtoAdapter.STRING.encodedSizeWithTag(2, value.verName) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SdkInfo value) throws IOException {
            // Fields are written in tag order, followed by the untouched unknown bytes.
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.verCode);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.verName);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SdkInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token must be passed to endMessageAndGetUnknownFields once the loop ends.
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        // A repeated tag 1 keeps the last value read.
                        builder.verCode(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.verName(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // An unknown tag is skipped but kept, and is added to the Builder after
                        // the loop.
                        reader.readUnknownField(tag);
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }
    }

    /**
     * Mutable staging object. Both fields start as null, so an empty build gives a message with
     * nothing set.
     */
    public static final class Builder extends Message.Builder<SdkInfo, Builder> {
        public Integer verCode;
        public String verName;

        public Builder verCode(Integer verCode) {
            this.verCode = verCode;
            return this;
        }

        public Builder verName(String verName) {
            this.verName = verName;
            return this;
        }

        @Override
        public SdkInfo build() {
            return new SdkInfo(this.verCode, this.verName, super.buildUnknownFields());
        }
    }
}
