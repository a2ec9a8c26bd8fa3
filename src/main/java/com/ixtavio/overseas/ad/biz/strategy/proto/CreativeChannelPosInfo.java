/*
 * Holds an immutable protobuf message that pairs a channel enum under tag 1 with a position id
 * string under tag 2, and converts it to and from bytes through a Wire adapter. Decoding fills a
 * Builder until the reader reports the end of the message, then build() creates the message;
 * newBuilder() copies a message back into a builder. Unknown tags, and channel numbers with no
 * enum constant, are kept as unknown-field bytes and written back after the known fields. The hash
 * code is cached once it has been computed.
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

public final class CreativeChannelPosInfo extends Message<CreativeChannelPosInfo, CreativeChannelPosInfo.Builder> {
    public static final ProtoAdapter<CreativeChannelPosInfo> ADAPTER = new CreativeChannelPosInfoAdapter();
    private static final long serialVersionUID = 0;
    /**
     * build() does not apply these defaults; an unset channel or posId stays null and is then left
     * out of the encoded bytes.
     */
    public static final Channel DEFAULT_CHANNEL = Channel.UNKNOWN;
    public static final String DEFAULT_POSID = "";
    public final Channel channel;
    public final String posId;

    public static final class CreativeChannelPosInfoAdapter extends ProtoAdapter<CreativeChannelPosInfo> {
        public CreativeChannelPosInfoAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, CreativeChannelPosInfo.class);
        }

        @Override
        public CreativeChannelPosInfo redact(CreativeChannelPosInfo value) {
            // Drops only the retained unknown fields; channel and posId are kept.
            return value.withoutUnknownFields();
        }

        @Override
        public int encodedSize(CreativeChannelPosInfo value) {
            // The total must equal what encode writes: tag 1, then tag 2, then the raw
            // unknown-field bytes. A null field adds 0.
            return (Channel.ADAPTER.encodedSizeWithTag(1, value.channel) + ProtoAdapter.STRING.encodedSizeWithTag(2, value.posId)) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CreativeChannelPosInfo value) throws IOException {
            Channel.ADAPTER.encodeWithTag(writer, 1, value.channel);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.posId);
            // Unknown-field bytes always follow the known fields, wherever they appeared in the
            // decoded input.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CreativeChannelPosInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token must be passed back to endMessageAndGetUnknownFields, which returns the
            // bytes skipped by readUnknownField in between.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag != -1) {
                    switch (tag) {
                        case 1:
                            try {
                                builder.channel(Channel.ADAPTER.decode(reader));
                                break;
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                                break;
                            }
                        case 2:
                            builder.posId(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            // Skips any tag other than 1 and 2 while the reader records its bytes
                            // as unknown fields.
                            reader.readUnknownField(tag);
                            break;
                    }
                } else {
                    // At tag -1 the skipped bytes are added after any unknown channel numbers
                    // already stored by the catch above.
                    builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                    return builder.build();
                }
            }
        }
    }

    public CreativeChannelPosInfo(Channel channel, String posId) {
        this(channel, posId, ByteString.EMPTY);
    }

    public CreativeChannelPosInfo(Channel channel, String posId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.channel = channel;
        this.posId = posId;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.channel = this.channel;
        builder.posId = this.posId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof CreativeChannelPosInfo) {
            // Unknown fields count toward equality, together with channel and posId; a null field
            // equals only a null field.
            if (unknownFields().equals(((CreativeChannelPosInfo) other).unknownFields()) && Internal.equals(this.channel, ((CreativeChannelPosInfo) other).channel) && Internal.equals(this.posId, ((CreativeChannelPosInfo) other).posId)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means "not computed yet", so a hash that really equals 0 is
        // recomputed on each call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int result2 = (unknownFields().hashCode() * 37) + (this.channel != null ? this.channel.hashCode() : 0);
        String posId = this.posId;
        // The result is (unknownHash*37 + channelHash)*37 + posIdHash, with nulls counted as 0.
        // For example, 1, 2 and 3 give (37+2)*37+3 = 1446.
        int hashCode = (result2 * 37) + (posId != null ? posId.hashCode() : 0);
        this.hashCode = hashCode;
        return hashCode;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.channel != null) {
            builder.append(", channel=");
            builder.append(this.channel);
        }
        if (this.posId != null) {
            builder.append(", posId=");
            builder.append(this.posId);
        }
        // Swaps the leading ", " of the first field for the class prefix. With both fields null
        // the buffer is empty, and the result is "CreativeChannelPosInfo{}".
        StringBuilder replace = builder.replace(0, 2, "CreativeChannelPosInfo{");
        replace.append('}');
        return replace.toString();
    }

    public static final class Builder extends Message.Builder<CreativeChannelPosInfo, Builder> {
        public Channel channel;
        public String posId;

        public Builder channel(Channel channel) {
            this.channel = channel;
            return this;
        }

        public Builder posId(String posId) {
            this.posId = posId;
            return this;
        }

        @Override
        public CreativeChannelPosInfo build() {
            // Unset fields stay null, and the collected unknown fields are passed along so that
            // encode can write them back.
            return new CreativeChannelPosInfo(this.channel, this.posId, super.buildUnknownFields());
        }
    }
}
