/*
 * Computes lowercase MD5 strings of text and derives a 16-character signature from a timestamp by
 * hashing it twice through md5Hex, appending a fixed suffix and Base64-encoding the result.
 */
package app.events;

import android.text.TextUtils;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Helper {
  public static final byte[] HEX_CHARS =
      new byte[] {
        0x30, 0x31, 0x32, 0x33, 0x34, 0x35, 0x36, 0x37, 0x38, 0x39, 0x61, 0x62, 0x63, 0x64, 0x65,
        0x66
      };
  public static boolean enabled = false;

  /**
   * MD5获取
   */
  public static String md5Hex(String toMD5) {
    String md5 = null;
    // Null or empty input skips hashing and returns null; a missing MD5 algorithm also leaves null
    // as the result.
    if (!TextUtils.isEmpty(toMD5)) {
      try {
        MessageDigest messageDigest = MessageDigest.getInstance("MD5"); // 创建一个提供信息摘要算法的对象，初始化为md5算法对象
        messageDigest.update(toMD5.getBytes()); // 计算后获得字节数组
        byte[] bytes = messageDigest.digest(); // 把数组每一字节换成16进制连成md5字符串
        int bytesLen = bytes.length;
        byte[] md5Bytes = new byte[bytesLen * 2];
        int k = 0;
        for (int i = 0; i < bytesLen; i++) {
          byte byte0 = bytes[i];
          // Each digest byte yields two HEX_CHARS entries, high nibble then low nibble, each
          // masked into 0 to 15, so the 16-byte MD5 digest gives a 32-character string.
          md5Bytes[k++] = HEX_CHARS[byte0 >>> 4 & 0xf];
          md5Bytes[k++] = HEX_CHARS[byte0 & 0xf];
        }
        md5 = new String(md5Bytes);
      } catch (NoSuchAlgorithmException e) {
        e.printStackTrace();
      }
      if (md5 != null) {
        md5 = md5.toUpperCase();
      }
    }
    if (!TextUtils.isEmpty(md5)) {
      md5 = md5.toLowerCase();
    }
    return md5;
  }

  /**
   * 返回的签名
   */
  public static String buildSignature(String timestamp) {
    String sign =
        Base64.encodeToString(
                (md5Hex("HS:" + md5Hex(timestamp)) + "YOUR_SIGN_SALT").getBytes(), Base64.DEFAULT)
            .substring(0, 16);
    return sign;
  }
}
