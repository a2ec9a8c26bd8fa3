package com.ixtavio.overseas.ad.biz.strategy;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 0x7f110044;

        private string() {
        }
    }
}
