/*
 * Small file and string helpers: write Base64 data with its first half XOR-masked, read a file as
 * one string, decode Base64 to UTF-8 text, and test for blank strings. Failures are swallowed and
 * reported as false, null or an empty string.
 */
package app.util;

import android.util.Base64;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class IoUtils {
    /** 计算文件的编码  byte[] -> string -> byte[] -> file */
    public static boolean writeEncodedFile(byte[] data, File file) {
        FileOutputStream fileOutputStream = null;
        try {
            if (!file.exists()) file.createNewFile();

            byte[] encodeData = Base64.encode(data, Base64.DEFAULT);

            //在这里进行加密
            int writeLength = encodeData.length / 2;
            for (int i = 0; i < writeLength; i++) {
                // Each byte is XORed with its index cut to a byte, so index 3 flips the low two
                // bits and index 256 leaves the byte unchanged.
                encodeData[i] = (byte) (encodeData[i] ^ i);
            }

            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(encodeData);

            fileOutputStream.flush();
            return true;
        }catch (Exception ex){
            return false;
        }finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                }catch (IOException e){}
            }
        }
    }

    /** 读取文件的string */
    public static String readFile(File file) {
        BufferedReader reader = null;
        try {
            StringBuilder result = new StringBuilder();
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            String tempLine = null;
            // readLine drops line breaks, so lines, such as the wraps Base64.DEFAULT inserts, are
            // joined with nothing between them; the reader uses the platform default charset.
            while ((tempLine = reader.readLine()) != null) {
                result.append(tempLine);
            }
            return result.toString();
        } catch (Exception ex) {
            return null;
        }finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {}
            }
        }
    }

    public static String decodeBase64(String data) {
        String result = "";
        try {
            byte[] bt = Base64.decode(data, Base64.DEFAULT);
            result = new String(bt, "UTF-8");
        } catch (Exception e) {
            e.getMessage();
        }

        // Bad Base64 or null input leaves the empty string as the result.
        return result;
    }

    /**
     * 判断参数是否包含空指针或空串
     */
    public static boolean isBlank(String str) {
        if (str == null)
            return true;
        // Whitespace-only strings count as blank.
        return "".equals(str.trim());
    }
}
