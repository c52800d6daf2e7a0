/*
 * Answers two string requests by reflection, resolving every field and method at runtime through
 * ArgumentPacker from a fixed constant and a caller-supplied key. callStringMethod reads a field
 * of this object, then a field of that value, and calls a method on the result; localize calls a
 * static method with lookupName among its arguments. lookupName is set once by the static
 * initializer, before either method can run.
 */
package com.intellij.ide.remote3;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import com.jetbrains.codeWithMe.model.ArgumentPacker;
import org.jetbrains.annotations.Nls;

class ReflectiveLookup extends Parameter {
  final RemoteRegistry registry;
  private static final String lookupName;
  
  ReflectiveLookup(final RemoteRegistry registry) {
    super();
    this.registry = registry;
  }
  
  @Override
  public String callStringMethod(final int high, final byte middle, final int low) {
    try {
      // the three parts are packed back into a single key
      final long key = (long) high << 32 | (long) middle << 56 >>> 32 | (long) low << 40 >>> 40;
      final long argumentsKey = key ^ 0x5fd03ccd141dL;
      final Object outer = ArgumentPacker.resolveField(-1041911401926572737L, key).get(this);
      final Object target = ArgumentPacker.resolveField(-1041974911912275812L, key).get(outer);
      final Object[] arguments = ArgumentPacker.packArgs(argumentsKey);
      final Method method = ArgumentPacker.resolveMethod(-1041869572911018347L, key);
      try {
        return (String) method.invoke(target, arguments);
      }
      catch (InvocationTargetException ex) {
        // Callers see the invoked method's own exception, not the reflection wrapper around it.
        throw ex.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }
  
  @Override
  @Nls
  public String localize(final long key) {
    try {
      final long argumentsKey = key ^ 0x49fba3a66fa3L;
      // Reverses callStringMethod's packing, splitting argumentsKey into its top 32 bits, bits
      // 24-31 and bits 0-23.
      final Object[] arguments = ArgumentPacker.packArgs((int) (argumentsKey >>> 32), (byte) (int) (argumentsKey << 32 >>> 56),
          (int) (argumentsKey << 40 >>> 40), ReflectiveLookup.lookupName, new Object[0]);
      final Method method = ArgumentPacker.resolveMethod(-2461998218717395520L, key);
      try {
        return (String) method.invoke(null, arguments);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }
  
  /**
   * The unchecked cast lets checked throwables escape without a throws clause; the
   * RuntimeException return type lets callers write throw rethrow(t).
   */
  private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
    throw (T) thrown;
  }
  
  static {
    char[] chars = "".toCharArray();
    int length = chars.length;
    int index = 0;
    // strings of at most one char are decoded once before the bounds check
    boolean checked = length > 1;
    while (length > 0 && (!checked || index < length)) { // hidden table: left empty
      checked = true;
      int mask;
      // Masks repeat every seven chars, so index 8 reuses the mask of index 1.
      switch (index % 7) {
        case 0:
          mask = 85;
          break;
        case 1:
          mask = 106;
          break;
        case 2:
          mask = 22;
          break;
        case 3:
          mask = 21;
          break;
        case 4:
          mask = 60;
          break;
        case 5:
          mask = 98;
          break;
        default:
          mask = 83;
          break;
      }
      chars[index] = (char) (chars[index] ^ (79 ^ mask));
      index++;
    }
    lookupName = new String(chars).intern();
  }
}
