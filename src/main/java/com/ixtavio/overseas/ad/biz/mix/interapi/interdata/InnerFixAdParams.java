package com.ixtavio.overseas.ad.biz.mix.interapi.interdata;

/**
 * Plain holder of device and app fields; all fields are public and unset until a caller fills
 * them, so strings may be null and ints zero.
 */
public class InnerFixAdParams {
    // Sim卡所属国家
    public String simRegion;
    // user agent
    public String userAgent;
    // 手机网络提供商
    public String simProvider;
    // 屏幕宽度
    public int screenWidth;
    // 屏幕高度
    public int screenHeight;
    // 手机的语言
    public String language;
    // 手机所属国家
    public String region;
    // 手机品牌
    public String brand;
    // 安卓系统版本名称
    public String cosVerName;
    // 安卓系统版本号
    public int cosVerCode;
    // 应用商店版本名称
    public String marketAppVerName;
    // 应用商店版本号
    public int marketAppVerCode;
    //RSA3值
    public String rsa3Value;
    //ENCRYPT_AN_ID
    public String encryptAnId;
    //ENCRYPT_IMI
    public String encryptImi;
    //当前网络类型
    public String carrier;
}
