package config.cloud;

import app.cloud.spec.CloudConfigSpec;
import app.observable.Observable;

import com.ixtavio.cs.common.biz.cloudconfig.ConfigEntity;

/**
 * Cloud config fetched under the bizconfig code.
 */
@CloudConfigSpec(
        configCode = "bizconfig",
        type = 1
)
public interface ConfigService {

    Observable<ConfigEntity> getConfig();
}
