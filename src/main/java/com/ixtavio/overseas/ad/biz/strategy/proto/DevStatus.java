/*
 * Immutable Wire protobuf message that describes a device's network connection type, as the
 * ConnectionType enum under tag 1, and its operator string under tag 2. The Builder feeds the full
 * constructor, and DevStatusAdapter encodes the fields in tag order and decodes them back into a
 * Builder. Enum numbers that ConnectionType does not define are not dropped. Decode stores them as
 * raw unknown varints under tag 1, and encode writes the unknown fields back out, so such values
 * survive a round trip.
 */
package com.ixtavio.overseas.ad.biz.strategy.proto;

import ad.util.AdUtils;
import com.squareup.wire.EnumAdapter;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;

import java.io.IOException;

import okio.ByteString;

public final class DevStatus extends Message<DevStatus, DevStatus.Builder> {
    public static final ProtoAdapter<DevStatus> ADAPTER = new DevStatusAdapter();
    public static final ConnectionType DEFAULT_NETTYPE = ConnectionType.CONNECTION_UNKNOWN;
    public static final String DEFAULT_OPERATOR = "";
    private static final long serialVersionUID = 0;
    public final ConnectionType netType;
    public final String operator;

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.netType = this.netType;
        builder.operator = this.operator;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<DevStatus, Builder> {
        public ConnectionType netType;
        public String operator;

        @Override
        public DevStatus build() {
            // Unknown fields passed here may include an undefined connection number captured under
            // tag 1 during decode.
            return new DevStatus(this.netType, this.operator, super.buildUnknownFields());
        }

        public Builder netType(ConnectionType netType) {
            this.netType = netType;
            return this;
        }

        public Builder operator(String operator) {
            this.operator = operator;
            return this;
        }
    }

    public DevStatus(ConnectionType netType, String operator) {
        this(netType, operator, ByteString.EMPTY);
    }

    public DevStatus(ConnectionType netType, String operator, ByteString byteString) {
        super(ADAPTER, byteString);
        this.netType = netType;
        this.operator = operator;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DevStatus)) {
            return false;
        }
        DevStatus devStatus = (DevStatus) obj;
        // netType is compared as an enum constant; an undefined connection number lives only in
        // the unknown-field bytes, and it still affects equality through them.
        if (!unknownFields().equals(devStatus.unknownFields()) || !AdUtils.areEqual(this.netType, devStatus.netType) || !AdUtils.areEqual(this.operator, devStatus.operator)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Java enum hash codes are identity-based, so this hash can differ between JVM runs even
        // for equal content.
        result = (unknownFields().hashCode() * 37) + (this.netType != null ? this.netType.hashCode() : 0);
        result = (result * 37) + (this.operator != null ? this.operator.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.netType != null) {
            sb.append(", netType=");
            sb.append(this.netType);
        }
        if (this.operator != null) {
            sb.append(", operator=");
            sb.append(this.operator);
        }
        StringBuilder replace = sb.replace(0, 2, "DevStatus{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * The wire numbers are 0, 2, 3, 4, 100 and 999; there is no 1, so a 1 on the wire is handled
     * like any other undefined number.
     */
    public enum ConnectionType implements WireEnum {
        CONNECTION_UNKNOWN(0),
        CELL_2G(2),
        CELL_3G(3),
        CELL_4G(4),
        WIFI(100),
        NEW_TYPE(999);
        
        public static final ProtoAdapter<ConnectionType> ADAPTER = new ConnectionTypeAdapter();
        private final int value;

        ConnectionType(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return this.value;
        }

        /**
         * Maps a wire number to its constant through explicit checks and returns null for anything
         * else, for example 1 or 5; that null is how EnumAdapter learns the value is undefined.
         */
        public static ConnectionType fromValue(int i) {
            if (i == 0) {
                return CONNECTION_UNKNOWN;
            }
            if (i == 100) {
                return WIFI;
            }
            if (i == 999) {
                return NEW_TYPE;
            }
            if (i == 2) {
                return CELL_2G;
            }
            if (i == 3) {
                return CELL_3G;
            }
            if (i != 4) {
                return null;
            }
            return CELL_4G;
        }

        public static final class ConnectionTypeAdapter extends EnumAdapter {
            public ConnectionTypeAdapter() {
                super(ConnectionType.class);
            }

            /**
             * Delegates to the enum's own lookup, so the adapter and direct callers resolve
             * numbers the same way.
             */
            @Override
            public WireEnum fromValue(int i) {
                return ConnectionType.fromValue(i);
            }
        }
    }

    public static final class DevStatusAdapter extends ProtoAdapter {
        public DevStatusAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, DevStatus.class);
        }

        @Override
        public Object redact(Object value) {
            return ((DevStatus) value).withoutUnknownFields();
        }

        @Override
        public int encodedSize(Object value) {
            DevStatus devStatus = (DevStatus) value;
            // A null netType adds nothing here; an undefined number kept as an unknown field is
            // counted in unknownFields().size() instead.
            return ConnectionType.ADAPTER.encodedSizeWithTag(1, devStatus.netType) + ProtoAdapter.STRING.encodedSizeWithTag(2, devStatus.operator) + devStatus.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter protoWriter, Object value) throws IOException {
            DevStatus devStatus = (DevStatus) value;
            ConnectionType.ADAPTER.encodeWithTag(protoWriter, 1, devStatus.netType);
            ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, devStatus.operator);
            // Unknown fields go out last, so an undefined connection number is emitted after the
            // operator, under the tag it arrived with.
            protoWriter.writeBytes(devStatus.unknownFields());
        }

        @Override
        public Object decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    builder.addUnknownFields(protoReader.endMessageAndGetUnknownFields(beginMessage));
                    return builder.build();
                } else if (nextTag == 1) {
                    try {
                        // Example: for a value of 5, fromValue returns null and EnumAdapter throws
                        // EnumConstantNotFoundException carrying 5. The catch then records tag 1
                        // with varint 5, and netType stays null.
                        builder.netType(ConnectionType.ADAPTER.decode(protoReader));
                    } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                        // keep values of unknown enum constants as raw varints
                        builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                    }
                } else if (nextTag != 2) {
                    // Tags other than 1 and 2 are kept as unknown fields; tag 2 falls to the else
                    // branch and is read as a string.
                    protoReader.readUnknownField(nextTag);
                } else {
                    builder.operator(ProtoAdapter.STRING.decode(protoReader));
                }
            }
        }
    }
}
