package com.ixtavio.overseas.ad.biz.mix;

public final class R {
  private R() {
  }

  public static final class string {
    private string() {
    }

    public static final int app_name = 2131820612;
  }
}
