/*
 * Describes one ad position as an immutable Wire protobuf message: identifying strings, a Status
 * and a StrategyType enum, an int64 and an int32 value, and two repeated lists of ChannelPosInfo
 * and CreativePosInfo messages. The nested adapter encodes fields 1 to 10 in order and decodes by
 * filling a Builder, appending one list element per occurrence of tag 5 or 9, then calling
 * build(), which turns both lists into immutable copies. Enum numbers the local enums lack are
 * kept as unknown fields instead of failing the decode, and all unknown bytes are written back on
 * encode.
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

public final class PosIdInfo extends Message<PosIdInfo, PosIdInfo.Builder> {
    public static final ProtoAdapter<PosIdInfo> ADAPTER = new PosIdInfoAdapter();
    private static final long serialVersionUID = 0L;
    public static final String DEFAULT_MEDIAPOSFLAG = "";
    public static final String DEFAULT_ADPOSID = "";
    /**
     * build() applies none of these defaults, so an unset status or strategyType stays null.
     */
    public static final Status DEFAULT_STATUS = Status.UNKNOWN;
    public static final String DEFAULT_STRATEGYID = "";
    public static final String DEFAULT_TRANSPARENT = "";
    public static final StrategyType DEFAULT_STRATEGYTYPE = StrategyType.PERCENT;
    public static final Long DEFAULT_INVALIDTIME = 0L;
    public static final Integer DEFAULT_ADCACHENUMS = 0;

    public final String mediaPosFlag;

    public final String adPosId;

    public final Status status;

    public final String strategyId;

    /**
     * Never null in a built message: the constructor copies it through Internal.immutableCopyOf,
     * so it may be empty but cannot be changed.
     */
    public final List<ChannelPosInfo> channelPosInfoList;

    public final String transparent;

    public final StrategyType strategyType;

    public final Long invalidTime;

    public final List<CreativePosInfo> creativePosInfoList;

    public final Integer adCacheNums;

    /**
     * Shorthand for messages with no unknown fields; the lists are still copied by the main
     * constructor.
     */
    public PosIdInfo(String mediaPosFlag, String adPosId, Status status, String strategyId, List<ChannelPosInfo> channelPosInfoList, String transparent, StrategyType strategyType, Long invalidTime, List<CreativePosInfo> creativePosInfoList, Integer adCacheNums) {
        this(mediaPosFlag, adPosId, status, strategyId, channelPosInfoList, transparent, strategyType, invalidTime, creativePosInfoList, adCacheNums, ByteString.EMPTY);
    }

    public PosIdInfo(String mediaPosFlag, String adPosId, Status status, String strategyId, List<ChannelPosInfo> channelPosInfoList, String transparent, StrategyType strategyType, Long invalidTime, List<CreativePosInfo> creativePosInfoList, Integer adCacheNums, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.mediaPosFlag = mediaPosFlag;
        this.adPosId = adPosId;
        this.status = status;
        this.strategyId = strategyId;
        // Copying here detaches the message from the builder's list, so later changes to that list
        // do not reach this message; a null list is rejected instead of stored.
        this.channelPosInfoList = Internal.immutableCopyOf("channelPosInfoList", channelPosInfoList);
        this.transparent = transparent;
        this.strategyType = strategyType;
        this.invalidTime = invalidTime;
        this.creativePosInfoList = Internal.immutableCopyOf("creativePosInfoList", creativePosInfoList);
        this.adCacheNums = adCacheNums;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.mediaPosFlag = this.mediaPosFlag;
        builder.adPosId = this.adPosId;
        builder.status = this.status;
        builder.strategyId = this.strategyId;
        // The builder gets a mutable copy so adding to it does not touch this message's immutable
        // list.
        builder.channelPosInfoList = Internal.copyOf(this.channelPosInfoList);
        builder.transparent = this.transparent;
        builder.strategyType = this.strategyType;
        builder.invalidTime = this.invalidTime;
        builder.creativePosInfoList = Internal.copyOf(this.creativePosInfoList);
        builder.adCacheNums = this.adCacheNums;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof PosIdInfo)) {
            return false;
        } else {
            PosIdInfo o = (PosIdInfo)other;
            // The two lists are compared with plain equals, element by element, since the
            // constructor guarantees they are non-null; the other fields use null-safe
            // Internal.equals.
            return !this.unknownFields().equals(o.unknownFields())?false:(!Internal.equals(this.mediaPosFlag, o.mediaPosFlag)?false:(!Internal.equals(this.adPosId, o.adPosId)?false:(!Internal.equals(this.status, o.status)?false:(!Internal.equals(this.strategyId, o.strategyId)?false:(!this.channelPosInfoList.equals(o.channelPosInfoList)?false:(!Internal.equals(this.transparent, o.transparent)?false:(!Internal.equals(this.strategyType, o.strategyType)?false:(!Internal.equals(this.invalidTime, o.invalidTime)?false:(!this.creativePosInfoList.equals(o.creativePosInfoList)?false:Internal.equals(this.adCacheNums, o.adCacheNums))))))))));
        }
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if(result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.mediaPosFlag != null?this.mediaPosFlag.hashCode():0);
            result = result * 37 + (this.adPosId != null?this.adPosId.hashCode():0);
            result = result * 37 + (this.status != null?this.status.hashCode():0);
            result = result * 37 + (this.strategyId != null?this.strategyId.hashCode():0);
            // Lists need no null check here; an empty list still contributes its hash of 1.
            result = result * 37 + this.channelPosInfoList.hashCode();
            result = result * 37 + (this.transparent != null?this.transparent.hashCode():0);
            result = result * 37 + (this.strategyType != null?this.strategyType.hashCode():0);
            result = result * 37 + (this.invalidTime != null?this.invalidTime.hashCode():0);
            result = result * 37 + this.creativePosInfoList.hashCode();
            result = result * 37 + (this.adCacheNums != null?this.adCacheNums.hashCode():0);
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if(this.mediaPosFlag != null) {
            builder.append(", mediaPosFlag=").append(this.mediaPosFlag);
        }

        if(this.adPosId != null) {
            builder.append(", adPosId=").append(this.adPosId);
        }

        if(this.status != null) {
            builder.append(", status=").append(this.status);
        }

        if(this.strategyId != null) {
            builder.append(", strategyId=").append(this.strategyId);
        }

        // Lists are printed only when non-empty, so an empty list leaves no trace in the output.
        if(!this.channelPosInfoList.isEmpty()) {
            builder.append(", channelPosInfoList=").append(this.channelPosInfoList);
        }

        if(this.transparent != null) {
            builder.append(", transparent=").append(this.transparent);
        }

        if(this.strategyType != null) {
            builder.append(", strategyType=").append(this.strategyType);
        }

        if(this.invalidTime != null) {
            builder.append(", invalidTime=").append(this.invalidTime);
        }

        if(!this.creativePosInfoList.isEmpty()) {
            builder.append(", creativePosInfoList=").append(this.creativePosInfoList);
        }

        if(this.adCacheNums != null) {
            builder.append(", adCacheNums=").append(this.adCacheNums);
        }

        // As with the other fields, the first entry's leading comma and space are replaced by
        // "PosIdInfo{".
        return builder.replace(0, 2, "PosIdInfo{").append('}').toString();
    }

    public static final class PosIdInfoAdapter extends ProtoAdapter<PosIdInfo> {
        public PosIdInfoAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, PosIdInfo.class);
        }

        @Override
        public PosIdInfo redact(PosIdInfo value) {
            // Only this message's own unknown fields are dropped; the nested list elements are
            // kept as they are.
            return value.withoutUnknownFields();
        }

        @Override
        public int encodedSize(PosIdInfo value) {
            // asRepeated() sizes each element as its own tagged, length-delimited entry, so a list
            // of two channels adds two keys, two lengths and two bodies; an empty list adds
            // nothing, and a null scalar adds 0.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.mediaPosFlag) + ProtoAdapter.STRING.encodedSizeWithTag(2, value.adPosId) + PosIdInfo.Status.ADAPTER.encodedSizeWithTag(3, value.status) + ProtoAdapter.STRING.encodedSizeWithTag(4, value.strategyId) + ChannelPosInfo.ADAPTER.asRepeated().encodedSizeWithTag(5, value.channelPosInfoList) + ProtoAdapter.STRING.encodedSizeWithTag(6, value.transparent) + StrategyType.ADAPTER.encodedSizeWithTag(7, value.strategyType) + ProtoAdapter.INT64.encodedSizeWithTag(8, value.invalidTime) + CreativePosInfo.ADAPTER.asRepeated().encodedSizeWithTag(9, value.creativePosInfoList) + ProtoAdapter.INT32.encodedSizeWithTag(10, value.adCacheNums) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PosIdInfo value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mediaPosFlag);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.adPosId);
            PosIdInfo.Status.ADAPTER.encodeWithTag(writer, 3, value.status);
            ProtoAdapter.STRING.encodeWithTag(writer, 4, value.strategyId);
            // Each list element is written as a separate field 5 entry, in list order; field 9
            // below works the same way.
            ChannelPosInfo.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.channelPosInfoList);
            ProtoAdapter.STRING.encodeWithTag(writer, 6, value.transparent);
            StrategyType.ADAPTER.encodeWithTag(writer, 7, value.strategyType);
            ProtoAdapter.INT64.encodeWithTag(writer, 8, value.invalidTime);
            CreativePosInfo.ADAPTER.asRepeated().encodeWithTag(writer, 9, value.creativePosInfoList);
            // Unknown bytes, including enum numbers recorded during decode, are written last,
            // after field 10.
            ProtoAdapter.INT32.encodeWithTag(writer, 10, value.adCacheNums);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PosIdInfo decode(ProtoReader reader) throws IOException {
            // Enums travel as varints, so an enum number with no constant here is stored back
            // under this encoding and re-encodes to the same bytes.
            FieldEncoding wiretype = FieldEncoding.VARINT;
            PosIdInfo.Builder builder = new PosIdInfo.Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag;
                while((tag = reader.nextTag()) != -1) {
                    switch(tag) {
                        case 1:
                            builder.mediaPosFlag(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.adPosId(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            try {
                                // Status.ADAPTER maps the number through fromValue, and a null
                                // there surfaces as EnumConstantNotFoundException. With value 5 on
                                // tag 3, status stays unset and field 3 with varint 5 is kept in
                                // the unknown fields.
                                builder.status(PosIdInfo.Status.ADAPTER.decode(reader));
                            } catch (ProtoAdapter.EnumConstantNotFoundException exception) {
                                // an enum value this version does not know is kept as an unknown field
                                builder.addUnknownField(tag, wiretype, (long)exception.value);
                            }
                            break;
                        case 4:
                            builder.strategyId(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 5:
                            // Appends rather than replaces, relying on the mutable list from the
                            // Builder constructor; three tag 5 entries give a three-element list
                            // in wire order.
                            builder.channelPosInfoList.add(ChannelPosInfo.ADAPTER.decode(reader));
                            break;
                        case 6:
                            builder.transparent(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 7:
                            try {
                                // Same handling as status: a strategy type number with no constant
                                // becomes an unknown varint field.
                                builder.strategyType(StrategyType.ADAPTER.decode(reader));
                            } catch (ProtoAdapter.EnumConstantNotFoundException exception) {
                                builder.addUnknownField(tag, wiretype, (long)exception.value);
                            }
                            break;
                        case 8:
                            builder.invalidTime(ProtoAdapter.INT64.decode(reader));
                            break;
                        case 9:
                            builder.creativePosInfoList.add(CreativePosInfo.ADAPTER.decode(reader));
                            break;
                        case 10:
                            builder.adCacheNums(ProtoAdapter.INT32.decode(reader));
                            break;
                        default:
                            reader.readUnknownField(tag);
                    }
                }

                // The reader's buffered unknown bytes are added after any enum fallbacks recorded
                // during the loop, then build() makes the lists immutable.
                builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                return builder.build();
            }
        }
    }

    /**
     * Each constant's wire number is fixed in its constructor; adding a constant needs a matching
     * case in fromValue, or its number decodes as unknown.
     */
    public enum Status implements WireEnum {
        UNKNOWN(0),
        OK(1),
        PAUSED(2);

        public static final ProtoAdapter<PosIdInfo.Status> ADAPTER = new Status.StatusAdapter();
        private final int value;

        private Status(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return this.value;
        }

        /**
         * For example, fromValue(2) gives PAUSED and fromValue(3) gives null.
         */
        public static PosIdInfo.Status fromValue(int value) {
            switch(value) {
                case 0:
                    return UNKNOWN;
                case 1:
                    return OK;
                case 2:
                    return PAUSED;
                default:
                    // Null signals an unknown number; the enum adapter turns it into
                    // EnumConstantNotFoundException, which decode catches.
                    return null;
            }
        }

        public static final class StatusAdapter extends EnumAdapter<Status> {
            public StatusAdapter() {
                super(PosIdInfo.Status.class);
            }

            /**
             * Lets EnumAdapter read a varint and look up the constant through the enum's own
             * switch.
             */
            @Override
            public PosIdInfo.Status fromValue(int value) {
                return PosIdInfo.Status.fromValue(value);
            }
        }
    }

    /**
     * Both lists start empty and mutable so decode can append to them; the scalar fields start
     * null.
     */
    public static final class Builder extends Message.Builder<PosIdInfo, PosIdInfo.Builder> {
        public String mediaPosFlag;
        public String adPosId;
        public Status status;
        public String strategyId;
        public List<ChannelPosInfo> channelPosInfoList;
        public String transparent;
        public StrategyType strategyType;
        public Long invalidTime;
        public List<CreativePosInfo> creativePosInfoList;
        public Integer adCacheNums;

        public Builder() {
            this.channelPosInfoList = Internal.newMutableList();
            this.creativePosInfoList = Internal.newMutableList();
        }

        public PosIdInfo.Builder mediaPosFlag(String mediaPosFlag) {
            this.mediaPosFlag = mediaPosFlag;
            return this;
        }

        public PosIdInfo.Builder adPosId(String adPosId) {
            this.adPosId = adPosId;
            return this;
        }

        public PosIdInfo.Builder status(PosIdInfo.Status status) {
            this.status = status;
            return this;
        }

        public PosIdInfo.Builder strategyId(String strategyId) {
            this.strategyId = strategyId;
            return this;
        }

        public PosIdInfo.Builder channelPosInfoList(List<ChannelPosInfo> channelPosInfoList) {
            // Null elements are rejected here; the list itself is kept by reference until build()
            // copies it, so changes made to it before build() still show up.
            Internal.checkElementsNotNull(channelPosInfoList);
            this.channelPosInfoList = channelPosInfoList;
            return this;
        }

        public PosIdInfo.Builder transparent(String transparent) {
            this.transparent = transparent;
            return this;
        }

        public PosIdInfo.Builder strategyType(StrategyType strategyType) {
            this.strategyType = strategyType;
            return this;
        }

        public PosIdInfo.Builder invalidTime(Long invalidTime) {
            this.invalidTime = invalidTime;
            return this;
        }

        public PosIdInfo.Builder creativePosInfoList(List<CreativePosInfo> creativePosInfoList) {
            Internal.checkElementsNotNull(creativePosInfoList);
            this.creativePosInfoList = creativePosInfoList;
            return this;
        }

        public PosIdInfo.Builder adCacheNums(Integer adCacheNums) {
            this.adCacheNums = adCacheNums;
            return this;
        }

        @Override
        public PosIdInfo build() {
            // Each build() takes fresh immutable copies of the lists, so one builder can produce
            // several independent messages.
            return new PosIdInfo(this.mediaPosFlag, this.adPosId, this.status, this.strategyId, this.channelPosInfoList, this.transparent, this.strategyType, this.invalidTime, this.creativePosInfoList, this.adCacheNums, super.buildUnknownFields());
        }
    }
}
