/*
 * Stand-in part of the cloud-config server: builds a config file the way the server delivers it,
 * from a few values. The file is a SQLite database (table named by the config code, columns data1
 * to data19, one row of the given values), gzipped and signed SHA256withECDSA with the key pair
 * whose public half the app holds (app.security.signatureKey), in the client's container:
 * u16 0, u16 0, i32 header length, u16 name length, name, i32 version, u8 type, signature,
 * payload. Runs under Robolectric, whose SQLite writes the database.
 */
package standin.cloudconfig;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.zip.GZIPOutputStream;

public final class ConfigFiles {
    /** The private half of the app's config-signing key (PKCS#8, Base64). */
    private static final String SIGNING_KEY = "MIGHAgEAMBMGByqGSM49AgEGCCqGSM49AwEHBG0wawIBAQQgWt7AQY1UWWVn4sc+E9iFTlOwqezn44umziPJGDBAC3ihRANCAATd66fz8bwx55QR0LWDEvhtD9K8wYKF+1+OvlfuVVY4anY2SG7F7K420+H9hc8kyftzR41HAytyEJt9jBFUbwo7";

    public static PrivateKey signingKey() throws GeneralSecurityException {
        return KeyFactory.getInstance("EC").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(SIGNING_KEY, Base64.NO_WRAP)));
    }

    /** A key the app does not know: files signed with it must be refused. */
    public static PrivateKey otherKey() throws GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(256);
        return generator.generateKeyPair().getPrivate();
    }

    /** The config file of [code] at [version] holding one row of [values] (data1, data2, ...). */
    public static byte[] build(String code, int version, String[] values, PrivateKey key)
            throws IOException, GeneralSecurityException {
        byte[] payload = gzip(database(code, values));
        Signature signature = Signature.getInstance("SHA256withECDSA");
        signature.initSign(key);
        signature.update(payload);
        byte[] sig = signature.sign();
        byte[] name = code.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeShort(0);
        out.writeShort(0);
        out.writeInt(2 + name.length + 4 + 1 + sig.length);
        out.writeShort(name.length);
        out.write(name);
        out.writeInt(version);
        out.writeByte(1);
        out.write(sig);
        out.write(payload);
        out.flush();
        return bytes.toByteArray();
    }

    private static byte[] database(String code, String[] values) throws IOException {
        File file = File.createTempFile("config", ".db");
        file.delete();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        StringBuilder columns = new StringBuilder();
        for (int i = 1; i <= 19; i++) {
            columns.append(i > 1 ? ", " : "").append("data").append(i).append(" TEXT");
        }
        db.execSQL("CREATE TABLE " + code + " (" + columns + ")");
        ContentValues row = new ContentValues();
        for (int i = 0; i < values.length; i++) {
            row.put("data" + (i + 1), values[i]);
        }
        db.insert(code, null, row);
        db.close();
        byte[] data = Files.readAllBytes(file.toPath());
        file.delete();
        return data;
    }

    private static byte[] gzip(byte[] data) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(bytes)) {
            out.write(data);
        }
        return bytes.toByteArray();
    }
}
