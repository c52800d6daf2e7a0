/*
 * Decrypts a date format pattern when the class loads and turns Dates into int keys with it. The
 * static block resets cachedValues and derives a DES key from the SeedResolver seed XORed with a
 * constant. It then decrypts and decodes the pattern into datePattern. toDateKey formats a date
 * with that pattern in the US locale and parses the text as a decimal int. cachedValues is a
 * separate static slot that callers write and read through the setter and getter.
 */
package com.intellij.crypto;

import com.intellij.ide.security.seed.SeedResolver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DateKeys {
  private static int[] cachedValues = null;

  private static final long seed;

  private static final String datePattern;

  static {
    seed = SeedResolver.create(-1511345131861957219L, -8166337811349559008L, null).resolve(280613712070516L);
    try {
      setCachedValues(null);
      
      long salt = seed ^ 0x7dc5b229102bL;
      Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");

      SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
      // DES key from the salt's bytes, most significant first
      byte[] bytes = new byte[8];
      bytes[0] = (byte)(int)(salt >>> 56);
      for (int i = 1; i < 8; i++){
        bytes[i] = (byte)(int)(salt << 8 * i >>> 56);
      }
      
      DESKeySpec keySpec = new DESKeySpec(bytes);
      SecretKey secretKey = keyFactory.generateSecret(keySpec);

      cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(new byte[8]));
      String data = decodeModifiedUtf8(cipher.doFinal("".getBytes("ISO-8859-1"))).intern();

      datePattern = data;
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  public static int toDateKey(Date date, long key) {
    long encryptionKey = seed ^ key;
    // A new SimpleDateFormat is built on each call because instances are not thread-safe, and the
    // JVM default time zone applies. Output such as "1234" becomes 1234. Non-digit text, or a
    // value beyond int range, throws NumberFormatException.
    return Integer.valueOf(new SimpleDateFormat(datePattern , Locale.US).format(date));
  }

  public static void setCachedValues(int[] values) {
    // Stores the given reference itself, so later changes to that array show through
    // getCachedValues.
    cachedValues = values;
  }

  public static int[] getCachedValues() {
    return cachedValues;
  }

  private static String decodeModifiedUtf8(byte[] data) {
    char[] buffer = new char[data.length];
    int bufferLength = 0;
    for (int i = 0, length = data.length; i < length; i++) {
      int c = data[i] & 0xFF;
      // Bytes below 0xC0 become one char each. Leads 0xC0..0xDF join the next byte's low 6 bits.
      // Higher leads join two more bytes, but only when two bytes remain.
      if (c < 0xC0) {
        buffer[(bufferLength++)] = (char)c;
      }
      else if (c < 0xE0) {
        buffer[(bufferLength++)] =
                            ((char)((c & 0x1F) << '\006' | (char)(data[(++i)] & 0x3F)));
      } else if (i < length - 2) {
        buffer[(bufferLength++)] =
                            ((char)((c & 0xF) << '\f' | (char)(data[(++i)] & 0x3F) << '\006' | (char)
                            (data[(++i)] & 0x3F)));
      }
    }

    return new String(buffer, 0, bufferLength);
  }

  // rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
