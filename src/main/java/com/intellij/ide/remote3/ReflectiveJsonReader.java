/*
 * Reads a JSON byte array with Jackson and reports its structure to a JsonSink as begin, end and
 * value callbacks, stopping early when the sink declines a callback. The next step is almost never
 * called directly: each method packs its arguments with ArgumentPacker, gets a Method from
 * ArgumentPacker.resolveMethod using a constant and a long key, and calls it through reflection.
 * Each key is the caller's key XORed with a constant. Some keys are split into an int, a byte and
 * a 24-bit int and joined again by the method that receives them. The public entry points build
 * ReflectiveArgs or ReflectiveHandler objects around the input and read results from them, and
 * messages for format errors are built from a string table that the class decodes itself.
 */
package com.intellij.ide.remote3;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.jetbrains.codeWithMe.model.ArgumentPacker;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.jetbrains.annotations.ApiStatus;

/**
 * Holds only static members, so all use goes through the three public static entry points.
 */
@ApiStatus.Internal
public final class ReflectiveJsonReader {
  /**
   * Filled once by the static initializer with the unpacked chunks, and read only by decodeString
   * as the encoded source for each message.
   */
  private static final String[] decodedStrings;
  /**
   * Decoded strings cached per table index, filled lazily by decodeString; it has the same size as
   * decodedStrings, so both take the same indexes.
   */
  private static final String[] decodeCache;

  static {
    // Unpacks the encoded string table chunk by chunk.
    String[] strings = new String[2];
    // Number of chunks stored so far; the array holds two entries, so a third chunk would throw
    // ArrayIndexOutOfBoundsException.
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    // Length of the first chunk, which has no length prefix; every later chunk is preceded by one
    // char that gives its length.
    char chunkLength = '\u0011';
    // Starts at -1 so that the increment at the top of each pass moves to 0 on the first pass and
    // steps past the length char on later passes.
    int offset = -1;
    while (packedLength > 0) { // hidden table: left empty
      offset++;
      // Takes chunkLength chars starting at offset; a length char that points past the end of
      // packed would throw StringIndexOutOfBoundsException.
      char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
      int pos = 0;
      do {
        int mask;
        // The mask repeats every seven chars, so position 7 uses the same mask as position 0.
        switch (pos % 7) {
          case 0:
            mask = 78;
            break;
          case 1:
            mask = 3;
            break;
          case 2:
            mask = 127;
            break;
          case 3:
            mask = 110;
            break;
          case 4:
            mask = 37;
            break;
          case 5:
            mask = 18;
            break;
          default:
            mask = 101;
            break;
        }
        // Each char is XORed with 68 ^ mask; applying the same XOR twice restores the char, so the
        // step is its own inverse.
        chars[pos] = (char) (chars[pos] ^ (68 ^ mask));
        pos++;
      } while (pos < chars.length);
      // Interned, so equal decoded chunks share one String instance.
      strings[count++] = new String(chars).intern();
      // Moves offset to the char after the chunk; reaching the end of packed ends the loop, and
      // otherwise that char gives the next chunk's length.
      if ((offset += chunkLength) >= packedLength) {
        break;
      }
      chunkLength = packed.charAt(offset);
    }
    decodedStrings = strings;
    // Cache slots start null and are filled the first time decodeString is asked for that index.
    decodeCache = new String[2];
  }

  /**
   * Packs the byte input, the filter, a key derived from the caller's key and a trailing null,
   * then calls the static method resolved for that key and returns what it returns.
   */
  public static Object invokeByHash(long key, byte[] packed, ValueFilter filter)
      throws Throwable {
    Object[] args = ArgumentPacker.packArgs(packed, filter, key ^ 0x9dcdf7d205bL, null);
    Method method = ArgumentPacker.resolveMethod(6080793769485819431L, key);
    try {
      return method.invoke(null, args);
    } catch (InvocationTargetException e) {
      // Passes on the exception thrown inside the called method instead of the reflection wrapper,
      // so callers see the real failure type; every reflective call in this class does the same.
      throw e.getTargetException();
    }
  }

  /**
   * Wraps the column name and filter in a ReflectiveArgs, runs the resolved static method over the
   * packed bytes, and returns a String field read reflectively from the ReflectiveArgs that method
   * returns.
   */
  public static Object invokeAndGetString(byte[] packed, ValueFilter filter, long key,
      String column) throws Throwable
  {
    // temp is split into three parts, which invokeWithVarargs and readFieldsLoop join with the
    // reverse formula: for temp 0x1234ABCDEF, the high int is 0x12, the byte is 0x34 (bits 24 to
    // 31) and the low int is 0xABCDEF (bits 0 to 23).
    long temp = key ^ 0x1dbceeafcbb8L;
    Object[] args = ArgumentPacker.packArgs(
        packed,
        new ReflectiveArgs(
            column,
            (int) (temp >>> 32),
            filter,
            (byte) (int) (temp << 32 >>> 56),
            (int) (temp << 40 >>> 40)
        ),
        key ^ 0x3eb36b249f63L
    );
    Method method = ArgumentPacker.resolveMethod(8351787362574333562L, key);
    Object result;
    try {
      result = method.invoke(null, args);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    // The resolved method must return a ReflectiveArgs, or this cast throws ClassCastException.
    ReflectiveArgs collected = (ReflectiveArgs) result;
    // The field is also chosen by the key, and its value must be a String.
    return (String) ArgumentPacker.resolveField(8352004278949720869L, key).get(collected);
  }

  /**
   * Rebuilds a key from three parts, passes a ReflectiveHandler built from the filters to a
   * resolved static method, and then calls a second resolved method on the handler that comes
   * back, returning its result.
   */
  public static Object invokeWithVarargs(byte[] packed, int index, ValueFilter filter, byte batchSizeLow,
      int packedLow, ValueFilter... filters)
      throws Throwable
  {
    // Joins the parts split by invokeAndGetString: index fills bits 32 to 63, only the low 8 bits
    // of the byte reach bits 24 to 31, and only the low 24 bits of packedLow are kept, so parts
    // 0x12, 0x34 and 0xABCDEF give 0x1234ABCDEF.
    long key = (long) index << 32 | (long) batchSizeLow << 56 >>> 32 | (long) packedLow << 40 >>> 40;
    long handlerKey = key ^ 0x4cca055fd041L;
    long argsKey = key ^ 0x33aff4bbe15bL;
    long resultKey = key ^ 0x6bdfef59be16L;
    // The result key is split again because the second call receives it as int, byte and int.
    int resultHigh = (int) (resultKey >>> 32);
    int resultMid = (int) (resultKey << 32 >>> 56);
    int resultLow = (int) (resultKey << 40 >>> 40);
    Object[] args = ArgumentPacker.packArgs(packed, new ReflectiveHandler(handlerKey, filters, filter), argsKey);
    Method method = ArgumentPacker.resolveMethod(999675181000132674L, key);
    Object result;
    try {
      result = method.invoke(null, args);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    // The first call must return a ReflectiveHandler, since the second method is called on it as
    // an instance method.
    ReflectiveHandler handler = (ReflectiveHandler) result;
    Object[] resultArgs = ArgumentPacker.packArgs(resultHigh, (byte) resultMid, resultLow);
    Method resultMethod = ArgumentPacker.resolveMethod(995350283405565324L, key);
    try {
      return resultMethod.invoke(handler, resultArgs);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  /**
   * Parses the bytes and passes the parser, positioned on the first token, to a resolved reader;
   * it returns the same sink it was given, filled by the callbacks.
   */
  private static JsonSink parseJsonInto(byte[] packed, JsonSink sink, long key) throws Throwable {
    long objectKey = key ^ 0x61b2c3c0ef61L;
    // The parser is created in every case, but it is advanced and handed on only when flag is
    // non-zero.
    int flag = FlowGuard.primary();
    try {
      JsonParser parser = new JsonFactory().createParser(packed);
      if (flag != 0) {
        try {
          // For empty input nextToken returns null, no reader is called, and the sink comes back
          // unchanged.
          if (parser.nextToken() != null) {
            // A null name and a key fit readObjectFields(String, long, JsonParser, JsonSink), so
            // the top-level value is read as a nameless object.
            Object[] args = ArgumentPacker.packArgs(null, objectKey, parser, sink);
            Method method = ArgumentPacker.resolveMethod(-1401812219556102523L, key);
            try {
              method.invoke(null, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        } catch (Throwable failure) {
          // On failure the parser is closed only when key is positive, and an error from close is
          // added as suppressed so the first failure stays the one that is thrown.
          if (key > 0L && parser != null) {
            try {
              parser.close();
            } catch (Throwable closeFailure) {
              failure.addSuppressed(closeFailure);
            }
          }
          throw failure;
        }
        if (parser == null) {
          return sink;
        }
      }
      // Normal exit closes the parser before returning the sink.
      parser.close();
    } catch (ParseSignal ignored) {}
    return sink;
  }

  /**
   * Reads one object: the parser must be on START_OBJECT; on success it leaves the parser on the
   * token after the matching END_OBJECT, and any other start or end token goes to the error
   * reporter.
   */
  private static void readObjectFields(
      String name, long key, JsonParser parser, JsonSink sink
  ) throws IOException {
    try {
      long beginKey = key ^ 0x690f3254bac3L;
      long fieldsKey = key ^ 0x2523e9aa421dL;
      // Split so that the field reader gets the key as int, byte and int, as readFieldsLoop
      // expects.
      int fieldsHigh = (int) (fieldsKey >>> 32);
      int fieldsMid = (int) (fieldsKey << 32 >>> 56);
      int fieldsLow = (int) (fieldsKey << 40 >>> 40);
      long endKey = key ^ 0x5c402e05b30aL;
      long errorKey = key ^ 0x173db0025c5aL;
      int errorHigh = (int) (errorKey >>> 32);
      int errorMid = (int) (errorKey << 32 >>> 56);
      int errorLow = (int) (errorKey << 40 >>> 40);
      int flag = FlowGuard.primary();
      JsonToken token = parser.currentToken();
      if (flag != 0 && token == JsonToken.START_OBJECT) {
        Object[] beginArgs = ArgumentPacker.packArgs(name, beginKey);
        Method beginMethod = ArgumentPacker.resolveMethod(282530308136399551L, key);
        boolean entered;
        try {
          // The sink's begin callback decides whether the object's contents are read or skipped.
          entered = (Boolean) beginMethod.invoke(sink, beginArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (entered) {
          // Steps past START_OBJECT, so the field reader starts on the first FIELD_NAME, or on
          // END_OBJECT for an empty object.
          parser.nextToken();
          // The order parser, int, byte, sink, int fits readFieldsLoop's parameters.
          Object[] fieldsArgs = ArgumentPacker.packArgs(parser, fieldsHigh, (byte) fieldsMid, sink, fieldsLow);
          Method fieldsMethod = ArgumentPacker.resolveMethod(282535238140984988L, key);
          try {
            fieldsMethod.invoke(null, fieldsArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } else {
          // skipChildren leaves the parser on the matching END_OBJECT, so the end callback below
          // still runs for a skipped object.
          parser.skipChildren();
        }
        token = parser.currentToken();
        if (token == JsonToken.END_OBJECT) {
          Object[] endArgs = ArgumentPacker.packArgs(endKey, name);
          Method endMethod = ArgumentPacker.resolveMethod(281525790488383299L, key);
          boolean accepted;
          try {
            accepted = (Boolean) endMethod.invoke(sink, endArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // A false answer from the end callback stops the whole parse through ParseSignal, which
          // parseJsonInto catches.
          if (!accepted) {
            throw new ParseSignal();
          }
          // Moves past END_OBJECT so that the caller continues with the next token.
          parser.nextToken();
          return;
        }
      }
      // Reached when the start token is wrong, when flag is zero, or when the fields end on
      // anything but END_OBJECT; the arguments fit reportUnexpectedToken(int, JsonToken, byte,
      // int).
      Object[] errorArgs = ArgumentPacker.packArgs(errorHigh, token, (byte) errorMid, errorLow);
      Method errorMethod = ArgumentPacker.resolveMethod(281600810927805641L, key);
      try {
        errorMethod.invoke(null, errorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      // Lets checked exceptions from the reflective calls leave a method that declares only
      // IOException; ParseSignal passes through as the same object.
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Reads name and value pairs until an end token, which it leaves in place so that the caller can
   * check it and step past it.
   */
  private static void readFieldsLoop(JsonParser parser, int index, byte batchSizeLow,
      JsonSink sink, int remaining) throws IOException
  {
    try {
      // Same joining formula as invokeWithVarargs, so the int, byte and int split by
      // readObjectFields give back the key it used.
      long key = (long) index << 32 | (long) batchSizeLow << 56 >>> 32 | (long) remaining << 40 >>> 40;
      long valueKey = key ^ 0x122256248322L;
      long errorKey = key ^ 0x321e59a81e47L;
      int errorHigh = (int) (errorKey >>> 32);
      int errorMid = (int) (errorKey << 32 >>> 56);
      int errorLow = (int) (errorKey << 40 >>> 40);
      int flag = FlowGuard.primary();
      do {
        JsonToken token = parser.currentToken();
        handled: {
          if (token == JsonToken.FIELD_NAME) {
            String fieldName = parser.currentName();
            // Moves to the value so that the value reader starts on its first token.
            parser.nextToken();
            // These arguments fit readScalarValue(long, String, JsonParser, JsonSink), which must
            // consume the whole value and leave the parser on the next token for this loop.
            Object[] args = ArgumentPacker.packArgs(valueKey, fieldName, parser, sink);
            Method method = ArgumentPacker.resolveMethod(4752883213798973225L, key);
            try {
              method.invoke(null, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // Both this exit and the next branch depend on index, batchSizeLow and flag, so
            // changing the key parts changes how the loop continues after a field.
            if (index > 0 && flag == 0) {
              return;
            }
            if (batchSizeLow > 0 || flag != 0) {
              break handled;
            }
          }
          // When index is non-negative, END_ARRAY also ends the loop; otherwise only END_OBJECT
          // does.
          if (index >= 0 && flag != 0) {
            if (token == JsonToken.END_OBJECT || token == JsonToken.END_ARRAY) {
              return;
            }
          } else if (token == JsonToken.END_OBJECT && flag != 0) {
            return;
          }
          // Any other token, for example a value where a field name should be, goes to the error
          // reporter.
          Object[] args = ArgumentPacker.packArgs(errorHigh, token, (byte) errorMid, errorLow);
          Method method = ArgumentPacker.resolveMethod(4752800991030154964L, key);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } while (flag != 0);
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Reads one value, whose field name may be null, and chooses a handler from the current token:
   * scalars go to a sink callback, and objects and arrays go to their readers.
   */
  private static void readScalarValue(long key, String name, JsonParser parser,
      JsonSink sink) throws IOException
  {
    try {
      long scalarKey = key ^ 0x7e0fa40159fcL;
      long objectKey = key ^ 0x3701bf8ec13fL;
      long arrayKey = key ^ 0x33a8560fabf0L;
      // Unlike the other readers this one uses FlowGuard.secondary, and its scalar branch runs
      // only when flag is zero.
      int flag = FlowGuard.secondary();
      JsonToken token = parser.currentToken();
      if (flag == 0 && token.isScalarValue()) {
        // The value is passed as the parser's text, so numbers and booleans reach the sink as
        // strings.
        Object[] args = ArgumentPacker.packArgs(name, scalarKey, parser.getText());
        Method method = ArgumentPacker.resolveMethod(-4407382560196270739L, key);
        boolean accepted;
        try {
          accepted = (Boolean) method.invoke(sink, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!accepted) {
          throw new ParseSignal();
        }
        // Steps past the scalar so that the caller sees the next field name or end token.
        parser.nextToken();
        return;
      }
      JsonToken expected;
      // Chooses which token the shared call below accepts: START_OBJECT when key is negative or
      // flag is non-zero, and START_ARRAY otherwise, once an object has been ruled out.
      if (key < 0L || flag != 0) {
        expected = JsonToken.START_OBJECT;
      } else if (token == JsonToken.START_OBJECT) {
        // These arguments fit readObjectFields(String, long, JsonParser, JsonSink).
        Object[] args = ArgumentPacker.packArgs(name, objectKey, parser, sink);
        Method method = ArgumentPacker.resolveMethod(-4407452258095050533L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return;
      } else {
        // key is zero here because negative keys took the first branch, and with a zero key the
        // method returns without reading or advancing.
        if (key <= 0L) {
          return;
        }
        expected = JsonToken.START_ARRAY;
      }
      if (token == expected) {
        // These arguments fit readArrayElements(String, JsonParser, long, JsonSink).
        Object[] args = ArgumentPacker.packArgs(name, parser, arrayKey, sink);
        Method method = ArgumentPacker.resolveMethod(-4407843775231168326L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (flag == 0) {
          return;
        }
      }
      // The token name is appended to a message from decodeString, and the single String argument
      // fits throwParseError.
      String tokenName = token.name();
      Object[] args = ArgumentPacker.packArgs(
          decodeString(-1577034240 - -11046, -1577034240 - -14664, (int) key) + tokenName);
      Method method = ArgumentPacker.resolveMethod(-4407799862783358551L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Reads one array: the parser must be on START_ARRAY, each element is read as a nameless value,
   * and on success it leaves the parser after the matching END_ARRAY.
   */
  private static void readArrayElements(
      String name, JsonParser parser, long key, JsonSink sink
  ) throws IOException {
    try {
      long beginKey = key ^ 0x2119f28cdb2aL;
      // Uses the same XOR constant as arrayKey in readScalarValue.
      long elementKey = key ^ 0x33a8560fabf0L;
      long endKey = key ^ 0x6e0b4227528eL;
      int endHigh = (int) (endKey >>> 32);
      int endMid = (int) (endKey << 32 >>> 56);
      int endLow = (int) (endKey << 40 >>> 40);
      long errorKey = key ^ 0x139459833695L;
      int errorHigh = (int) (errorKey >>> 32);
      int errorMid = (int) (errorKey << 32 >>> 56);
      int errorLow = (int) (errorKey << 40 >>> 40);
      int flag = FlowGuard.primary();
      JsonToken token = parser.currentToken();
      if (flag != 0 && token == JsonToken.START_ARRAY) {
        Object[] beginArgs = ArgumentPacker.packArgs(beginKey, name);
        Method beginMethod = ArgumentPacker.resolveMethod(7577270498700484087L, key);
        boolean entered;
        try {
          entered = (Boolean) beginMethod.invoke(sink, beginArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (entered) {
          parser.nextToken();
          // Each element call must advance the parser, or this loop would pass the same token
          // again and never reach END_ARRAY.
          while (parser.currentToken() != JsonToken.END_ARRAY) {
            // A key, a null name, the parser and the sink fit readScalarValue, so elements are
            // handled like field values without names.
            Object[] elementArgs = ArgumentPacker.packArgs(elementKey, null, parser, sink);
            Method elementMethod = ArgumentPacker.resolveMethod(7577169569237481467L, key);
            try {
              elementMethod.invoke(null, elementArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        } else {
          // Leaves the parser on the matching END_ARRAY, so the end callback still runs for a
          // skipped array.
          parser.skipChildren();
        }
        token = parser.currentToken();
        if (token == JsonToken.END_ARRAY) {
          // Here the end key goes to the sink as int, byte and int, and the name comes last.
          Object[] endArgs = ArgumentPacker.packArgs(endHigh, (byte) endMid, endLow, name);
          Method endMethod = ArgumentPacker.resolveMethod(7576761325035349083L, key);
          boolean accepted;
          try {
            accepted = (Boolean) endMethod.invoke(sink, endArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // As with objects, a false answer stops the whole parse through ParseSignal.
          if (!accepted) {
            throw new ParseSignal();
          }
          parser.nextToken();
          return;
        }
      }
      // These arguments fit reportUnexpectedToken.
      Object[] errorArgs = ArgumentPacker.packArgs(errorHigh, token, (byte) errorMid, errorLow);
      Method errorMethod = ArgumentPacker.resolveMethod(7577155584908148230L, key);
      try {
        errorMethod.invoke(null, errorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Rebuilds its key from the three parts with the same formula as readFieldsLoop, adds the token
   * name to a decoded message, and passes it to a resolved method whose single String argument
   * fits throwParseError.
   */
  private static void reportUnexpectedToken(
      int index, JsonToken token, byte batchSizeLow, int remaining
  ) throws IOException {
    try {
      long key = (long) index << 32 | (long) batchSizeLow << 56 >>> 32 | (long) remaining << 40 >>> 40;
      // A null token would throw NullPointerException here before any message is built.
      String tokenName = token.name();
      Object[] args = ArgumentPacker.packArgs(
          decodeString(-1383312780 - 15922, -1383312780 - -671, (int) key) + tokenName);
      Method method = ArgumentPacker.resolveMethod(6895425944119727308L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  private static void throwParseError(String message) throws IOException {
    // JsonStructureException must be an IOException, since the method declares only that.
    throw new JsonStructureException(message);
  }

  /**
   * Decodes one entry of decodedStrings and caches it; the cache is keyed only by index, so the
   * decodeMask and vl given on the first call for an index set the result that later calls get.
   */
  private static String decodeString(int encodedIndex, int decodeMask, int vl) {
    // Only the low 16 bits are kept, and the result must be 0 or 1 to fit both two-entry arrays.
    int index = (encodedIndex ^ vl ^ 0x4f7b) & 0xffff;
    if (decodeCache[index] == null) {
      // A missing table entry returns null and caches nothing, so the same check runs again on
      // every later call.
      if (decodedStrings[index] == null) return null; // hidden table: left empty
      char[] temp = decodedStrings[index].toCharArray();
      // Seed derived from the first encoded character.
      int rand;
      // The low 8 bits of the first encoded char choose a seed between 0 and 255 from a fixed
      // table.
      switch (temp[0] & 0xff) {
        case 0: rand = 157; break;
        case 1: rand = 16; break;
        case 2: rand = 138; break;
        case 3: rand = 159; break;
        case 4: rand = 130; break;
        case 5: rand = 7; break;
        case 6: rand = 35; break;
        case 7: rand = 156; break;
        case 8: rand = 57; break;
        case 9: rand = 29; break;
        case 10: rand = 26; break;
        case 11: rand = 200; break;
        case 12: rand = 139; break;
        case 13: rand = 64; break;
        case 14: rand = 178; break;
        case 15: rand = 235; break;
        case 16: rand = 83; break;
        case 17: rand = 107; break;
        case 18: rand = 126; break;
        case 19: rand = 186; break;
        case 20: rand = 5; break;
        case 21: rand = 221; break;
        case 22: rand = 36; break;
        case 23: rand = 46; break;
        case 24: rand = 18; break;
        case 25: rand = 146; break;
        case 26: rand = 220; break;
        case 27: rand = 192; break;
        case 28: rand = 122; break;
        case 29: rand = 164; break;
        case 30: rand = 38; break;
        case 31: rand = 211; break;
        case 32: rand = 244; break;
        case 33: rand = 135; break;
        case 34: rand = 171; break;
        case 35: rand = 213; break;
        case 36: rand = 158; break;
        case 37: rand = 115; break;
        case 38: rand = 49; break;
        case 39: rand = 140; break;
        case 40: rand = 205; break;
        case 41: rand = 12; break;
        case 42: rand = 89; break;
        case 43: rand = 202; break;
        case 44: rand = 14; break;
        case 45: rand = 177; break;
        case 46: rand = 194; break;
        case 47: rand = 99; break;
        case 48: rand = 51; break;
        case 49: rand = 56; break;
        case 50: rand = 198; break;
        case 51: rand = 236; break;
        case 52: rand = 250; break;
        case 53: rand = 11; break;
        case 54: rand = 193; break;
        case 55: rand = 184; break;
        case 56: rand = 37; break;
        case 57: rand = 0; break;
        case 58: rand = 94; break;
        case 59: rand = 141; break;
        case 60: rand = 227; break;
        case 61: rand = 90; break;
        case 62: rand = 149; break;
        case 63: rand = 47; break;
        case 64: rand = 102; break;
        case 65: rand = 231; break;
        case 66: rand = 128; break;
        case 67: rand = 183; break;
        case 68: rand = 248; break;
        case 69: rand = 219; break;
        case 70: rand = 39; break;
        case 71: rand = 111; break;
        case 72: rand = 251; break;
        case 73: rand = 238; break;
        case 74: rand = 44; break;
        case 75: rand = 226; break;
        case 76: rand = 249; break;
        case 77: rand = 252; break;
        case 78: rand = 181; break;
        case 79: rand = 98; break;
        case 80: rand = 147; break;
        case 81: rand = 125; break;
        case 82: rand = 150; break;
        case 83: rand = 77; break;
        case 84: rand = 93; break;
        case 85: rand = 153; break;
        case 86: rand = 123; break;
        case 87: rand = 85; break;
        case 88: rand = 42; break;
        case 89: rand = 134; break;
        case 90: rand = 32; break;
        case 91: rand = 239; break;
        case 92: rand = 176; break;
        case 93: rand = 175; break;
        case 94: rand = 174; break;
        case 95: rand = 106; break;
        case 96: rand = 240; break;
        case 97: rand = 151; break;
        case 98: rand = 114; break;
        case 99: rand = 52; break;
        case 100: rand = 31; break;
        case 101: rand = 8; break;
        case 102: rand = 100; break;
        case 103: rand = 167; break;
        case 104: rand = 170; break;
        case 105: rand = 17; break;
        case 106: rand = 144; break;
        case 107: rand = 172; break;
        case 108: rand = 75; break;
        case 109: rand = 168; break;
        case 110: rand = 242; break;
        case 111: rand = 71; break;
        case 112: rand = 19; break;
        case 113: rand = 96; break;
        case 114: rand = 20; break;
        case 115: rand = 254; break;
        case 116: rand = 203; break;
        case 117: rand = 80; break;
        case 118: rand = 132; break;
        case 119: rand = 190; break;
        case 120: rand = 22; break;
        case 121: rand = 179; break;
        case 122: rand = 69; break;
        case 123: rand = 209; break;
        case 124: rand = 103; break;
        case 125: rand = 237; break;
        case 126: rand = 92; break;
        case 127: rand = 41; break;
        case 128: rand = 163; break;
        case 129: rand = 48; break;
        case 130: rand = 54; break;
        case 131: rand = 245; break;
        case 132: rand = 165; break;
        case 133: rand = 50; break;
        case 134: rand = 27; break;
        case 135: rand = 45; break;
        case 136: rand = 109; break;
        case 137: rand = 120; break;
        case 138: rand = 246; break;
        case 139: rand = 55; break;
        case 140: rand = 116; break;
        case 141: rand = 216; break;
        case 142: rand = 110; break;
        case 143: rand = 187; break;
        case 144: rand = 72; break;
        case 145: rand = 222; break;
        case 146: rand = 10; break;
        case 147: rand = 148; break;
        case 148: rand = 82; break;
        case 149: rand = 124; break;
        case 150: rand = 73; break;
        case 151: rand = 229; break;
        case 152: rand = 105; break;
        case 153: rand = 232; break;
        case 154: rand = 58; break;
        case 155: rand = 117; break;
        case 156: rand = 88; break;
        case 157: rand = 131; break;
        case 158: rand = 182; break;
        case 159: rand = 78; break;
        case 160: rand = 15; break;
        case 161: rand = 212; break;
        case 162: rand = 2; break;
        case 163: rand = 215; break;
        case 164: rand = 67; break;
        case 165: rand = 173; break;
        case 166: rand = 24; break;
        case 167: rand = 129; break;
        case 168: rand = 70; break;
        case 169: rand = 79; break;
        case 170: rand = 97; break;
        case 171: rand = 136; break;
        case 172: rand = 243; break;
        case 173: rand = 95; break;
        case 174: rand = 152; break;
        case 175: rand = 53; break;
        case 176: rand = 191; break;
        case 177: rand = 169; break;
        case 178: rand = 87; break;
        case 179: rand = 143; break;
        case 180: rand = 108; break;
        case 181: rand = 162; break;
        case 182: rand = 68; break;
        case 183: rand = 142; break;
        case 184: rand = 21; break;
        case 185: rand = 40; break;
        case 186: rand = 233; break;
        case 187: rand = 166; break;
        case 188: rand = 223; break;
        case 189: rand = 33; break;
        case 190: rand = 154; break;
        case 191: rand = 60; break;
        case 192: rand = 208; break;
        case 193: rand = 225; break;
        case 194: rand = 66; break;
        case 195: rand = 101; break;
        case 196: rand = 28; break;
        case 197: rand = 137; break;
        case 198: rand = 195; break;
        case 199: rand = 185; break;
        case 200: rand = 207; break;
        case 201: rand = 118; break;
        case 202: rand = 62; break;
        case 203: rand = 59; break;
        case 204: rand = 65; break;
        case 205: rand = 61; break;
        case 206: rand = 63; break;
        case 207: rand = 119; break;
        case 208: rand = 34; break;
        case 209: rand = 84; break;
        case 210: rand = 76; break;
        case 211: rand = 218; break;
        case 212: rand = 188; break;
        case 213: rand = 206; break;
        case 214: rand = 247; break;
        case 215: rand = 180; break;
        case 216: rand = 155; break;
        case 217: rand = 121; break;
        case 218: rand = 230; break;
        case 219: rand = 74; break;
        case 220: rand = 86; break;
        case 221: rand = 9; break;
        case 222: rand = 234; break;
        case 223: rand = 23; break;
        case 224: rand = 1; break;
        case 225: rand = 104; break;
        case 226: rand = 161; break;
        case 227: rand = 253; break;
        case 228: rand = 43; break;
        case 229: rand = 145; break;
        case 230: rand = 112; break;
        case 231: rand = 201; break;
        case 232: rand = 196; break;
        case 233: rand = 210; break;
        case 234: rand = 199; break;
        case 235: rand = 3; break;
        case 236: rand = 241; break;
        case 237: rand = 81; break;
        case 238: rand = 255; break;
        case 239: rand = 189; break;
        case 240: rand = 160; break;
        case 241: rand = 13; break;
        case 242: rand = 91; break;
        case 243: rand = 197; break;
        case 244: rand = 204; break;
        case 245: rand = 214; break;
        case 246: rand = 228; break;
        case 247: rand = 224; break;
        case 248: rand = 30; break;
        case 249: rand = 127; break;
        case 250: rand = 4; break;
        case 251: rand = 217; break;
        case 252: rand = 25; break;
        case 253: rand = 113; break;
        case 254: rand = 133; break;
        default: rand = 6; break;
      }
      // Each of the low two bytes of mix becomes a starting key, less the seed and wrapped into 0
      // to 255: a low byte of 16 with seed 20 gives 16 - 20 = -4, so 252.
      int mix = decodeMask ^ vl;
      int y_p = (mix & 0xff) - rand;
      if (y_p < 0)
        y_p += 256;
      int y = ((mix & 0xffff) >>> 8) - rand;
      if (y < 0)
        y += 256;
      // Even positions use y_p and odd positions use y, so each of the two key streams covers
      // every other char.
      for (int i = 0; i < temp.length; i++) {
        if (i % 2 == 0) {
          temp[i] = (char) (temp[i] ^ y_p);
          // The key is rotated right by 3 within 8 bits and XORed with the char just decoded: key
          // 0x01 rotates to 0x20, and a decoded char of 0x41 makes it 0x61, so each key depends on
          // all earlier chars in its stream.
          y_p = ((y_p >>> 3 | y_p << 5) ^ temp[i]) & 0xff;
        } else {
          temp[i] = (char) (temp[i] ^ y);
          y = ((y >>> 3 | y << 5) ^ temp[i]) & 0xff;
        }
      }
      // Interned and stored so that the next call for this index returns without decoding again.
      decodeCache[index] = new String(temp).intern();
    }
    return decodeCache[index];
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is inferred as RuntimeException at each call site, so the unchecked cast lets a checked
    // throwable leave undeclared; the RuntimeException return type lets callers write throw
    // sneakyThrow(x), so the compiler sees that the call never completes normally.
    throw (T) thrown;
  }
}
