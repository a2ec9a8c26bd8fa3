/*
 * Pairs one optional string with a list of strings in an immutable Wire message, built through its
 * Builder and coded by its nested adapter. The constructor fixes the list so it cannot change
 * afterwards, and newBuilder gives back an editable copy of it. When decoding, each occurrence of
 * tag 2 appends to the Builder's list, so wire order is kept. Unknown tags are kept and written
 * back out after the known fields.
 */
package com.ixtavio.overseas.ad.biz.strategy.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * The strategy's install safety settings: the URL of the package whitelist (field 1) and the
 * install channels that need no whitelist (field 2, repeated, never null).
 */
public final class SafeScanerInfo extends Message<SafeScanerInfo, SafeScanerInfo.Builder> {
    /**
     * The shared codec, also used by any parent message that nests this one.
     */
    public static final ProtoAdapter<SafeScanerInfo> ADAPTER = new SafeScanerInfoAdapter();
    private static final long serialVersionUID = 0L;

    public final String app_whitelist_url;

    public final List<String> install_channel_whitelist;

    public SafeScanerInfo(String app_whitelist_url, List<String> install_channel_whitelist, ByteString unknownFields) {
        // A null app_whitelist_url means absent. The list is checked and copied into an immutable
        // list by Internal.immutableCopyOf, so later changes to the Builder's list do not reach
        // this message.
        super(ADAPTER, unknownFields);
        this.app_whitelist_url = app_whitelist_url;
        this.install_channel_whitelist = Internal.immutableCopyOf("install_channel_whitelist", install_channel_whitelist);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.app_whitelist_url = this.app_whitelist_url;
        // Internal.copyOf gives the Builder its own mutable list, so adding to it leaves this
        // message's list untouched.
        builder.install_channel_whitelist = Internal.copyOf(this.install_channel_whitelist);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        return "SafeScanerInfo{app_whitelist_url=" + this.app_whitelist_url + ", install_channel_whitelist=" + this.install_channel_whitelist + '}';
    }

    public static final class SafeScanerInfoAdapter extends ProtoAdapter<SafeScanerInfo> {
        public SafeScanerInfoAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, SafeScanerInfo.class);
        }

        @Override
        public SafeScanerInfo redact(SafeScanerInfo value) {
            // Only the unknown bytes are dropped; the URL and the channel list are kept.
            return value.withoutUnknownFields();
        }

        @Override
        public int encodedSize(SafeScanerInfo value) {
            // The repeated adapter sizes each element as a separate tagged entry, and an empty
            // list adds 0. For example, ["a", "bc"] gives (1 + 1 + 1) + (1 + 1 + 2) = 7 bytes.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.app_whitelist_url) + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.install_channel_whitelist) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SafeScanerInfo value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.app_whitelist_url);
            // Each element is written as its own tag-2 entry, in list order. Duplicates are
            // written as many times as they occur.
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.install_channel_whitelist);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SafeScanerInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        // If tag 1 appears twice, the last value wins.
                        builder.app_whitelist_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        // Appends rather than replaces, so every occurrence is kept in order,
                        // duplicates included.
                        builder.install_channel_whitelist.add(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // An unknown tag is skipped here but recorded, and is added to the Builder
                        // after the loop.
                        reader.readUnknownField(tag);
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<SafeScanerInfo, Builder> {
        public String app_whitelist_url;
        /**
         * Starts as an empty mutable list, so decode can add to it directly and build never
         * receives null. There is no setter for the list; callers add to this field.
         */
        public List<String> install_channel_whitelist = Internal.newMutableList();

        public Builder app_whitelist_url(String app_whitelist_url) {
            this.app_whitelist_url = app_whitelist_url;
            return this;
        }

        @Override
        public SafeScanerInfo build() {
            return new SafeScanerInfo(this.app_whitelist_url, this.install_channel_whitelist, super.buildUnknownFields());
        }
    }
}
