package ad.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AdUtilsTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /** The strategy and ad requests gzip their bodies; a body that is not gzip gives null. */
    @Test
    public void gunzipUndoesGzipAndRejectsPlainData() {
        byte[] body = "{\"posId\":\"210835\"}".getBytes(StandardCharsets.UTF_8);
        assertArrayEquals(body, AdUtils.gunzip(AdUtils.gzip(body)));
        // Plain JSON has no gzip header; it reads as null rather than throwing.
        assertNull(AdUtils.gunzip(body));
    }

    /** The settings screen's cache size counts nested files; clearing empties the dir but keeps it. */
    @Test
    public void dirSizeCountsNestedFilesAndClearKeepsTheDir() throws Exception {
        File dir = folder.newFolder("cache");
        write(new File(dir, "a.bin"), 100);
        File sub = new File(dir, "sub");
        sub.mkdir();
        // 100 bytes at the top plus 50 in a subdirectory give 150, which checks that nested files
        // count.
        write(new File(sub, "b.bin"), 50);
        assertEquals(150, AdUtils.getDirSize(dir));
        AdUtils.clearDir(dir);
        assertTrue(dir.isDirectory());
        assertEquals(0, dir.list().length);
        // A null directory reads as size 0.
        assertEquals(0, AdUtils.getDirSize(null));
    }

    private static void write(File file, int size) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
    }
}
