/*
 * Holds an immutable protobuf message made of a creative-format enum (tag 1), an integer percent
 * (tag 2) and a creative position id string (tag 3), and converts it to and from bytes through a
 * Wire adapter. The nested Creative enum maps numbers 0 to 10 to constants in both directions, and
 * the message adapter relies on that mapping to decode tag 1. Decoding fills a Builder until the
 * reader reports the end of the message, then build() creates the message. Unknown tags, and
 * creative numbers outside that mapping, are kept as unknown-field bytes and written back after
 * the known fields.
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

import okio.ByteString;

public final class CreativeInfo extends Message<CreativeInfo, CreativeInfo.Builder> {
    public static final ProtoAdapter<CreativeInfo> ADAPTER = new CreativeInfoAdapter();
    private static final long serialVersionUID = 0;
    /**
     * build() does not substitute these defaults; an unset field stays null and is left out of the
     * encoded bytes.
     */
    public static final Creative DEFAULT_CREATIVE = Creative.UNKNOWN;
    public static final Integer DEFAULT_PERCENT = 0;
    public static final String DEFAULT_CREATIVEPOSID = "";
    public final Creative creative;
    public final Integer percent;
    /**
     * No range check is applied to percent anywhere in this class.
     */
    public final String creativePosId;

    public static final class CreativeInfoAdapter extends ProtoAdapter<CreativeInfo> {
        public CreativeInfoAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, CreativeInfo.class);
        }

        @Override
        public CreativeInfo redact(CreativeInfo value) {
            // Redaction only drops the retained unknown fields; all three known fields are kept.
            return value.withoutUnknownFields();
        }

        @Override
        public int encodedSize(CreativeInfo value) {
            // The total must match encode exactly: tags 1, 2 and 3 in order, then the raw
            // unknown-field bytes. A null field adds 0.
            return ((Creative.ADAPTER.encodedSizeWithTag(1, value.creative) + ProtoAdapter.INT32.encodedSizeWithTag(2, value.percent)) + ProtoAdapter.STRING.encodedSizeWithTag(3, value.creativePosId)) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CreativeInfo value) throws IOException {
            Creative.ADAPTER.encodeWithTag(writer, 1, value.creative);
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.percent);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.creativePosId);
            // Unknown-field bytes are written after the known fields, whatever their position was
            // in the decoded input.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CreativeInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token must be handed back to endMessageAndGetUnknownFields at the end of the
            // message.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag != -1) {
                    // The nested tests act like a switch on tags 1 to 3; any other tag falls
                    // through to readUnknownField, which records its bytes.
                    if (tag != 1) {
                        if (tag != 2) {
                            if (tag != 3) {
                                reader.readUnknownField(tag);
                            } else {
                                builder.creativePosId(ProtoAdapter.STRING.decode(reader));
                            }
                        } else {
                            builder.percent(ProtoAdapter.INT32.decode(reader));
                        }
                    } else {
                        try {
                            builder.creative(Creative.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                    }
                } else {
                    // At tag -1 the reader's skipped bytes are added after any unknown creative
                    // numbers stored above.
                    builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                    return builder.build();
                }
            }
        }
    }

    /**
     * Each constant carries the number written on the wire. getValue supplies that number for
     * encoding, and fromValue maps it back when decoding.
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
        REWARDED_VIDEO(10);
        
        /**
         * Adapter that Creative.ADAPTER calls use to read and write this enum as a varint number.
         */
        public static final ProtoAdapter<Creative> ADAPTER = new CreativeEnumAdapter();
        private final int value;

        public static final class CreativeEnumAdapter extends EnumAdapter<Creative> {
            public CreativeEnumAdapter() {
                super(Creative.class);
            }

            @Override
            public Creative fromValue(int value) {
                // Delegates to the static lookup, so a number outside 0 to 10 yields null, which
                // the base adapter treats as an unknown constant.
                return Creative.fromValue(value);
            }
        }

        private Creative(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return this.value;
        }

        /**
         * The cases must stay in step with the constructor numbers above; otherwise decode would
         * return a different constant from the one that was encoded.
         */
        public static Creative fromValue(int value) {
            switch (value) {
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
                default:
                    // A null result, rather than an exception, is what lets the adapter decide how
                    // an unknown number is reported.
                    return null;
            }
        }
    }

    public CreativeInfo(Creative creative, Integer percent, String creativePosId) {
        this(creative, percent, creativePosId, ByteString.EMPTY);
    }

    /**
     * unknownFields carries bytes that this class does not interpret; encode writes them back
     * unchanged after the known fields.
     */
    public CreativeInfo(Creative creative, Integer percent, String creativePosId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.creative = creative;
        this.percent = percent;
        this.creativePosId = creativePosId;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.creative = this.creative;
        builder.percent = this.percent;
        builder.creativePosId = this.creativePosId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof CreativeInfo) {
            // Unknown fields count toward equality, so otherwise identical messages that retained
            // different unknown bytes are unequal.
            if (unknownFields().equals(((CreativeInfo) other).unknownFields()) && Internal.equals(this.creative, ((CreativeInfo) other).creative) && Internal.equals(this.percent, ((CreativeInfo) other).percent) && Internal.equals(this.creativePosId, ((CreativeInfo) other).creativePosId)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means "not computed yet", so a hash that truly equals 0 is
        // recomputed on each call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Folds each part in as hash*37 + part, with nulls counted as 0. For example, unknown,
        // creative, percent and id hashes of 1, 2, 3 and 4 give ((37+2)*37+3)*37+4 = 53506.
        int result2 = (unknownFields().hashCode() * 37) + (this.creative != null ? this.creative.hashCode() : 0);
        Integer percent = this.percent;
        int hashCode = (result2 * 37) + (percent != null ? percent.hashCode() : 0);
        hashCode = (hashCode * 37) + (this.creativePosId != null ? this.creativePosId.hashCode() : 0);
        this.hashCode = hashCode;
        return hashCode;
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
        if (this.creativePosId != null) {
            builder.append(", creativePosId=");
            builder.append(this.creativePosId);
        }
        // The first appended field's leading ", " becomes "CreativeInfo{", so only percent=50
        // gives "CreativeInfo{percent=50}", and no fields give "CreativeInfo{}".
        StringBuilder replace = builder.replace(0, 2, "CreativeInfo{");
        replace.append('}');
        return replace.toString();
    }

    public static final class Builder extends Message.Builder<CreativeInfo, Builder> {
        public Creative creative;
        public String creativePosId;
        public Integer percent;

        public Builder creative(Creative creative) {
            this.creative = creative;
            return this;
        }

        public Builder creativePosId(String creativePosId) {
            this.creativePosId = creativePosId;
            return this;
        }

        public Builder percent(Integer percent) {
            this.percent = percent;
            return this;
        }

        @Override
        public CreativeInfo build() {
            // Fields left unset stay null, and the unknown fields collected during decode are
            // passed along so that encode can write them back.
            return new CreativeInfo(this.creative, this.percent, this.creativePosId, super.buildUnknownFields());
        }
    }
}
