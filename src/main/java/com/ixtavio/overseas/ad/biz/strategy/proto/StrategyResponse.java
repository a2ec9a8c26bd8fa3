/*
 * Holds one response message of ten protobuf fields and converts it to and from the wire format
 * through the nested adapter. Decoding fills a Builder tag by tag and finishes with build, which
 * goes through the full constructor. Encoding and size calculation walk the same tag numbers, 1 to
 * 10, and then add any unknown bytes, so all three adapter methods must change together whenever a
 * field is added or renumbered. Instances have immutable list fields, and newBuilder hands out
 * fresh mutable copies for edits.
 */
package com.ixtavio.overseas.ad.biz.strategy.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.internal.Internal;
import java.io.IOException;

import java.util.List;

import okio.ByteString;

public final class StrategyResponse extends Message<StrategyResponse, StrategyResponse.Builder> {
    /**
     * Shared codec instance; the constructor passes it to the Message base class, so every
     * instance serializes through this adapter.
     */
    public static final ProtoAdapter<StrategyResponse> ADAPTER = new StrategyResponseAdapter();

    /**
     * The defaults are published constants only: build passes builder values through unchanged, so
     * a field never set stays null rather than taking these values.
     */
    public static final Integer DEFAULT_CODE = 0;

    public static final String DEFAULT_MSG = "";

    public static final Long DEFAULT_NEXTTIME = 0L;

    public static final String DEFAULT_EXT = "";

    public static final String DEFAULT_ADSERVER_URL = "";

    public static final Integer DEFAULT_ADSERVER_REQUEST_TIMEOUT = 0;

    public static final String DEFAULT_STRATEGYVERSION = "";

    private static final long serialVersionUID = 0L;

    public static final class StrategyResponseAdapter extends ProtoAdapter<StrategyResponse> {
        public StrategyResponseAdapter() {
            // Length-delimited encoding is how a nested message is framed, which lets this type
            // appear as a field inside other messages.
            super(FieldEncoding.LENGTH_DELIMITED, StrategyResponse.class);
        }

        @Override
        public StrategyResponse redact(StrategyResponse value) {
            // Drops only the bytes of tags this adapter did not recognise; known fields, including
            // the nested messages, are kept as they are.
            return value.withoutUnknownFields();
        }

        @Override
        public int encodedSize(StrategyResponse value) {
            // Sums each field's tag-plus-value size. Wire's single-value adapters count a null
            // field as 0 and the repeated adapters count an empty list as 0, so absent fields add
            // nothing. Unknown bytes are counted as they are because encode writes them raw at the
            // end.
            return (ProtoAdapter.INT32.encodedSizeWithTag(1, value.code) +
                    ProtoAdapter.STRING.encodedSizeWithTag(2, value.msg) +
                    ChannelAppInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.channelAppInfo) +
                    PosIdInfo.ADAPTER.asRepeated().encodedSizeWithTag(4, value.posIdInfoList) +
                    ProtoAdapter.INT64.encodedSizeWithTag(5, value.nextTime) +
                    ProtoAdapter.STRING.encodedSizeWithTag(6, value.ext) +
                    ProtoAdapter.STRING.encodedSizeWithTag(7, value.adserver_url) +
                    ProtoAdapter.INT32.encodedSizeWithTag(8, value.adserver_request_timeout) +
                    SafeScanerInfo.ADAPTER.encodedSizeWithTag(9, value.safeScanerInfo) +
                    ProtoAdapter.STRING.encodedSizeWithTag(10, value.strategyVersion) +
                    value.unknownFields().size());
        }

        @Override
        public void encode(ProtoWriter writer, StrategyResponse value) throws IOException {
            // Fields are written in tag order; Wire skips null scalars, and each list element is
            // written as its own tag-3 or tag-4 record.
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg);
            ChannelAppInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.channelAppInfo);
            PosIdInfo.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.posIdInfoList);
            ProtoAdapter.INT64.encodeWithTag(writer, 5, value.nextTime);
            ProtoAdapter.STRING.encodeWithTag(writer, 6, value.ext);
            ProtoAdapter.STRING.encodeWithTag(writer, 7, value.adserver_url);
            ProtoAdapter.INT32.encodeWithTag(writer, 8, value.adserver_request_timeout);
            SafeScanerInfo.ADAPTER.encodeWithTag(writer, 9, value.safeScanerInfo);
            ProtoAdapter.STRING.encodeWithTag(writer, 10, value.strategyVersion);
            // Unknown fields kept from decoding are written back, so a message carrying tags this
            // class lacks still passes through with those bytes intact.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public StrategyResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessageAndGetUnknownFields to
            // close this nested scope.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // -1 marks the end of this message's bytes.
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    case (1):
                        // For scalar tags a repeated occurrence overwrites the earlier value, so
                        // the last one wins.
                        builder.code(ProtoAdapter.INT32.decode(reader));
                        break;
                    case (2):
                        builder.msg(ProtoAdapter.STRING.decode(reader));
                        break;
                    case (3):
                        // Repeated fields append: three tag-3 records give a three-element list in
                        // arrival order.
                        builder.channelAppInfo.add(ChannelAppInfo.ADAPTER.decode(reader));
                        break;
                    case (4):
                        builder.posIdInfoList.add(PosIdInfo.ADAPTER.decode(reader));
                        break;
                    case (5):
                        builder.nextTime(ProtoAdapter.INT64.decode(reader));
                        break;
                    case (6):
                        builder.ext(ProtoAdapter.STRING.decode(reader));
                        break;
                    case (7):
                        builder.adserver_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    case (8):
                        builder.adserver_request_timeout(ProtoAdapter.INT32.decode(reader));
                        break;
                    case (9):
                        builder.safeScanerInfo(SafeScanerInfo.ADAPTER.decode(reader));
                        break;
                    case (10):
                        builder.strategyVersion(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Unrecognised tags are buffered by the reader rather than dropped, and
                        // are collected once the loop ends.
                        reader.readUnknownField(tag);
                }
            }
            // Attaches the buffered unknown bytes before build so that encode can write them back
            // out.
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }
    }

    public final Integer code;

    public final String msg;

    /**
     * Never null once constructed, and equals, hashCode and toString rely on that by calling list
     * methods without a null check.
     */
    public final List<ChannelAppInfo> channelAppInfo;

    public final List<PosIdInfo> posIdInfoList;

    public final Long nextTime;

    public final String ext;

    public final String adserver_url;

    public final Integer adserver_request_timeout;

    public final SafeScanerInfo safeScanerInfo;

    public final String strategyVersion;

    public StrategyResponse(Integer code, String msg, List<ChannelAppInfo> channelAppInfo, List<PosIdInfo> posIdInfoList,
            Long nextTime, String ext, String adserver_url, Integer adserver_request_timeout, SafeScanerInfo safeScanerInfo, String strategyVersion) {
        // Convenience form with no unknown fields, using ByteString.EMPTY for that argument.
        this(code, msg, channelAppInfo, posIdInfoList, nextTime, ext, adserver_url, adserver_request_timeout, safeScanerInfo, strategyVersion, ByteString.EMPTY);
    }

    /**
     * Full form used by build; a null list argument makes immutableCopyOf throw, so callers must
     * pass an empty list instead.
     */
    public StrategyResponse(Integer code, String msg, List<ChannelAppInfo> channelAppInfo, List<PosIdInfo> posIdInfoList,
            Long nextTime, String ext, String adserver_url, Integer adserver_request_timeout, SafeScanerInfo safeScanerInfo, String strategyVersion, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.code = code;
        this.msg = msg;
        // Lists are stored in immutable form so the message's list fields cannot be changed
        // through it.
        this.channelAppInfo = Internal.immutableCopyOf("channelAppInfo", channelAppInfo);
        this.posIdInfoList = Internal.immutableCopyOf("posIdInfoList", posIdInfoList);
        this.nextTime = nextTime;
        this.ext = ext;
        this.adserver_url = adserver_url;
        this.adserver_request_timeout = adserver_request_timeout;
        this.safeScanerInfo = safeScanerInfo;
        this.strategyVersion = strategyVersion;
    }

    @Override
    public Builder newBuilder() {
        // Each list gets its own mutable copy so edits on the builder leave this message
        // untouched. Unknown fields carry over so that a rebuilt message still encodes them.
        Builder builder = new Builder();
        builder.code = code;
        builder.msg = msg;
        builder.channelAppInfo = Internal.copyOf(channelAppInfo);
        builder.posIdInfoList = Internal.copyOf(posIdInfoList);
        builder.nextTime = nextTime;
        builder.ext = ext;
        builder.adserver_url = adserver_url;
        builder.adserver_request_timeout = adserver_request_timeout;
        builder.safeScanerInfo = safeScanerInfo;
        builder.strategyVersion = strategyVersion;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof StrategyResponse)) return false;
        StrategyResponse o = (StrategyResponse) other;
        // Unknown fields count toward equality, so two messages with the same known values but
        // different unrecognised bytes are not equal. Lists are compared directly because they are
        // never null.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(code, o.code)
                && Internal.equals(msg, o.msg)
                && channelAppInfo.equals(o.channelAppInfo)
                && posIdInfoList.equals(o.posIdInfoList)
                && Internal.equals(nextTime, o.nextTime)
                && Internal.equals(ext, o.ext)
                && Internal.equals(adserver_url, o.adserver_url)
                && Internal.equals(adserver_request_timeout, o.adserver_request_timeout)
                && Internal.equals(safeScanerInfo, o.safeScanerInfo)
                && Internal.equals(strategyVersion, o.strategyVersion);
    }

    @Override
    public int hashCode() {
        // hashCode is a cache inherited from Message in which 0 means not yet computed; a hash
        // that really comes out as 0 is simply recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, with 0 for null. For
            // example, an unknown-field hash of 1 and code 0 give 1*37+0 = 37 before msg is mixed
            // in.
            result = result * 37 + (code != null ? code.hashCode() : 0);
            result = result * 37 + (msg != null ? msg.hashCode() : 0);
            result = result * 37 + channelAppInfo.hashCode();
            result = result * 37 + posIdInfoList.hashCode();
            result = result * 37 + (nextTime != null ? nextTime.hashCode() : 0);
            result = result * 37 + (ext != null ? ext.hashCode() : 0);
            result = result * 37 + (adserver_url != null ? adserver_url.hashCode() : 0);
            result = result * 37 + (adserver_request_timeout != null ? adserver_request_timeout.hashCode() : 0);
            result = result * 37 + (safeScanerInfo != null ? safeScanerInfo.hashCode() : 0);
            result = result * 37 + (strategyVersion != null ? strategyVersion.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field is appended with a leading comma and space, and the first two
        // characters are then swapped for the class prefix.
        StringBuilder builder = new StringBuilder();
        if (code != null) builder.append(", code=").append(code);
        if (msg != null) builder.append(", msg=").append(msg);
        if (!channelAppInfo.isEmpty()) builder.append(", channelAppInfo=").append(channelAppInfo);
        if (!posIdInfoList.isEmpty()) builder.append(", posIdInfoList=").append(posIdInfoList);
        if (nextTime != null) builder.append(", nextTime=").append(nextTime);
        if (ext != null) builder.append(", ext=").append(ext);
        if (adserver_url != null) builder.append(", adserver_url=").append(adserver_url);
        if (adserver_request_timeout != null) builder.append(", adserver_request_timeout=").append(adserver_request_timeout);
        if (safeScanerInfo != null) builder.append(", safeScanerInfo=").append(safeScanerInfo);
        if (strategyVersion != null) builder.append(", strategyVersion=").append(strategyVersion);
        // With only code=5 set, the buffer holds ", code=5", which becomes
        // "StrategyResponse{code=5}". With nothing set the buffer is empty, replace clamps its end
        // to the length, and the result is "StrategyResponse{}".
        return builder.replace(0, 2, "StrategyResponse{").append('}').toString();
    }

    /**
     * Mutable collector filled by decode, by newBuilder or by callers; each setter returns this so
     * calls can be chained.
     */
    public static final class Builder extends Message.Builder<StrategyResponse, Builder> {
        public List<ChannelAppInfo> channelAppInfo;

        public List<PosIdInfo> posIdInfoList;

        public Integer code;

        public String msg;

        public Long nextTime;

        public String ext;

        public String adserver_url;

        public Integer adserver_request_timeout;

        public SafeScanerInfo safeScanerInfo;

        public String strategyVersion;

        public Builder() {
            // Lists start empty so decode can add elements straight away without null checks.
            channelAppInfo = Internal.newMutableList();
            posIdInfoList = Internal.newMutableList();
        }

        public Builder code(Integer code) {
            this.code = code;
            return this;
        }

        public Builder msg(String msg) {
            this.msg = msg;
            return this;
        }

        public Builder channelAppInfo(List<ChannelAppInfo> channelAppInfo) {
            // Rejects a list that contains null elements, then keeps the list itself by reference,
            // so changes the caller makes to it before build show up in the result.
            Internal.checkElementsNotNull(channelAppInfo);
            this.channelAppInfo = channelAppInfo;
            return this;
        }

        public Builder posIdInfoList(List<PosIdInfo> posIdInfoList) {
            Internal.checkElementsNotNull(posIdInfoList);
            this.posIdInfoList = posIdInfoList;
            return this;
        }

        public Builder nextTime(Long nextTime) {
            this.nextTime = nextTime;
            return this;
        }

        public Builder ext(String ext) {
            this.ext = ext;
            return this;
        }

        public Builder adserver_url(String adserver_url) {
            this.adserver_url = adserver_url;
            return this;
        }

        public Builder adserver_request_timeout(Integer adserver_request_timeout) {
            this.adserver_request_timeout = adserver_request_timeout;
            return this;
        }

        public Builder safeScanerInfo(SafeScanerInfo safeScanerInfo) {
            this.safeScanerInfo = safeScanerInfo;
            return this;
        }

        public Builder strategyVersion(String strategyVersion) {
            this.strategyVersion = strategyVersion;
            return this;
        }

        @Override
        public StrategyResponse build() {
            // Unset scalars reach the constructor as null, and buildUnknownFields supplies
            // whatever decode or newBuilder added.
            return new StrategyResponse(code, msg, channelAppInfo, posIdInfoList, nextTime, ext, adserver_url, adserver_request_timeout, safeScanerInfo, strategyVersion, super.buildUnknownFields());
        }
    }
}
