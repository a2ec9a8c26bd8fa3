/*
 * Holds three optional strings as an immutable Wire message. The Builder gathers the values, and
 * the nested adapter writes each set field under its tag. It also reads the tags back into a fresh
 * Builder. Bytes under any other tag are kept as unknown fields, so decoding and then encoding
 * passes them through unchanged. newBuilder turns an instance back into a Builder, because the
 * message's own fields are final.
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
 * The device's system versions in the strategy request: OS (field 1), Android (field 2) and ROM
 * (field 3); null means not set.
 */
public final class DevOs extends Message<DevOs, DevOs.Builder> {
    /**
     * The one codec for this type: the base class gets it through super, and parent messages such
     * as StrategyRequest use it to size, write and read a nested DevOs.
     */
    public static final ProtoAdapter<DevOs> ADAPTER = new DevOsAdapter();
    private static final long serialVersionUID = 0L;

    public final String osVer;

    public final String anVer;

    public final String romVer;

    /**
     * A null argument is stored as it is and means the field is absent. unknownFields holds the
     * tagged bytes of fields this class does not know, and goes to the base class so that encode
     * can write them back.
     */
    public DevOs(String osVer, String anVer, String romVer, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.osVer = osVer;
        this.anVer = anVer;
        this.romVer = romVer;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.osVer = this.osVer;
        builder.anVer = this.anVer;
        builder.romVer = this.romVer;
        // Carries the unknown bytes over, so a message rebuilt from this Builder still writes them
        // out.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        return "DevOs{osVer=" + this.osVer + ", anVer=" + this.anVer + ", romVer=" + this.romVer + '}';
    }

    public static final class DevOsAdapter extends ProtoAdapter<DevOs> {
        public DevOsAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, DevOs.class);
        }

        @Override
        public DevOs redact(DevOs value) {
            // Redaction here only drops the unknown bytes; all three version strings stay as they
            // are.
            return value.withoutUnknownFields();
        }

        @Override
        public int encodedSize(DevOs value) {
            // This must equal what encode writes. A null field adds 0. With only osVer set to
            // "13", the total is 1 tag byte + 1 length byte + 2 bytes = 4, plus any unknown bytes.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.osVer) + ProtoAdapter.STRING.encodedSizeWithTag(2, value.anVer) + ProtoAdapter.STRING.encodedSizeWithTag(3, value.romVer) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DevOs value) throws IOException {
            // Fields go out in tag order and null ones are skipped; the unknown bytes come last
            // and already carry their own tags.
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.osVer);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.anVer);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.romVer);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DevOs decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed to endMessageAndGetUnknownFields. Between
            // the two calls, nextTag returns -1 once this message's bytes are used up.
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        // If a tag appears twice, the later value overwrites the earlier one.
                        builder.osVer(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.anVer(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.romVer(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Skips a tag this class does not know and records it for the unknown
                        // bytes collected after the loop.
                        reader.readUnknownField(tag);
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }
    }

    /**
     * A mutable staging object whose fields start as null. Building it with nothing set gives a
     * message in which all three fields are absent.
     */
    public static final class Builder extends Message.Builder<DevOs, Builder> {
        public String osVer;
        public String anVer;
        public String romVer;

        public Builder osVer(String osVer) {
            this.osVer = osVer;
            return this;
        }

        public Builder anVer(String anVer) {
            this.anVer = anVer;
            return this;
        }

        public Builder romVer(String romVer) {
            this.romVer = romVer;
            return this;
        }

        @Override
        public DevOs build() {
            return new DevOs(this.osVer, this.anVer, this.romVer, super.buildUnknownFields());
        }
    }
}
