/*
 * Result of one mix ad request. A numeric code, a message and the ad data are fixed at
 * construction. ERR_CODE_SUCC (0) means the ad data was filled, and the 1101 to 1112 codes name
 * the kinds of failure. Chain id, position id, total cost time and the third-party count are added
 * later through setters and stay null or 0 until then.
 */
package com.ixtavio.overseas.ad.biz.mix.api;

import com.ixtavio.overseas.ad.biz.mix.interapi.entity.MixAdData;

/**
 * 请求包含异常、错误码、重复请求等逻辑
 */
public class MixAdResponse implements IMixAdResponse {
    /**
     * 代表正确，请求成功，数据正常填充
     */
    public static final int ERR_CODE_SUCC = 0;

    /**
     * 未知系统错误
     */
    public static final int ERR_CODE_UNKNOWN = 1101;
    /**
     * 超时
     */
    public static final int ERR_CODE_TIMEOUT = 1102;
    /**
     * 参数错误
     */
    public static final int ERR_CODE_PARAM = 1103;
    /**
     * 无效广告
     */
    public static final int ERR_CODE_INVALID = 1104;
    /**
     * 重复广告，如果广告跳转目标是下载、安装类型，代表已下载、安装等
     */
    public static final int ERR_CODE_REPEAT = 1105;
    /**
     * 过期广告
     */
    public static final int ERR_CODE_OVERDUE = 1106;
    /**
     * 响应数据为空或者null
     */
    public static final int ERR_CODE_RESP_NULL = 1107;
    /**
     * 广告数据为空或null
     */
    public static final int ERR_CODE_MIX_AD_NULL = 1108;
    /**
     * posAdData对象为空
     */
    public static final int ERR_CODE_POS_DATA_NULL = 1109;
    /**
     * adList为空或没有广告
     */
    public static final int ERR_CODE_AD_LIST_NULL = 1110;
    /**
     * MixAdLoaderImpl 为空
     */
    public static final int ERR_CODE_MIX_LOADER_NULL = 1111;
    /**
     * 请求广告时，无网络
     */
    public static final int ERR_CODE_MIX_NOT_NET = 1112;

    /**
     * Message constants are separate from the codes. The constructor accepts any code and message
     * pair, so the caller chooses which text goes with which code, for example ERR_CODE_TIMEOUT
     * with ERR_MSG_TIMEOUT.
     */
    public static final String ERR_MSG_UNKNOWN = "unknow error";
    public static final String ERR_MSG_TIMEOUT = "request data Timeout";
    public static final String ERR_MSG_PARAM = "param error";
    public static final String ERR_MSG_INVALID = "no valid ad";
    public static final String ERR_MSG_REPEAT = "ad apk has installed!";
    public static final String ERR_MSG_RESP_NULL = "ad resp is null!";
    public static final String ERR_MSG_MIX_AD_NULL = "mixAdData is null!";
    public static final String ERR_MSG_POS_DATA_NULL = "posAdData is null!";
    public static final String ERR_MSG_AD_LIST_NULL = "ad list is null!";
    public static final String ERR_MSG_MIX_LOADER_NULL = "MixAdLoader is null!";
    public static final String ERR_MSG_MIX_NO_NET = "Mix req not net!";

    /**
     * Compared against ERR_CODE_SUCC to tell success from failure. Any non-zero value is one of
     * the error codes above or whatever else the creator passed.
     */
    private int ret;
    private String msg;

    private MixAdData mixAdData;
    private String chainId;
    private String mixPosId;
    //总耗时
    private long costTime;
    /**
     * Copied from the request's reqThirdParamNum by whoever calls setReqThirdParamNum. It is 0 if
     * that setter is never called.
     */
    private long reqThirdParamNum;

    /**
     * @param ret
     * @param msg
     * @param mixAdData
     */
    public MixAdResponse(int ret, String msg, MixAdData mixAdData) {
        // Only these three fields are set here. chainId and mixPosId start as null, and costTime
        // and reqThirdParamNum start as 0.
        this.ret = ret;
        this.msg = msg;
        this.mixAdData = mixAdData;
    }

    @Override
    public int getRet() {
        return ret;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public MixAdData getMixAdData() {
        return mixAdData;
    }

    @Override
    public String getChainId() {
        return chainId;
    }

    @Override
    public long getCostTime() {
        return costTime;
    }

    @Override
    public String getMixPosId() {
        return mixPosId;
    }

    @Override
    public long getReqThirdParamNum() {
        return reqThirdParamNum;
    }

    /**
     * Setters are separate from the constructor because timing and ids become known only after the
     * response object exists.
     */
    public void setCostTime(long costTime) {
        this.costTime = costTime;
    }

    public void setChainId(String chainId) {
        this.chainId = chainId;
    }

    public void setMixPosId(String mixPosId) {
        this.mixPosId = mixPosId;
    }

    public void setReqThirdParamNum(long reqThirdParamNum) {
        this.reqThirdParamNum = reqThirdParamNum;
    }

    @Override
    public String toString() {
        // The explicit null check is needed because mixAdData.toString() is called directly, which
        // would throw on an error response built without ad data. reqThirdParamNum is not included
        // in the output.
        return "MixAdResponse{" +
                "ret=" + ret +
                ", msg='" + msg + '\'' +
                ", chainId='" + chainId + '\'' +
                ", mixPosId='" + mixPosId + '\'' +
                ", costTime='" + costTime + '\'' +
                ", mixAdData=" + (mixAdData == null? "null": mixAdData.toString()) +
                '}';
    }
}
