/*
 * Holds one strategy's settings as final fields: send timing and count limits, several lists of
 * key names, per-mode encryption key lists and a modification timestamp, each filled from a
 * builder with public fields.
 */
package sdk.config.entity;

import java.util.List;

public class StrategyEntity {
    // 数据发送频率
    public final int frequencyTime;
    public final List<String> dmKeys;
    public final int prtflg;
    public final List<String> headKeys;
    public final List<String> commonKeys;
    public final List<String> bodyKeys;
    public final List<String> extKeys;
    // 数据聚合批量条数
    public final int batchNums;
    public final int triggerNums;
    public final int wfTime;
    // 上报条数限制
    public final int reportLimit;
    // 无需加密字段名
    public final List<String> noKeys;
    // MD5方式加密字段名
    public final List<String> md5Keys;
    // AES方式加密字段名
    public final List<String> aesKeys;
    // SHA256方式加密字段名
    public final List<String> sha256Keys;
    // 配置更新时间戳
    public final long modifyTime;

    /**
     * Assigns fields in a different order from their declarations, but each final field gets
     * exactly one builder value; a new field needs a line here or the class will not compile.
     */
    public StrategyEntity(StrategyEntityBuilder builder) {
        this.frequencyTime = builder.frequencyTime;
        this.batchNums = builder.batchNums;
        this.headKeys = builder.headKeys;
        this.bodyKeys = builder.bodyKeys;
        this.commonKeys = builder.commonKeys;
        this.dmKeys = builder.dmKeys;
        this.modifyTime = builder.modifyTime;
        this.wfTime = builder.wfTime;
        this.triggerNums = builder.triggerNums;
        this.prtflg = builder.prtflg;
        // These four lists share names with EncryptEntity's lists yet are set separately, so the
        // two objects can disagree.
        this.aesKeys = builder.aesKeys;
        this.sha256Keys = builder.sha256Keys;
        this.md5Keys = builder.md5Keys;
        this.noKeys = builder.noKeys;
        this.reportLimit = builder.reportLimit;
        this.extKeys = builder.extKeys;
    }

    /**
     * Unset ints and modifyTime default to zero and lists to null; nothing checks ranges, so a
     * zero frequencyTime or batchNums reaches the entity unchanged.
     */
    public static class StrategyEntityBuilder {
        public int frequencyTime;
        public List<String> headKeys;
        public List<String> bodyKeys;
        public List<String> dmKeys;
        public List<String> commonKeys;
        public List<String> extKeys;
        public int batchNums;
        public int triggerNums;
        public int wfTime;
        public int reportLimit;
        public List<String> noKeys;
        public List<String> md5Keys;
        public List<String> aesKeys;
        public List<String> sha256Keys;
        public long modifyTime;
        public int prtflg;
    }

    @Override
    public String toString() {
        // Lists fields in constructor order rather than declaration order, and prints dtLimit and
        // blaLimit as the literal 0 since neither is a field here.
        return "StrategyEntity{" +
                "frequencyTime=" + frequencyTime +
                ", batchNums=" + batchNums +
                ", headKeys=" + headKeys +
                ", bodyKeys=" + bodyKeys +
                ", commonKeys=" + commonKeys +
                ", dmKeys=" + dmKeys +
                ", modifyTime=" + modifyTime +
                ", wfTime=" + wfTime +
                ", triggerNums=" + triggerNums +
                ", prtflg=" + prtflg +
                ", aesKeys=" + aesKeys +
                ", sha256Keys=" + sha256Keys +
                ", md5Keys=" + md5Keys +
                ", noKeys=" + noKeys +
                ", reportLimit=" + reportLimit +
                ", extKeys=" + extKeys +
                ", dtLimit=" + 0 +
                ", blaLimit=" + 0 +
                '}';
    }
}
