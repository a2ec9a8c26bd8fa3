/*
 * Lists the single URL kind, number 1, and gives Wire an adapter that maps numbers back through
 * fromValue.
 */
package com.ixtavio.overseas.ad.biz.strategy.proto;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.EnumAdapter;

public enum UrlType implements WireEnum {
    DEEP_LINK(1);

    public static final ProtoAdapter<UrlType> ADAPTER = new UrlTypeAdapter();

    private final int value;

    UrlType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Only 1 maps to a constant; any other number, including 0, returns null.
     */
    public static UrlType fromValue(int value) {
        if (value == 1) return DEEP_LINK;
        return null;
    }

    public static final class UrlTypeAdapter extends EnumAdapter<UrlType> {
        public UrlTypeAdapter() {
            super(UrlType.class);
        }

        @Override
        public UrlType fromValue(int value) {
            return UrlType.fromValue(value);
        }
    }
}
