/*
 * Keeps one ChangeEvent reference behind the FileStore interface, but every read, write and call
 * goes through fields and methods that ArgumentPacker looks up from a constant and a long key. The
 * three-part methods first pack an int, a byte and an int into that key. Any Throwable from
 * lookup, access or invocation is rethrown unchanged through sneakyThrow.
 */
package com.intellij.ide.bridge;

import com.intellij.ide.remote3.DynamicPluginMarker;
import com.intellij.ide.remote3.ReflectiveException;
import com.intellij.ide.remote3.FileStore;
import com.intellij.ide.remote.ChangeEvent;
import com.jetbrains.codeWithMe.model.ArgumentPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.jetbrains.annotations.Nullable;

public class Bridge implements FileStore {
  private ChangeEvent target;

  public Bridge() {
    // Passes a null entry and a computed key, so the field resolved in the second constructor is
    // set to null.
    this(null, 0x46ddbed512d6L ^ 0x464664cc96bcL);
  }

  public Bridge(@Nullable ChangeEvent z, long l) {
    try {
      ArgumentPacker.resolveField(-9208879997954190077L, l).set(this, z);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public boolean exists2(int classId, byte version, int newClassId) {
    try {
      // the three parts are packed into a single lookup key
      long l = (long)classId << 32 | (long)version << 56 >>> 32 | (long)newClassId << 40 >>> 40;
      // For classId 1, version 2 and newClassId 3 the key is 0x0000000102000003, and only the low
      // 24 bits of newClassId survive.
      return (ChangeEvent)ArgumentPacker.resolveField(6924357042206569768L, l).get(this) != null;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public boolean delete(int i, byte by, int n) {
    try {
      long l = (long)i << 32 | (long)by << 56 >>> 32 | (long)n << 40 >>> 40;
      long l2 = l ^ 0x289787bdc1aaL;
      // Splits the XORed key with the same layout as the packing: upper int, bits 24 to 31 as a
      // byte, low 24 bits.
      Object[] uArray = ArgumentPacker.packArgs((int)(l2 >>> 32), (byte)(int)(l2 << 32 >>> 56), (int)(l2 << 40 >>> 40));
      Method method = ArgumentPacker.resolveMethod(-6795224734871824211L, l);
      boolean bl;
      try {
        bl = (Boolean) method.invoke(this, uArray);
      } catch (InvocationTargetException invocationTargetException) {
        // Unwraps the reflective wrapper so the invoked method's own exception reaches the caller.
        throw invocationTargetException.getTargetException();
      }
      boolean bl2 = bl;
      // The result is kept before a resolved field is cleared to null.
      ArgumentPacker.resolveField(-6795251667335924606L, l).set(this, null);
      return bl2;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public void writeTo(int i, ChangeEvent z, byte by, int n) throws ReflectiveException {
    try {
      ArgumentPacker.resolveField(-4861584033165170248L, (long)i << 32 | (long)by << 56 >>> 32 | (long)n << 40 >>> 40).set(this, z);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  @Nullable public ChangeEvent loadEntry(long l) {
    try {
      return (ChangeEvent)ArgumentPacker.resolveField(-583167796542709032L, l).get(this);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  @Nullable public DynamicPluginMarker findAsset(long l) {
    try {
      int mode = ItemDescriptor.mode();
      ChangeEvent z = (ChangeEvent)ArgumentPacker.resolveField(8710078742853086672L, l).get(this);
      // with a non-zero mode a target of another type yields null instead of a failed cast
      if (mode != 0 && !(z instanceof DynamicPluginMarker)) {
        return null;
      }
      // With mode zero, a non-null target of another type throws ClassCastException here, which is
      // rethrown.
      return (DynamicPluginMarker) z;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // rethrows checked reflection exceptions unchanged
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is erased and checks nothing, and the return type only lets callers write throw
    // sneakyThrow(t).
    throw (T) thrown;
  }
}
