/*
 * Builds a machine identifier string: the input is anonymized through MachineIdManager, turned
 * into text by two reflectively resolved calls, and prefixed with one of two strings chosen by
 * isVirtualMachine. That check gets a serial number and device id pair from getPlatformIds, which
 * picks a WMI, IOKit or DMI-file reader by OS.CURRENT, and tests the pair against value lists and
 * prefixes. Calls between these methods go through ArgumentPacker handles plus a long key. The key
 * travels split into int, byte and 24-bit parts, and the callee puts it back together. Literal
 * text comes from decode_string, which is backed by tables built in the static initializer.
 */
package com.intellij.ide.remote3;

import com.intellij.internal.statistic.eventLog.fus.MachineIdManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Pair;
import com.intellij.util.system.OS;
import com.jetbrains.codeWithMe.model.ArgumentPacker;
import com.sun.jna.Native;
import com.sun.jna.platform.mac.IOKit;
import com.sun.jna.platform.mac.IOKitUtil;
import com.sun.jna.platform.win32.COM.WbemcliUtil;
import com.sun.jna.platform.win32.Ole32;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Has only static members; the two string arrays filled by the static initializer are shared by
 * every decode_string call, and the JVM runs that initializer before any static method here can
 * execute.
 */
final class MachineIdHelper {
    /**
     * Assigned as the last step of the static initializer, after both string tables exist.
     */
    private static final Logger LOG;

    /**
     * Source table of 27 entries filled once by the static initializer; decode_string reads an
     * entry only on a cache miss and never writes to it.
     */
    private static final String[] decodedStrings;
    /**
     * Same length as decodedStrings; slot i holds the interned result of the first decode of slot
     * i, so later calls for that slot skip the XOR loop whatever salt and key they pass.
     */
    private static final String[] decodedCache;

    /**
     * Returns the marker string concatenated with the hashed id; any Throwable, including one
     * raised inside a reflectively invoked method, reaches the caller unwrapped and without a
     * checked-exception declaration.
     */
    static String getHashedMachineId(String str, long key) {
        try {
            // Derives the key handed to isVirtualMachine; the constant fits in 48 bits, so bits 48
            // to 63 of key pass through unchanged.
            long vmKey = key ^ 0x50b80f716112L;
            // The next three lines split vmKey so it can travel as (int, byte, int): with vmKey
            // 0x1122334455667788, vmHigh is 0x11223344, vmMid is bits 24 to 31 (0x55), and vmLow
            // is the low 24 bits (0x667788).
            int vmHigh = (int) (vmKey >>> 32);
            int vmMid = (int) (vmKey << 32 >>> 56);
            int vmLow = (int) (vmKey << 40 >>> 40);
            // Read once, so every branch in this call sees the same value.
            int flag = ControlFlag.current();

            // a zero flag skips the anonymization and hashing steps
            String anonymized = str;
            if (flag != 0) {
                // An empty input is rejected before anonymization, so MachineIdManager is never
                // given an empty string while the flag is set.
                if (str.isEmpty()) {
                    throw new IllegalArgumentException(decode_string(39845280 - 15816, -39845280 - -5681, (int) key));
                }
                // Only reached with a non-empty str and a nonzero flag.
                anonymized = MachineIdManager.INSTANCE.getAnonymizedMachineId(str);
            }

            String hashedMachineId = anonymized;
            if (flag != 0) {
                if (anonymized != null) {
                    // The anonymized id is turned into UTF-8 bytes before the first resolved call,
                    // so the output depends on that byte form rather than on the UTF-16 chars.
                    Object[] $anonymized$bytes = ArgumentPacker.packArgs(anonymized.getBytes(StandardCharsets.UTF_8));
                    Method $digest = ArgumentPacker.resolveMethod(1958357357586042184L, key);
                    Object digest_instance;

                    try {
                        // Invoked with a null receiver, so the resolved method must be static; its
                        // result becomes the receiver of the next resolved call.
                        digest_instance = $digest.invoke(null, $anonymized$bytes);
                    } catch (InvocationTargetException e) {
                        // Unwraps the reflection wrapper so the outer catch rethrows the exception
                        // the target method itself threw; the same pattern follows every invoke in
                        // this class.
                        throw e.getTargetException();
                    }
                    Object[] hexFormat_instance = ArgumentPacker.packArgs();
                    // Invoked on the previous result with an empty argument array and cast to
                    // String, so it must be a no-argument instance method returning String.
                    Method toHexDigits = ArgumentPacker.resolveMethod(1834655613569379164L, key);

                    try {
                        hashedMachineId = (String) toHexDigits.invoke(digest_instance, hexFormat_instance);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } else {
                    // A null anonymized id gets a fixed string from decode_string in place of a
                    // hash.
                    hashedMachineId = decode_string(39845280 - 15815, 39845280 - 22315, (int) key);
                }
            }

            // The byte cast keeps the low 8 bits of vmMid; the reassembly in isVirtualMachine puts
            // them back at bits 24 to 31.
            Object[] vmArgs = ArgumentPacker.packArgs(vmHigh, (byte) vmMid, vmLow);
            Method isVirtualMachine = ArgumentPacker.resolveMethod(1958273671057680808L, key);
            boolean virtual;
            try {
                virtual = (Boolean) isVirtualMachine.invoke(null, vmArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            String vmFlag;
            // Only the leading part of the result depends on the VM check; the hashed id follows
            // it unchanged.
            if (virtual) {
                vmFlag = decode_string(39845280 - 15814, 39845280 - 22224, (int) key);
            } else {
                vmFlag = decode_string(39845280 - 15813, -39845280 - -21, (int) key);
            }

            // With a zero flag, str itself appears here after the marker, since both hashing
            // branches were skipped.
            return vmFlag + hashedMachineId;
        } catch (Throwable t) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler's
            // reachability check.
            throw sneakyThrow(t);
        }
    }

    /**
     * Puts its key back together from the three parts, fetches the platform id pair, and returns
     * true at the first match among a serial lookup in a six-entry collection, a device id lookup
     * in a four-entry collection, and prefix or substring tests whose reach depends on the signs
     * of keyLow and keyMid.
     */
    @SuppressWarnings("all")
    private static boolean isVirtualMachine(int keyHigh, byte keyMid, int keyLow) {
        try {
            // Inverse of the caller's split: keyHigh goes to bits 32 to 63, keyMid's byte to bits
            // 24 to 31 via the shift to 56 then an unsigned shift by 32, which also drops its sign
            // extension, and keyLow is masked to 24 bits. Example: 0x11223344, 0x55, 0x667788 give
            // back 0x1122334455667788.
            long key = (((long) keyHigh) << 32) | ((((long) keyMid) << 56) >>> 32) | ((((long) keyLow) << 40) >>> 40);
            // Derives the key for getPlatformIds, split below the same way as in
            // getHashedMachineId.
            long conKey = key ^ 0x778378f81ce7L;
            int idsHigh = (int) (conKey >>> 32);
            int idsMid = (int) (conKey << 32 >>> 56);
            int idsLow = (int) (conKey << 40 >>> 40);
            // Read once at entry; all flag tests below use this value.
            int flag = ControlFlag.current();

            Object[] idsArgs = ArgumentPacker.packArgs(idsHigh, (byte) idsMid, idsLow);
            // Resolved with the reassembled key, not conKey; conKey only travels as arguments.
            Method getPlatformIds = ArgumentPacker.resolveMethod(8808560051052262669L, key);
            Pair<String, String> ids;
            try {
                ids = (Pair<String, String>) getPlatformIds.invoke(null, idsArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            Object first = ids;
            // With the flag set, a null pair, which getPlatformIds returns for an unmatched
            // platform or any reader failure, counts as not virtual.
            if (flag != 0) {
                if (ids == null) {
                    return false;
                }
                first = ids.first;
            }
            String serialNumber = (String) first;
            String deviceId = ids.second;
            boolean result;

            // Builds the first lookup collection from six strings; the resolved static factory
            // receives them as packed arguments and its result is the receiver of the membership
            // call below.
            Object[] knownSerialsArgs = ArgumentPacker.pack(
                    decode_string(221115090 + (char) -5124, 221115090 + (char) -22868, (int) key),
                    decode_string(221115090 + (char) -5123, -221115090 + -(char) -19210, (int) key),
                    decode_string(221115090 + (char) -5126, 221115090 + (char) -22115, (int) key),
                    decode_string(221115090 + (char) -5125, 221115090 + (char) -21084, (int) key),
                    decode_string(221115090 + (char) -5136, -221115090 + -(char) -26608, (int) key),
                    decode_string(221115090 + (char) -5135, 221115090 + (char) -13856, (int) key));
            Method createKnownSerials = ArgumentPacker.resolveMethod(8808664045586164919L, key);
            Object knownSerials;
            try {
                knownSerials = createKnownSerials.invoke(null, knownSerialsArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] serialArgs = ArgumentPacker.packArgs(serialNumber);
            // Invoked as an instance method on the collection with the single serial argument, and
            // must return Boolean.
            Method containsMethod = ArgumentPacker.resolveMethod(8907732860990140681L, key);
            try {
                result = (Boolean) containsMethod.invoke(knownSerials, serialArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // With a zero flag the serial lookup alone decides the result and every later test is
            // skipped.
            if (flag == 0) {
                return result;
            }
            if (result) {
                return true;
            }

            // Second collection of four strings, tested against the device id with the same
            // membership method.
            Object[] knownDeviceIdsArgs = ArgumentPacker.packArgs(
                    decode_string(221115090 + (char) -5138, -221115090 + -(char) -16066, (int) key),
                    decode_string(221115090 + (char) -5137, -221115090 + -(char) -15451, (int) key),
                    decode_string(221115090 + (char) -5132, 221115090 + (char) -6146, (int) key),
                    decode_string(221115090 + (char) -5131, 221115090 + (char) -22313, (int) key));
            Method createKnownDeviceIds = ArgumentPacker.resolveMethod(8808689408462720248L, key);
            Object knownDeviceIds;
            try {
                knownDeviceIds = createKnownDeviceIds.invoke(null, knownDeviceIdsArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] deviceIdArgs = ArgumentPacker.packArgs(deviceId);
            containsMethod = ArgumentPacker.resolveMethod(8907732860990140681L, key);
            try {
                result = (Boolean) containsMethod.invoke(knownDeviceIds, deviceIdArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (result) {
                return true;
            }

            // From here result carries over between blocks: if keyLow is not positive, this serial
            // prefix test is what the keyMid block sees, or what is returned when keyMid is
            // positive.
            result = serialNumber.startsWith(decode_string(221115090 + (char) -5134, 221115090 + (char) -17054, (int) key));
            // A positive keyLow enables a combined serial-and-device prefix match, then replaces
            // result with a second serial prefix test.
            if (keyLow > 0) {
                if (result) {
                    result = deviceId.startsWith(decode_string(221115090 + (char) -5133, 221115090 + (char) -29040, (int) key));
                    if (result) {
                        return true;
                    }
                }
                result = serialNumber.startsWith(decode_string(221115090 + (char) -5112, -221115090 + -(char) -2425, (int) key));
            }

            // A keyMid of zero or below enables two device id tests, but only if result is already
            // true; either way result then becomes a last device prefix test. Example: keyLow 1
            // and keyMid -1, a serial failing the first prefix but passing the second, and a
            // device id failing the next two tests but starting with the last prefix, returns
            // true.
            if (keyMid <= 0) {
                if (result) {
                    result = deviceId.startsWith(decode_string(221115090 + (char) -5111, -221115090 + -(char) -3808, (int) key));
                    if (result) {
                        return true;
                    }
                    result = deviceId.contains(decode_string(221115090 + (char) -5114, -221246160 - -(char) -244, (int) key));
                    if (result) {
                        return true;
                    }
                }
                result = deviceId.startsWith(decode_string(221115090 + (char) -5113, -221115090 + -(char) -17857, (int) key));
            }
            // With a positive keyMid, this is whatever the keyLow block or the first serial prefix
            // test left.
            return result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Picks a reader by platform and returns its (serial number, device id) pair, or null for an
     * unlisted platform or when anything inside throws; such failures are logged at debug level
     * and do not propagate.
     */
    @SuppressWarnings("all")
    private static Pair<String, String> getPlatformIds(int keyHigh, byte keyMid, int keyLow) {
        try {
            long key = (((long) keyHigh) << 32) | ((((long) keyMid) << 56) >>> 32) | ((((long) keyLow) << 40) >>> 40);
            // Each reader gets its own key, XOR-derived from the reassembled one; the first two
            // cases pass a whole long, the third passes the split form.
            long macKey = key ^ 0x143daef35b09L;
            long idsKey = key ^ 0x2159174f71f1L;
            long snKey = key ^ 0x111d5e310009L;
            int snHigh = (int) (snKey >>> 32);
            int snMid = (int) (snKey << 32 >>> 56);
            int snLow = (int) (snKey << 40 >>> 40);

            try {
                // case numbers come from the switch table kept for OS.CURRENT
                switch (((int[]) ArgumentPacker.resolveField(7410948010818343684L, key).get(null))[OS.CURRENT.ordinal()]) {
                    case 1: {
                        Object[] args = ArgumentPacker.packArgs(macKey);
                        Method reader = ArgumentPacker.resolveMethod(7410853889257794752L, key);
                        try {
                            return (Pair<String, String>) reader.invoke(null, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    case 2: {
                        Object[] args = ArgumentPacker.packArgs(idsKey);
                        Method reader = ArgumentPacker.resolveMethod(7412769679813680707L, key);
                        try {
                            return (Pair<String, String>) reader.invoke(null, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    case 3: {
                        // Split like the other keys because the third reader takes (int, byte,
                        // int).
                        Object[] args = ArgumentPacker.packArgs(snHigh, (byte) snMid, snLow);
                        Method reader = ArgumentPacker.resolveMethod(7412659370704752996L, key);
                        try {
                            return (Pair<String, String>) reader.invoke(null, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    default:
                        return null;
                }
            } catch (Throwable e) {
                Logger LOG = (Logger) ArgumentPacker.resolveField(7412908399089993545L, key).get(null);
                LOG.debug(e);
                return null;
            }
        } catch (Throwable t) {
            // Only failures outside the inner try, in the key arithmetic, reach this catch.
            throw sneakyThrow(t);
        }
    }

    /**
     * Runs one WMI query and returns two properties of its first row as (serial number, device
     * id); with the flag set, an empty result or a non-String value gives null.
     */
    private static Pair<String, String> readWindowsIds(long snKey) throws Exception {
        try {
            // COM must be initialized on the calling thread before a WMI query; 2 selects the
            // apartment-threaded model.
            Ole32.INSTANCE.CoInitializeEx(null, 2);
            int flag = ControlFlag.current();
            // execute waits at most 2000 milliseconds; the columns that can be read are those
            // declared by WmiProperty.
            WbemcliUtil.WmiResult<WmiProperty> config = new WbemcliUtil.WmiQuery<>(
                    decode_string(-618257190 + -(char) -29782, -618257190 - 32193, (int) snKey), WmiProperty.class
            ).execute(2000);
            Object sn = config;
            if (flag != 0) {
                if (config.getResultCount() <= 0) {
                    return null;
                }
                // Only row 0 is read; the property constant comes from a resolved static field
                // cast to WmiProperty.
                sn = config.getValue((WmiProperty) ArgumentPacker.resolveField(4455904180682060734L, snKey).get(null), 0);
            }
            Object deviceId = config.getValue((WmiProperty) ArgumentPacker.resolveField(4456118890544504480L, snKey).get(null), 0);
            if (flag != 0) {
                // getValue returns Object, so these instanceof checks guard the String casts in
                // the return.
                if (!(sn instanceof String)) {
                    return null;
                }
                if (!(deviceId instanceof String)) {
                    return null;
                }
            }
            return new Pair<>((String) sn, (String) deviceId);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Reads two IOKit byte-array properties from one matching service and returns them as (serial
     * number, device id); which missing values lead to a null result depends on the sign of snKey
     * and on the flag.
     */
    private static Pair<String, String> readMacIds(long snKey) {
        int flag = ControlFlag.current();
        // The service name comes from decode_string with a fixed index, and the lookup may return
        // null.
        IOKit.IOService service = IOKitUtil.getMatchingService(decode_string(1654234470 + 5731, -1654234470 - -193, (int) snKey));
        // with a negative key the flag value serves as the string index
        int propertyIndex = flag;
        // For a non-negative key, a missing service returns null when the flag is set, and the
        // property name then comes from a fixed index.
        if (snKey >= 0L) {
            if (flag != 0 && service == null) {
                return null;
            }
            propertyIndex = 1654234470 + 5732;
        }
        byte[] serialNumberData = service.getByteArrayProperty(decode_string(propertyIndex, -1654234470 - 17107, (int) snKey));
        // With the flag set, a missing property gives a null string; otherwise Native.toString
        // reads the bytes as UTF-8 up to the first NUL byte, dropping any terminator.
        String serialNumber = flag != 0 && serialNumberData == null ? null : Native.toString(serialNumberData, StandardCharsets.UTF_8);
        byte[] deviceIdData = service.getByteArrayProperty(decode_string(1654234470 + 5733, -1654234470 - -3113, (int) snKey));
        String deviceId = flag != 0 && deviceIdData == null ? null : Native.toString(deviceIdData, StandardCharsets.UTF_8);
        // The service object is released after both properties are read and before any of the
        // returns below.
        service.release();
        String checked = serialNumber;
        // With a non-negative key and the flag set, a null serial returns null and a pair needs
        // the device id too; in every other case only a present serial is required.
        if (snKey >= 0L && flag != 0) {
            if (serialNumber == null) {
                return null;
            }
            checked = deviceId;
        }
        if (checked != null) {
            return new Pair<>(serialNumber, deviceId);
        }
        return null;
    }

    /**
     * Reads two text files from one directory and trims surrounding whitespace such as a trailing
     * newline, returning (serial number, device id); a missing or unreadable file throws, which
     * getPlatformIds turns into a logged null.
     */
    private static Pair<String, String> readLinuxIds(int keyHigh, byte keyMid, int keyLow) throws Exception {
        long key = (((long) keyHigh) << 32) | ((((long) keyMid) << 56) >>> 32) | ((((long) keyLow) << 40) >>> 40);
        Path dmi = Path.of(decode_string(736613400 - 4572, -736613400 - -6348, (int) key));
        String serialNumber = Files.readString(
                dmi.resolve(decode_string(736613400 - 4571, -736613400 - 2307, (int) key))
        ).trim();
        String deviceId = Files.readString(
                dmi.resolve(decode_string(736613400 - 4570, 736613400 - 2333, (int) key))
        ).trim();
        return new Pair<>(serialNumber, deviceId);
    }

    static {
        // Builds decodedStrings by walking length-prefixed chunks of a packed string, XORing each
        // character with key ^ mask, where mask cycles through seven constants by position.
        String[] table = new String[27];
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        char chunkLength = '\u0019';
        // Starts at -1 because the loop increments pos before cutting each chunk, so the first
        // chunk begins at 0 and uses the initial chunkLength.
        int pos = -1;
        int key = 92;
        boolean secondBlock = false;
        while (!packed.isEmpty()) { // hidden table: left empty
            pos++;
            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
            int j = 0;
            do {
                int mask;
                // mask repeats with period 7 by index within the chunk, restarting at 0 for every
                // chunk.
                switch (j % 7) {
                    case 0:
                        mask = 69;
                        break;
                    case 1:
                        mask = 11;
                        break;
                    case 2:
                        mask = 84;
                        break;
                    case 3:
                        mask = 99;
                        break;
                    case 4:
                        mask = 85;
                        break;
                    case 5:
                        mask = 105;
                        break;
                    default:
                        mask = 47;
                        break;
                }
                // Example: at j 0 with key 92 the character is XORed with 92 ^ 69, which is 25.
                chars[j] = (char) (chars[j] ^ (key ^ mask));
                j++;
            } while (j < chars.length);
            // Entries fill the table in order; interning lets equal strings share one instance.
            table[count++] = new String(chars).intern();
            // pos now points at the character right after the chunk, which holds the next chunk's
            // length; the pos++ at the top of the loop then steps past it.
            pos += chunkLength;
            if (pos < packedLength) {
                chunkLength = packed.charAt(pos);
                continue;
            }
            // Leaving once the second block ends keeps the loop from running that block again.
            if (secondBlock) {
                break;
            }
            // switch to the second packed block, which uses another key
            packed = "";
            packedLength = ""
                    .length();
            // The second block starts with a first chunk length of 10 and key 63, and pos is reset
            // so the same step-past logic applies.
            chunkLength = '\n';
            pos = -1;
            key = 63;
            secondBlock = true;
        }
        decodedStrings = table;
        decodedCache = new String[27];
        LOG = Logger.getInstance(MachineIdHelper.class);
    }

    /**
     * Returns the string for a slot, deriving it from decodedStrings once and caching it; index
     * and key together pick the slot, while salt and key seed the two XOR streams.
     */
    private static String decode_string(int index, int salt, int key) {
        // Only the low 16 bits survive and the tables hold 27 entries, so index ^ key must land
        // the slot in 0 to 26. Example: if index ^ key ends in 0xA75B, XOR with 0xA75E leaves slot
        // 5.
        int slot = (index ^ key ^ 0xffffa75e) & 0xffff;

        // A hit returns the cached string even if this call's salt differs from the first call's.
        if (decodedCache[slot] != null) {
            return decodedCache[slot];
        }

        if (decodedStrings[slot] == null) return null; // hidden table: left empty
        char[] ciphertext = decodedStrings[slot].toCharArray();
        int v1 = 160;
        // The low byte of the first stored character selects the offset v1 through this table; a
        // low byte of 255 matches no case and keeps 160.
        switch ((char) ciphertext[0] & 255) {
            case 0:
                v1 = 199;
                break;
            case 1:
                v1 = 222;
                break;
            case 2:
                v1 = 116;
                break;
            case 3:
                v1 = 115;
                break;
            case 4:
                v1 = 164;
                break;
            case 5:
                v1 = 18;
                break;
            case 6:
                v1 = 232;
                break;
            case 7:
                v1 = 21;
                break;
            case 8:
                v1 = 152;
                break;
            case 9:
                v1 = 81;
                break;
            case 10:
                v1 = 55;
                break;
            case 11:
                v1 = 130;
                break;
            case 12:
                v1 = 245;
                break;
            case 13:
                v1 = 225;
                break;
            case 14:
                v1 = 248;
                break;
            case 15:
                v1 = 203;
                break;
            case 16:
                v1 = 54;
                break;
            case 17:
                v1 = 177;
                break;
            case 18:
                v1 = 149;
                break;
            case 19:
                v1 = 253;
                break;
            case 20:
                v1 = 72;
                break;
            case 21:
                v1 = 206;
                break;
            case 22:
                v1 = 120;
                break;
            case 23:
                v1 = 168;
                break;
            case 24:
                v1 = 132;
                break;
            case 25:
                v1 = 26;
                break;
            case 26:
                v1 = 209;
                break;
            case 27:
                v1 = 13;
                break;
            case 28:
                v1 = 58;
                break;
            case 29:
                v1 = 97;
                break;
            case 30:
                v1 = 95;
                break;
            case 31:
                v1 = 123;
                break;
            case 32:
                v1 = 235;
                break;
            case 33:
                v1 = 66;
                break;
            case 34:
                v1 = 250;
                break;
            case 35:
                v1 = 128;
                break;
            case 36:
                v1 = 219;
                break;
            case 37:
                v1 = 106;
                break;
            case 38:
                v1 = 100;
                break;
            case 39:
                v1 = 56;
                break;
            case 40:
                v1 = 171;
                break;
            case 41:
                v1 = 200;
                break;
            case 42:
                v1 = 94;
                break;
            case 43:
                v1 = 241;
                break;
            case 44:
                v1 = 98;
                break;
            case 45:
                v1 = 143;
                break;
            case 46:
                v1 = 15;
                break;
            case 47:
                v1 = 2;
                break;
            case 48:
                v1 = 117;
                break;
            case 49:
                v1 = 216;
                break;
            case 50:
                v1 = 63;
                break;
            case 51:
                v1 = 208;
                break;
            case 52:
                v1 = 96;
                break;
            case 53:
                v1 = 92;
                break;
            case 54:
                v1 = 221;
                break;
            case 55:
                v1 = 84;
                break;
            case 56:
                v1 = 228;
                break;
            case 57:
                v1 = 60;
                break;
            case 58:
                v1 = 36;
                break;
            case 59:
                v1 = 249;
                break;
            case 60:
                v1 = 159;
                break;
            case 61:
                v1 = 38;
                break;
            case 62:
                v1 = 41;
                break;
            case 63:
                v1 = 14;
                break;
            case 64:
                v1 = 156;
                break;
            case 65:
                v1 = 218;
                break;
            case 66:
                v1 = 158;
                break;
            case 67:
                v1 = 215;
                break;
            case 68:
                v1 = 131;
                break;
            case 69:
                v1 = 50;
                break;
            case 70:
                v1 = 22;
                break;
            case 71:
                v1 = 190;
                break;
            case 72:
                v1 = 151;
                break;
            case 73:
                v1 = 191;
                break;
            case 74:
                v1 = 46;
                break;
            case 75:
                v1 = 74;
                break;
            case 76:
                v1 = 93;
                break;
            case 77:
                v1 = 113;
                break;
            case 78:
                v1 = 10;
                break;
            case 79:
                v1 = 238;
                break;
            case 80:
                v1 = 65;
                break;
            case 81:
                v1 = 19;
                break;
            case 82:
                v1 = 227;
                break;
            case 83:
                v1 = 223;
                break;
            case 84:
                v1 = 133;
                break;
            case 85:
                v1 = 83;
                break;
            case 86:
                v1 = 155;
                break;
            case 87:
                v1 = 157;
                break;
            case 88:
                v1 = 6;
                break;
            case 89:
                v1 = 118;
                break;
            case 90:
                v1 = 111;
                break;
            case 91:
                v1 = 129;
                break;
            case 92:
                v1 = 126;
                break;
            case 93:
                v1 = 146;
                break;
            case 94:
                v1 = 35;
                break;
            case 95:
                v1 = 197;
                break;
            case 96:
                v1 = 176;
                break;
            case 97:
                v1 = 57;
                break;
            case 98:
                v1 = 141;
                break;
            case 99:
                v1 = 4;
                break;
            case 100:
                v1 = 61;
                break;
            case 101:
                v1 = 247;
                break;
            case 102:
                v1 = 196;
                break;
            case 103:
                v1 = 140;
                break;
            case 104:
                v1 = 44;
                break;
            case 105:
                v1 = 240;
                break;
            case 106:
                v1 = 237;
                break;
            case 107:
                v1 = 142;
                break;
            case 108:
                v1 = 88;
                break;
            case 109:
                v1 = 224;
                break;
            case 110:
                v1 = 174;
                break;
            case 111:
                v1 = 243;
                break;
            case 112:
                v1 = 8;
                break;
            case 113:
                v1 = 103;
                break;
            case 114:
                v1 = 17;
                break;
            case 115:
                v1 = 3;
                break;
            case 116:
                v1 = 5;
                break;
            case 117:
                v1 = 189;
                break;
            case 118:
                v1 = 1;
                break;
            case 119:
                v1 = 82;
                break;
            case 120:
                v1 = 108;
                break;
            case 121:
                v1 = 90;
                break;
            case 122:
                v1 = 166;
                break;
            case 123:
                v1 = 212;
                break;
            case 124:
                v1 = 150;
                break;
            case 125:
                v1 = 234;
                break;
            case 126:
                v1 = 154;
                break;
            case 127:
                v1 = 226;
                break;
            case 128:
                v1 = 25;
                break;
            case 129:
                v1 = 137;
                break;
            case 130:
                v1 = 110;
                break;
            case 131:
                v1 = 28;
                break;
            case 132:
                v1 = 239;
                break;
            case 133:
                v1 = 89;
                break;
            case 134:
                v1 = 202;
                break;
            case 135:
                v1 = 121;
                break;
            case 136:
                v1 = 183;
                break;
            case 137:
                v1 = 114;
                break;
            case 138:
                v1 = 69;
                break;
            case 139:
                v1 = 62;
                break;
            case 140:
                v1 = 109;
                break;
            case 141:
                v1 = 220;
                break;
            case 142:
                v1 = 49;
                break;
            case 143:
                v1 = 77;
                break;
            case 144:
                v1 = 52;
                break;
            case 145:
                v1 = 255;
                break;
            case 146:
                v1 = 236;
                break;
            case 147:
                v1 = 167;
                break;
            case 148:
                v1 = 99;
                break;
            case 149:
                v1 = 161;
                break;
            case 150:
                v1 = 0;
                break;
            case 151:
                v1 = 217;
                break;
            case 152:
                v1 = 153;
                break;
            case 153:
                v1 = 181;
                break;
            case 154:
                v1 = 192;
                break;
            case 155:
                v1 = 73;
                break;
            case 156:
                v1 = 231;
                break;
            case 157:
                v1 = 9;
                break;
            case 158:
                v1 = 39;
                break;
            case 159:
                v1 = 186;
                break;
            case 160:
                v1 = 24;
                break;
            case 161:
                v1 = 37;
                break;
            case 162:
                v1 = 53;
                break;
            case 163:
                v1 = 134;
                break;
            case 164:
                v1 = 79;
                break;
            case 165:
                v1 = 139;
                break;
            case 166:
                v1 = 87;
                break;
            case 167:
                v1 = 67;
                break;
            case 168:
                v1 = 169;
                break;
            case 169:
                v1 = 7;
                break;
            case 170:
                v1 = 91;
                break;
            case 171:
                v1 = 175;
                break;
            case 172:
                v1 = 32;
                break;
            case 173:
                v1 = 173;
                break;
            case 174:
                v1 = 244;
                break;
            case 175:
                v1 = 251;
                break;
            case 176:
                v1 = 180;
                break;
            case 177:
                v1 = 204;
                break;
            case 178:
                v1 = 119;
                break;
            case 179:
                v1 = 43;
                break;
            case 180:
                v1 = 71;
                break;
            case 181:
                v1 = 145;
                break;
            case 182:
                v1 = 45;
                break;
            case 183:
                v1 = 48;
                break;
            case 184:
                v1 = 30;
                break;
            case 185:
                v1 = 76;
                break;
            case 186:
                v1 = 101;
                break;
            case 187:
                v1 = 194;
                break;
            case 188:
                v1 = 27;
                break;
            case 189:
                v1 = 172;
                break;
            case 190:
                v1 = 144;
                break;
            case 191:
                v1 = 12;
                break;
            case 192:
                v1 = 135;
                break;
            case 193:
                v1 = 254;
                break;
            case 194:
                v1 = 170;
                break;
            case 195:
                v1 = 70;
                break;
            case 196:
                v1 = 188;
                break;
            case 197:
                v1 = 80;
                break;
            case 198:
                v1 = 147;
                break;
            case 199:
                v1 = 68;
                break;
            case 200:
                v1 = 242;
                break;
            case 201:
                v1 = 107;
                break;
            case 202:
                v1 = 16;
                break;
            case 203:
                v1 = 138;
                break;
            case 204:
                v1 = 198;
                break;
            case 205:
                v1 = 47;
                break;
            case 206:
                v1 = 85;
                break;
            case 207:
                v1 = 182;
                break;
            case 208:
                v1 = 179;
                break;
            case 209:
                v1 = 201;
                break;
            case 210:
                v1 = 195;
                break;
            case 211:
                v1 = 86;
                break;
            case 212:
                v1 = 64;
                break;
            case 213:
                v1 = 78;
                break;
            case 214:
                v1 = 11;
                break;
            case 215:
                v1 = 29;
                break;
            case 216:
                v1 = 20;
                break;
            case 217:
                v1 = 136;
                break;
            case 218:
                v1 = 205;
                break;
            case 219:
                v1 = 165;
                break;
            case 220:
                v1 = 23;
                break;
            case 221:
                v1 = 31;
                break;
            case 222:
                v1 = 210;
                break;
            case 223:
                v1 = 75;
                break;
            case 224:
                v1 = 59;
                break;
            case 225:
                v1 = 252;
                break;
            case 226:
                v1 = 187;
                break;
            case 227:
                v1 = 184;
                break;
            case 228:
                v1 = 185;
                break;
            case 229:
                v1 = 214;
                break;
            case 230:
                v1 = 112;
                break;
            case 231:
                v1 = 104;
                break;
            case 232:
                v1 = 102;
                break;
            case 233:
                v1 = 124;
                break;
            case 234:
                v1 = 178;
                break;
            case 235:
                v1 = 233;
                break;
            case 236:
                v1 = 207;
                break;
            case 237:
                v1 = 125;
                break;
            case 238:
                v1 = 193;
                break;
            case 239:
                v1 = 34;
                break;
            case 240:
                v1 = 105;
                break;
            case 241:
                v1 = 51;
                break;
            case 242:
                v1 = 42;
                break;
            case 243:
                v1 = 246;
                break;
            case 244:
                v1 = 33;
                break;
            case 245:
                v1 = 122;
                break;
            case 246:
                v1 = 230;
                break;
            case 247:
                v1 = 211;
                break;
            case 248:
                v1 = 162;
                break;
            case 249:
                v1 = 127;
                break;
            case 250:
                v1 = 148;
                break;
            case 251:
                v1 = 40;
                break;
            case 252:
                v1 = 163;
                break;
            case 253:
                v1 = 229;
                break;
            case 254:
                v1 = 213;
                break;
        }

        // v3 and v4 are the low byte and the second byte of salt ^ key, each minus v1 and wrapped
        // into 0 to 255. Example: a low byte of 16 with v1 160 gives -144, then 112.
        int v2 = salt ^ key;
        int v3 = (v2 & 0xff) - v1;
        if (v3 < 0) {
            v3 += 256;
        }
        int v4 = ((v2 & 65535) >>> 8) - v1;
        if (v4 < 0) {
            v4 += 256;
        }

        // Two interleaved streams: each position is XORed with its stream's current byte, which
        // then becomes that byte rotated right by 3 bits, XORed with the just-produced character
        // and masked to 8 bits.
        for (int v5 = 0; v5 < ciphertext.length; v5++) {

            if (v5 % 2 == 0) {
                // even positions use the stream seeded from the low byte
                ciphertext[v5] ^= v3;
                // Example: v3 112 (01110000) rotates to 14 (00001110); XOR with a produced
                // character of 65 gives 79 for the next even position.
                v3 = ((v3 >>> 3 | v3 << 5) ^ ciphertext[v5]) & 255;
            } else {
                // odd positions use the stream seeded from the high byte
                ciphertext[v5] ^= v4;
                v4 = ((v4 >>> 3 | v4 << 5) ^ ciphertext[v5]) & 255;
            }
        }
        // Interned and stored before returning, so repeated calls for this slot return the same
        // instance.
        decodedCache[slot] = new String(ciphertext).intern();
        return decodedCache[slot];
    }

    /**
     * Throws its argument unchanged; T is inferred as RuntimeException at call sites, so callers
     * need no throws clause, and the unchecked cast is erased at runtime so no ClassCastException
     * occurs. The RuntimeException return type lets callers write throw sneakyThrow(t) to end a
     * path.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
