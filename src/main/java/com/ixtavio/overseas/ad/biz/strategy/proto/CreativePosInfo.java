/*
 * Holds one immutable protobuf message with six fields (a Creative enum, an integer percent, a
 * repeated list of CreativeChannelPosInfo entries, a UrlType, a url string and a boolean flag) and
 * converts it to and from the wire format through the Wire library. CreativePosInfoAdapter decodes
 * by filling a Builder field by field and then calling build. It encodes by writing each field
 * under its tag number, in order 1 to 6, followed by any unknown bytes. newBuilder runs the other
 * way, from instance to builder, so an edit produces a new instance. Bytes under tags this class
 * does not know are kept in unknownFields and written back, so a round trip does not lose them.
 */
package com.ixtavio.overseas.ad.biz.strategy.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.EnumAdapter;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.internal.Internal;
import java.io.IOException;

import java.util.List;

import okio.ByteString;

public final class CreativePosInfo extends Message<CreativePosInfo, CreativePosInfo.Builder> {
    public static final ProtoAdapter<CreativePosInfo> ADAPTER = new CreativePosInfoAdapter();
    /**
     * The defaults are only published as constants; neither the constructor nor decode puts them
     * in place of a missing field, which stays null in the message.
     */
    public static final CreativePosInfo.Creative DEFAULT_CREATIVE;
    public static final Integer DEFAULT_PERCENT = 0;
    public static final UrlType DEFAULT_URLTYPE;
    private static final long serialVersionUID = 0L;
    public static final String DEFAULT_URL = "";
    public static final Boolean DEFAULT_REWARDED_VIDEO_CELL_SHOW;
    public final CreativePosInfo.Creative creative;
    public final Integer percent;
    public final List<CreativeChannelPosInfo> creativeChannelPosInfoList;
    public final UrlType urlType;
    public final String url;
    public final Boolean rewarded_video_cell_show;

    public CreativePosInfo(CreativePosInfo.Creative creative, Integer percent, List<CreativeChannelPosInfo> creativeChannelPosInfoList, UrlType urlType, String url, Boolean rewarded_video_cell_show) {
        this(creative, percent, creativeChannelPosInfoList, urlType, url, rewarded_video_cell_show, ByteString.EMPTY);
    }

    public CreativePosInfo(CreativePosInfo.Creative creative, Integer percent, List<CreativeChannelPosInfo> creativeChannelPosInfoList, UrlType urlType, String url, Boolean rewarded_video_cell_show, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.creative = creative;
        this.percent = percent;
        // The list is stored as an unmodifiable copy, so later changes to the caller's list,
        // including a Builder's list, do not reach this message; equals, hashCode and toString
        // call methods on it with no null check.
        this.creativeChannelPosInfoList = Internal.immutableCopyOf("creativeChannelPosInfoList", creativeChannelPosInfoList);
        this.urlType = urlType;
        this.url = url;
        this.rewarded_video_cell_show = rewarded_video_cell_show;
    }

    @Override
    public CreativePosInfo.Builder newBuilder() {
        CreativePosInfo.Builder builder = new CreativePosInfo.Builder();
        builder.creative = this.creative;
        builder.percent = this.percent;
        // copyOf gives the builder its own mutable list, so adding to the builder's list cannot
        // change this immutable message.
        builder.creativeChannelPosInfoList = Internal.copyOf(this.creativeChannelPosInfoList);
        builder.urlType = this.urlType;
        builder.url = this.url;
        builder.rewarded_video_cell_show = this.rewarded_video_cell_show;
        // Carrying the unknown bytes over means a message rebuilt from this builder encodes them
        // again.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof CreativePosInfo)) {
            return false;
        } else {
            CreativePosInfo info = (CreativePosInfo)other;
            // Unknown bytes take part in equality, so two messages with the same six fields but
            // different unrecognized bytes are not equal.
            return this.unknownFields().equals(info.unknownFields()) && Internal.equals(this.creative, info.creative) && Internal.equals(this.percent, info.percent) && this.creativeChannelPosInfoList.equals(info.creativeChannelPosInfoList) && Internal.equals(this.urlType, info.urlType) && Internal.equals(this.url, info.url) && Internal.equals(this.rewarded_video_cell_show, info.rewarded_video_cell_show);
        }
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a
        // message whose hash really is 0 is recomputed on every call, with the same result since
        // all fields are final.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // Each step multiplies the running result by 37 and adds the next field's hash, or 0
            // for a null field, two fields per line in declaration order; with unknown-byte hash u
            // and only percent = 5 set, this line gives (u*37+0)*37+5.
            result = (result * 37 + (this.creative != null ? this.creative.hashCode() : 0)) * 37 + (this.percent != null ? this.percent.hashCode() : 0);
            result = (result * 37 + this.creativeChannelPosInfoList.hashCode()) * 37 + (this.urlType != null ? this.urlType.hashCode() : 0);
            result = (result * 37 + (this.url != null ? this.url.hashCode() : 0)) * 37 + (this.rewarded_video_cell_show != null ? this.rewarded_video_cell_show.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.creative != null) {
            builder.append(", creative=");
            builder.append(this.creative);
        }

        if (this.percent != null) {
            builder.append(", percent=");
            builder.append(this.percent);
        }

        // The list is tested with isEmpty rather than for null because it is always set; an empty
        // list is left out of the text.
        if (!this.creativeChannelPosInfoList.isEmpty()) {
            builder.append(", creativeChannelPosInfoList=");
            builder.append(this.creativeChannelPosInfoList);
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

        // Every present field was appended with a leading ", ", and replacing the first two
        // characters turns that separator into the class name: only percent = 5 gives
        // "CreativePosInfo{percent=5}", while with nothing set the builder is empty, replace
        // clamps its end to length 0 and the result is "CreativePosInfo{}".
        return builder.replace(0, 2, "CreativePosInfo{").append('}').toString();
    }

    static {
        DEFAULT_CREATIVE = CreativePosInfo.Creative.UNKNOWN;
        DEFAULT_URLTYPE = UrlType.DEEP_LINK;
        DEFAULT_REWARDED_VIDEO_CELL_SHOW = false;
    }

    public static final class CreativePosInfoAdapter extends ProtoAdapter<CreativePosInfo> {
        public CreativePosInfoAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, CreativePosInfo.class);
        }

        @Override
        public CreativePosInfo decode(ProtoReader reader) throws IOException {
            CreativePosInfo.Builder builder = new CreativePosInfo.Builder();
            // The token from beginMessage must be handed to endMessageAndGetUnknownFields once
            // nextTag returns -1, which marks the end of this message; the loop runs until then.
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if (tag != -1) {
                    switch(tag) {
                    case 1:
                        try {
                            // Creative.ADAPTER throws EnumConstantNotFoundException when fromValue
                            // returns null for the number read, for example 12, and the catch
                            // below turns that number into an unknown field.
                            builder.creative(CreativePosInfo.Creative.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An enum value this version doesn't know is kept as an unknown varint field.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long)e.value);
                        }
                        break;
                    case 2:
                        // For the single-valued tags 2, 4, 5 and 6 a repeated occurrence calls the
                        // setter again, so the last value on the wire wins.
                        builder.percent(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 3:
                        // Each tag-3 record appends one element, so a repeated field arrives as
                        // several separate records and the list keeps their wire order.
                        builder.creativeChannelPosInfoList.add(CreativeChannelPosInfo.ADAPTER.decode(reader));
                        break;
                    case 4:
                        try {
                            builder.urlType(UrlType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // As with tag 1, an unrecognized number leaves builder.urlType at
                            // whatever an earlier tag 4 set, or at null.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long)e.value);
                        }
                        break;
                    case 5:
                        builder.url(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        builder.rewarded_video_cell_show(ProtoAdapter.BOOL.decode(reader));
                        break;
                    default:
                        // An unrecognized tag is read into the reader's unknown-field buffer and
                        // comes back through endMessageAndGetUnknownFields below, so it is not
                        // dropped.
                        reader.readUnknownField(tag);
                    }
                } else {
                    builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                    return builder.build();
                }
            }
        }

        @Override
        public void encode(ProtoWriter writer, CreativePosInfo value) throws IOException {
            // encodeWithTag writes nothing for a null value, so unset fields take no bytes; fields
            // go out in tag order, with the raw unknown bytes last.
            CreativePosInfo.Creative.ADAPTER.encodeWithTag(writer, 1, value.creative);
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.percent);
            // asRepeated writes one tag-3 record per element, which matches how decode appends one
            // element per record.
            CreativeChannelPosInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.creativeChannelPosInfoList);
            UrlType.ADAPTER.encodeWithTag(writer, 4, value.urlType);
            ProtoAdapter.STRING.encodeWithTag(writer, 5, value.url);
            ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.rewarded_video_cell_show);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CreativePosInfo redact(CreativePosInfo value) {
            // Redaction here only strips the unknown bytes; every declared field, url included, is
            // kept as it is.
            return value.withoutUnknownFields();
        }

        @Override
        public int encodedSize(CreativePosInfo value) {
            // The sum must mirror encode term by term, because Wire writes this size as the length
            // prefix when the message is nested; a field added to one must be added to the other.
            return CreativePosInfo.Creative.ADAPTER.encodedSizeWithTag(1, value.creative) + ProtoAdapter.INT32.encodedSizeWithTag(2, value.percent) + CreativeChannelPosInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.creativeChannelPosInfoList) + UrlType.ADAPTER.encodedSizeWithTag(4, value.urlType) + ProtoAdapter.STRING.encodedSizeWithTag(5, value.url) + ProtoAdapter.BOOL.encodedSizeWithTag(6, value.rewarded_video_cell_show) + value.unknownFields().size();
        }
    }

    /**
     * getValue gives the number written on the wire for each creative kind, and fromValue maps
     * that number back.
     */
    public enum Creative implements WireEnum {
        UNKNOWN(0),
        NATIVE_SMALL_IMAGE(1),
        NATIVE_LARGE_IMAGE(2),
        STANDARD_BANNER(3),
        LARGE_BANNER(4),
        MEDIUM_RECTANGLE_BANNER(5),
        FULL_BANNER(6),
        LEADER_BOARD_BANNER(7),
        NATIVE_BANNER(8),
        SMART_BANNER(9),
        REWARDED_VIDEO(10),
        SELF_SUP_AD(11);

        public static final ProtoAdapter<Creative> ADAPTER = new CreativeAdapter();
        private final int value;

        Creative(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return this.value;
        }

        /**
         * Returns null for any number outside 0 to 11 instead of throwing; during decoding the
         * adapter turns that null into EnumConstantNotFoundException.
         */
        public static CreativePosInfo.Creative fromValue(int value) {
            switch(value) {
            case 0:
                return UNKNOWN;
            case 1:
                return NATIVE_SMALL_IMAGE;
            case 2:
                return NATIVE_LARGE_IMAGE;
            case 3:
                return STANDARD_BANNER;
            case 4:
                return LARGE_BANNER;
            case 5:
                return MEDIUM_RECTANGLE_BANNER;
            case 6:
                return FULL_BANNER;
            case 7:
                return LEADER_BOARD_BANNER;
            case 8:
                return NATIVE_BANNER;
            case 9:
                return SMART_BANNER;
            case 10:
                return REWARDED_VIDEO;
            case 11:
                return SELF_SUP_AD;
            default:
                return null;
            }
        }

        /**
         * Plugs fromValue into Wire's EnumAdapter, which reads and writes the enum as a varint and
         * uses this mapping when decoding.
         */
        public static final class CreativeAdapter extends EnumAdapter<CreativePosInfo.Creative> {
            public CreativeAdapter() {
                super(CreativePosInfo.Creative.class);
            }

            @Override
            public CreativePosInfo.Creative fromValue(int value) {
                return CreativePosInfo.Creative.fromValue(value);
            }
        }
    }

    public static final class Builder extends Message.Builder<CreativePosInfo, CreativePosInfo.Builder> {
        public CreativePosInfo.Creative creative;
        public Integer percent;
        /**
         * Starts as an empty mutable list so decode can append tag-3 elements one at a time
         * without calling the setter.
         */
        public List<CreativeChannelPosInfo> creativeChannelPosInfoList = Internal.newMutableList();
        public UrlType urlType;
        public String url;
        public Boolean rewarded_video_cell_show;

        public Builder() {
        }

        public CreativePosInfo.Builder creative(CreativePosInfo.Creative creative) {
            this.creative = creative;
            return this;
        }

        public CreativePosInfo.Builder percent(Integer percent) {
            this.percent = percent;
            return this;
        }

        public CreativePosInfo.Builder creativeChannelPosInfoList(List<CreativeChannelPosInfo> creativeChannelPosInfoList) {
            // Only the elements are checked for null; the list is then held by reference, so the
            // caller's later edits show up until build copies it.
            Internal.checkElementsNotNull(creativeChannelPosInfoList);
            this.creativeChannelPosInfoList = creativeChannelPosInfoList;
            return this;
        }

        public CreativePosInfo.Builder urlType(UrlType urlType) {
            this.urlType = urlType;
            return this;
        }

        public CreativePosInfo.Builder url(String url) {
            this.url = url;
            return this;
        }

        public CreativePosInfo.Builder rewarded_video_cell_show(Boolean rewarded_video_cell_show) {
            this.rewarded_video_cell_show = rewarded_video_cell_show;
            return this;
        }

        @Override
        public CreativePosInfo build() {
            // Each call copies the current list and unknown bytes into a new message, so later
            // edits to the builder do not change messages already built.
            return new CreativePosInfo(this.creative, this.percent, this.creativeChannelPosInfoList, this.urlType, this.url, this.rewarded_video_cell_show, super.buildUnknownFields());
        }
    }
}
