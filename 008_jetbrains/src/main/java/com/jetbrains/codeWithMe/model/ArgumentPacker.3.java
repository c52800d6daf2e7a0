package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Resolves classes, fields and methods from per-slot descriptors and caches the results. It also
 * packs call arguments into Object arrays with their primitive types kept.
 */
public class ArgumentPacker {
  /**
   * Each slot holds a String marker until resolved, and afterwards holds the resolved Class, Field
   * or Method.
   */
  private static final Object[] buffer;
  private static final String[] names;
  private static final String[] classNames;
  private static final String[] decodedStrings;

  /**
   * Resolves the class stored at a slot and caches it. While the slot still holds a String, that
   * String only marks it as unresolved; the name is read from names at the same index. Afterwards
   * the Class replaces the marker, so later calls skip Class.forName.
   */
  private static Class resolveClass(final long key, final long seed) {
    final int index = indexFor(key, seed);
    final Object cached = ArgumentPacker.buffer[index];
    try {
      if (cached instanceof String) {
        final Class resolved = Class.forName(ArgumentPacker.names[index]);
        ArgumentPacker.buffer[index] = resolved;
        return resolved;
      }
    } catch (final Exception e) {
      // The cause is kept only as its text, so ClassNotFoundException and linkage errors surface
      // as a plain RuntimeException.
      throw new RuntimeException(e.toString());
    }
    // Any non-String slot is cast to Class, so an index must only ever be used with one resolver.
    // A slot already holding a Field or Method throws ClassCastException here.
    return (Class) cached;
  }

  /**
   * Only fields declared directly on owner are checked, in whatever order getDeclaredFields
   * returns them. Returns null when none match.
   */
  private static Field findDeclaredField(final Class owner, final String name, final Class type) {
    Field[] fields;
    int i;
    int count;
    Field field;
    for (count = (fields = owner.getDeclaredFields()).length, i = 0; i < count; ++i) {
      field = fields[i];
      if (field.getName().equals(name) && field.getType() == type) {
        return field;
      }
    }
    return null;
  }

  /**
   * Searches owner, then its interfaces depth-first in declaration order. The first match wins, so
   * a field on an earlier interface hides one with the same name and type on a later one.
   */
  private static Field findField(final Class owner, final String name, final Class type) {
    Field field = findDeclaredField(owner, name, type);
    if (field != null) {
      return field;
    }
    final Class[] interfaces;
    if ((interfaces = owner.getInterfaces()) != null) {
      for (int count = interfaces.length, i = 0; i < count; ++i) {
        if ((field = findField(interfaces[i], name, type)) != null) {
          return field;
        }
      }
    }
    return null;
  }

  /**
   * Resolves the field described at a slot and caches the Field in place of the String marker.
   * Nested class keys are resolved with seed 0, regardless of the seed given here.
   */
  public static Field resolveField(final long key, final long seed) {
    final int index = indexFor(key, seed);
    final Object cached = ArgumentPacker.buffer[index];
    if (cached instanceof String) {
      // Descriptor parts (owner, name, type) are separated by '\b'; class keys are base 36
      final String descriptor = ArgumentPacker.names[index];
      final int ownerEnd = descriptor.indexOf(8);
      // Base-36 example: the owner token "a" parses to key 10 and a type token "z" parses to 35.
      final Class owner = resolveClass(Long.parseLong(descriptor.substring(0, ownerEnd), 36), 0L);
      final int nameStart = ownerEnd + 1;
      final int nameEnd = descriptor.indexOf(8, nameStart);
      final String fieldName = descriptor.substring(nameStart, nameEnd);
      final int typeStart = nameEnd + 1;
      final Class type = resolveClass(Long.parseLong(descriptor.substring(typeStart), 36), 0L);
      for (Class current = owner; ; ) {
        Field field;
        // Name and type must both match exactly; the type is compared by identity, so a field
        // whose type is only assignable to the requested one is skipped.
        if ((field = findDeclaredField(current, fieldName, type)) != null) {
          ArgumentPacker.buffer[index] = field;
          return field;
        }
        final Class[] interfaces;
        if ((interfaces = current.getInterfaces()) != null) {
          for (int i = 0; i < interfaces.length; ++i) {
            if ((field = findField(interfaces[i], fieldName, type)) != null) {
              ArgumentPacker.buffer[index] = field;
              return field;
            }
          }
        }
        // The check is by name, so the search stops at java.lang.Object after that class and its
        // interfaces have been tried.
        if (current.getName().equals("java.lang.Object")) {
          final StringBuffer message = new StringBuffer();
          // The message reads "NoSuchFieldException in <owner> <type> <name>" and is thrown as a
          // plain RuntimeException.
          message.append("NoSuchFieldException in ").append(owner.getName()).append(' ').append(type.getName()).append(' ').append(fieldName);
          throw new RuntimeException(message.toString());
        }
        // A class with no superclass makes the walk continue at the class resolved from this fixed
        // key. The loop ends only by returning a field or by throwing at a class named
        // java.lang.Object, so the chain must lead there.
        if ((current = current.getSuperclass()) == null) {
          current = resolveClass(139748103751001L, 0L);
        }
      }
    }
    return (Field) cached;
  }

  /**
   * Only methods declared directly on owner are checked; returns null when none match.
   */
  private static Method findDeclaredMethod(final Class owner, final String name, final Class returnType, final int paramCount, final Class[] paramTypes) {
    Method[] methods;
    int i;
    int count;
    Method method;
    Class[] parameters;
    for (count = (methods = owner.getDeclaredMethods()).length, i = 0; i < count; ++i) {
      method = methods[i];
      // The match needs the same name, the identical return type, the same parameter count and
      // identical parameter types in order. Covariant or widened signatures do not match.
      if (method.getName().equals(name) && method.getReturnType() == returnType && (parameters = method.getParameterTypes()).length == paramCount) {
        boolean matches = true;
        for (int j = 0; j < paramCount; ++j) {
          // paramTypes must hold at least paramCount entries; the callers always pass an array of
          // exactly that length.
          if (parameters[j] != paramTypes[j]) {
            matches = false;
            break;
          }
        }
        if (matches) {
          return method;
        }
      }
    }
    return null;
  }

  /**
   * Declared methods first, then each interface and its superinterfaces depth-first; the first
   * match is returned.
   */
  private static Method findMethod(final Class owner, final String name, final Class returnType, final int paramCount, final Class[] paramTypes) {
    Method method = findDeclaredMethod(owner, name, returnType, paramCount, paramTypes);
    if (method != null) {
      return method;
    }
    final Class[] interfaces;
    if ((interfaces = owner.getInterfaces()) != null) {
      for (int count = interfaces.length, i = 0; i < count; ++i) {
        if ((method = findMethod(interfaces[i], name, returnType, paramCount, paramTypes)) != null) {
          return method;
        }
      }
    }
    return null;
  }

  /**
   * Resolves the method described at a slot: owner key, name, parameter type keys, then the return
   * type key, all separated by '\b'. The first successful lookup replaces the String marker with
   * the Method.
   */
  public static Method resolveMethod(final long key, final long seed) {
    final int index = indexFor(key, seed);
    final Object cached = ArgumentPacker.buffer[index];
    if (cached instanceof String) {
      final String descriptor = ArgumentPacker.names[index];
      final int ownerEnd = descriptor.indexOf(8);
      final Class owner = resolveClass(Long.parseLong(descriptor.substring(0, ownerEnd), 36), 0L);
      final int nameStart = ownerEnd + 1;
      final int nameEnd = descriptor.indexOf(8, nameStart);
      final String methodName = descriptor.substring(nameStart, nameEnd);
      // Each type after the name ends with '\b'; the parameter types come first, the return type last
      int typeCount = -1;
      int separator = nameEnd;
      do {
        ++typeCount;
      } while ((separator = descriptor.indexOf(8, separator + 1)) > -1);
      final int paramCount = typeCount - 1;
      final Class[] paramTypes = new Class[paramCount];
      Class returnType = null;
      int tokenStart = nameEnd + 1;
      for (int i = 0; i < typeCount; ++i) {
        final int tokenEnd = descriptor.indexOf(8, tokenStart);
        // Every token is resolved into returnType, so after the loop it holds the last token. The
        // earlier tokens are also copied into paramTypes in order.
        returnType = resolveClass(Long.parseLong(descriptor.substring(tokenStart, tokenEnd), 36), 0L);
        if (i < paramCount) {
          paramTypes[i] = returnType;
        }
        tokenStart = tokenEnd + 1;
      }
      // First pass walks only the class chain and checks declared methods. A matching method
      // declared on any class in the chain is found before any interface method, because
      // interfaces are searched only in the second pass.
      for (Class candidate = owner; ; ) {
        final Method method;
        if ((method = findDeclaredMethod(candidate, methodName, returnType, paramCount, paramTypes)) != null) {
          ArgumentPacker.buffer[index] = method;
          return method;
        }
        if (candidate.getName().equals("java.lang.Object")) {
          break;
        }
        if ((candidate = candidate.getSuperclass()) == null) {
          resolveClass(139748103751001L, 0L);
          break;
        }
      }
      // Second pass visits each class in the chain again and searches its interfaces depth-first,
      // including superinterfaces. The loop exits only by returning a method or by reaching a
      // class named java.lang.Object.
      Class current = owner;
      while (true) {
        final Class[] interfaces;
        if ((interfaces = current.getInterfaces()) != null) {
          for (int i = 0; i < interfaces.length; ++i) {
            final Method method;
            if ((method = findMethod(interfaces[i], methodName, returnType, paramCount, paramTypes)) != null) {
              ArgumentPacker.buffer[index] = method;
              return method;
            }
          }
        }
        if (current.getName().equals("java.lang.Object")) {
          break;
        }
        if ((current = current.getSuperclass()) == null) {
          current = resolveClass(139748103751001L, 0L);
        }
      }
      final StringBuffer message = new StringBuffer();
      // Example message: "NoSuchMethodException in Owner R m(A, B)". With no parameters it ends in
      // "m()".
      message.append("NoSuchMethodException in ").append(owner.getName()).append(' ').append(returnType.getName()).append(' ').append(methodName).append('(');
      int i = 0;
      while (i < paramCount) {
        message.append(paramTypes[i].getName());
        // The separator goes only between names, so no trailing ", " is left before ')'.
        if (++i < paramCount) {
          message.append(", ");
        }
      }
      message.append(')');
      throw new RuntimeException(message.toString());
    }
    return (Method) cached;
  }

  /**
   * The packArgs overloads box each primitive by its declared parameter type, so the array element
   * types follow the overload chosen at compile time, not the runtime value. For example,
   * packArgs(obj, 5) picks (Object, int) and stores an Integer, while packArgs(obj, 5L) picks
   * (Object, long) and stores a Long.
   */
  public static Object[] packArgs(final Object first) {
    return new Object[]{
      first
    };
  }

  /**
   * An int argument passed here widens to long first, so element 1 is always a Long.
   */
  public static Object[] packArgs(final Object first, final long second) {
    return new Object[]{
      first, second
    };
  }

  public static Object[] packArgs(final long first) {
    return new Object[]{
      first
    };
  }

  /**
   * A new empty array is returned on every call.
   */
  public static Object[] packArgs() {
    return new Object[0];
  }

  public static Object[] packArgs(final Object first, final Object second) {
    return new Object[]{
      first, second
    };
  }

  public static Object[] packArgs(final int first) {
    return new Object[]{
      first
    };
  }

  public static Object[] packArgs(final boolean first) {
    return new Object[]{
      first
    };
  }

  /**
   * The byte parameter keeps its value as a Byte; with an int-only overload it would box as an
   * Integer instead. The array for (7, (byte) 1, x, 9) holds Integer, Byte, the object, Integer.
   */
  public static Object[] packArgs(final int first, final byte second, final Object third, final int fourth) {
    return new Object[]{
      first, second, third, fourth
    };
  }

  public static Object[] packArgs(final Object first, final Object second, final long third, final Object fourth, final Object fifth, final Object sixth) {
    return new Object[]{
      first, second, third, fourth, fifth, sixth
    };
  }

  public static Object[] packArgs(final long first, final Object second, final Object third, final Object fourth) {
    return new Object[]{
      first, second, third, fourth
    };
  }

  public static Object[] packArgs(final int first, final byte second, final int third) {
    return new Object[]{
      first, second, third
    };
  }

  public static Object[] packArgs(final int first, final Object second, final byte third, final Object fourth, final int fifth) {
    return new Object[]{
      first, second, third, fourth, fifth
    };
  }

  public static Object[] packArgs(final long first, final long second) {
    return new Object[]{
      first, second
    };
  }

  public static Object[] packArgs(final Object first, final Object second, final long third) {
    return new Object[]{
      first, second, third
    };
  }

  public static Object[] packArgs(final long first, final Object second) {
    return new Object[]{
      first, second
    };
  }

  public static Object[] packArgs(final int first, final Object second, final Object third, final byte fourth, final int fifth) {
    return new Object[]{
      first, second, third, fourth, fifth
    };
  }

  public static Object[] packArgs(final int first, final Object second, final byte third, final int fourth) {
    return new Object[]{
      first, second, third, fourth
    };
  }

  public static Object[] packArgs(final Object first, final long second, final Object third, final Object fourth) {
    return new Object[]{
      first, second, third, fourth
    };
  }

  public static Object[] packArgs(final long first, final Object second, final Object third) {
    return new Object[]{
      first, second, third
    };
  }

  public static Object[] packArgs(final int first, final byte second, final int third, final Object fourth, final Object fifth) {
    return new Object[]{
      first, second, third, fourth, fifth
    };
  }

  public static Object[] packArgs(final Object first, final int second, final Object third, final byte fourth, final int fifth) {
    return new Object[]{
      first, second, third, fourth, fifth
    };
  }

  public static Object[] packArgs(final Object first, final long second, final Object third) {
    return new Object[]{
      first, second, third
    };
  }

  public static Object[] packArgs(final int first, final byte second, final int third, final Object fourth) {
    return new Object[]{
      first, second, third, fourth
    };
  }

  public static Object[] packArgs(final boolean first, final long second) {
    return new Object[]{
      first, second
    };
  }

  public static Object[] packArgs(final Object first, final boolean second) {
    return new Object[]{
      first, second
    };
  }

  public static Object[] packArgs(final Object first, final Object second, final Object third, final long fourth) {
    return new Object[]{
      first, second, third, fourth
    };
  }

  public static Object[] packArgs(final Object first, final int second, final Object third) {
    return new Object[]{
      first, second, third
    };
  }

  public static Object[] packArgs(final Object first, final int second, final byte third, final int fourth) {
    return new Object[]{
      first, second, third, fourth
    };
  }

  public static Object[] packArgs(final Object first, final int second, final byte third, final int fourth, final Object fifth) {
    return new Object[]{
      first, second, third, fourth, fifth
    };
  }

  public static Object[] packArgs(final Object first, final Object second, final Object third, final Object fourth, final long fifth) {
    return new Object[]{
      first, second, third, fourth, fifth
    };
  }

  public static Object[] packArgs(final Object first, final Object second, final long third, final Object fourth) {
    return new Object[]{
      first, second, third, fourth
    };
  }

  public static Object[] packArgs(final long first, final Object second, final long third) {
    return new Object[]{
      first, second, third
    };
  }

  public static Object[] packArgs(final Object first, final int second, final byte third, final Object fourth, final int fifth, final Object sixth, final Object seventh) {
    return new Object[]{
      first, second, third, fourth, fifth, sixth, seventh
    };
  }

  public static Object[] packArgs(final long first, final Object second, final boolean third, final boolean fourth) {
    return new Object[]{
      first, second, third, fourth
    };
  }

  public static Object[] packArgs(final Object first, final Object second, final long third, final Object fourth, final Object fifth) {
    return new Object[]{
      first, second, third, fourth, fifth
    };
  }

  public static Object[] packArgs(final int first, final byte second, final Object third, final boolean fourth, final int fifth) {
    return new Object[]{
      first, second, third, fourth, fifth
    };
  }

  public static Object[] packArgs(final long first, final boolean second) {
    return new Object[]{
      first, second
    };
  }

  public static Object[] packArgs(final Object first, final boolean second, final boolean third, final long fourth) {
    return new Object[]{
      first, second, third, fourth
    };
  }

  public static Object[] packArgs(final Object first, final int second, final byte third, final boolean fourth, final int fifth) {
    return new Object[]{
      first, second, third, fourth, fifth
    };
  }

  public static Object[] packArgs(final int first, final byte second, final boolean third, final int fourth) {
    return new Object[]{
      first, second, third, fourth
    };
  }

  public static Object[] packArgs(final Object first, final Object second, final Object third, final long fourth, final Object fifth, final Object sixth) {
    return new Object[]{
      first, second, third, fourth, fifth, sixth
    };
  }

  public static Object[] packArgs(final boolean first, final Object second, final long third) {
    return new Object[]{
      first, second, third
    };
  }

  public static Object[] packArgs(final Object first, final boolean second, final long third) {
    return new Object[]{
      first, second, third
    };
  }

  public static Object[] packArgs(final Object first, final int second, final byte third, final int fourth, final boolean fifth, final boolean sixth) {
    return new Object[]{
      first, second, third, fourth, fifth, sixth
    };
  }

  public static Object[] packArgs(final long first, final Object second, final boolean third) {
    return new Object[]{
      first, second, third
    };
  }

  public static Object[] packArgs(final int first, final int second) {
    return new Object[]{
      first, second
    };
  }

  public static Object[] packArgs(final long first, final Object second, final int third, final Object fourth, final long fifth) {
    return new Object[]{
      first, second, third, fourth, fifth
    };
  }

  public static Object[] packArgs(final Object first, final int second, final Object third, final byte fourth, final int fifth, final Object sixth) {
    return new Object[]{
      first, second, third, fourth, fifth, sixth
    };
  }

  /**
   * Argument order is preserved exactly, so the callers' positions must line up with the target
   * method's parameter order.
   */
  public static Object[] packArgs(final Object first, final Object second, final Object third, final Object fourth, final Object fifth, final long sixth, final Object seventh,
      final long eighth, final boolean ninth) {
    return new Object[]{
      first, second, third, fourth, fifth, sixth, seventh, eighth, ninth
    };
  }

  public static Object[] packArgs(final Object first, final Object second, final int third, final Object fourth, final long fifth, final long sixth, final Object seventh) {
    return new Object[]{
      first, second, third, fourth, fifth, sixth, seventh
    };
  }

  public static Object[] packArgs(final long first, final Object second, final Object third, final int fourth, final Object fifth, final long sixth, final Object seventh,
      final Object eighth) {
    return new Object[]{
      first, second, third, fourth, fifth, sixth, seventh, eighth
    };
  }

  public static Object[] packArgs(final Object first, final int second, final Object third, final byte fourth, final Object fifth, final int sixth, final int seventh) {
    return new Object[]{
      first, second, third, fourth, fifth, sixth, seventh
    };
  }

  public static Object[] packArgs(final Object first, final Object second, final boolean third, final long fourth, final Object fifth) {
    return new Object[]{
      first, second, third, fourth, fifth
    };
  }

  public static Object[] packArgs(final Object first, final int second, final byte third, final Object fourth, final int fifth) {
    return new Object[]{
      first, second, third, fourth, fifth
    };
  }

  public static Object[] packArgs(final Object first, final Object second, final Object third, final Object fourth, final Object fifth, final long sixth, final Object seventh) {
    return new Object[]{
      first, second, third, fourth, fifth, sixth, seventh
    };
  }

  public static Object[] packArgs(final int first, final byte second, final int third, final Object fourth, final Object fifth, final Object sixth) {
    return new Object[]{
      first, second, third, fourth, fifth, sixth
    };
  }

  public static Object[] packArgs(final Object first, final int second, final Object third, final byte fourth, final int fifth, final int sixth) {
    return new Object[]{
      first, second, third, fourth, fifth, sixth
    };
  }

  public static Object[] packArgs(final Object first, final int second, final Object third, final Object fourth, final byte fifth, final Object sixth, final int seventh,
      final int eighth) {
    return new Object[]{
      first, second, third, fourth, fifth, sixth, seventh, eighth
    };
  }

  public static Object[] packArgs(final int first, final Object second, final Object third, final byte fourth, final int fifth, final Object sixth) {
    return new Object[]{
      first, second, third, fourth, fifth, sixth
    };
  }

  public static Object[] packArgs(final long first, final Object second, final int third) {
    return new Object[]{
      first, second, third
    };
  }

  public static Object[] packArgs(final Object first, final Object second, final Object third, final long fourth, final Object fifth) {
    return new Object[]{
      first, second, third, fourth, fifth
    };
  }

  public static Object[] packArgs(final long first, final Object second, final Object third, final int fourth, final Object fifth, final long sixth, final int seventh) {
    return new Object[]{
      first, second, third, fourth, fifth, sixth, seventh
    };
  }

  public static Object[] packArgs(final Object first, final Object second, final int third, final long fourth, final Object fifth, final long sixth, final Object seventh) {
    return new Object[]{
      first, second, third, fourth, fifth, sixth, seventh
    };
  }

  public static Object[] packArgs(final int first, final byte second, final int third, final boolean fourth) {
    return new Object[]{
      first, second, third, fourth
    };
  }

  public static Object[] packArgs(final int first, final Object second, final byte third, final int fourth, final Object fifth) {
    return new Object[]{
      first, second, third, fourth, fifth
    };
  }

  public static Object[] packArgs(final Object first, final Object second, final Object third, final Object fourth, final Object fifth, final long sixth) {
    return new Object[]{
      first, second, third, fourth, fifth, sixth
    };
  }

  public static Object[] packArgs(final Object first, final Object second, final Object third, final Object fourth, final int fifth, final byte sixth, final Object seventh,
      final Object eighth, final int ninth) {
    return new Object[]{
      first, second, third, fourth, fifth, sixth, seventh, eighth, ninth
    };
  }

  public static Object[] packArgs(final boolean first, final boolean second, final boolean third, final int fourth) {
    return new Object[]{
      first, second, third, fourth
    };
  }

  public static Object[] packArgs(final Object first, final Object second, final Object third, final Object fourth) {
    return new Object[]{
      first, second, third, fourth
    };
  }

  public static Object[] packArgs(final Object first, final int second, final byte third, final int fourth, final boolean fifth) {
    return new Object[]{
      first, second, third, fourth, fifth
    };
  }

  public static Object[] packArgs(final Object first, final Object second, final long third, final long fourth, final Object fifth, final Object sixth) {
    return new Object[]{
      first, second, third, fourth, fifth, sixth
    };
  }

  public static Object[] packArgs(final long first, final Object second, final Object third, final long fourth, final long fifth, final Object sixth, final Object seventh,
      final Object eighth) {
    return new Object[]{
      first, second, third, fourth, fifth, sixth, seventh, eighth
    };
  }

  /**
   * Eleven arguments in, eleven elements out. Each primitive position is boxed as its own wrapper:
   * long as Long, int as Integer, byte as Byte.
   */
  public static Object[] packArgs(final Object first, final long second, final Object third, final int fourth, final Object fifth, final int sixth, final byte seventh,
      final Object eighth, final Object ninth, final int tenth, final Object eleventh) {
    return new Object[]{
      first, second, third, fourth, fifth, sixth, seventh, eighth, ninth, tenth, eleventh
    };
  }

  public static Object[] packArgs(final int first, final byte second, final Object third, final int fourth, final Object fifth) {
    return new Object[]{
      first, second, third, fourth, fifth
    };
  }

  public static Object[] packArgs(final Object first, final int second) {
    return new Object[]{
      first, second
    };
  }

  public static Object[] packArgs(final Object first, final long second, final long third, final Object fourth) {
    return new Object[]{
      first, second, third, fourth
    };
  }

  public static Object[] packArgs(final int first, final Object second, final boolean third, final byte fourth, final int fifth) {
    return new Object[]{
      first, second, third, fourth, fifth
    };
  }

  public static Object[] packArgs(final Object first, final long second, final long third) {
    return new Object[]{
      first, second, third
    };
  }
}
