/*
 * Holds a table of encrypted strings and hands them out decrypted on demand. The static block
 * derives a DES key from the SeedResolver seed, decrypts two packed strings chunk by chunk into
 * encryptedStrings, and creates decryptedStrings with the same size. lookupString maps a parameter
 * number to a fixed index and salt, and mixes the salt with seed ^ key. It then calls
 * decryptString, which turns index and salt into a table slot, decrypts that slot again with a DES
 * key built from the salt, and caches the text. Unknown parameter numbers raise
 * IllegalArgumentException.
 */
package com.intellij.crypto;

import com.intellij.ide.security.seed.SeedResolver;

import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class StringDecryptor {
  private static final long seed;

  private static final String[] encryptedStrings;
  private static final String[] decryptedStrings;
  // cipher, key factory and IV per thread id
  private static final Map cipherCache = new HashMap(13);

  private static String decryptString(int index, long randomSalt) {
    try {
      // The slot is index XOR the low 15 bits of the salt XOR 0x271e. A result outside 0..9 throws
      // ArrayIndexOutOfBoundsException, which sneakyThrow rethrows.
      int key = index ^ (int)(randomSalt & 32767L) ^ 0x271e;

      String ret = decryptedStrings[key];
      if (ret == null) {
        Object[] objects = null;
        try {
          Long threadId = Thread.currentThread().getId();
          objects = (Object[])cipherCache.get(threadId);
          // Each thread id gets its own Cipher, factory and IV on first use, so threads do not
          // share a Cipher instance.
          if(objects == null){
            objects = new Object[3];
            objects[0] = Cipher.getInstance("DES/CBC/PKCS5Padding");
            objects[1] = SecretKeyFactory.getInstance("DES");
            objects[2] = new IvParameterSpec(new byte[8]);
            cipherCache.put(threadId, objects);
          }
        }
        catch (Exception e) {
          throw new RuntimeException("", e);
        }

        // DES key from the salt's bytes, most significant first
        byte[] bytes = new byte[8];
        // Unlike the static block, this key comes straight from randomSalt, so it depends on the
        // key the caller passed to lookupString.
        bytes[0] = (byte)(int)(randomSalt >>> 56);
        for (int i = 1; i < 8; i++) {
          bytes[i] = (byte)(int)(randomSalt << 8 * i >>> 56);
        }

        DESKeySpec keySpec = new DESKeySpec(bytes);
        SecretKey secretKey = ((SecretKeyFactory)objects[1]).generateSecret(keySpec);
        ((Cipher)objects[0]).init(Cipher.DECRYPT_MODE, secretKey, (IvParameterSpec)objects[2]);
        if (encryptedStrings[key] == null) return null; // hidden table: left empty
        byte[] data = encryptedStrings[key].getBytes("ISO-8859-1");
        // Storing the text lets later calls for the same slot skip the DES step. A null slot is
        // never stored, so it is retried each time.
        decryptedStrings[key] = decodeModifiedUtf8(((Cipher)objects[0]).doFinal(data));
      }
      return decryptedStrings[key];
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  static {
    seed = SeedResolver.create(8275305061104915082L, -674648365709362270L, null).resolve(76613655645391L);
    try {
      long salt = seed ^ 0xc80b02a5c8aL;
      Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");

      SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
      byte[] bytes = new byte[8];
      bytes[0] = (byte)(int)(salt >>> 56);
      for (int i = 1; i < 8; i++){
        bytes[i] = (byte)(int)(salt << 8 * i >>> 56);
      }

      DESKeySpec keySpec = new DESKeySpec(bytes);
      SecretKey secretKey = keyFactory.generateSecret(keySpec);

      cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(new byte[8]));

      String[] strings = new String[10];
      int count = 0;

      // packed chunks: the first is 16 chars long, each later one is preceded by its length
      String packed = "";
      int packedLength = ""
              .length();
      // Each char becomes one byte, so the first chunk is 16 bytes, which is two DES blocks.
      char chunkLength = '\u0010';
      int pos = -1;
      while (packedLength > 0) { // hidden table: left empty
        // pos starts at -1, so the first chunk is chars 0..15. After it, pos is 16 and the char
        // there gives the next length. This increment skips that char, so the next chunk begins at
        // 17.
        pos++;
        String data = decodeModifiedUtf8(cipher.doFinal(packed.substring(pos, pos + chunkLength).getBytes("ISO-8859-1"))).intern();
        strings[count++] = data;
        if ((pos += chunkLength) >= packedLength) {
          break;
        }
        chunkLength = packed.charAt(pos);
      }

      String packed2 = "";
      int packedLength2 = ""
              .length();
      char chunkLength2 = '\u0010';
      int pos2 = -1;
      while (packedLength2 > 0) { // hidden table: left empty
        pos2++;
        String data = decodeModifiedUtf8(cipher.doFinal(packed2.substring(pos2, pos2 + chunkLength2).getBytes("ISO-8859-1"))).intern();
        // count carries on from the first loop, so these chunks follow its entries in the same
        // 10-slot table.
        strings[count++] = data;
        if ((pos2 += chunkLength2) >= packedLength2) {
          break;
        }
        chunkLength2 = packed2.charAt(pos2);
      }

      encryptedStrings = strings;

      decryptedStrings = new String[10];
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  public static String lookupString(long key, int paramNo) {
    long encryptionKey = seed ^ key;
    try {
      // Only 1 and 4 through 11 are matched. Any other number, including 2 and 3, falls out of the
      // switch.
      switch (paramNo) {
        case 1:
          // The salt passed on is the constant XOR seed XOR the caller's key, so both the slot and
          // the DES key depend on the caller's key.
          return decryptString(275, 0x1c521a5e028b63faL ^ encryptionKey);
        case 4:
          return decryptString(13082, 0x651edce640e451f2L ^ encryptionKey);
        case 5:
          return decryptString(14630, 0x69e15a5c825b5bcdL ^ encryptionKey);
        case 6:
          return decryptString(6994, 0x278c96b4901579b8L ^ encryptionKey);
        case 7:
          return decryptString(475, 0x6dcb2cd0baa6e336L ^ encryptionKey);
        case 8:
          return decryptString(13318, 0xbd23b2e8b9dd6eaL ^ encryptionKey);
        case 9:
          return decryptString(25418, 0x7f2a09ba236e01a5L ^ encryptionKey);
        case 10:
          return decryptString(14538, 0xf1fa08c92365a24L ^ encryptionKey);
        case 11:
          return decryptString(1503, 0x7d2a065e657ae73eL ^ encryptionKey);
      }
    }
    catch (IllegalArgumentException e) {
      // passThrough returns its argument, so an IllegalArgumentException raised inside a case is
      // rethrown unchanged.
      throw passThrough(e);
    }
    // The message is the decrypted text followed by the number in decimal, e.g. ending in 3 for
    // paramNo 3.
    throw new IllegalArgumentException (decryptString(26916, 0x19208c2469db8bc4L ^ encryptionKey) + paramNo);
  }

  private static String decodeModifiedUtf8(byte[] data) {
    char[] buffer = new char[data.length];
    int bufferLength = 0;
    // Uses the same one-, two- and three-byte scheme, e.g. E2 82 AC gives (0x2<<12)|(0x02<<6)|0x2C
    // = 0x20AC.
    for (int i = 0, length = data.length; i < length; i++) {
      int c = data[i] & 0xFF;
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

  private static IllegalArgumentException passThrough(IllegalArgumentException e) {
    return e;
  }

  // rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
