/*
 * Implements NotificationProvider by forwarding most calls to fields and static methods located at
 * runtime through ArgumentPacker, using a static string decoded once in the same way as in
 * MessageException. Several methods pack a (module, file, index) triple into one long: module in
 * the high 32 bits, the low byte of file in bits 24 to 31, and the low 24 bits of index in bits 0
 * to 23. For example, module 1, file 2 and index 3 give 0x0000000102000003. getTitle undoes this
 * packing on its key after XOR-ing it with a constant.
 */
package com.intellij.ide.remote3;

import com.jetbrains.codeWithMe.model.ArgumentPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;

class ReflectiveResolver implements NotificationProvider {
    final String text;
    /**
     * Filled in by the static initializer and passed by getTitle as an argument to the resolved
     * method.
     */
    private static final String STORED_TEXT;

    static {
        // XOR-decodes the stored text; the first character is always processed
        char[] chars = "".toCharArray();
        int i = 0;
        while (i < chars.length) { // hidden table: left empty
            int mask;
            // Same seven-step mask cycle as MessageException, but with its own masks and an outer
            // key of 18.
            switch (i % 7) {
                case 0:
                    mask = 87;
                    break;
                case 1:
                    mask = 14;
                    break;
                case 2:
                    mask = 76;
                    break;
                case 3:
                    mask = 112;
                    break;
                case 4:
                    mask = 10;
                    break;
                case 5:
                    mask = 76;
                    break;
                default:
                    mask = 60;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (18 ^ mask));
            i++;
        }
        STORED_TEXT = new String(chars).intern();
    }

    ReflectiveResolver(String text) {
        this.text = text;
    }

    /**
     * Returns 0 for every input without using the triple.
     */
    @Override
    public int findSlot(int module, byte file, int index) {
        return 0;
    }

    @Override
    public ConfigEntry createHandle(int module, byte file, int index) {
        try {
            // Reads a static field (get(null)) located by a fixed id, using the packed triple as
            // the seed, and casts the value to ConfigEntry.
            return (ConfigEntry) ArgumentPacker.resolveField(-6880561013719765527L,
                    (long) module << 32 | (long) file << 56 >>> 32 | (long) index << 40 >>> 40).get(null);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public String getTitle(long key) {
        // The XOR-ed key is split back into int, byte and 24-bit int by the reverse shifts, for
        // example 0x0000000102000003 gives 1, 2 and 3.
        long $key = key ^ 0x19c78f6d3a5cL;
        try {
            Object[] args = ArgumentPacker.packArgs((int) ($key >>> 32), (byte) ($key << 32 >>> 56),
                    (int) ($key << 40 >>> 40), STORED_TEXT, new Object[0]);
            // The method is resolved with the original key, while its arguments come from the
            // XOR-ed one.
            Method method = ArgumentPacker.resolveMethod(-8634973241967914945L, key);
            try {
                return (String) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public String getMessage(int $module, byte $file, int $index) {
        try {
            // Unlike createHandle, this reads the resolved field from this instance rather than
            // statically.
            return (String) ArgumentPacker.resolveField(6205981370000156887L,
                    (long) $module << 32 | (long) $file << 56 >>> 32 | (long) $index << 40 >>> 40).get(this);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public Collection listItems(long key) {
        try {
            Object[] args = ArgumentPacker.packArgs(new Parameter[]{});
            // key serves only as the resolution seed here; the result is cast to List.
            Method method = ArgumentPacker.resolveMethod(2437705607382256033L, key);
            try {
                return (List) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Rethrows any Throwable unwrapped, including checked ones, for the same erasure reason as in
     * JsonUtil.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
