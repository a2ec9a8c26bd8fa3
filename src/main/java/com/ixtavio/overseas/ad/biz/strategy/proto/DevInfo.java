/*
 * Immutable protobuf message, built on the Wire runtime, that groups a device's id, OS, screen and
 * status sub-messages with three strings: model, maker and brand. Instances are assembled through
 * the nested Builder, whose build passes its fields and any retained unknown fields to the full
 * constructor; newBuilder goes the other way, so a copy can be altered and rebuilt.
 * DevInfoAdapter, exposed as ADAPTER, writes the fields under tags 1 to 7 and reads them back into
 * a Builder. The same tag numbers must therefore match across encodedSize, encode and decode.
 */
package com.ixtavio.overseas.ad.biz.strategy.proto;

import ad.util.AdUtils;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class DevInfo extends Message<DevInfo, DevInfo.Builder> {
    /**
     * Shared codec that the constructor hands to the Message superclass; every DevInfo is
     * serialized through it.
     */
    public static final ProtoAdapter<DevInfo> ADAPTER = new DevInfoAdapter();
    public static final String DEFAULT_BRAND = "";
    public static final String DEFAULT_MAKER = "";
    public static final String DEFAULT_MODEL = "";
    private static final long serialVersionUID = 0;
    public final DevId devId;
    public final DevOs devOs;
    public final DevScreen devScreen;
    public final DevStatus devStatus;
    public final String brand;
    public final String maker;
    public final String model;

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.devId = this.devId;
        builder.devOs = this.devOs;
        builder.devScreen = this.devScreen;
        builder.devStatus = this.devStatus;
        builder.model = this.model;
        builder.maker = this.maker;
        builder.brand = this.brand;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<DevInfo, Builder> {
        public String brand;
        public DevId devId;
        public DevOs devOs;
        public DevScreen devScreen;
        public DevStatus devStatus;
        public String maker;
        public String model;

        @Override
        public DevInfo build() {
            // Arguments follow the constructor's order, with model, maker and brand after
            // devStatus, not the order the fields are declared in; because the three strings share
            // a type, a mismatch here would compile and silently swap them.
            return new DevInfo(this.devId, this.devOs, this.devScreen, this.devStatus, this.model, this.maker, this.brand, super.buildUnknownFields());
        }

        public Builder devId(DevId devId) {
            this.devId = devId;
            return this;
        }

        public Builder devOs(DevOs devOs) {
            this.devOs = devOs;
            return this;
        }

        public Builder devScreen(DevScreen devScreen) {
            this.devScreen = devScreen;
            return this;
        }

        public Builder devStatus(DevStatus devStatus) {
            this.devStatus = devStatus;
            return this;
        }

        public Builder model(String model) {
            this.model = model;
            return this;
        }

        public Builder maker(String maker) {
            this.maker = maker;
            return this;
        }

        public Builder brand(String brand) {
            this.brand = brand;
            return this;
        }
    }

    public DevInfo(DevId devId, DevOs devOs, DevScreen devScreen, DevStatus devStatus, String model, String maker, String brand) {
        this(devId, devOs, devScreen, devStatus, model, maker, brand, ByteString.EMPTY);
    }

    public DevInfo(DevId devId, DevOs devOs, DevScreen devScreen, DevStatus devStatus, String model, String maker, String brand, ByteString byteString) {
        // The superclass keeps the adapter and the unknown-field bytes that unknownFields() later
        // returns.
        super(ADAPTER, byteString);
        this.devId = devId;
        this.devOs = devOs;
        this.devScreen = devScreen;
        this.devStatus = devStatus;
        this.model = model;
        this.maker = maker;
        this.brand = brand;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DevInfo)) {
            return false;
        }
        DevInfo devInfo = (DevInfo) obj;
        // Equal only if every field and the retained unknown-field bytes match, so a message
        // decoded with an extra unrecognized tag differs from one built with the same known
        // fields.
        if (!unknownFields().equals(devInfo.unknownFields()) || !AdUtils.areEqual(this.devId, devInfo.devId) || !AdUtils.areEqual(this.devOs, devInfo.devOs) || !AdUtils.areEqual(this.devScreen, devInfo.devScreen) || !AdUtils.areEqual(this.devStatus, devInfo.devStatus) || !AdUtils.areEqual(this.model, devInfo.model) || !AdUtils.areEqual(this.maker, devInfo.maker) || !AdUtils.areEqual(this.brand, devInfo.brand)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // hashCode is a cache field inherited from Message, where 0 means not yet computed; a
        // result that happens to be 0 is therefore recomputed on each call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Folds the fields with a multiplier of 37, in the same order equals checks them, and
        // counts a null field as 0.
        result = (unknownFields().hashCode() * 37) + (this.devId != null ? this.devId.hashCode() : 0);
        result = (result * 37) + (this.devOs != null ? this.devOs.hashCode() : 0);
        result = (result * 37) + (this.devScreen != null ? this.devScreen.hashCode() : 0);
        result = (result * 37) + (this.devStatus != null ? this.devStatus.hashCode() : 0);
        result = (result * 37) + (this.model != null ? this.model.hashCode() : 0);
        result = (result * 37) + (this.maker != null ? this.maker.hashCode() : 0);
        result = (result * 37) + (this.brand != null ? this.brand.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.devId != null) {
            sb.append(", devId=");
            sb.append(this.devId);
        }
        if (this.devOs != null) {
            sb.append(", devOs=");
            sb.append(this.devOs);
        }
        if (this.devScreen != null) {
            sb.append(", devScreen=");
            sb.append(this.devScreen);
        }
        if (this.devStatus != null) {
            sb.append(", devStatus=");
            sb.append(this.devStatus);
        }
        if (this.model != null) {
            sb.append(", model=");
            sb.append(this.model);
        }
        if (this.maker != null) {
            sb.append(", maker=");
            sb.append(this.maker);
        }
        if (this.brand != null) {
            sb.append(", brand=");
            sb.append(this.brand);
        }
        // Overwrites the leading ", " with the type name; when every field is null the builder is
        // empty, replace clamps its end index, and the result is "DevInfo{}".
        StringBuilder replace = sb.replace(0, 2, "DevInfo{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Length-delimited codec: when a DevInfo is nested in another message, it is written as a tag,
     * a byte length and then the body produced by encode.
     */
    public static final class DevInfoAdapter extends ProtoAdapter {
        public DevInfoAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, DevInfo.class);
        }

        @Override
        public Object redact(Object value) {
            // Drops only the unknown fields; the known fields, sub-messages included, are kept as
            // they are.
            return ((DevInfo) value).withoutUnknownFields();
        }

        @Override
        public int encodedSize(Object value) {
            DevInfo devInfo = (DevInfo) value;
            // Must agree byte for byte with encode, because Wire uses this size for length
            // prefixes; a null field adds 0 since encodedSizeWithTag skips nulls, and unknown
            // fields count at their raw length.
            return DevId.ADAPTER.encodedSizeWithTag(1, devInfo.devId) + DevOs.ADAPTER.encodedSizeWithTag(2, devInfo.devOs) + DevScreen.ADAPTER.encodedSizeWithTag(3, devInfo.devScreen) + DevStatus.ADAPTER.encodedSizeWithTag(4, devInfo.devStatus) + ProtoAdapter.STRING.encodedSizeWithTag(5, devInfo.model) + ProtoAdapter.STRING.encodedSizeWithTag(6, devInfo.maker) + ProtoAdapter.STRING.encodedSizeWithTag(7, devInfo.brand) + devInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter protoWriter, Object value) throws IOException {
            DevInfo devInfo = (DevInfo) value;
            // Fields are written in tag order, and encodeWithTag skips null fields, so an all-null
            // message with no unknown fields encodes to zero bytes.
            DevId.ADAPTER.encodeWithTag(protoWriter, 1, devInfo.devId);
            DevOs.ADAPTER.encodeWithTag(protoWriter, 2, devInfo.devOs);
            DevScreen.ADAPTER.encodeWithTag(protoWriter, 3, devInfo.devScreen);
            DevStatus.ADAPTER.encodeWithTag(protoWriter, 4, devInfo.devStatus);
            ProtoAdapter.STRING.encodeWithTag(protoWriter, 5, devInfo.model);
            ProtoAdapter.STRING.encodeWithTag(protoWriter, 6, devInfo.maker);
            ProtoAdapter.STRING.encodeWithTag(protoWriter, 7, devInfo.brand);
            // Unknown fields are appended verbatim after the known ones, so tags this class does
            // not define survive a decode-then-encode round trip.
            protoWriter.writeBytes(devInfo.unknownFields());
        }

        @Override
        public Object decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessageAndGetUnknownFields,
            // which closes the nested message and returns the fields that were skipped.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                // -1 marks the end of this message's bytes; the unknown fields gathered so far are
                // attached before building.
                if (nextTag == -1) {
                    builder.addUnknownFields(protoReader.endMessageAndGetUnknownFields(beginMessage));
                    return builder.build();
                } else if (nextTag == 1) {
                    // A repeated tag overwrites the earlier value in the builder, so the last
                    // occurrence wins.
                    builder.devId(DevId.ADAPTER.decode(protoReader));
                } else if (nextTag == 2) {
                    builder.devOs(DevOs.ADAPTER.decode(protoReader));
                } else if (nextTag == 3) {
                    builder.devScreen(DevScreen.ADAPTER.decode(protoReader));
                } else if (nextTag == 4) {
                    builder.devStatus(DevStatus.ADAPTER.decode(protoReader));
                } else if (nextTag == 5) {
                    builder.model(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag == 6) {
                    builder.maker(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag != 7) {
                    protoReader.readUnknownField(nextTag);
                } else {
                    builder.brand(ProtoAdapter.STRING.decode(protoReader));
                }
            }
        }
    }
}
