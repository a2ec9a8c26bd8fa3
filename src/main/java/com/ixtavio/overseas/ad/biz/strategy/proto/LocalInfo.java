/*
 * Carries three optional strings, region, language and country, as an immutable protobuf message
 * on the Wire runtime. The nested adapter writes them as fields 1, 2 and 3 and reads them back
 * into a Builder, whose build() makes the final instance; newBuilder() goes the other way so a
 * copy can be edited. Bytes under field numbers the adapter does not know travel as unknown fields
 * through decode, equals, hashCode and encode, so a round trip keeps them.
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

public final class LocalInfo extends Message<LocalInfo, LocalInfo.Builder> {
    public static final ProtoAdapter<LocalInfo> ADAPTER = new LocalInfoAdapter();
    private static final long serialVersionUID = 0L;
    /**
     * Defaults for the three fields; build() does not apply them, so a field never set stays null
     * rather than empty.
     */
    public static final String DEFAULT_REGION = "";
    public static final String DEFAULT_LANGUAGE = "";
    public static final String DEFAULT_COUNTRY = "";

    public final String region;

    public final String language;

    public final String country;

    public LocalInfo(String region, String language, String country) {
        this(region, language, country, ByteString.EMPTY);
    }

    public LocalInfo(String region, String language, String country, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.region = region;
        this.language = language;
        this.country = country;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.region = this.region;
        builder.language = this.language;
        builder.country = this.country;
        // Unknown fields are copied too, so build() on an untouched builder gives a message equal
        // to this one.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof LocalInfo)) {
            return false;
        } else {
            LocalInfo o = (LocalInfo)other;
            // Unknown fields are compared first, then each string in turn; Internal.equals counts
            // two nulls as equal.
            return !this.unknownFields().equals(o.unknownFields())?false:(!Internal.equals(this.region, o.region)?false:(!Internal.equals(this.language, o.language)?false:Internal.equals(this.country, o.country)));
        }
    }

    @Override
    public int hashCode() {
        // Cached in the hashCode field inherited from Message, where 0 means not yet computed; a
        // hash that itself comes out as 0 is recomputed on every call.
        int result = this.hashCode;
        if(result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.region != null?this.region.hashCode():0);
            result = result * 37 + (this.language != null?this.language.hashCode():0);
            result = result * 37 + (this.country != null?this.country.hashCode():0);
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field gets a leading comma and space, and the final replace swaps those
        // first two characters for the class name: with only region "eu" set, ", region=eu"
        // becomes "LocalInfo{region=eu}", and with nothing set the result is "LocalInfo{}".
        if(this.region != null) {
            builder.append(", region=").append(this.region);
        }

        if(this.language != null) {
            builder.append(", language=").append(this.language);
        }

        if(this.country != null) {
            builder.append(", country=").append(this.country);
        }

        return builder.replace(0, 2, "LocalInfo{").append('}').toString();
    }

    public static final class LocalInfoAdapter extends ProtoAdapter<LocalInfo> {
        public LocalInfoAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, LocalInfo.class);
        }

        @Override
        public LocalInfo redact(LocalInfo value) {
            // Only unknown fields are removed; the three strings pass through unchanged.
            return value.withoutUnknownFields();
        }

        @Override
        public int encodedSize(LocalInfo value) {
            // Has to match encode byte for byte; a null field adds 0 here just as encode writes
            // nothing for it.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.region) + ProtoAdapter.STRING.encodedSizeWithTag(2, value.language) + ProtoAdapter.STRING.encodedSizeWithTag(3, value.country) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LocalInfo value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.region);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.language);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.country);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LocalInfo decode(ProtoReader reader) throws IOException {
            LocalInfo.Builder builder = new LocalInfo.Builder();
            // The token marks where this message ends and must go back to
            // endMessageAndGetUnknownFields.
            long token = reader.beginMessage();

            while(true) {
                int tag;
                // nextTag gives -1 at the end of the message; a repeated tag overwrites the
                // earlier value, and unrecognized tags are buffered as unknown fields.
                while((tag = reader.nextTag()) != -1) {
                    switch(tag) {
                        case 1:
                            builder.region(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.language(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            builder.country(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            reader.readUnknownField(tag);
                    }
                }

                builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                return builder.build();
            }
        }
    }

    public static final class Builder extends Message.Builder<LocalInfo, LocalInfo.Builder> {
        public String region;
        public String language;
        public String country;

        public Builder() {
        }

        public LocalInfo.Builder region(String region) {
            this.region = region;
            return this;
        }

        public LocalInfo.Builder language(String language) {
            this.language = language;
            return this;
        }

        public LocalInfo.Builder country(String country) {
            this.country = country;
            return this;
        }

        @Override
        public LocalInfo build() {
            return new LocalInfo(this.region, this.language, this.country, super.buildUnknownFields());
        }
    }
}
