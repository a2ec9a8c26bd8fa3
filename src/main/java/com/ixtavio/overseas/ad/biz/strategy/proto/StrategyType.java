package com.ixtavio.overseas.ad.biz.strategy.proto;

import b.i.a.f;
import b.i.a.w;

/**
 * The wire values are the numbers in parentheses, not the declaration order.
 */
public enum StrategyType implements w {
    PERCENT(1),

    ADSERVERFRIST(2);

    public static final f<StrategyType> ADAPTER = new StrategyTypeAdapter();

    private final int value;

    StrategyType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Unknown numbers give null rather than an exception.
     */
    public static StrategyType fromValue(int value) {
        if (value == 1) return PERCENT;
        if (value == 2) return ADSERVERFRIST;
        return null;
    }

    public static final class StrategyTypeAdapter extends b.i.a.a<StrategyType> {
        public StrategyTypeAdapter() {
            super(StrategyType.class);
        }

        /**
         * Decoding delegates to fromValue, so an unrecognised number yields null here as well.
         */
        @Override
        public StrategyType h(int value) {
            return fromValue(value);
        }
    }
}
