/*
 * Builds the whole request message for the strategy call as an immutable Wire message. Scalar
 * fields, nested messages (AppInfo, SdkInfo, LocalInfo, DevInfo, AppStoreInfo) and a repeated list
 * of PkgInfo are coded through each type's own ADAPTER. Callers fill a Builder and call build. The
 * constructor copies the list into an immutable one, and newBuilder copies it back out into a
 * mutable one. The adapter writes fields in tag order, 1 to 9, and appends unknown bytes. It
 * decodes into a fresh Builder, where repeated tags overwrite scalar and nested fields and append
 * to the list.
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
 * The body of the strategy POST: API version (1), app (2), SDK (3), locale (4) and device (5)
 * info, the third-party apps present (6, repeated, never null), ext (7), the strategy version
 * asked for (8) and the store app (9); null means not set.
 */
public final class StrategyRequest extends Message<StrategyRequest, StrategyRequest.Builder> {
    /**
     * The codec handed to the base class. Parent messages or the transport call it to size and
     * write the request body.
     */
    public static final ProtoAdapter<StrategyRequest> ADAPTER = new StrategyRequestAdapter();
    private static final long serialVersionUID = 0L;

    public final Integer apiVer;

    public final AppInfo appInfo;

    public final SdkInfo sdkInfo;

    public final LocalInfo localInfo;

    public final DevInfo devInfo;

    public final List<PkgInfo> thirdOprEnvList;

    public final String ext;

    public final String strategyVersion;

    public final AppStoreInfo appStoreInfo;

    /**
     * Takes every value straight from the Builder. This keeps the constructor short for nine
     * fields, but the Builder must be fully set up before build.
     */
    public StrategyRequest(Builder builder, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.apiVer = builder.apiVer;
        this.appInfo = builder.appInfo;
        this.sdkInfo = builder.sdkInfo;
        this.localInfo = builder.localInfo;
        this.devInfo = builder.devInfo;
        // The list is checked for nulls and copied immutably. Changing the Builder's list after
        // build does not affect this message.
        this.thirdOprEnvList = Internal.immutableCopyOf("thirdOprEnvList", builder.thirdOprEnvList);
        this.ext = builder.ext;
        this.strategyVersion = builder.strategyVersion;
        this.appStoreInfo = builder.appStoreInfo;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.apiVer = this.apiVer;
        // Nested messages are shared by reference; they are immutable Wire messages themselves, so
        // sharing does not let edits leak.
        builder.appInfo = this.appInfo;
        builder.sdkInfo = this.sdkInfo;
        builder.localInfo = this.localInfo;
        builder.devInfo = this.devInfo;
        // A mutable copy, so the Builder can add or remove PkgInfo entries without touching this
        // request.
        builder.thirdOprEnvList = Internal.copyOf(this.thirdOprEnvList);
        builder.ext = this.ext;
        builder.strategyVersion = this.strategyVersion;
        builder.appStoreInfo = this.appStoreInfo;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        // Nested messages print through their own toString.
        return "StrategyRequest{apiVer=" + this.apiVer + ", appInfo=" + this.appInfo + ", sdkInfo=" + this.sdkInfo
                + ", localInfo=" + this.localInfo + ", devInfo=" + this.devInfo + ", thirdOprEnvList=" + this.thirdOprEnvList
                + ", ext=" + this.ext + ", strategyVersion=" + this.strategyVersion + ", appStoreInfo=" + this.appStoreInfo + '}';
    }

    public static final class StrategyRequestAdapter extends ProtoAdapter<StrategyRequest> {
        public StrategyRequestAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, StrategyRequest.class);
        }

        @Override
        public StrategyRequest redact(StrategyRequest value) {
            // Only this message's unknown bytes are dropped. The nested messages are kept as they
            // are and are not redacted one by one.
            return value.withoutUnknownFields();
        }

        @Override
        public int encodedSize(StrategyRequest value) {
            // Every term must match a call in encode, or the length prefix written by a parent
            // will be wrong. A null field adds 0. A nested message counts its tag, its length
            // varint and its own body: a SdkInfo whose body is 4 bytes adds 1 + 1 + 4 = 6.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.apiVer)
                    + AppInfo.ADAPTER.encodedSizeWithTag(2, value.appInfo)
                    + SdkInfo.ADAPTER.encodedSizeWithTag(3, value.sdkInfo)
                    + LocalInfo.ADAPTER.encodedSizeWithTag(4, value.localInfo)
                    + DevInfo.ADAPTER.encodedSizeWithTag(5, value.devInfo)
                    + PkgInfo.ADAPTER.asRepeated().encodedSizeWithTag(6, value.thirdOprEnvList)
                    + ProtoAdapter.STRING.encodedSizeWithTag(7, value.ext)
                    + ProtoAdapter.STRING.encodedSizeWithTag(8, value.strategyVersion)
                    + AppStoreInfo.ADAPTER.encodedSizeWithTag(9, value.appStoreInfo)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, StrategyRequest value) throws IOException {
            // Written in tag order, with null fields skipped, so an empty Builder encodes to
            // nothing beyond the unknown bytes.
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.apiVer);
            AppInfo.ADAPTER.encodeWithTag(writer, 2, value.appInfo);
            SdkInfo.ADAPTER.encodeWithTag(writer, 3, value.sdkInfo);
            LocalInfo.ADAPTER.encodeWithTag(writer, 4, value.localInfo);
            DevInfo.ADAPTER.encodeWithTag(writer, 5, value.devInfo);
            // Each PkgInfo becomes its own length-delimited tag-6 entry, in list order; an empty
            // list writes nothing.
            PkgInfo.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.thirdOprEnvList);
            ProtoAdapter.STRING.encodeWithTag(writer, 7, value.ext);
            ProtoAdapter.STRING.encodeWithTag(writer, 8, value.strategyVersion);
            AppStoreInfo.ADAPTER.encodeWithTag(writer, 9, value.appStoreInfo);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public StrategyRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessageAndGetUnknownFields must be paired with the same token.
            // Nested adapters do the same inside their own decode.
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        builder.apiVer(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        // Nested messages are decoded by their own adapter. If the same tag
                        // appears again, the earlier nested message is replaced, not merged.
                        builder.appInfo(AppInfo.ADAPTER.decode(reader));
                        break;
                    case 3:
                        builder.sdkInfo(SdkInfo.ADAPTER.decode(reader));
                        break;
                    case 4:
                        builder.localInfo(LocalInfo.ADAPTER.decode(reader));
                        break;
                    case 5:
                        builder.devInfo(DevInfo.ADAPTER.decode(reader));
                        break;
                    case 6:
                        // Appends, so every tag-6 entry survives in wire order, including
                        // duplicates.
                        builder.thirdOprEnvList.add(PkgInfo.ADAPTER.decode(reader));
                        break;
                    case 7:
                        builder.ext(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 8:
                        builder.strategyVersion(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 9:
                        builder.appStoreInfo(AppStoreInfo.ADAPTER.decode(reader));
                        break;
                    default:
                        // An unknown tag is skipped but recorded. The recorded bytes are added to
                        // the Builder after the loop.
                        reader.readUnknownField(tag);
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<StrategyRequest, Builder> {
        public Integer apiVer;
        public AppInfo appInfo;
        public SdkInfo sdkInfo;
        public LocalInfo localInfo;
        public DevInfo devInfo;
        /**
         * Starts as an empty mutable list, so decode can append and the constructor never receives
         * null.
         */
        public List<PkgInfo> thirdOprEnvList = Internal.newMutableList();
        public String ext;
        public String strategyVersion;
        public AppStoreInfo appStoreInfo;

        public Builder apiVer(Integer apiVer) {
            this.apiVer = apiVer;
            return this;
        }

        public Builder appInfo(AppInfo appInfo) {
            this.appInfo = appInfo;
            return this;
        }

        public Builder sdkInfo(SdkInfo sdkInfo) {
            this.sdkInfo = sdkInfo;
            return this;
        }

        public Builder localInfo(LocalInfo localInfo) {
            this.localInfo = localInfo;
            return this;
        }

        public Builder devInfo(DevInfo devInfo) {
            this.devInfo = devInfo;
            return this;
        }

        public Builder thirdOprEnvList(List<PkgInfo> thirdOprEnvList) {
            // Rejects a list that contains a null element. The list is then held by reference
            // until build, where the constructor makes its own copy.
            Internal.checkElementsNotNull(thirdOprEnvList);
            this.thirdOprEnvList = thirdOprEnvList;
            return this;
        }

        public Builder ext(String ext) {
            this.ext = ext;
            return this;
        }

        public Builder strategyVersion(String strategyVersion) {
            this.strategyVersion = strategyVersion;
            return this;
        }

        public Builder appStoreInfo(AppStoreInfo appStoreInfo) {
            this.appStoreInfo = appStoreInfo;
            return this;
        }

        @Override
        public StrategyRequest build() {
            // Passes the Builder itself; the constructor reads the fields it needs from it.
            return new StrategyRequest(this, super.buildUnknownFields());
        }
    }
}
