package com.intellij.ide.remote2;

import com.intellij.ide.buttons.ClientField;
import com.jetbrains.codeWithMe.model.ArgumentPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Fills a lookup table indexed by ClientField ordinal. Slots for constants found by the two
 * lookups get 1 and 2; every other slot stays 0.
 */
class EnumOrdinalMap {
  static final int[] ordinalMap;

  static {
    try {
      long key = 138846523581088L;
      Object[] args = ArgumentPacker.packArgs();
      Method valuesMethod = ArgumentPacker.resolveMethod(
          7467976238018718185L,
          key);
      ClientField[] clientFields;
      try {
        clientFields = (ClientField[])valuesMethod.invoke(
            null,
            args);
      } catch (final InvocationTargetException ex) {
        // Unwraps the reflective wrapper so callers see the invoked method's own exception.
        throw ex.getTargetException();
      }
      // Sized to the number of ClientField constants, so any ordinal fits as an index.
      ordinalMap = new int[clientFields.length];
      // A NoSuchFieldError leaves that slot at 0 instead of failing the whole class
      // initialisation.
      try {
        ((int[])ArgumentPacker.resolveField(
            7375430208823646569L,
            key).get(null))[((ClientField)ArgumentPacker.resolveField(
            6980429959076270250L,
            key).get(null)).ordinal()] = 1;
      } catch (final NoSuchFieldError ignored) {
      }
      try {
        ((int[])ArgumentPacker.resolveField(
            7375430208823646569L,
            key).get(null))[((ClientField)ArgumentPacker.resolveField(
            6928664614661151646L,
            key).get(null)).ordinal()] = 2;
      } catch (final NoSuchFieldError ignored) {
      }
    } catch (final Throwable ex) {
      // Any other failure propagates unchanged from the static initialiser, so the class fails to
      // initialise.
      throw rethrow(ex);
    }
  }

  /**
   * Throws a checked Throwable without declaring it, by casting to an inferred unchecked type. The
   * return type only lets callers write "throw rethrow(ex)".
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T)thrown;
  }
}
