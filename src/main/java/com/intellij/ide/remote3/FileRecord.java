/*
 * Writes one change event to a file and reads it back as a plugin marker, licensed asset or
 * project record. writeTo writes two 255 bytes, then text as char pairs; a LicensedAsset first
 * becomes three UTF strings in serialize and then a codec's output. loadEntry reads the text with
 * readFileText and lets resolveEntry choose, by prefix, between deserialize and
 * createDirectoryEntry, while findAsset parses the text with parseEntry or falls back through
 * normalizeName. Each method derives its keys by XORing constants into a caller key and reaches
 * fields and methods through ArgumentPacker, so constants, keys and packed argument orders must
 * stay in step.
 */
package com.intellij.ide.remote3;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtilRt;
import com.intellij.util.EnvironmentUtil;
import com.jetbrains.ls.responses.EncodedAsset;
import com.intellij.ide.coroutine.ClientEvent;
import com.intellij.ide.coroutine.SessionException;
import com.intellij.ide.remote.ChangeEvent;
import com.jetbrains.codeWithMe.model.ArgumentPacker;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.StringTokenizer;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Stores an entry in a file as two-byte little-endian characters after a two-byte header.
 */
public final class FileRecord implements FileStore {
  /**
   * Assigned once at the end of the static initializer, after both string arrays exist, because
   * its name comes from decodeString.
   */
  private static final Logger LOG;

  private final @NotNull ClientEvent descriptor;
  private final Date created;
  private final Date modified;
  private final String label;

  private final String name;
  private final String location;

  /**
   * Holds up to 20 packed strings filled by the static initializer; decodeString indexes it with a
   * 16-bit value, so every index a caller produces must fall in 0..19.
   */
  private static final String[] stringTable;
  /**
   * Per-index cache of decoded, interned strings, parallel to stringTable; a null slot means that
   * index has not been decoded yet.
   */
  private static final String[] internedStrings;

  static {
    // Used only once, truncated to its low 32 bits, to decode the logger name at the end of this
    // block.
    long key = 22073770570845L;
    String[] table = new String[20];
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    // The first chunk length is fixed at 4; every later length is read from the packed text
    // itself.
    int chunkLength = 4;
    int position = -1;
    int mask = 31;
    boolean lastPart = false;
    while (packedLength > 0) { // hidden table: left empty
      // position sits on the length character, or at -1 before the first chunk, so the increment
      // moves it to the first character of the chunk.
      position++;
      char[] chars = packed.substring(position, position + chunkLength).toCharArray();
      int i = 0;
      do {
        int salt;
        // The salt repeats every seven positions within a chunk, so chunk positions 0, 7 and 14
        // share one salt; each salt is combined with the block mask before the XOR.
        switch (i % 7) {
          case 0:
            salt = 67;
            break;
          case 1:
            salt = 116;
            break;
          case 2:
            salt = 25;
            break;
          case 3:
            salt = 99;
            break;
          case 4:
            salt = 43;
            break;
          case 5:
            salt = 13;
            break;
          default:
            salt = 118;
            break;
        }
        // XOR with mask ^ salt is its own inverse, so running the same step over the output would
        // restore the packed characters.
        chars[i] = (char) (chars[i] ^ (mask ^ salt));
        i++;
      } while (i < chars.length);
      // count grows by one per chunk, so both blocks together may hold at most 20 chunks before
      // the array index runs past its end.
      table[count++] = new String(chars).intern();
      // each chunk is prefixed with the length of the next one
      if ((position += chunkLength) < packedLength) {
        // After the chunk, position points at the next length character; the increment at the top
        // of the loop then steps past it.
        chunkLength = packed.charAt(position);
        continue;
      }
      // Reached when the current block is exhausted; the second time through, lastPart is already
      // set and the loop stops.
      if (lastPart) {
        break;
      }
      // the second block of packed strings uses another mask
      lastPart = true;
      packed = "";
      packedLength = packed.length();
      // The second block restarts at position -1 with its own first chunk length of 23; its later
      // lengths come from its own text, as in the first block.
      chunkLength = 23;
      position = -1;
      mask = 65;
    }
    stringTable = table;
    internedStrings = new String[20];
    // decodeString reads stringTable and internedStrings, so this must stay after both are
    // assigned, since static initializers run top to bottom.
    LOG = Logger.getInstance(String.valueOf(decodeString(-1933621824, 1933613784, (int) key)));
  }

  /**
   * Stores the descriptor, both dates, the label, name and location as given, without any checks;
   * only descriptor is annotated non-null.
   */
  public FileRecord(@NotNull ClientEvent descriptor,
                    Date created,
                    Date modified,
                    @Nullable String label,
                    @NonNls String name,
                    @NonNls String location, long key) {
    this.descriptor = descriptor;
    this.name = name;
    this.location = location;
    this.created = created;
    this.modified = modified;
    this.label = label;
  }

  /**
   * Reports whether the file named by a String field of this instance exists; the field is found
   * through ArgumentPacker from a fixed id and the key rebuilt from the three parts.
   */
  @Override
  public boolean exists2(int keyHigh, byte keyByte, int keyLow) {
    try {
      // keyHigh fills bits 32 to 63, the low eight bits of keyByte fill bits 24 to 31, and the low
      // 24 bits of keyLow fill bits 0 to 23. For keyHigh 1, keyByte 2 and keyLow 3 the key is
      // 0x102000003; a negative keyByte or a keyLow above 24 bits loses its upper bits to the
      // shifts.
      long key = (long) keyHigh << 32 | (long) keyByte << 56 >>> 32 | (long) keyLow << 40 >>> 40;
      // The cast expects the resolved field to hold a String; any other type fails with
      // ClassCastException, which leaves through the catch below.
      return new File((String) ArgumentPacker.resolveField(7454198021014425107L, key).get(this)).exists();
    } catch (Throwable thrown) {
      // Any failure, including reflection errors while resolving the field, leaves unchanged
      // through sneakyThrow, so callers see the original exception type without it being declared.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Deletes the file named by a String field resolved like the one in exists2 but with a different
   * id, returning the boolean FileUtil.delete reports.
   */
  @Override
  public boolean delete(int keyHigh, byte keyByte, int keyLow) {
    try {
      long key = (long) keyHigh << 32 | (long) keyByte << 56 >>> 32 | (long) keyLow << 40 >>> 40;
      return FileUtil.delete(new File((String) ArgumentPacker.resolveField(-6424234181122732103L, key).get(this)));
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Writes data to the file named by a resolved String field, choosing the payload by the runtime
   * type of data; an event of none of the tested types leaves only the two header bytes. Failures
   * are logged and wrapped in StoreFailure.
   */
  @Override
  public void writeTo(int keyHigh, ChangeEvent data, byte keyByte, int keyLow) throws ReflectiveException {
    try {
      long key = (long) keyHigh << 32 | (long) keyByte << 56 >>> 32 | (long) keyLow << 40 >>> 40;
      // Each derived key is the caller key XORed with a fixed constant, so each callee gets a
      // distinct key that still follows from the caller's.
      long writeKey = 0x3d722b573f9dL ^ key;
      long serializeKey = 0x7529a23464beL ^ key;
      // serialize takes its key as three parts, so serializeKey is split into bits 32 to 63, bits
      // 24 to 31 and bits 0 to 23, and serialize packs them back into the same long; for
      // 0x102000003 the parts are 1, 2 and 3.
      int serializeHigh = (int) (serializeKey >>> 32);
      int serializeByte = (int) (serializeKey << 32 >>> 56);
      int serializeLow = (int) (serializeKey << 40 >>> 40);
      long evaluationKey = 0x4406b4d35cd9L ^ key;
      long markerKey = 0x44e688dfe5d6L ^ key;
      // flag is read once per call and steers which type tests run; the blocks below compare it
      // with 0 at each step.
      int flag = Session.flag();
      try {
        // try-with-resources closes the stream before either catch below runs, so a logged failure
        // refers to a file that is already closed and may hold a partial write.
        try (OutputStream stream = new BufferedOutputStream(new FileOutputStream((String) ArgumentPacker.resolveField(-4908135775495466365L, key).get(this)))) {
          // These two bytes are the header that readFileText skips without checking them.
          stream.write(255);
          stream.write(255);
          // matches holds only the latest type test; later blocks reassign it, and the last if
          // acts on whatever value it holds when reached.
          boolean matches = data instanceof DynamicPluginMarker;
          if (flag == 0) {
            if (matches) {
              // For a DynamicPluginMarker, a text is taken from the marker by a resolved method
              // called with markerKey and written after a decoded prefix; nothing else follows.
              Object[] markerArgs = ArgumentPacker.packArgs(markerKey);
              Method markerMethod = ArgumentPacker.resolveMethod(-5106492026072592046L, key);
              String markerText;
              try {
                markerText = (String) markerMethod.invoke(((DynamicPluginMarker) data), markerArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              // The packed values (long key, stream, text) follow the parameters of writeChars,
              // and the call passes a null target, which works only for a static method.
              Object[] markerWriteArgs = ArgumentPacker.packArgs(writeKey, stream, decodeString(-98498237, 98490218, (int) key) + markerText);
              Method markerWriteMethod = ArgumentPacker.resolveMethod(-4908201743171262986L, key);
              try {
                markerWriteMethod.invoke(null, markerWriteArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              // Returning here keeps the LicensedAsset and Evaluation tests from running for a
              // marker.
              return;
            }
            matches = data instanceof LicensedAsset;
          }
          // The LicensedAsset branch also needs a positive keyLow; otherwise matches keeps the
          // LicensedAsset test result when the final if is reached.
          if (keyLow > 0 && flag == 0) {
            if (matches) {
              // A decoded header string is written first, before the encoded asset text.
              Object[] assetHeaderArgs = ArgumentPacker.packArgs(writeKey, stream, decodeString(-98498238, -98483613, (int) key));
              Method assetHeaderMethod = ArgumentPacker.resolveMethod(-4908201743171262986L, key);
              try {
                assetHeaderMethod.invoke(null, assetHeaderArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              // A codec comes from a resolved static method with no arguments and is then applied
              // to the serialized bytes.
              Object[] codecArgs = ArgumentPacker.packArgs();
              Method codecMethod = ArgumentPacker.resolveMethod(-4902094470586496602L, key);
              Object codec;
              try {
                codec = codecMethod.invoke(null, codecArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              // Packed as (int, asset, byte, int), matching the order of serialize's parameters.
              Object[] serializeArgs = ArgumentPacker.packArgs(serializeHigh, ((LicensedAsset) data), (byte) serializeByte, serializeLow);
              Method serializeMethod = ArgumentPacker.resolveMethod(-4907409465485564755L, key);
              byte[] bytes;
              try {
                bytes = (byte[]) serializeMethod.invoke(null, serializeArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] encodeArgs = ArgumentPacker.packArgs(bytes);
              // The codec's result stays an Object and is handed to the same writer used for the
              // header.
              Method encodeMethod = ArgumentPacker.resolveMethod(-4908356754939650778L, key);
              Object encoded;
              try {
                encoded = encodeMethod.invoke(codec, encodeArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              // Written with the same writer and writeKey as the header, directly after it.
              Object[] assetWriteArgs = ArgumentPacker.packArgs(writeKey, stream, encoded);
              Method assetWriteMethod = ArgumentPacker.resolveMethod(-4908201743171262986L, key);
              try {
                assetWriteMethod.invoke(null, assetWriteArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              return;
            }
            // This assignment runs only inside the block, so with a nonzero flag or a keyLow that
            // is not positive it is skipped.
            matches = data instanceof Evaluation;
          }
          // Writes a decoded header and then a text obtained from data by a resolved method called
          // with evaluationKey.
          if (matches) {
            Object[] evaluationHeaderArgs = ArgumentPacker.packArgs(writeKey, stream, decodeString(-98498239, -98491412, (int) key));
            Method evaluationHeaderMethod = ArgumentPacker.resolveMethod(-4908201743171262986L, key);
            try {
              evaluationHeaderMethod.invoke(null, evaluationHeaderArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] evaluationArgs = ArgumentPacker.packArgs(evaluationKey);
            Method evaluationMethod = ArgumentPacker.resolveMethod(-4974558829456337518L, key);
            Object evaluationText;
            try {
              evaluationText = evaluationMethod.invoke(data, evaluationArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] evaluationWriteArgs = ArgumentPacker.packArgs(writeKey, stream, evaluationText);
            Method evaluationWriteMethod = ArgumentPacker.resolveMethod(-4908201743171262986L, key);
            try {
              evaluationWriteMethod.invoke(null, evaluationWriteArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
      } catch (Throwable failure) {
        ((Logger) ArgumentPacker.resolveField(-4908888552131884285L, key).get(null)).info(decodeString(-98498240, -98498649, (int) key) + failure.getMessage());
        // The failure is first logged at info level, its message after a decoded prefix, and then
        // wrapped together with this record in StoreFailure.
        throw new StoreFailure(this, failure);
      }
    } catch (Throwable thrown) {
      // Also carries the StoreFailure and any error from resolving the file field out of the
      // method unchanged.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Turns an asset into three modified-UTF strings in a byte array: two read from the asset by
   * resolved methods, and one read from an object the asset returns. deserialize reads them back
   * in the same order, so changing the order here breaks stored files.
   */
  private static byte[] serialize(int keyHigh, LicensedAsset asset, byte keyByte, int keyLow) throws IOException {
    try {
      long key = (long) keyHigh << 32 | (long) keyByte << 56 >>> 32 | (long) keyLow << 40 >>> 40;
      long secondKey = 0x1bec2fdc9e37L ^ key;
      int secondHigh = (int) (secondKey >>> 32);
      int secondByte = (int) (secondKey << 32 >>> 56);
      int secondLow = (int) (secondKey << 40 >>> 40);
      long thirdKey = 0x26b542f7f065L ^ key;
      long firstKey = 0x3301c3b35620L ^ key;
      int firstHigh = (int) (firstKey >>> 32);
      int firstByte = (int) (firstKey << 32 >>> 56);
      int firstLow = (int) (firstKey << 40 >>> 40);
      // guard decides whether null second and third values are replaced by the empty string before
      // writing.
      int guard = Session.guard();
      // The DataOutputStream writes into an in-memory buffer, so no file is touched here.
      ByteArrayOutputStream stream = new ByteArrayOutputStream();
      DataOutputStream output = new DataOutputStream(stream);
      try {
        Object[] firstArgs = ArgumentPacker.packArgs(firstHigh, (byte) firstByte, firstLow);
        Method firstMethod = ArgumentPacker.resolveMethod(-2476876931697690625L, key);
        String firstValue;
        try {
          firstValue = (String) firstMethod.invoke(asset, firstArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // writeUTF stores a two-byte length and then modified UTF-8, so a value over 65535 encoded
        // bytes throws UTFDataFormatException; this first value gets no null substitution.
        output.writeUTF(firstValue);
        Object[] secondArgs = ArgumentPacker.packArgs(secondHigh, (byte) secondByte, secondLow);
        Method secondMethod = ArgumentPacker.resolveMethod(-2476789115552984167L, key);
        String secondValue;
        try {
          secondValue = (String) secondMethod.invoke(asset, secondArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // DataOutputStream.writeUTF throws NullPointerException on null, so with a nonzero guard a
        // missing value is stored as an empty string instead.
        output.writeUTF(guard != 0 && secondValue == null ? "" : secondValue);
        // The third value takes two steps: a resolved method on the asset yields an object, and a
        // no-argument resolved method on that object yields the string.
        Object[] sourceArgs = ArgumentPacker.packArgs(thirdKey);
        Method sourceMethod = ArgumentPacker.resolveMethod(-2476729387995566476L, key);
        Object source;
        try {
          source = sourceMethod.invoke(asset, sourceArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] thirdArgs = ArgumentPacker.packArgs();
        Method thirdMethod = ArgumentPacker.resolveMethod(-2352198136764136156L, key);
        String thirdValue;
        try {
          thirdValue = (String) thirdMethod.invoke(source, thirdArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        output.writeUTF(guard != 0 && thirdValue == null ? "" : thirdValue);
      } catch (Throwable e) {
        // Closes the stream before rethrowing; a failure while closing is attached to the original
        // exception as suppressed rather than replacing it.
        try {
          output.close();
        } catch (Throwable suppressed) {
          e.addSuppressed(suppressed);
        }
        throw e;
      }
      // After closing, the buffer holds the three length-prefixed strings in write order; a first
      // value of "a" starts the array with 00 01 61.
      output.close();
      return stream.toByteArray();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Maps file text to an entry by its leading prefix: one prefix leads to a LicensedAsset built
   * from the rest of the text, another to a RemoteProjectInfo, and other text gives null.
   */
  private @Nullable ChangeEvent resolveEntry(String nameAndContent, int desc, byte pluginId, int sourcePlugin) {
    try {
      long key = (long) desc << 32 | (long) pluginId << 56 >>> 32 | (long) sourcePlugin << 40 >>> 40;
      long directoryKey = 0xc0a5080e43dL ^ key;
      long assetKey = 0x2d29177cee1cL ^ key;
      int assetHigh = (int) (assetKey >>> 32);
      int assetByte = (int) (assetKey << 32 >>> 56);
      int assetLow = (int) (assetKey << 40 >>> 40);
      int guard = Session.guard();
      // decodeString caches the prefix, so repeated calls only index the cache.
      boolean prefixed = nameAndContent.startsWith(decodeString(-453313193, -453340583, (int) key));
      // With a zero guard no separate first-prefix branch runs, and prefixed keeps this first test
      // result when it reaches the second branch below.
      if (guard != 0) {
        if (prefixed) {
          // The text after the prefix, the split assetKey and two resolved fields of this are
          // packed in the order of deserialize's parameters (text, int, byte, field, int, field).
          Object[] assetArgs = ArgumentPacker.packArgs(nameAndContent.substring(decodeString(-453313193, -453340583, (int) key).length()), assetHigh,
                                                     (byte) assetByte, ArgumentPacker.resolveField(5761656764412276935L, key).get(this),
                                                     assetLow, ArgumentPacker.resolveField(5761352037808032673L, key).get(this));
          Method assetMethod = ArgumentPacker.resolveMethod(5761265490534506946L, key);
          try {
            return (LicensedAsset) assetMethod.invoke(this, assetArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // Reassigned only when guard is nonzero, to the result of the second prefix test.
        prefixed = nameAndContent.startsWith(decodeString(-453313194, 453324189, (int) key));
      }
      // The text after the second prefix, two fields of this and directoryKey are packed in the
      // order of createDirectoryEntry's parameters.
      if (prefixed) {
        Object[] directoryArgs = ArgumentPacker.packArgs(nameAndContent.substring(decodeString(-453313194, 453324189, (int) key).length()),
                                                       ArgumentPacker.resolveField(5761656764412276935L, key).get(this), directoryKey,
                                                       ArgumentPacker.resolveField(5761352037808032673L, key).get(this));
        Method directoryMethod = ArgumentPacker.resolveMethod(5761465439942450518L, key);
        try {
          return (RemoteProjectInfo) directoryMethod.invoke(this, directoryArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Text with neither prefix yields null, which loadEntry returns as no entry.
      return null;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Writes each char as its low byte, then its high byte; 'A' becomes 41 00 and U+20AC becomes AC
   * 20, the order readFileText reassembles. No length or terminator is written, so the text ends
   * where the file ends.
   */
  private static void writeChars(long key, OutputStream stream, String value) throws IOException {
    int flag = Session.flag();
    for (int i = 0; i < value.length(); i++) {
      char ch = value.charAt(i);
      byte low = (byte) (ch & 255);
      byte high = (byte) (ch >> 8 & 255);
      stream.write(low);
      stream.write(high);
      // With a nonzero flag only the first char is written before returning.
      if (flag != 0) {
        return;
      }
    }
  }

  /**
   * Reads the file text and resolves it into an entry, returning null when the file is missing, no
   * prefix matches, or reading or resolving fails; failures other than a missing file are logged
   * at info level.
   */
  @Override
  public @Nullable ChangeEvent loadEntry(long key) {
    try {
      // readKey goes whole to the reader, while parseKey is split into three parts for the
      // resolver.
      long readKey = 0x5bbcdd62189fL ^ key;
      long parseKey = 0xdeced3ebf70L ^ key;
      int parseHigh = (int) (parseKey >>> 32);
      int parseByte = (int) (parseKey << 32 >>> 56);
      int parseLow = (int) (parseKey << 40 >>> 40);
      try {
        // The single packed long matches readFileText's parameter, and the call targets this
        // instance.
        Object[] readArgs = ArgumentPacker.packArgs(readKey);
        Method readMethod = ArgumentPacker.resolveMethod(-1115925389755897032L, key);
        Object content;
        try {
          // Unwrapping InvocationTargetException restores the callee's own exception, which is
          // what lets the FileNotFoundException catch below see a missing file.
          content = readMethod.invoke(this, readArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Packed as (text, int, byte, int), matching resolveEntry's parameters.
        Object[] resolveArgs = ArgumentPacker.packArgs(content, parseHigh, (byte) parseByte, parseLow);
        Method resolveMethod = ArgumentPacker.resolveMethod(-1115226873307359014L, key);
        try {
          return (ChangeEvent) resolveMethod.invoke(this, resolveArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (FileNotFoundException e) {
        // no file means no entry
      }
      catch (Throwable e) {
        ((Logger) ArgumentPacker.resolveField(-1116862813611507613L, key).get(null)).info(e.getMessage());
      }
      return null;
    } catch (Throwable thrown) {
      // Reached by failures raised inside the catch handlers themselves, such as a failing logger
      // lookup, since sibling catch clauses do not cover each other.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Reads the file text and parses it into a DynamicPluginMarker; if reading throws IOException it
   * builds the marker from other text sources instead. Other failures while reading or parsing
   * give null, while a failure inside the fallback goes to the outer rethrow.
   */
  @Override
  public @Nullable DynamicPluginMarker findAsset(long key) {
    try {
      long readKey = 0x1a31b68d9797L ^ key;
      long parseKey = 0x73b3033965a3L ^ key;
      int parseHigh = (int) (parseKey >>> 32);
      int parseByte = (int) (parseKey << 32 >>> 56);
      int parseLow = (int) (parseKey << 40 >>> 40);
      long normalizeKey = 0x2eaf256a4749L ^ key;
      long fallbackKey = 0x477e0e233be3L ^ key;
      int fallbackHigh = (int) (fallbackKey >>> 32);
      int fallbackByte = (int) (fallbackKey << 32 >>> 56);
      int fallbackLow = (int) (fallbackKey << 40 >>> 40);
      // flag decides whether the environment and lookup sources are tried after the label.
      int flag = Session.flag();
      try {
        Object[] readArgs = ArgumentPacker.packArgs(readKey);
        Method readMethod = ArgumentPacker.resolveMethod(9190490352697287728L, key);
        Object content;
        try {
          content = readMethod.invoke(this, readArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Packed as (int, byte, int, text), matching parseEntry's parameters, with a null target
        // because parseEntry is static.
        Object[] parseArgs = ArgumentPacker.packArgs(parseHigh, (byte) parseByte, parseLow, content);
        Method parseMethod = ArgumentPacker.resolveMethod(9190514703493344202L, key);
        try {
          return (DynamicPluginMarker) parseMethod.invoke(null, parseArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (IOException e) {
        // without a readable file, fall back to the label, the environment and then a looked-up value
        Object[] labelArgs = ArgumentPacker.packArgs(ArgumentPacker.resolveField(9190622205002591543L, key).get(this), normalizeKey);
        // The label comes from a resolved field of this and goes with normalizeKey in the order of
        // normalizeName's parameters, so a label that normalizes to null counts as absent.
        Method labelMethod = ArgumentPacker.resolveMethod(9190700564771697379L, key);
        String text;
        try {
          text = (String) labelMethod.invoke(null, labelArgs);
        }
        catch (InvocationTargetException inner) {
          throw inner.getTargetException();
        }
        // Later sources are tried only when flag is zero and the label gave nothing; a nonzero
        // flag passes the label result on even when null.
        if (flag == 0 && text == null) {
          // EnvironmentUtil.getValue reads a variable whose name is decoded here; its value goes
          // through the same normalization as the label.
          Object[] environmentArgs = ArgumentPacker.packArgs(EnvironmentUtil.getValue(decodeString(1647037741, 1647034738, (int) key)), normalizeKey);
          Method environmentMethod = ArgumentPacker.resolveMethod(9190700564771697379L, key);
          try {
            text = (String) environmentMethod.invoke(null, environmentArgs);
          }
          catch (InvocationTargetException inner) {
            throw inner.getTargetException();
          }
          if (text == null) {
            // The last source is a resolved static method called with a decoded string and null;
            // its result is normalized like the others.
            Object[] lookupArgs = ArgumentPacker.packArgs(decodeString(1647037740, -1647036926, (int) key), null);
            Method lookupMethod = ArgumentPacker.resolveMethod(9015032435649326127L, key);
            Object lookedUp;
            try {
              lookedUp = lookupMethod.invoke(null, lookupArgs);
            }
            catch (InvocationTargetException inner) {
              throw inner.getTargetException();
            }
            Object[] lookedUpArgs = ArgumentPacker.packArgs(lookedUp, normalizeKey);
            Method lookedUpMethod = ArgumentPacker.resolveMethod(9190700564771697379L, key);
            try {
              text = (String) lookedUpMethod.invoke(null, lookedUpArgs);
            }
            catch (InvocationTargetException inner) {
              throw inner.getTargetException();
            }
          }
        }
        // The fallback factory receives whatever text the chain produced, which may still be null.
        Object[] fallbackArgs = ArgumentPacker.packArgs(fallbackHigh, (byte) fallbackByte, text, fallbackLow);
        Method fallbackMethod = ArgumentPacker.resolveMethod(9190188485767431345L, key);
        try {
          return (DynamicPluginMarker) fallbackMethod.invoke(null, fallbackArgs);
        }
        catch (InvocationTargetException inner) {
          throw inner.getTargetException();
        }
      } catch (Throwable e) {
        // Failures other than IOException from reading or parsing are swallowed, so callers cannot
        // tell a parse failure from a file without a marker.
        return null;
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Filters a text by prefix. With a nonzero guard, null gives null, the text is stripped, and the
   * stripped text is returned only if it starts, ignoring case, with one of two decoded prefixes,
   * otherwise null; "  abc " is tested as "abc". With a zero guard the text comes back unstripped,
   * as given.
   */
  private static String normalizeName(String text, long key) {
    int guard = Session.guard();
    String value = text;
    if (guard != 0) {
      if (value == null) {
        return null;
      }
      value = text.strip();
    }
    // index starts as guard and is replaced by a fixed index only for a nonnegative key with a
    // nonzero guard.
    int index = guard;
    if (key >= 0) {
      if (guard == 0) {
        return value;
      }
      index = 1195477610;
    }
    // For a negative key the first prefix is decoded with guard itself as index, so that guard
    // value must also lead to a valid table index.
    if (StringUtilRt.startsWithIgnoreCase(value, decodeString(index, -1195493925, (int) key))) {
      return value;
    }
    if (guard == 0) {
      return value;
    }
    // Second test: a different decoded prefix, also ignoring case.
    if (StringUtilRt.startsWithIgnoreCase(value, decodeString(1195477611, -1195487472, (int) key))) {
      return value;
    }
    return null;
  }

  /**
   * Takes the first token of entry, split on decoded delimiter characters, and builds a marker
   * from it through a resolved static factory; later tokens are ignored. Depending on keyByte the
   * token may first have to carry, and then lose, a decoded prefix.
   */
  private static @Nullable DynamicPluginMarker parseEntry(int keyHigh, byte keyByte, int keyLow, String entry) {
    try {
      long key = (long) keyHigh << 32 | (long) keyByte << 56 >>> 32 | (long) keyLow << 40 >>> 40;
      long markerKey = 0x34cd0d1a5e40L ^ key;
      int markerHigh = (int) (markerKey >>> 32);
      int markerByte = (int) (markerKey << 32 >>> 56);
      int markerLow = (int) (markerKey << 40 >>> 40);
      int flag = Session.flag();
      // StringTokenizer treats each character of the delimiter string as a separator and skips
      // empty tokens, so leading delimiters never produce an empty first token.
      StringTokenizer tokenizer = new StringTokenizer(entry, decodeString(1628612738, -1628628969, (int) key));
      // With a zero flag an entry without tokens returns null before any token is requested.
      if (flag == 0) {
        Object[] hasMoreArgs = ArgumentPacker.packArgs();
        Method hasMoreMethod = ArgumentPacker.resolveMethod(1886910765322224578L, key);
        boolean hasMore;
        try {
          hasMore = (Boolean) hasMoreMethod.invoke(tokenizer, hasMoreArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!hasMore) {
          return null;
        }
      }
      Object[] tokenArgs = ArgumentPacker.packArgs();
      Method tokenMethod = ArgumentPacker.resolveMethod(1885966301647317197L, key);
      String token;
      try {
        token = (String) tokenMethod.invoke(tokenizer, tokenArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String text = token;
      int leadingValue = flag;
      // A keyByte of zero or below sets leadingValue to a fixed number used to decode the prefix;
      // a positive keyByte leaves leadingValue equal to flag and skips the prefix step.
      if (keyByte <= 0) {
        if (flag == 0 && text == null) {
          return null;
        }
        leadingValue = 1628612739;
      }
      // Only a negative keyByte strips a prefix: with a zero flag a token lacking it gives null,
      // and leadingValue then becomes markerHigh. For keyByte zero the factory receives the fixed
      // number instead.
      if (keyByte < 0) {
        String prefix = decodeString(leadingValue, -1628618223, (int) key);
        if (flag == 0 && !text.startsWith(prefix)) {
          return null;
        }
        // Removes exactly as many chars as the decoded prefix has.
        text = text.substring(prefix.length());
        leadingValue = markerHigh;
      }
      // Packed as (int, byte, text, int) for a static factory, with markerByte and markerLow taken
      // from markerKey.
      Object[] markerArgs = ArgumentPacker.packArgs(leadingValue, (byte) markerByte, text, markerLow);
      Method markerMethod = ArgumentPacker.resolveMethod(1885152334581129490L, key);
      try {
        return (DynamicPluginMarker) markerMethod.invoke(null, markerArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Reads the file named by a resolved String field: skips two bytes, then joins each following
   * byte pair, low byte first, into one char. A trailing single byte is dropped, so a header
   * followed by 41 00 42 yields "A".
   */
  private String readFileText(long key) throws IOException {
    try {
      int flag = Session.flag();
      // A FileNotFoundException from opening the file leaves unchanged through sneakyThrow, which
      // loadEntry treats as no entry.
      try (InputStream stream = new BufferedInputStream(new FileInputStream((String) ArgumentPacker.resolveField(-1722517410041877274L, key).get(this)))) {
        // skip the two-byte header
        stream.read();
        stream.read();
        StringBuilder builder = new StringBuilder();
        while (true) {
          // A -1 for the low byte means end of file, the normal way out of the loop.
          int low = stream.read();
          if (low == -1) {
            break;
          }
          int high = stream.read();
          // Chars are appended only for a positive key with a zero flag; for other keys the loop
          // reads to the end, or with a nonzero flag stops after one pair, and an empty string is
          // returned.
          if (key > 0 && flag == 0) {
            if (high == -1) {
              break;
            }
            // (high << 8) + low rebuilds the char writeChars split, so 0x20 and 0xAC give U+20AC.
            builder.append((char) ((high << 8) + low));
          }
          if (flag != 0) {
            break;
          }
        }
        return builder.toString();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds a RemoteProjectInfo from the given name and dates plus a text read from an object held
   * in a resolved field of this. A SessionException while reading that text gives null, and it is
   * logged only when guard is nonzero.
   */
  private RemoteProjectInfo createDirectoryEntry(String remoteProjectName,
                                                 Date created,
                                                 long key,
                                                 Date modified) {
    try {
      long nameKey = 0x34b0688de517L ^ key;
      long projectKey = 0x645dbdba6657L ^ key;
      int projectHigh = (int) (projectKey >>> 32);
      int projectByte = (int) (projectKey << 32 >>> 56);
      int projectLow = (int) (projectKey << 40 >>> 40);
      long detailKey = 0x28a153bac3baL ^ key;
      int guard = Session.guard();
      try {
        // The source object comes from an instance field through ArgumentPacker, and a resolved
        // method on it called with nameKey supplies the project text.
        Object source = ArgumentPacker.resolveField(-6066935007319080454L, key).get(this);
        Object[] nameArgs = ArgumentPacker.packArgs(nameKey);
        Method nameMethod = ArgumentPacker.resolveMethod(-6230687144085198164L, key);
        String projectText;
        try {
          projectText = (String) nameMethod.invoke(source, nameArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // projectKey travels split into three parts, in the positions the RemoteProjectInfo
        // constructor takes them.
        return new RemoteProjectInfo(remoteProjectName, projectHigh, (byte) projectByte, projectLow, projectText, created, modified);
      } catch (SessionException e) {
        Object[] detailArgs = ArgumentPacker.packArgs(detailKey);
        Method detailMethod = ArgumentPacker.resolveMethod(-6249551260829346565L, key);
        String detail;
        try {
          detail = (String) detailMethod.invoke(e, detailArgs);
        }
        catch (InvocationTargetException inner) {
          throw inner.getTargetException();
        }
        StringBuilder builder = new StringBuilder(e.getMessage());
        // The message builder is created before the guard test; with a zero guard the method
        // returns null without logging.
        if (guard == 0) {
          return null;
        }
        Object target = detail;
        // For a positive key the detail is appended after a decoded separator when present, and
        // the logger comes from a resolved static field.
        if (key > 0) {
          if (detail != null) {
            builder.append(decodeString(-1267066526, -1267059005, (int) key)).append(detail);
          }
          target = ArgumentPacker.resolveField(-6067163614317798610L, key).get(null);
        }
        ((Logger) target).info(builder.toString());
        // Both the logged failure and the zero-guard path yield null, which resolveEntry returns
        // unchanged.
        return null;
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Reverses serialize: a resolved decoder turns the text into bytes, the three modified-UTF
   * strings are read in write order, and they go with a resolved field, both dates and the third
   * string wrapped in EncodedAsset to a static factory. A SessionException is logged with its
   * detail unless flag is nonzero; any other failure logs a fixed decoded message; both give null.
   */
  private LicensedAsset deserialize(String encoded, int keyHigh, byte keyByte, Date created, int keyLow, Date modified) {
    try {
      long key = (long) keyHigh << 32 | (long) keyByte << 56 >>> 32 | (long) keyLow << 40 >>> 40;
      long assetKey = 0x1aa38e299f8eL ^ key;
      long detailKey = 0x9821446c99bL ^ key;
      int flag = Session.flag();
      try {
        // The decoder comes from a resolved static no-argument method, as the codec in writeTo
        // does for encoding.
        Object[] decoderArgs = ArgumentPacker.packArgs();
        Method decoderMethod = ArgumentPacker.resolveMethod(-6912212222210914633L, key);
        Object decoder;
        try {
          decoder = decoderMethod.invoke(null, decoderArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] decodeArgs = ArgumentPacker.packArgs(encoded);
        Method decodeMethod = ArgumentPacker.resolveMethod(-6778841832264455942L, key);
        byte[] bytes;
        try {
          bytes = (byte[]) decodeMethod.invoke(decoder, decodeArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // readUTF throws EOFException when the bytes hold fewer than three strings, which lands in
        // the Throwable catch below and gives null.
        try (DataInputStream input = new DataInputStream(new ByteArrayInputStream(bytes))) {
          String firstValue = input.readUTF();
          String secondValue = input.readUTF();
          String encodedValue = input.readUTF();
          // The factory receives secondValue before firstValue; this order must match the
          // factory's parameters, not the order serialize wrote them in.
          Object[] assetArgs = ArgumentPacker.packArgs(secondValue, firstValue,
                                                     ArgumentPacker.resolveField(-6778819165519000613L, key).get(this), created,
                                                     modified, assetKey, (new EncodedAsset(encodedValue)));
          Method assetMethod = ArgumentPacker.resolveMethod(-6889537737148343135L, key);
          try {
            return (LicensedAsset) assetMethod.invoke(null, assetArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (SessionException e) {
        // The detail text is read from the exception itself by a resolved method.
        Object[] detailArgs = ArgumentPacker.packArgs(detailKey);
        Method detailMethod = ArgumentPacker.resolveMethod(-6673205319879876902L, key);
        String detail;
        try {
          detail = (String) detailMethod.invoke(e, detailArgs);
        }
        catch (InvocationTargetException inner) {
          throw inner.getTargetException();
        }
        StringBuilder builder = new StringBuilder(e.getMessage());
        // With a nonzero flag the failure is not logged and null is returned at once.
        if (flag != 0) {
          return null;
        }
        Object target = detail;
        // keyHigh decides whether the detail is appended and the resolved static logger is used.
        if (keyHigh >= 0) {
          if (detail != null) {
            builder.append(decodeString(-209317054, 209315286, (int) key)).append(detail);
          }
          target = ArgumentPacker.resolveField(-6778977412398608113L, key).get(null);
        }
        ((Logger) target).info(builder.toString());
      } catch (Throwable e) {
        ((Logger) ArgumentPacker.resolveField(-6778977412398608113L, key).get(null)).info(decodeString(-209317055, 209318386, (int) key));
      }
      // Every failure path that does not return inside a catch ends here with null.
      return null;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns the string at a table index derived from index and key, decoding and interning it on
   * first use and serving later calls from internedStrings. mask and key seed two rolling byte
   * keys, and the first stored char picks a shift subtracted from both.
   */
  private static String decodeString(int index, int mask, int key) {
    // Only the low 16 bits count, and the result must be below 20: index 0xB190 with key 3 gives
    // 0xB193, which XOR 0xB192 turns into 1.
    int idx = (index ^ key ^ 0xffffb192) & 0xffff;
    if (internedStrings[idx] == null) {
      // An empty slot returns null without caching, so the lookup repeats on every call.
      if (stringTable[idx] == null) return null; // hidden table: left empty
      char[] cs = stringTable[idx].toCharArray();
      int shift;
      // Every value of the first char's low byte maps to a shift; 0 to 254 are listed and 255
      // falls to the default.
      switch (cs[0] & 255) {
        case 0:
          shift = 229;
          break;
        case 1:
          shift = 61;
          break;
        case 2:
          shift = 96;
          break;
        case 3:
          shift = 124;
          break;
        case 4:
          shift = 36;
          break;
        case 5:
          shift = 207;
          break;
        case 6:
          shift = 233;
          break;
        case 7:
          shift = 27;
          break;
        case 8:
          shift = 177;
          break;
        case 9:
          shift = 186;
          break;
        case 10:
          shift = 7;
          break;
        case 11:
          shift = 232;
          break;
        case 12:
          shift = 79;
          break;
        case 13:
          shift = 65;
          break;
        case 14:
          shift = 51;
          break;
        case 15:
          shift = 73;
          break;
        case 16:
          shift = 44;
          break;
        case 17:
          shift = 251;
          break;
        case 18:
          shift = 114;
          break;
        case 19:
          shift = 112;
          break;
        case 20:
          shift = 106;
          break;
        case 21:
          shift = 8;
          break;
        case 22:
          shift = 152;
          break;
        case 23:
          shift = 108;
          break;
        case 24:
          shift = 164;
          break;
        case 25:
          shift = 55;
          break;
        case 26:
          shift = 103;
          break;
        case 27:
          shift = 22;
          break;
        case 28:
          shift = 230;
          break;
        case 29:
          shift = 244;
          break;
        case 30:
          shift = 255;
          break;
        case 31:
          shift = 87;
          break;
        case 32:
          shift = 175;
          break;
        case 33:
          shift = 238;
          break;
        case 34:
          shift = 72;
          break;
        case 35:
          shift = 84;
          break;
        case 36:
          shift = 228;
          break;
        case 37:
          shift = 6;
          break;
        case 38:
          shift = 35;
          break;
        case 39:
          shift = 47;
          break;
        case 40:
          shift = 183;
          break;
        case 41:
          shift = 4;
          break;
        case 42:
          shift = 29;
          break;
        case 43:
          shift = 180;
          break;
        case 44:
          shift = 190;
          break;
        case 45:
          shift = 122;
          break;
        case 46:
          shift = 2;
          break;
        case 47:
          shift = 67;
          break;
        case 48:
          shift = 134;
          break;
        case 49:
          shift = 217;
          break;
        case 50:
          shift = 198;
          break;
        case 51:
          shift = 157;
          break;
        case 52:
          shift = 140;
          break;
        case 53:
          shift = 231;
          break;
        case 54:
          shift = 208;
          break;
        case 55:
          shift = 104;
          break;
        case 56:
          shift = 58;
          break;
        case 57:
          shift = 62;
          break;
        case 58:
          shift = 120;
          break;
        case 59:
          shift = 129;
          break;
        case 60:
          shift = 203;
          break;
        case 61:
          shift = 246;
          break;
        case 62:
          shift = 222;
          break;
        case 63:
          shift = 201;
          break;
        case 64:
          shift = 18;
          break;
        case 65:
          shift = 60;
          break;
        case 66:
          shift = 32;
          break;
        case 67:
          shift = 147;
          break;
        case 68:
          shift = 236;
          break;
        case 69:
          shift = 113;
          break;
        case 70:
          shift = 43;
          break;
        case 71:
          shift = 249;
          break;
        case 72:
          shift = 118;
          break;
        case 73:
          shift = 226;
          break;
        case 74:
          shift = 68;
          break;
        case 75:
          shift = 195;
          break;
        case 76:
          shift = 189;
          break;
        case 77:
          shift = 146;
          break;
        case 78:
          shift = 221;
          break;
        case 79:
          shift = 161;
          break;
        case 80:
          shift = 63;
          break;
        case 81:
          shift = 0;
          break;
        case 82:
          shift = 239;
          break;
        case 83:
          shift = 187;
          break;
        case 84:
          shift = 153;
          break;
        case 85:
          shift = 38;
          break;
        case 86:
          shift = 133;
          break;
        case 87:
          shift = 88;
          break;
        case 88:
          shift = 85;
          break;
        case 89:
          shift = 205;
          break;
        case 90:
          shift = 33;
          break;
        case 91:
          shift = 247;
          break;
        case 92:
          shift = 156;
          break;
        case 93:
          shift = 77;
          break;
        case 94:
          shift = 167;
          break;
        case 95:
          shift = 144;
          break;
        case 96:
          shift = 5;
          break;
        case 97:
          shift = 165;
          break;
        case 98:
          shift = 10;
          break;
        case 99:
          shift = 242;
          break;
        case 100:
          shift = 185;
          break;
        case 101:
          shift = 151;
          break;
        case 102:
          shift = 78;
          break;
        case 103:
          shift = 82;
          break;
        case 104:
          shift = 126;
          break;
        case 105:
          shift = 115;
          break;
        case 106:
          shift = 101;
          break;
        case 107:
          shift = 171;
          break;
        case 108:
          shift = 169;
          break;
        case 109:
          shift = 25;
          break;
        case 110:
          shift = 21;
          break;
        case 111:
          shift = 200;
          break;
        case 112:
          shift = 245;
          break;
        case 113:
          shift = 74;
          break;
        case 114:
          shift = 80;
          break;
        case 115:
          shift = 240;
          break;
        case 116:
          shift = 237;
          break;
        case 117:
          shift = 150;
          break;
        case 118:
          shift = 1;
          break;
        case 119:
          shift = 39;
          break;
        case 120:
          shift = 20;
          break;
        case 121:
          shift = 26;
          break;
        case 122:
          shift = 234;
          break;
        case 123:
          shift = 90;
          break;
        case 124:
          shift = 220;
          break;
        case 125:
          shift = 192;
          break;
        case 126:
          shift = 23;
          break;
        case 127:
          shift = 91;
          break;
        case 128:
          shift = 59;
          break;
        case 129:
          shift = 66;
          break;
        case 130:
          shift = 17;
          break;
        case 131:
          shift = 145;
          break;
        case 132:
          shift = 206;
          break;
        case 133:
          shift = 216;
          break;
        case 134:
          shift = 188;
          break;
        case 135:
          shift = 41;
          break;
        case 136:
          shift = 204;
          break;
        case 137:
          shift = 219;
          break;
        case 138:
          shift = 53;
          break;
        case 139:
          shift = 250;
          break;
        case 140:
          shift = 202;
          break;
        case 141:
          shift = 40;
          break;
        case 142:
          shift = 241;
          break;
        case 143:
          shift = 50;
          break;
        case 144:
          shift = 16;
          break;
        case 145:
          shift = 209;
          break;
        case 146:
          shift = 97;
          break;
        case 147:
          shift = 148;
          break;
        case 148:
          shift = 213;
          break;
        case 149:
          shift = 162;
          break;
        case 150:
          shift = 193;
          break;
        case 151:
          shift = 119;
          break;
        case 152:
          shift = 199;
          break;
        case 153:
          shift = 15;
          break;
        case 154:
          shift = 143;
          break;
        case 155:
          shift = 142;
          break;
        case 156:
          shift = 215;
          break;
        case 157:
          shift = 56;
          break;
        case 158:
          shift = 179;
          break;
        case 159:
          shift = 227;
          break;
        case 160:
          shift = 173;
          break;
        case 161:
          shift = 57;
          break;
        case 162:
          shift = 223;
          break;
        case 163:
          shift = 89;
          break;
        case 164:
          shift = 11;
          break;
        case 165:
          shift = 137;
          break;
        case 166:
          shift = 109;
          break;
        case 167:
          shift = 86;
          break;
        case 168:
          shift = 98;
          break;
        case 169:
          shift = 69;
          break;
        case 170:
          shift = 182;
          break;
        case 171:
          shift = 76;
          break;
        case 172:
          shift = 243;
          break;
        case 173:
          shift = 123;
          break;
        case 174:
          shift = 110;
          break;
        case 175:
          shift = 30;
          break;
        case 176:
          shift = 160;
          break;
        case 177:
          shift = 136;
          break;
        case 178:
          shift = 70;
          break;
        case 179:
          shift = 24;
          break;
        case 180:
          shift = 158;
          break;
        case 181:
          shift = 19;
          break;
        case 182:
          shift = 131;
          break;
        case 183:
          shift = 253;
          break;
        case 184:
          shift = 105;
          break;
        case 185:
          shift = 254;
          break;
        case 186:
          shift = 37;
          break;
        case 187:
          shift = 197;
          break;
        case 188:
          shift = 181;
          break;
        case 189:
          shift = 168;
          break;
        case 190:
          shift = 107;
          break;
        case 191:
          shift = 176;
          break;
        case 192:
          shift = 14;
          break;
        case 193:
          shift = 159;
          break;
        case 194:
          shift = 42;
          break;
        case 195:
          shift = 138;
          break;
        case 196:
          shift = 191;
          break;
        case 197:
          shift = 99;
          break;
        case 198:
          shift = 166;
          break;
        case 199:
          shift = 13;
          break;
        case 200:
          shift = 64;
          break;
        case 201:
          shift = 218;
          break;
        case 202:
          shift = 95;
          break;
        case 203:
          shift = 132;
          break;
        case 204:
          shift = 127;
          break;
        case 205:
          shift = 116;
          break;
        case 206:
          shift = 117;
          break;
        case 207:
          shift = 93;
          break;
        case 208:
          shift = 54;
          break;
        case 209:
          shift = 12;
          break;
        case 210:
          shift = 224;
          break;
        case 211:
          shift = 34;
          break;
        case 212:
          shift = 45;
          break;
        case 213:
          shift = 48;
          break;
        case 214:
          shift = 3;
          break;
        case 215:
          shift = 135;
          break;
        case 216:
          shift = 100;
          break;
        case 217:
          shift = 210;
          break;
        case 218:
          shift = 49;
          break;
        case 219:
          shift = 141;
          break;
        case 220:
          shift = 212;
          break;
        case 221:
          shift = 139;
          break;
        case 222:
          shift = 71;
          break;
        case 223:
          shift = 75;
          break;
        case 224:
          shift = 102;
          break;
        case 225:
          shift = 170;
          break;
        case 226:
          shift = 94;
          break;
        case 227:
          shift = 128;
          break;
        case 228:
          shift = 154;
          break;
        case 229:
          shift = 31;
          break;
        case 230:
          shift = 174;
          break;
        case 231:
          shift = 225;
          break;
        case 232:
          shift = 214;
          break;
        case 233:
          shift = 92;
          break;
        case 234:
          shift = 196;
          break;
        case 235:
          shift = 235;
          break;
        case 236:
          shift = 9;
          break;
        case 237:
          shift = 155;
          break;
        case 238:
          shift = 83;
          break;
        case 239:
          shift = 125;
          break;
        case 240:
          shift = 211;
          break;
        case 241:
          shift = 130;
          break;
        case 242:
          shift = 178;
          break;
        case 243:
          shift = 149;
          break;
        case 244:
          shift = 194;
          break;
        case 245:
          shift = 172;
          break;
        case 246:
          shift = 163;
          break;
        case 247:
          shift = 46;
          break;
        case 248:
          shift = 248;
          break;
        case 249:
          shift = 252;
          break;
        case 250:
          shift = 111;
          break;
        case 251:
          shift = 184;
          break;
        case 252:
          shift = 52;
          break;
        case 253:
          shift = 28;
          break;
        case 254:
          shift = 81;
          break;
        default:
          shift = 121;
      }
      // Both keys are bytes: key0 comes from the low byte of mask ^ key and key1 from the next
      // byte, each minus shift and wrapped to 0..255. For mask ^ key ending in 0x1234 and shift
      // 0x10, key0 is 0x24 and key1 0x02; with shift 0x40, key0 wraps to 0xF4.
      int key0 = ((mask ^ key) & 255) - shift & 0xff;
      int key1 = (((mask ^ key) & 65535) >>> 8) - shift & 0xff;
      // The first char is decoded along with the rest; choosing the shift does not remove it.
      for (int i = 0; i < cs.length; i++) {
        // even and odd positions use separate rolling keys fed with the decoded char
        if (i % 2 == 0) {
          cs[i] = (char) (cs[i] ^ key0);
          // (key0 >>> 3 | key0 << 5) & 0xff rotates the byte right by three before mixing in the
          // decoded char, so 0x24 becomes 0x84; each char thus depends on all earlier chars of the
          // same parity.
          key0 = ((key0 >>> 3 | key0 << 5) ^ cs[i]) & 0xff;
        } else {
          cs[i] = (char) (cs[i] ^ key1);
          key1 = ((key1 >>> 3 | key1 << 5) ^ cs[i]) & 0xff;
        }
      }
      // The cache is keyed by idx alone, so whichever mask and key first decode a slot fix the
      // string every later call with that idx receives.
      internedStrings[idx] = new String(cs).intern();
    }
    return internedStrings[idx];
  }

  // rethrows checked exceptions without declaring them
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The unchecked cast is erased at run time, so the original throwable is thrown as is; callers
    // write throw sneakyThrow(...) so the statement ends abruptly for the compiler while T is
    // inferred as RuntimeException.
    throw (T) thrown;
  }
}
