/*
 * Maps the two strategy kinds to their protobuf numbers, 1 and 2, and back again, with a nested
 * adapter that lets Wire decode the field through fromValue.
 */
package com.ixtavio.overseas.ad.biz.strategy.proto;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.EnumAdapter;

public enum StrategyType implements WireEnum {
    PERCENT(1),

    ADSERVERFRIST(2);

    public static final ProtoAdapter<StrategyType> ADAPTER = new StrategyTypeAdapter();

    private final int value;

    StrategyType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Returns null for any number other than 1 or 2, so callers must handle an unrecognised value.
     */
    public static StrategyType fromValue(int value) {
        if (value == 1) return PERCENT;
        if (value == 2) return ADSERVERFRIST;
        return null;
    }

    public static final class StrategyTypeAdapter extends EnumAdapter<StrategyType> {
        public StrategyTypeAdapter() {
            super(StrategyType.class);
        }

        @Override
        public StrategyType fromValue(int value) {
            // Delegates so that the adapter and the static lookup share one mapping.
            return StrategyType.fromValue(value);
        }
    }
}
