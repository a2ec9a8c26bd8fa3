/*
 * Top-level config result carrying a status code, a message and the data payload, each copied from
 * a builder.
 */
package sdk.config.entity;

public class STConfigEntity {
    public final int code;
    public final String msg;
    public final DataEntity dataEntity;

    public STConfigEntity(STConfigEntityBuilder builder) {
        this.code = builder.code;
        this.msg = builder.msg;
        this.dataEntity = builder.dataEntity;
    }

    public static class STConfigEntityBuilder {
        /**
         * Defaults to 0 if never set, which equals Constants.SUCCESS.
         */
        public int code;
        public String msg;
        public DataEntity dataEntity;
    }

    @Override
    public String toString() {
        return "STConfigEntity{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", dataEntity=" + dataEntity +
                '}';
    }
}
