/*
 * Immutable Wire protobuf message that carries a screen's height and width as int32 values and its
 * density as a float, under tags 1, 2 and 3. The nested Builder collects the values, and build
 * passes them, together with any retained unknown fields, to the full constructor.
 * DevScreenAdapter encodes the fields in tag order and decodes them back into a Builder, keeping
 * unrecognized tags as unknown fields so they are written out again on encode.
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

public final class DevScreen extends Message<DevScreen, DevScreen.Builder> {
    public static final ProtoAdapter<DevScreen> ADAPTER = new DevScreenAdapter();
    public static final Float DEFAULT_DENSITY = 0.0f;
    public static final Integer DEFAULT_HEIGHT = 0;
    /**
     * The width and height defaults refer to the same boxed zero.
     */
    public static final Integer DEFAULT_WIDTH = DEFAULT_HEIGHT;
    private static final long serialVersionUID = 0;
    public final Float density;
    public final Integer height;
    public final Integer width;

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.height = this.height;
        builder.width = this.width;
        builder.density = this.density;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<DevScreen, Builder> {
        public Float density;
        public Integer height;
        public Integer width;

        @Override
        public DevScreen build() {
            // The constructor takes height before width; swapping these two Integer arguments
            // would compile and silently transpose the dimensions.
            return new DevScreen(this.height, this.width, this.density, super.buildUnknownFields());
        }

        public Builder height(Integer height) {
            this.height = height;
            return this;
        }

        public Builder width(Integer width) {
            this.width = width;
            return this;
        }

        public Builder density(Float density) {
            this.density = density;
            return this;
        }
    }

    public DevScreen(Integer height, Integer width, Float density) {
        this(height, width, density, ByteString.EMPTY);
    }

    public DevScreen(Integer height, Integer width, Float density, ByteString byteString) {
        super(ADAPTER, byteString);
        this.height = height;
        this.width = width;
        this.density = density;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DevScreen)) {
            return false;
        }
        DevScreen devScreen = (DevScreen) obj;
        // Compares each field plus the unknown-field bytes, the same inputs that hashCode folds.
        if (!unknownFields().equals(devScreen.unknownFields()) || !AdUtils.areEqual(this.height, devScreen.height) || !AdUtils.areEqual(this.width, devScreen.width) || !AdUtils.areEqual(this.density, devScreen.density)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // A cached 0 means not computed yet; the fold below multiplies by 37 per field and maps a
        // null field to 0.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = (unknownFields().hashCode() * 37) + (this.height != null ? this.height.hashCode() : 0);
        result = (result * 37) + (this.width != null ? this.width.hashCode() : 0);
        result = (result * 37) + (this.density != null ? this.density.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.height != null) {
            sb.append(", height=");
            sb.append(this.height);
        }
        if (this.width != null) {
            sb.append(", width=");
            sb.append(this.width);
        }
        if (this.density != null) {
            sb.append(", density=");
            sb.append(this.density);
        }
        // Replaces the leading ", " with the type name; a screen whose fields are all null prints
        // as "DevScreen{}".
        StringBuilder replace = sb.replace(0, 2, "DevScreen{");
        replace.append('}');
        return replace.toString();
    }

    public static final class DevScreenAdapter extends ProtoAdapter {
        public DevScreenAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, DevScreen.class);
        }

        @Override
        public Object redact(Object value) {
            return ((DevScreen) value).withoutUnknownFields();
        }

        @Override
        public int encodedSize(Object value) {
            DevScreen devScreen = (DevScreen) value;
            // Example: height 2400 and width 1080 each take a one-byte tag plus a two-byte varint,
            // since both lie between 128 and 16383. Density 2.75 takes a one-byte tag plus four
            // fixed bytes. The size is then 3 + 3 + 5 = 11 before unknown fields. A negative int32
            // would take a ten-byte varint.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, devScreen.height) + ProtoAdapter.INT32.encodedSizeWithTag(2, devScreen.width) + ProtoAdapter.FLOAT.encodedSizeWithTag(3, devScreen.density) + devScreen.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter protoWriter, Object value) throws IOException {
            DevScreen devScreen = (DevScreen) value;
            ProtoAdapter.INT32.encodeWithTag(protoWriter, 1, devScreen.height);
            ProtoAdapter.INT32.encodeWithTag(protoWriter, 2, devScreen.width);
            // Density is written as a fixed 32-bit float, so any non-null value costs five bytes,
            // zero included; only null is skipped.
            ProtoAdapter.FLOAT.encodeWithTag(protoWriter, 3, devScreen.density);
            protoWriter.writeBytes(devScreen.unknownFields());
        }

        @Override
        public Object decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                // End of this message: the skipped fields are attached and the screen is built.
                if (nextTag == -1) {
                    builder.addUnknownFields(protoReader.endMessageAndGetUnknownFields(beginMessage));
                    return builder.build();
                } else if (nextTag == 1) {
                    builder.height(ProtoAdapter.INT32.decode(protoReader));
                } else if (nextTag == 2) {
                    builder.width(ProtoAdapter.INT32.decode(protoReader));
                } else if (nextTag != 3) {
                    protoReader.readUnknownField(nextTag);
                } else {
                    builder.density(ProtoAdapter.FLOAT.decode(protoReader));
                }
            }
        }
    }
}
