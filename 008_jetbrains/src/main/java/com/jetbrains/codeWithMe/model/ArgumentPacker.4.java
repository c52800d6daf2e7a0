package com.jetbrains.codeWithMe.model;

// Overloads that pack their arguments, in order, into a new Object array.
public class ArgumentPacker {
    private static Object[] buffer;

    /**
     * Each call builds a new array whose length equals the parameter count and whose slots follow
     * parameter order. Primitive parameters are autoboxed, so those slots are never null. Object
     * parameters pass null through as null. The array itself is never shared between calls, so a
     * caller may keep or modify it.
     */
    public static Object[] pack(Object a1, Object a2, boolean a3, Object a4, Object a5, long a6, Object a7) { return new Object[]{a1, a2, a3, a4, a5, a6, a7}; }
    /**
     * A slot's runtime class follows the declared parameter type, not the argument. A byte
     * variable passed to an int slot is stored as Integer, and a char passed to a long slot is
     * stored as Long. Changing a parameter from int to long therefore turns that element from
     * Integer into Long, and a reader that casts it to Integer would throw ClassCastException.
     */
    public static Object[] pack(Object a1, int a2, byte a3, int a4, Object a5, Object a6) { return new Object[]{a1, a2, a3, a4, a5, a6}; }
    public static Object[] pack(Object a1, int a2, Object a3, byte a4, Object a5, int a6) { return new Object[]{a1, a2, a3, a4, a5, a6}; }
    public static Object[] pack(boolean a1, long a2, Object a3) { return new Object[]{a1, a2, a3}; }
    public static Object[] pack(Object a1, boolean a2, Object a3, Object a4, long a5) { return new Object[]{a1, a2, a3, a4, a5}; }
    public static Object[] pack(int a1, Object a2, Object a3, Object a4, byte a5, int a6) { return new Object[]{a1, a2, a3, a4, a5, a6}; }
    /**
     * A call with two int arguments matches both this overload and pack(int, long) through
     * widening. Neither is more specific, so the call fails to compile as ambiguous. Casting one
     * argument to long picks the overload.
     */
    public static Object[] pack(long a1, int a2) { return new Object[]{a1, a2}; }
    public static Object[] pack(int a1, Object a2, byte a3, int a4, Object a5, Object a6) { return new Object[]{a1, a2, a3, a4, a5, a6}; }
    public static Object[] pack(int a1, Object a2, Object a3, byte a4, int a5, boolean a6, int a7, boolean a8) { return new Object[]{a1, a2, a3, a4, a5, a6, a7, a8}; }
    public static Object[] pack(int a1, long a2, Object a3, byte a4, int a5) { return new Object[]{a1, a2, a3, a4, a5}; }
    /**
     * Overloads reachable without boxing win over those that need it. So pack(1, obj) binds here
     * only because no (Object, Object) overload exists. Adding one would not move this call, but
     * adding an overload with a primitive first slot could.
     */
    public static Object[] pack(int a1, Object a2) { return new Object[]{a1, a2}; }
    public static Object[] pack(Object a1, Object a2, boolean a3, long a4) { return new Object[]{a1, a2, a3, a4}; }
    public static Object[] pack(boolean a1, boolean a2) { return new Object[]{a1, a2}; }
    public static Object[] pack(boolean a1, int a2, byte a3, int a4) { return new Object[]{a1, a2, a3, a4}; }
    public static Object[] pack(Object a1, Object a2, int a3, byte a4, int a5) { return new Object[]{a1, a2, a3, a4, a5}; }
    public static Object[] pack(Object a1, long a2, Object a3, Object a4, Object a5) { return new Object[]{a1, a2, a3, a4, a5}; }
    public static Object[] pack(int a1, byte a2, Object a3, Object a4, int a5) { return new Object[]{a1, a2, a3, a4, a5}; }
    public static Object[] pack(long a1, Object a2, Object a3, Object a4, long a5, boolean a6) { return new Object[]{a1, a2, a3, a4, a5, a6}; }
    public static Object[] pack(boolean a1, long a2, boolean a3) { return new Object[]{a1, a2, a3}; }
    public static Object[] pack(Object a1, boolean a2, Object a3, long a4) { return new Object[]{a1, a2, a3, a4}; }
    public static Object[] pack(int a1, byte a2, int a3, int a4) { return new Object[]{a1, a2, a3, a4}; }
    public static Object[] pack(int a1, byte a2, int a3, Object a4, boolean a5) { return new Object[]{a1, a2, a3, a4, a5}; }
    public static Object[] pack(int a1, byte a2, Object a3, Object a4, Object a5, boolean a6, int a7) { return new Object[]{a1, a2, a3, a4, a5, a6, a7}; }
    public static Object[] pack(Object a1, Object a2, Object a3) { return new Object[]{a1, a2, a3}; }
    public static Object[] pack(Object a1, Object a2, Object a3, int a4, byte a5, int a6) { return new Object[]{a1, a2, a3, a4, a5, a6}; }
    public static Object[] pack(int a1, byte a2, Object a3, int a4, Object a5, Object a6) { return new Object[]{a1, a2, a3, a4, a5, a6}; }
    public static Object[] pack(int a1, byte a2, Object a3, Object a4, Object a5, int a6) { return new Object[]{a1, a2, a3, a4, a5, a6}; }
    public static Object[] pack(Object a1, int a2, Object a3, byte a4, Object a5, int a6, Object a7) { return new Object[]{a1, a2, a3, a4, a5, a6, a7}; }
    public static Object[] pack(Object a1, Object a2, Object a3, boolean a4, Object a5, long a6, boolean a7, Object a8, boolean a9) { return new Object[]{a1, a2, a3, a4, a5, a6, a7, a8, a9}; }
    public static Object[] pack(int a1, Object a2, byte a3, int a4, boolean a5) { return new Object[]{a1, a2, a3, a4, a5}; }
    public static Object[] pack(Object a1, int a2, Object a3, Object a4, byte a5, Object a6, int a7) { return new Object[]{a1, a2, a3, a4, a5, a6, a7}; }
    /**
     * Three int arguments do not bind here. pack(int, long, int) is reachable by widening too and
     * is more specific, so it wins.
     */
    public static Object[] pack(long a1, long a2, long a3) { return new Object[]{a1, a2, a3}; }
    public static Object[] pack(int a1, long a2, byte a3, long a4, int a5) { return new Object[]{a1, a2, a3, a4, a5}; }
    public static Object[] pack(Object a1, Object a2, Object a3, Object a4, int a5, Object a6, int a7, byte a8, long a9, int a10) { return new Object[]{a1, a2, a3, a4, a5, a6, a7, a8, a9, a10}; }
    public static Object[] pack(Object a1, Object a2, boolean a3) { return new Object[]{a1, a2, a3}; }
    public static Object[] pack(Object a1, Object a2, long a3, boolean a4, Object a5) { return new Object[]{a1, a2, a3, a4, a5}; }
    public static Object[] pack(Object a1, Object a2, boolean a3, Object a4, long a5) { return new Object[]{a1, a2, a3, a4, a5}; }
    public static Object[] pack(long a1, Object a2, Object a3, Object a4, boolean a5) { return new Object[]{a1, a2, a3, a4, a5}; }
    public static Object[] pack(long a1, Object a2, Object a3, Object a4, Object a5) { return new Object[]{a1, a2, a3, a4, a5}; }
    public static Object[] pack(Object a1, int a2, Object a3, boolean a4, Object a5, byte a6, int a7, Object a8) { return new Object[]{a1, a2, a3, a4, a5, a6, a7, a8}; }
    public static Object[] pack(Object a1, boolean a2, Object a3, boolean a4, long a5, Object a6) { return new Object[]{a1, a2, a3, a4, a5, a6}; }
    public static Object[] pack(int a1, byte a2, Object a3, boolean a4, Object a5, int a6) { return new Object[]{a1, a2, a3, a4, a5, a6}; }
    public static Object[] pack(int a1, Object a2, byte a3, boolean a4, Object a5, int a6, Object a7, boolean a8, Object a9) { return new Object[]{a1, a2, a3, a4, a5, a6, a7, a8, a9}; }
    public static Object[] pack(boolean a1, long a2, boolean a3, Object a4) { return new Object[]{a1, a2, a3, a4}; }
    public static Object[] pack(boolean a1, boolean a2, boolean a3, long a4) { return new Object[]{a1, a2, a3, a4}; }
    public static Object[] pack(boolean a1, Object a2, Object a3, Object a4, long a5) { return new Object[]{a1, a2, a3, a4, a5}; }
    public static Object[] pack(Object a1, Object a2, Object a3, Object a4, long a5, boolean a6) { return new Object[]{a1, a2, a3, a4, a5, a6}; }
    public static Object[] pack(int a1, boolean a2, byte a3, int a4) { return new Object[]{a1, a2, a3, a4}; }
    public static Object[] pack(Object a1, Object a2, int a3, Object a4, int a5, byte a6, Object a7, long a8, int a9) { return new Object[]{a1, a2, a3, a4, a5, a6, a7, a8, a9}; }
    public static Object[] pack(Object a1, boolean a2, Object a3) { return new Object[]{a1, a2, a3}; }
    public static Object[] pack(long a1, int a2, byte a3, int a4, Object a5) { return new Object[]{a1, a2, a3, a4, a5}; }
    public static Object[] pack(long a1, Object a2, Object a3, Object a4, Object a5, boolean a6, Object a7, Object a8, Object a9, Object a10, Object a11) { return new Object[]{a1, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11}; }
    public static Object[] pack(Object a1, int a2, byte a3, Object a4, int a5, Object a6) { return new Object[]{a1, a2, a3, a4, a5, a6}; }
    public static Object[] pack(Object a1, Object a2, long a3, boolean a4) { return new Object[]{a1, a2, a3, a4}; }
    public static Object[] pack(Object a1, long a2, Object a3, boolean a4) { return new Object[]{a1, a2, a3, a4}; }
    public static Object[] pack(int a1, Object a2, int a3, byte a4, int a5) { return new Object[]{a1, a2, a3, a4, a5}; }
    public static Object[] pack(Object a1, int a2, byte a3, int a4, int a5) { return new Object[]{a1, a2, a3, a4, a5}; }
    /**
     * A call pack(o, 1, 2) binds here rather than to pack(Object, long, int), since int is more
     * specific than long. The second slot then holds Integer 1. Without this overload the same
     * call would bind to the long version and store Long 1.
     */
    public static Object[] pack(Object a1, int a2, int a3) { return new Object[]{a1, a2, a3}; }
    public static Object[] pack(Object a1, Object a2, Object a3, boolean a4) { return new Object[]{a1, a2, a3, a4}; }
    public static Object[] pack(Object a1, long a2, boolean a3) { return new Object[]{a1, a2, a3}; }
    public static Object[] pack(Object a1, Object a2, Object a3, Object a4, Object a5, Object a6) { return new Object[]{a1, a2, a3, a4, a5, a6}; }
    public static Object[] pack(boolean a1, Object a2, long a3, Object a4) { return new Object[]{a1, a2, a3, a4}; }
    public static Object[] pack(Object a1, Object a2, int a3, Object a4, byte a5, int a6, Object a7) { return new Object[]{a1, a2, a3, a4, a5, a6, a7}; }
    public static Object[] pack(Object a1, Object a2, int a3, boolean a4, byte a5, int a6) { return new Object[]{a1, a2, a3, a4, a5, a6}; }
    public static Object[] pack(long a1, Object a2, Object a3, Object a4, Object a5, Object a6, Object a7, boolean a8) { return new Object[]{a1, a2, a3, a4, a5, a6, a7, a8}; }
    public static Object[] pack(Object a1, Object a2, Object a3, Object a4, long a5, Object a6) { return new Object[]{a1, a2, a3, a4, a5, a6}; }
    public static Object[] pack(Object a1, long a2, Object a3, Object a4, Object a5, Object a6) { return new Object[]{a1, a2, a3, a4, a5, a6}; }
    public static Object[] pack(Object a1, int a2, byte a3, Object a4, Object a5, Object a6, int a7, boolean a8) { return new Object[]{a1, a2, a3, a4, a5, a6, a7, a8}; }
    public static Object[] pack(Object a1, Object a2, int a3, byte a4, Object a5, int a6) { return new Object[]{a1, a2, a3, a4, a5, a6}; }
    public static Object[] pack(long a1, Object a2, Object a3, int a4, int a5, boolean a6, Object a7) { return new Object[]{a1, a2, a3, a4, a5, a6, a7}; }
    public static Object[] pack(Object a1, Object a2, Object a3, Object a4, int a5, boolean a6, Object a7) { return new Object[]{a1, a2, a3, a4, a5, a6, a7}; }
    public static Object[] pack(Object a1, Object a2, int a3, byte a4, int a5, Object a6) { return new Object[]{a1, a2, a3, a4, a5, a6}; }
    /**
     * The third slot is stored as Character. An int argument cannot reach this slot without an
     * explicit cast, because method calls never narrow int to char implicitly.
     */
    public static Object[] pack(Object a1, long a2, char a3) { return new Object[]{a1, a2, a3}; }
    public static Object[] pack(Object a1, Object a2, int a3, Object a4, Object a5, byte a6, int a7) { return new Object[]{a1, a2, a3, a4, a5, a6, a7}; }
    public static Object[] pack(Object a1, int a2, int a3, long a4) { return new Object[]{a1, a2, a3, a4}; }
    public static Object[] pack(long a1, boolean a2, Object a3) { return new Object[]{a1, a2, a3}; }
    public static Object[] pack(Object a1, long a2, int a3) { return new Object[]{a1, a2, a3}; }
    public static Object[] pack(Object a1, int a2, int a3, int a4, byte a5, int a6) { return new Object[]{a1, a2, a3, a4, a5, a6}; }
    /**
     * A call with two char arguments matches both this overload and pack(long, char), and fails to
     * compile as ambiguous. Whichever slot is declared long stores its char as a Long holding the
     * character's code.
     */
    public static Object[] pack(char a1, long a2) { return new Object[]{a1, a2}; }
    public static Object[] pack(Object a1, Object a2, int a3, int a4, int a5, int a6) { return new Object[]{a1, a2, a3, a4, a5, a6}; }
    public static Object[] pack(Object a1, int a2, Object a3, int a4, int a5) { return new Object[]{a1, a2, a3, a4, a5}; }
    /**
     * Method calls never narrow an int constant to byte. So pack(o, 5) with an Object first
     * argument finds no overload and does not compile. pack(o, (byte) 5) binds here and stores
     * Byte 5.
     */
    public static Object[] pack(Object a1, byte a2) { return new Object[]{a1, a2}; }
    public static Object[] pack(Object a1, int a2, int a3, byte a4) { return new Object[]{a1, a2, a3, a4}; }
    public static Object[] pack(Object a1, int a2, long a3, int a4) { return new Object[]{a1, a2, a3, a4}; }
    public static Object[] pack(Object a1, int a2, byte a3, int a4, int a5, int a6) { return new Object[]{a1, a2, a3, a4, a5, a6}; }
    public static Object[] pack(int a1, int a2, byte a3, int a4, Object a5) { return new Object[]{a1, a2, a3, a4, a5}; }
    public static Object[] pack(Object a1, Object a2, int a3, Object a4, byte a5, int a6) { return new Object[]{a1, a2, a3, a4, a5, a6}; }
    public static Object[] pack(long a1, int a2, Object a3) { return new Object[]{a1, a2, a3}; }
    public static Object[] pack(int a1, Object a2, long a3) { return new Object[]{a1, a2, a3}; }
    public static Object[] pack(int a1, Object a2, Object a3) { return new Object[]{a1, a2, a3}; }
    public static Object[] pack(Object a1, long a2, int a3, int a4) { return new Object[]{a1, a2, a3, a4}; }
    /**
     * This overload and pack(long, int) together make a call with two int arguments ambiguous.
     * Removing either one would make such calls compile and bind to the other.
     */
    public static Object[] pack(int a1, long a2) { return new Object[]{a1, a2}; }
    public static Object[] pack(long a1, boolean a2, boolean a3) { return new Object[]{a1, a2, a3}; }
    public static Object[] pack(int a1, Object a2, int a3, byte a4, int a5, Object a6) { return new Object[]{a1, a2, a3, a4, a5, a6}; }
    public static Object[] pack(int a1, int a2, int a3, int a4, Object a5, byte a6, int a7) { return new Object[]{a1, a2, a3, a4, a5, a6, a7}; }
    public static Object[] pack(int a1, Object a2, int a3, Object a4, byte a5, int a6, Object a7, int a8, Object a9) { return new Object[]{a1, a2, a3, a4, a5, a6, a7, a8, a9}; }
    public static Object[] pack(int a1, Object a2, int a3, byte a4, Object a5, int a6, Object a7) { return new Object[]{a1, a2, a3, a4, a5, a6, a7}; }
    public static Object[] pack(int a1, int a2, long a3, Object a4) { return new Object[]{a1, a2, a3, a4}; }
    public static Object[] pack(long a1, int a2, int a3, Object a4, Object a5) { return new Object[]{a1, a2, a3, a4, a5}; }
    public static Object[] pack(int a1, Object a2, Object a3, long a4) { return new Object[]{a1, a2, a3, a4}; }
    public static Object[] pack(int a1, byte a2, int a3, Object a4, int a5, int a6) { return new Object[]{a1, a2, a3, a4, a5, a6}; }
    public static Object[] pack(int a1, int a2, byte a3, int a4) { return new Object[]{a1, a2, a3, a4}; }
    public static Object[] pack(int a1, long a2, Object a3, int a4) { return new Object[]{a1, a2, a3, a4}; }
    public static Object[] pack(int a1, int a2, int a3, long a4, Object a5) { return new Object[]{a1, a2, a3, a4, a5}; }
    public static Object[] pack(int a1, long a2, Object a3) { return new Object[]{a1, a2, a3}; }
    public static Object[] pack(long a1, int a2, int a3, int a4) { return new Object[]{a1, a2, a3, a4}; }
    public static Object[] pack(int a1, int a2, int a3, Object a4) { return new Object[]{a1, a2, a3, a4}; }
    public static Object[] pack(char a1, int a2, byte a3, int a4) { return new Object[]{a1, a2, a3, a4}; }
    public static Object[] pack(long a1, boolean a2, int a3) { return new Object[]{a1, a2, a3}; }
    public static Object[] pack(boolean a1, int a2, Object a3, long a4) { return new Object[]{a1, a2, a3, a4}; }
    public static Object[] pack(int a1, byte a2, int a3, Object a4, int a5) { return new Object[]{a1, a2, a3, a4, a5}; }
    public static Object[] pack(int a1, boolean a2, Object a3, byte a4, int a5) { return new Object[]{a1, a2, a3, a4, a5}; }
    public static Object[] pack(boolean a1, int a2, byte a3, Object a4, int a5) { return new Object[]{a1, a2, a3, a4, a5}; }
    public static Object[] pack(long a1, Object a2, int a3, int a4) { return new Object[]{a1, a2, a3, a4}; }
    /**
     * A long argument cannot reach the char slot, and a char argument in the first slot widens to
     * long. So pack('a', 'b') matches this overload as well as pack(char, long), and neither is
     * more specific.
     */
    public static Object[] pack(long a1, char a2) { return new Object[]{a1, a2}; }
    /**
     * pack(1, 2, 3) binds here: every argument fits by widening, and this overload is more
     * specific than pack(long, long, long). The result is {Integer 1, Long 2, Integer 3}, so a
     * reader must unbox the middle slot as Long.
     */
    public static Object[] pack(int a1, long a2, int a3) { return new Object[]{a1, a2, a3}; }
    public static Object[] pack(int a1, Object a2, int a3) { return new Object[]{a1, a2, a3}; }
}
