/*
 * Tool beside the cloud-config server stand-in: writes the app's bundled config file
 * (src/main/assets/cloud_config) the way the server delivers one (ConfigFiles): config
 * "bizconfig" at version 1 with the app's defaults, 6 pages, 300000 ms, update check 3.
 * Run: mvn -B -o -q test -Dtest=AssetTool
 */
package standin.cloudconfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class AssetTool {
    @Test
    public void writeAsset() throws Exception {
        Files.write(Paths.get("src/main/assets/cloud_config"),
                ConfigFiles.build("bizconfig", 1, new String[]{"6", "300000", "3"}, ConfigFiles.signingKey()));
    }
}
