/*
 * Holds one immutable protobuf message and converts it to and from bytes through the Wire library.
 * The fields are a channel enum, an integer percent, a position id string, a repeated list of
 * CreativeInfo entries, a URL type enum, a URL string and a boolean flag. The nested adapter
 * writes these under tags 1 to 7 in that order. Decoding fills a Builder field by field, and
 * build() turns it into the message; newBuilder() copies a message back into a builder for edits.
 * Enum numbers with no constant, and tags outside 1 to 7, are kept as unknown-field bytes and
 * written back after the known fields, so a decode-then-encode round trip preserves them.
 */
package com.ixtavio.overseas.ad.biz.strategy.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.internal.Internal;
import java.io.IOException;

import java.util.List;

import okio.ByteString;

public final class ChannelPosInfo extends Message<ChannelPosInfo, ChannelPosInfo.Builder> {
    /**
     * The single adapter instance, handed to the base class in the constructor; sizing, encoding
     * and decoding of this type all go through it.
     */
    public static final ProtoAdapter<ChannelPosInfo> ADAPTER = new ChannelPosInfoAdapter();
    private static final long serialVersionUID = 0;
    /**
     * build() does not substitute these defaults, so a field left unset on the builder stays null
     * in the message.
     */
    public static final Channel DEFAULT_CHANNEL = Channel.UNKNOWN;
    public static final Integer DEFAULT_PERCENT = 0;
    public static final String DEFAULT_POSID = "";
    public static final UrlType DEFAULT_URLTYPE = UrlType.DEEP_LINK;
    public static final String DEFAULT_URL = "";
    public static final Boolean DEFAULT_REWARDED_VIDEO_CELL_SHOW = false;
    public final Channel channel;
    public final Integer percent;
    public final String posId;
    /**
     * This list is used without a null check in equals, hashCode and toString, because the
     * constructor always stores it through the copy below.
     */
    public final List<CreativeInfo> creativeInfoList;
    public final UrlType urlType;
    public final String url;
    public final Boolean rewarded_video_cell_show;

    public static final class ChannelPosInfoAdapter extends ProtoAdapter<ChannelPosInfo> {
        public ChannelPosInfoAdapter() {
            // LENGTH_DELIMITED because an embedded message is written as a length prefix followed
            // by its field bytes.
            super(FieldEncoding.LENGTH_DELIMITED, ChannelPosInfo.class);
        }

        @Override
        public ChannelPosInfo redact(ChannelPosInfo value) {
            // Redaction here only strips retained unknown fields; every known field, url and posId
            // included, is kept as it is.
            return value.withoutUnknownFields();
        }

        @Override
        public int encodedSize(ChannelPosInfo value) {
            // Encoded size must match exactly what encode writes, field by field in the same order,
            // plus the raw bytes of unknown fields so they survive a round trip.
            return ((((((Channel.ADAPTER.encodedSizeWithTag(1, value.channel) + ProtoAdapter.INT32.encodedSizeWithTag(2, value.percent)) + ProtoAdapter.STRING.encodedSizeWithTag(3, value.posId)) + CreativeInfo.ADAPTER.asRepeated().encodedSizeWithTag(4, value.creativeInfoList)) + UrlType.ADAPTER.encodedSizeWithTag(5, value.urlType)) + ProtoAdapter.STRING.encodedSizeWithTag(6, value.url)) + ProtoAdapter.BOOL.encodedSizeWithTag(7, value.rewarded_video_cell_show)) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ChannelPosInfo value) throws IOException {
            // Fields go out in tag order, and encodeWithTag writes nothing for a null value.
            // Unknown-field bytes are written last, so an unknown tag that sat between known
            // fields in the input ends up at the end on re-encode.
            Channel.ADAPTER.encodeWithTag(writer, 1, value.channel);
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.percent);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.posId);
            // Each list element is written as its own tag 4 entry, which matches decode appending
            // one element per tag 4 it reads.
            CreativeInfo.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.creativeInfoList);
            UrlType.ADAPTER.encodeWithTag(writer, 5, value.urlType);
            ProtoAdapter.STRING.encodeWithTag(writer, 6, value.url);
            ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.rewarded_video_cell_show);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ChannelPosInfo decode(ProtoReader reader) throws IOException {
            FieldEncoding fieldEncoding;
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessageAndGetUnknownFields,
            // which returns the bytes of every field skipped with readUnknownField in between.
            long token = reader.beginMessage();
            while (true) {
                // nextTag returns -1 once this message's bytes are used up, which is the only way
                // out of the loop.
                int tag = reader.nextTag();
                if (tag != -1) {
                    switch (tag) {
                        case 1:
                            try {
                                builder.channel(Channel.ADAPTER.decode(reader));
                                break;
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                fieldEncoding = FieldEncoding.VARINT;
                                builder.addUnknownField(tag, fieldEncoding, (long) e.value);
                                break;
                            }
                        case 2:
                            builder.percent(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 3:
                            builder.posId(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 4:
                            // This appends rather than replaces, so repeated tag 4 entries
                            // accumulate in stream order in the builder's list.
                            builder.creativeInfoList.add(CreativeInfo.ADAPTER.decode(reader));
                            break;
                        case 5:
                            try {
                                builder.urlType(UrlType.ADAPTER.decode(reader));
                                break;
                            } catch (ProtoAdapter.EnumConstantNotFoundException e2) {
                                fieldEncoding = FieldEncoding.VARINT;
                                builder.addUnknownField(tag, fieldEncoding, (long) e2.value);
                                break;
                            }
                        case 6:
                            builder.url(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 7:
                            builder.rewarded_video_cell_show(ProtoAdapter.BOOL.decode(reader));
                            break;
                        default:
                            // Skips the value of an unrecognized tag; the reader records its bytes
                            // so that they come back from endMessageAndGetUnknownFields.
                            reader.readUnknownField(tag);
                            break;
                    }
                } else {
                    // The unknown-field bytes collected by the reader are added after any unknown
                    // enum values already stored with addUnknownField.
                    builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                    return builder.build();
                }
            }
        }
    }

    public ChannelPosInfo(Channel channel, Integer percent, String posId, List<CreativeInfo> creativeInfoList, UrlType urlType, String url, Boolean rewarded_video_cell_show) {
        // Convenience form that carries no unknown fields.
        this(channel, percent, posId, creativeInfoList, urlType, url, rewarded_video_cell_show, ByteString.EMPTY);
    }

    public ChannelPosInfo(Channel channel, Integer percent, String posId, List<CreativeInfo> creativeInfoList, UrlType urlType, String url, Boolean rewarded_video_cell_show, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.channel = channel;
        this.percent = percent;
        this.posId = posId;
        // Stored as an unmodifiable copy, so later changes to the list passed in, such as the
        // builder's list, do not reach the message.
        this.creativeInfoList = Internal.immutableCopyOf("creativeInfoList", creativeInfoList);
        this.urlType = urlType;
        this.url = url;
        this.rewarded_video_cell_show = rewarded_video_cell_show;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.channel = this.channel;
        builder.percent = this.percent;
        builder.posId = this.posId;
        // A mutable copy, so adding to or removing from the builder's list leaves this message
        // unchanged.
        builder.creativeInfoList = Internal.copyOf(this.creativeInfoList);
        builder.urlType = this.urlType;
        builder.url = this.url;
        builder.rewarded_video_cell_show = this.rewarded_video_cell_show;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof ChannelPosInfo) {
            // Unknown fields take part in the comparison, so two messages with equal known fields
            // but different retained unknown bytes are unequal.
            if (unknownFields().equals(((ChannelPosInfo) other).unknownFields()) && Internal.equals(this.channel, ((ChannelPosInfo) other).channel) && Internal.equals(this.percent, ((ChannelPosInfo) other).percent) && Internal.equals(this.posId, ((ChannelPosInfo) other).posId) && this.creativeInfoList.equals(((ChannelPosInfo) other).creativeInfoList) && Internal.equals(this.urlType, ((ChannelPosInfo) other).urlType) && Internal.equals(this.url, ((ChannelPosInfo) other).url) && Internal.equals(this.rewarded_video_cell_show, ((ChannelPosInfo) other).rewarded_video_cell_show)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // hashCode is an inherited cache in which 0 means "not computed yet"; a hash that really
        // comes out as 0 is recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Each part is folded in as hash*37 + part, with a null field counting as 0. For example,
        // an unknown-field hash of 1 and a channel hash of 2 give 1*37+2 = 39 for this first step.
        int result2 = (unknownFields().hashCode() * 37) + (this.channel != null ? this.channel.hashCode() : 0);
        int hashCode = (result2 * 37) + (this.percent != null ? this.percent.hashCode() : 0);
        result2 = (hashCode * 37) + (this.posId != null ? this.posId.hashCode() : 0);
        result2 = ((result2 * 37) + this.creativeInfoList.hashCode()) * 37;
        int hashCode2 = this.urlType != null ? this.urlType.hashCode() : 0;
        hashCode = (result2 + hashCode2) * 37;
        hashCode2 = this.url != null ? this.url.hashCode() : 0;
        hashCode = (hashCode + hashCode2) * 37;
        hashCode2 = this.rewarded_video_cell_show != null ? this.rewarded_video_cell_show.hashCode() : 0;
        result2 = hashCode + hashCode2;
        this.hashCode = result2;
        return result2;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.channel != null) {
            builder.append(", channel=");
            builder.append(this.channel);
        }
        if (this.percent != null) {
            builder.append(", percent=");
            builder.append(this.percent);
        }
        if (this.posId != null) {
            builder.append(", posId=");
            builder.append(this.posId);
        }
        if (!this.creativeInfoList.isEmpty()) {
            builder.append(", creativeInfoList=");
            builder.append(this.creativeInfoList);
        }
        if (this.urlType != null) {
            builder.append(", urlType=");
            builder.append(this.urlType);
        }
        if (this.url != null) {
            builder.append(", url=");
            builder.append(this.url);
        }
        if (this.rewarded_video_cell_show != null) {
            builder.append(", rewarded_video_cell_show=");
            builder.append(this.rewarded_video_cell_show);
        }
        // Every appended field starts with ", ", so replacing the first two characters turns ",
        // percent=5" into "ChannelPosInfo{percent=5". If nothing was appended, replace clamps its
        // end to the empty buffer and the result is "ChannelPosInfo{}".
        StringBuilder replace = builder.replace(0, 2, "ChannelPosInfo{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * A mutable holder filled by decode or by callers. The setters return the builder for
     * chaining, and each build() creates a new message with its own copy of the list.
     */
    public static final class Builder extends Message.Builder<ChannelPosInfo, Builder> {
        public Channel channel;
        public Integer percent;
        public String posId;
        public Boolean rewarded_video_cell_show;
        public String url;
        public UrlType urlType;
        /**
         * Starts as an empty mutable list so that decode can add elements directly without going
         * through the setter.
         */
        public List<CreativeInfo> creativeInfoList = Internal.newMutableList();

        public Builder channel(Channel channel) {
            this.channel = channel;
            return this;
        }

        public Builder creativeInfoList(List<CreativeInfo> creativeInfoList) {
            // rejects lists holding null elements
            Internal.checkElementsNotNull(creativeInfoList);
            // Keeps the caller's list itself rather than a copy. The copy is made only at build(),
            // so changes to that list before build() show up in the message.
            this.creativeInfoList = creativeInfoList;
            return this;
        }

        public Builder percent(Integer percent) {
            this.percent = percent;
            return this;
        }

        public Builder posId(String posId) {
            this.posId = posId;
            return this;
        }

        public Builder rewarded_video_cell_show(Boolean rewarded_video_cell_show) {
            this.rewarded_video_cell_show = rewarded_video_cell_show;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder urlType(UrlType urlType) {
            this.urlType = urlType;
            return this;
        }

        @Override
        public ChannelPosInfo build() {
            // Unset fields pass through as null, and the unknown fields gathered through
            // addUnknownField(s) are joined into one ByteString.
            return new ChannelPosInfo(this.channel, this.percent, this.posId, this.creativeInfoList, this.urlType, this.url, this.rewarded_video_cell_show, super.buildUnknownFields());
        }
    }
}
