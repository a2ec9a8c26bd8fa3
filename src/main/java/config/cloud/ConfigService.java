/*
 * Declares where the config entity comes from: an Observable fetched under config code bizconfig.
 */
package config.cloud;

import b.a.a.b.annotation.ConfigSource;
import app.observable.Observable;

import com.ixtavio.cs.common.biz.cloudconfig.ConfigEntity;

@ConfigSource(
        configCode = "bizconfig",
        type = 1
)
public interface ConfigService {

    Observable<ConfigEntity> getConfig();
}
