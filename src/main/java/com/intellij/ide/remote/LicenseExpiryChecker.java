/*
 * Builds a session object whose constructor splits a long key into its superclass arguments,
 * computes a state value through a static method it looks up reflectively, and passes that state
 * to an instance method invoked on itself. computeLicenseState follows a chain from the remote
 * session to an activation status, a cache store, a change event and two dates. Depending on where
 * the chain stops, it returns a SessionFactory, a NoLicenseState or a DaysLeftState. Calls on the
 * session objects go through ArgumentPacker lookups keyed by a constant id plus the key, and every
 * InvocationTargetException is unwrapped. Error text comes from throwFormattedError, which takes
 * strings that decryptString decodes from a table filled once in the static initializer.
 */
package com.intellij.ide.remote;

import com.intellij.ide.remote.ChangeEvent;
import com.intellij.ide.coroutine.CacheStore;
import com.intellij.ide.coroutine.ClientEvent;
import com.intellij.ide.coroutine.SessionContext;
import com.intellij.ide.buttons.ActivationStatus;
import com.intellij.ide.buttons.ClientField;
import com.intellij.ide.buttons.RemoteSession;
import com.jetbrains.codeWithMe.model.ArgumentPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

/**
 * Session wrapper that checks license expiration status
 */
class LicenseExpiryChecker extends ReflectiveSessionBase implements FlowListener {

    /**
     * Holds the encoded strings produced by the static initializer, indexed by the slot number
     * that decryptString derives; it is never written after class initialization.
     */
    private static final String[] stringTable2;
    /**
     * Lazily filled cache parallel to stringTable2, with the same length of seven, so each slot is
     * decoded at most once per stored value and later lookups return the interned result.
     */
    private static final String[] stringCache2;

    static {
        // Seven slots match the length of stringCache2, so the index decryptString computes is
        // only valid while it stays below seven.
        String[] decoded = new String[7];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        // The first chunk's length comes from this character literal; each later chunk's length is
        // read from the packed data itself.
        int chunkLength = '>';
        // Offset starts one before the data because the loop pre-increments it, so the first chunk
        // begins at position zero and later increments skip each length character.
        int offset = -1;
        // The seed is combined with the cycling masks; the second block switches to a different
        // seed, so the two blocks decode differently.
        int seed = 23;
        boolean lastPart = false;
        // Each pass decodes one chunk, stores it, then either moves on to the next chunk in the
        // same block, switches to the second block, or stops after the second block is done.
        while (packedLength > 0) { // hidden table: left empty
            offset++;
            // For example, with a chunk length of six at offset zero this takes characters 0 to 5
            // and leaves the offset at 6, where the next length character is stored.
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                // The mask repeats every seven characters, so character 7 of a chunk uses the same
                // mask as character 0.
                switch (index % 7) {
                    case 0:
                        mask = 83;
                        break;
                    case 1:
                        mask = 19;
                        break;
                    case 2:
                        mask = 91;
                        break;
                    case 3:
                        mask = 109;
                        break;
                    case 4:
                        mask = 1;
                        break;
                    case 5:
                        mask = 56;
                        break;
                    default:
                        mask = 6;
                        break;
                }
                // XORing with seed^mask is its own inverse, so applying the same seed and mask
                // sequence to the output would give back the stored characters.
                chars[index] = (char) (chars[index] ^ (seed ^ mask));
                index++;
            } while (index < chars.length);
            // Interning lets equal decoded strings share one instance; count grows by one per
            // chunk, so the data must hold no more than seven chunks in total.
            decoded[count++] = new String(chars).intern();
            // After this step the offset points at the length character of the next chunk, if one
            // remains.
            offset += chunkLength;
            if (offset < packedLength) {
                // each further chunk is prefixed by its length
                chunkLength = packed.charAt(offset);
                continue;
            }
            // The flag is set only when switching blocks, so this break ends the loop once the
            // second block runs out.
            if (lastPart) {
                break;
            }
            // the second packed block is decoded with another seed
            packed = "";
            packedLength = "".length();
            chunkLength = 6;
            offset = -1;
            seed = 100;
            // Marks that the next time the data runs out is the end, which turns the check above
            // into the exit.
            lastPart = true;
        }
        stringTable2 = decoded;
        // The cache starts empty and is filled only by decryptString.
        stringCache2 = new String[7];
    }

    // Members are resolved through ArgumentPacker by key
    LicenseExpiryChecker(@NotNull SessionContext context,
                         @NotNull long key,
                         @NotNull ClientEvent clientEvent,
                         @NotNull RemoteSession remoteSession) throws IllegalAccessException {
        // The superclass gets three pieces of key ^ constant: the high 32 bits, bits 24 to 31 as a
        // byte, and the low 24 bits; for example 0x123456789ABC splits into 0x1234, 0x56 and
        // 0x789ABC.
        super((int) ((key ^ 0x1a647911dfb0L) >>> 32),
                (byte) ((key ^ 0x1a647911dfb0L) << 32 >>> 56),
                (int) ((key ^ 0x1a647911dfb0L) << 40 >>> 40),
                context, clientEvent, remoteSession,
                (ClientField) ArgumentPacker.resolveField(-3062139031505803788L, key).get(null));
        // Each derived key is the constructor key XORed with its own constant, so every reflective
        // call below gets a different value from the same input.
        long stateKey = key ^ 0x573786f1e835L;
        long registerKey = key ^ 0x25e8da8076a2L;
        try {
            // Read with a null receiver like the field above, so it is a static value; it is
            // passed on as the first argument of the later instance call.
            Object target = ArgumentPacker.resolveField(-3116260143098904126L, key).get(null);
            // The arguments have the same shape as computeLicenseState's parameters: a long key,
            // the client event and the remote session.
            Object[] stateArgs = ArgumentPacker.packArgs(stateKey, clientEvent, remoteSession);
            Method stateMethod = ArgumentPacker.resolveMethod(-3186096859962320043L, key);
            Object state;
            try {
                // A null receiver means the resolved method is static; its result becomes the
                // state handed on below.
                state = stateMethod.invoke(null, stateArgs);
            } catch (InvocationTargetException e) {
                // Rethrowing the target exception makes the invoked method's own exception
                // surface, instead of the reflective wrapper around it.
                throw e.getTargetException();
            }
            Object[] registerArgs = ArgumentPacker.packArgs(target, state, registerKey);
            Method registerMethod = ArgumentPacker.resolveMethod(-3040414034071356507L, key);
            try {
                // Invoked on this, so the resolved method is an instance method of this object or
                // one of its superclasses, and it runs after the superclass constructor has
                // finished.
                registerMethod.invoke(this, registerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            // Any throwable, checked ones included, leaves the constructor unchanged and without
            // wrapping, even though only IllegalAccessException is declared.
            throw sneakyThrow(undeclared);
        }
    }

    // Computes the state from the session's data; the days left count up to one day after the read date
    private static LicenseState computeLicenseState(long key,
                                                    @NotNull ClientEvent clientEvent,
                                                    @NotNull RemoteSession remoteSession) {
        try {
            // Every reflective call below gets its own key, derived by XOR from the single key
            // parameter, so all of them depend on the same caller-supplied value.
            long statusKey = key ^ 0x387abbd04367L;
            long storeKey = key ^ 0x2626ac72a628L;
            // These three parts use the same split as the constructor's superclass call: high 32
            // bits, one byte from bits 24 to 31, and the low 24 bits.
            int storeKeyHigh = (int) (storeKey >>> 32);
            int storeKeyMid = (int) (storeKey << 32 >>> 56);
            int storeKeyLow = (int) (storeKey << 40 >>> 40);
            long storeCheckKey = key ^ 0x7636cfb9dc68L;
            long eventKey = key ^ 0x4d9371589f54L;
            long eventCheckKey = key ^ 0x1f1b899f3a67L;
            long dateKey = key ^ 0x5486753a6653L;
            // The date lookup receives the same three-part split of its own derived key.
            int dateKeyHigh = (int) (dateKey >>> 32);
            int dateKeyMid = (int) (dateKey << 32 >>> 56);
            int dateKeyLow = (int) (dateKey << 40 >>> 40);
            long referenceKey = key ^ 0x75bdc34c1873L;
            // The flags are read once and reused, so every check in this call sees the same value
            // even if the source changes meanwhile.
            int[] flags = ControlFlowFlags.get();
            // The client event check runs whether or not flags are set; code 3 selects its own
            // pair of message parts in throwFormattedError.
            if (clientEvent == null) {
                // throwFormattedError always throws, so execution never continues past this call
                // with a null client event.
                throwFormattedError(3);
            }

            // the checks below only run while no flow flags are set
            if (flags == null) {
                if (remoteSession == null) {
                    // Code 4 shares the first message part with code 2 and the last part with code
                    // 3.
                    throwFormattedError(4);
                }
                Object[] statusArgs = ArgumentPacker.packArgs(statusKey);
                Method statusGetter = ArgumentPacker.resolveMethod(4414962291573996826L, key);
                ActivationStatus status;
                try {
                    // The status getter is invoked on the remote session with a single derived-key
                    // argument.
                    status = (ActivationStatus) statusGetter.invoke(remoteSession, statusArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // The status is compared by identity with a statically resolved value, so only
                // that exact instance triggers the early SessionFactory result.
                if (status == (ActivationStatus) ArgumentPacker.resolveField(4489781264850065896L, key).get(null)) {
                    return new SessionFactory();
                }
            }

            // The store lookup takes the split store key plus the client event, so the store it
            // returns depends on the event passed in.
            Object[] storeArgs = ArgumentPacker.packArgs(storeKeyHigh, (byte) storeKeyMid, storeKeyLow, clientEvent);
            Method storeGetter = ArgumentPacker.resolveMethod(4454423370168349874L, key);
            CacheStore store;
            try {
                store = (CacheStore) storeGetter.invoke(remoteSession, storeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (flags == null) {
                if (store == null) {
                    // A missing store gives NoLicenseState, unlike the later missing-event and
                    // missing-date cases, which give SessionFactory.
                    return new NoLicenseState();
                }
                Object[] storeCheckArgs = ArgumentPacker.packArgs(storeCheckKey);
                Method storeCheck = ArgumentPacker.resolveMethod(4489991996212539737L, key);
                boolean storeValid;
                try {
                    // The result is unboxed from Boolean, so the resolved check must return a
                    // non-null Boolean.
                    storeValid = (Boolean) storeCheck.invoke(store, storeCheckArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (!storeValid) {
                    return new NoLicenseState();
                }
            }

            Object[] eventArgs = ArgumentPacker.packArgs(eventKey);
            Method eventGetter = ArgumentPacker.resolveMethod(4517857657865283677L, key);
            ChangeEvent event;
            try {
                // The event is read from the store returned above, so the store lookup must happen
                // first.
                event = (ChangeEvent) eventGetter.invoke(store, eventArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (flags == null) {
                if (event == null) {
                    return new SessionFactory();
                }
                Object[] eventCheckArgs = ArgumentPacker.packArgs(eventCheckKey);
                Method eventCheck = ArgumentPacker.resolveMethod(4517585219116523173L, key);
                boolean eventRejected;
                try {
                    // A true result here ends the chain with SessionFactory, the same outcome as a
                    // missing event.
                    eventRejected = (Boolean) eventCheck.invoke(event, eventCheckArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (eventRejected) {
                    return new SessionFactory();
                }
            }

            Object[] dateArgs = ArgumentPacker.packArgs(dateKeyHigh, (byte) dateKeyMid, dateKeyLow);
            Method dateGetter = ArgumentPacker.resolveMethod(4451702440109505088L, key);
            Date date;
            try {
                // The date getter runs on the event with the split date key, which has the same
                // three-part shape as the store key.
                date = (Date) dateGetter.invoke(event, dateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // With flags set, a null date is not caught here and is passed on to the instant
            // lookup.
            if (flags == null && date == null) {
                return new SessionFactory();
            }
            Object[] instantArgs = ArgumentPacker.packArgs();
            Method instantGetter = ArgumentPacker.resolveMethod(4371639551213718514L, key);
            Instant instant;
            try {
                // The same method id is used again below for the reference date, so both dates are
                // converted by the same resolved method.
                instant = (Instant) instantGetter.invoke(date, instantArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            // The expiry is exactly 24 hours after the read instant, because ChronoUnit.DAYS adds
            // a fixed 24-hour span to an Instant.
            Instant expiry = instant.plus(1L, ChronoUnit.DAYS);
            Instant now = Instant.now();
            // For now, daysLeft is only a flag: 1 when the current time is already past the
            // expiry, 0 otherwise.
            int daysLeft = now.isAfter(expiry) ? 1 : 0;
            if (flags == null) {
                if (daysLeft != 0) {
                    // Past the expiry, the chain ends with SessionFactory before any day count is
                    // worked out.
                    return new SessionFactory();
                }
                // DAYS.between counts whole 24-hour spans and truncates, so a date read 10 hours
                // ago leaves 14 hours until expiry and gives 0, while a date 3 days ahead gives 4.
                daysLeft = (int) ChronoUnit.DAYS.between(now, expiry);
            }
            // The reference date below is measured against the same expiry in this unit.
            ChronoUnit unit = ChronoUnit.DAYS;
            Object[] referenceArgs = ArgumentPacker.packArgs(referenceKey);
            Method referenceGetter = ArgumentPacker.resolveMethod(4498966610579435222L, key);
            Object referenceDate;
            try {
                // The reference date is a second value read from the same event, using its own
                // derived key.
                referenceDate = referenceGetter.invoke(event, referenceArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] referenceInstantArgs = ArgumentPacker.packArgs();
            Method referenceInstantGetter = ArgumentPacker.resolveMethod(4371639551213718514L, key);
            Instant referenceInstant;
            try {
                referenceInstant = (Instant) referenceInstantGetter.invoke(referenceDate, referenceInstantArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The day count is clamped below at zero and above at daysLeft + 1; for example, a
            // reference 5 days before expiry with daysLeft 0 gives min(5, 1) = 1, and a reference
            // after the expiry gives 0.
            int min = Math.min(Math.max((int) unit.between(referenceInstant, expiry), 0), daysLeft + 1);
            // DaysLeftState is the only result that carries a number, and that number is the
            // clamped count just computed.
            return new DaysLeftState(min);
        } catch (Throwable undeclared) {
            // As in the constructor, any checked throwable escapes unchecked and unwrapped.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Always ends by throwing IllegalArgumentException; callers use it as a guard that never
     * returns.
     */
    private static void throwFormattedError(int errorCode) {
        // The long is narrowed to its low 32 bits at each decryptString call, so only those bits
        // take part in the decoding.
        long seed = 28835764330552L;
        int[] flags = ControlFlowFlags.get();
        // The format string is decoded first; the three arguments below fill its placeholders.
        String format = decryptString(-646100838, -646091341, (int) seed);
        // The three slots stay null unless set below; with flags set, slots 0 and 2 are never
        // filled.
        Object[] formatArgs = new Object[3];
        if (flags == null) {
            // Codes 1 and 3 share one first part and codes 2 and 4 share another; any other code
            // takes the default.
            switch (errorCode) {
                case 1:
                case 3:
                    formatArgs[0] = decryptString(-646100840, -646110826, (int) seed);
                    break;
                case 2:
                case 4:
                    formatArgs[0] = decryptString(-646100839, 646118413, (int) seed);
                    break;
                default:
                    formatArgs[0] = decryptString(-646100837, -646097793, (int) seed);
                    break;
            }
        }
        // The middle part is the same for every error code and is set whether or not flags are
        // set.
        formatArgs[1] = decryptString(-646100834, 646108007, (int) seed);
        if (flags == null) {
            // Codes 3 and 4 share one last part, and every other code takes the default.
            switch (errorCode) {
                case 3:
                case 4:
                    formatArgs[2] = decryptString(-646100836, 646091827, (int) seed);
                    break;
                default:
                    formatArgs[2] = decryptString(-646100833, 646099861, (int) seed);
                    break;
            }
        }
        // String.format fills the decoded format with the three parts; a null part formatted with
        // %s prints as the word null.
        String errorMessage = String.format(format, formatArgs);
        throw new IllegalArgumentException(errorMessage);
    }

    /**
     * Returns the string for one slot, decoding it from stringTable2 on first use and serving it
     * from stringCache2 afterwards.
     */
    private static String decryptString(int slotKey, int maskKey, int seed) {
        // The slot index keeps 16 bits of slotKey ^ seed ^ 10402, but both tables hold only seven
        // entries, so callers must pass values whose index falls below seven.
        final int m = (slotKey ^ seed ^ 10402) & 65535;
        String vl = stringCache2[m];
        // A cache miss decodes the stored string once; the result is written back at the end so
        // later calls skip all of this work.
        if (vl == null) {
            vl = stringTable2[m];
            final char[] charArray = vl.toCharArray();
            int init;
            // The low byte of the first stored character picks the starting offset through this
            // 256-way table; that character is itself decoded by the loop below.
            switch (charArray[0] & 255) {
                case 0:
                    init = 220;
                    break;
                case 1:
                    init = 180;
                    break;
                case 2:
                    init = 69;
                    break;
                case 3:
                    init = 210;
                    break;
                case 4:
                    init = 216;
                    break;
                case 5:
                    init = 17;
                    break;
                case 6:
                    init = 68;
                    break;
                case 7:
                    init = 221;
                    break;
                case 8:
                    init = 63;
                    break;
                case 9:
                    init = 27;
                    break;
                case 10:
                    init = 54;
                    break;
                case 11:
                    init = 119;
                    break;
                case 12:
                    init = 30;
                    break;
                case 13:
                    init = 231;
                    break;
                case 14:
                    init = 158;
                    break;
                case 15:
                    init = 211;
                    break;
                case 16:
                    init = 50;
                    break;
                case 17:
                    init = 160;
                    break;
                case 18:
                    init = 57;
                    break;
                case 19:
                    init = 108;
                    break;
                case 20:
                    init = 226;
                    break;
                case 21:
                    init = 167;
                    break;
                case 22:
                    init = 162;
                    break;
                case 23:
                    init = 139;
                    break;
                case 24:
                    init = 177;
                    break;
                case 25:
                    init = 51;
                    break;
                case 26:
                    init = 122;
                    break;
                case 27:
                    init = 213;
                    break;
                case 28:
                    init = 19;
                    break;
                case 29:
                    init = 38;
                    break;
                case 30:
                    init = 142;
                    break;
                case 31:
                    init = 60;
                    break;
                case 32:
                    init = 104;
                    break;
                case 33:
                    init = 90;
                    break;
                case 34:
                    init = 91;
                    break;
                case 35:
                    init = 120;
                    break;
                case 36:
                    init = 56;
                    break;
                case 37:
                    init = 238;
                    break;
                case 38:
                    init = 109;
                    break;
                case 39:
                    init = 233;
                    break;
                case 40:
                    init = 188;
                    break;
                case 41:
                    init = 13;
                    break;
                case 42:
                    init = 250;
                    break;
                case 43:
                    init = 204;
                    break;
                case 44:
                    init = 133;
                    break;
                case 45:
                    init = 121;
                    break;
                case 46:
                    init = 32;
                    break;
                case 47:
                    init = 88;
                    break;
                case 48:
                    init = 87;
                    break;
                case 49:
                    init = 184;
                    break;
                case 50:
                    init = 97;
                    break;
                case 51:
                    init = 235;
                    break;
                case 52:
                    init = 96;
                    break;
                case 53:
                    init = 152;
                    break;
                case 54:
                    init = 42;
                    break;
                case 55:
                    init = 132;
                    break;
                case 56:
                    init = 103;
                    break;
                case 57:
                    init = 151;
                    break;
                case 58:
                    init = 215;
                    break;
                case 59:
                    init = 67;
                    break;
                case 60:
                    init = 230;
                    break;
                case 61:
                    init = 172;
                    break;
                case 62:
                    init = 66;
                    break;
                case 63:
                    init = 36;
                    break;
                case 64:
                    init = 198;
                    break;
                case 65:
                    init = 166;
                    break;
                case 66:
                    init = 29;
                    break;
                case 67:
                    init = 130;
                    break;
                case 68:
                    init = 170;
                    break;
                case 69:
                    init = 77;
                    break;
                case 70:
                    init = 22;
                    break;
                case 71:
                    init = 75;
                    break;
                case 72:
                    init = 200;
                    break;
                case 73:
                    init = 164;
                    break;
                case 74:
                    init = 240;
                    break;
                case 75:
                    init = 70;
                    break;
                case 76:
                    init = 95;
                    break;
                case 77:
                    init = 201;
                    break;
                case 78:
                    init = 173;
                    break;
                case 79:
                    init = 15;
                    break;
                case 80:
                    init = 31;
                    break;
                case 81:
                    init = 138;
                    break;
                case 82:
                    init = 71;
                    break;
                case 83:
                    init = 20;
                    break;
                case 84:
                    init = 10;
                    break;
                case 85:
                    init = 107;
                    break;
                case 86:
                    init = 45;
                    break;
                case 87:
                    init = 169;
                    break;
                case 88:
                    init = 111;
                    break;
                case 89:
                    init = 98;
                    break;
                case 90:
                    init = 232;
                    break;
                case 91:
                    init = 62;
                    break;
                case 92:
                    init = 12;
                    break;
                case 93:
                    init = 99;
                    break;
                case 94:
                    init = 239;
                    break;
                case 95:
                    init = 249;
                    break;
                case 96:
                    init = 243;
                    break;
                case 97:
                    init = 222;
                    break;
                case 98:
                    init = 2;
                    break;
                case 99:
                    init = 223;
                    break;
                case 100:
                    init = 11;
                    break;
                case 101:
                    init = 159;
                    break;
                case 102:
                    init = 208;
                    break;
                case 103:
                    init = 236;
                    break;
                case 104:
                    init = 255;
                    break;
                case 105:
                    init = 44;
                    break;
                case 106:
                    init = 147;
                    break;
                case 107:
                    init = 192;
                    break;
                case 108:
                    init = 126;
                    break;
                case 109:
                    init = 53;
                    break;
                case 110:
                    init = 161;
                    break;
                case 111:
                    init = 58;
                    break;
                case 112:
                    init = 117;
                    break;
                case 113:
                    init = 176;
                    break;
                case 114:
                    init = 82;
                    break;
                case 115:
                    init = 246;
                    break;
                case 116:
                    init = 150;
                    break;
                case 117:
                    init = 228;
                    break;
                case 118:
                    init = 131;
                    break;
                case 119:
                    init = 154;
                    break;
                case 120:
                    init = 181;
                    break;
                case 121:
                    init = 26;
                    break;
                case 122:
                    init = 136;
                    break;
                case 123:
                    init = 83;
                    break;
                case 124:
                    init = 37;
                    break;
                case 125:
                    init = 237;
                    break;
                case 126:
                    init = 72;
                    break;
                case 127:
                    init = 206;
                    break;
                case 128:
                    init = 163;
                    break;
                case 129:
                    init = 148;
                    break;
                case 130:
                    init = 16;
                    break;
                case 131:
                    init = 8;
                    break;
                case 132:
                    init = 116;
                    break;
                case 133:
                    init = 125;
                    break;
                case 134:
                    init = 129;
                    break;
                case 135:
                    init = 46;
                    break;
                case 136:
                    init = 80;
                    break;
                case 137:
                    init = 6;
                    break;
                case 138:
                    init = 199;
                    break;
                case 139:
                    init = 171;
                    break;
                case 140:
                    init = 61;
                    break;
                case 141:
                    init = 102;
                    break;
                case 142:
                    init = 214;
                    break;
                case 143:
                    init = 155;
                    break;
                case 144:
                    init = 190;
                    break;
                case 145:
                    init = 47;
                    break;
                case 146:
                    init = 140;
                    break;
                case 147:
                    init = 186;
                    break;
                case 148:
                    init = 134;
                    break;
                case 149:
                    init = 40;
                    break;
                case 150:
                    init = 65;
                    break;
                case 151:
                    init = 245;
                    break;
                case 152:
                    init = 185;
                    break;
                case 153:
                    init = 123;
                    break;
                case 154:
                    init = 115;
                    break;
                case 155:
                    init = 89;
                    break;
                case 156:
                    init = 76;
                    break;
                case 157:
                    init = 21;
                    break;
                case 158:
                    init = 25;
                    break;
                case 159:
                    init = 114;
                    break;
                case 160:
                    init = 74;
                    break;
                case 161:
                    init = 234;
                    break;
                case 162:
                    init = 93;
                    break;
                case 163:
                    init = 64;
                    break;
                case 164:
                    init = 124;
                    break;
                case 165:
                    init = 157;
                    break;
                case 166:
                    init = 149;
                    break;
                case 167:
                    init = 156;
                    break;
                case 168:
                    init = 229;
                    break;
                case 169:
                    init = 218;
                    break;
                case 170:
                    init = 203;
                    break;
                case 171:
                    init = 195;
                    break;
                case 172:
                    init = 110;
                    break;
                case 173:
                    init = 49;
                    break;
                case 174:
                    init = 127;
                    break;
                case 175:
                    init = 39;
                    break;
                case 176:
                    init = 41;
                    break;
                case 177:
                    init = 35;
                    break;
                case 178:
                    init = 52;
                    break;
                case 179:
                    init = 106;
                    break;
                case 180:
                    init = 118;
                    break;
                case 181:
                    init = 219;
                    break;
                case 182:
                    init = 144;
                    break;
                case 183:
                    init = 241;
                    break;
                case 184:
                    init = 183;
                    break;
                case 185:
                    init = 24;
                    break;
                case 186:
                    init = 202;
                    break;
                case 187:
                    init = 251;
                    break;
                case 188:
                    init = 175;
                    break;
                case 189:
                    init = 55;
                    break;
                case 190:
                    init = 224;
                    break;
                case 191:
                    init = 92;
                    break;
                case 192:
                    init = 135;
                    break;
                case 193:
                    init = 248;
                    break;
                case 194:
                    init = 196;
                    break;
                case 195:
                    init = 100;
                    break;
                case 196:
                    init = 0;
                    break;
                case 197:
                    init = 86;
                    break;
                case 198:
                    init = 197;
                    break;
                case 199:
                    init = 244;
                    break;
                case 200:
                    init = 28;
                    break;
                case 201:
                    init = 179;
                    break;
                case 202:
                    init = 101;
                    break;
                case 203:
                    init = 194;
                    break;
                case 204:
                    init = 189;
                    break;
                case 205:
                    init = 14;
                    break;
                case 206:
                    init = 178;
                    break;
                case 207:
                    init = 1;
                    break;
                case 208:
                    init = 34;
                    break;
                case 209:
                    init = 254;
                    break;
                case 210:
                    init = 7;
                    break;
                case 211:
                    init = 84;
                    break;
                case 212:
                    init = 79;
                    break;
                case 213:
                    init = 3;
                    break;
                case 214:
                    init = 73;
                    break;
                case 215:
                    init = 191;
                    break;
                case 216:
                    init = 225;
                    break;
                case 217:
                    init = 141;
                    break;
                case 218:
                    init = 193;
                    break;
                case 219:
                    init = 5;
                    break;
                case 220:
                    init = 128;
                    break;
                case 221:
                    init = 146;
                    break;
                case 222:
                    init = 105;
                    break;
                case 223:
                    init = 137;
                    break;
                case 224:
                    init = 4;
                    break;
                case 225:
                    init = 153;
                    break;
                case 226:
                    init = 165;
                    break;
                case 227:
                    init = 43;
                    break;
                case 228:
                    init = 247;
                    break;
                case 229:
                    init = 252;
                    break;
                case 230:
                    init = 112;
                    break;
                case 231:
                    init = 212;
                    break;
                case 232:
                    init = 205;
                    break;
                case 233:
                    init = 168;
                    break;
                case 234:
                    init = 48;
                    break;
                case 235:
                    init = 23;
                    break;
                case 236:
                    init = 94;
                    break;
                case 237:
                    init = 85;
                    break;
                case 238:
                    init = 33;
                    break;
                case 239:
                    init = 227;
                    break;
                case 240:
                    init = 253;
                    break;
                case 241:
                    init = 207;
                    break;
                case 242:
                    init = 187;
                    break;
                case 243:
                    init = 143;
                    break;
                case 244:
                    init = 113;
                    break;
                case 245:
                    init = 9;
                    break;
                case 246:
                    init = 78;
                    break;
                case 247:
                    init = 145;
                    break;
                case 248:
                    init = 209;
                    break;
                case 249:
                    init = 81;
                    break;
                case 250:
                    init = 217;
                    break;
                case 251:
                    init = 59;
                    break;
                case 252:
                    init = 18;
                    break;
                case 253:
                    init = 242;
                    break;
                case 254:
                    init = 182;
                    break;
                default:
                    init = 174;
                    break;
            }
            int base = init;
            // Only the low 16 bits of maskKey ^ seed are used: the low byte seeds the
            // even-position key and the next byte seeds the odd-position key.
            final int mixed = maskKey ^ seed;
            // Subtraction wraps into 0 to 255; for example, a low byte of 16 with a base of 20
            // gives -4, which becomes 252.
            int a2 = (mixed & 255) - base;
            if (a2 < 0) {
                a2 += 256;
            }
            // The second byte is shifted down and reduced by the same base, with the same
            // wraparound.
            int b2 = ((mixed & 65535) >>> 8) - base;
            if (b2 < 0) {
                b2 += 256;
            }
            // Even and odd positions use separate running keys, each updated only at its own
            // positions.
            for (int charIdx = "".length(); charIdx < charArray.length; ++charIdx) {
                final int idx = charIdx % 2;
                int mask;
                if (idx != 0) {
                    mask = b2;
                } else {
                    mask = a2;
                }
                if (idx != 0) {
                    // The mask is below 256, so the XOR changes only the low 8 bits of the
                    // character.
                    charArray[charIdx] = (char) (charArray[charIdx] ^ mask);
                    // The next odd key rotates the old key right by 3 within 8 bits and XORs in
                    // the decoded character; for example, a key of 1 rotates to 32.
                    b2 = ((mask >>> 3 | mask << 5) ^ charArray[charIdx]) & 255;
                } else {
                    charArray[charIdx] = (char) (charArray[charIdx] ^ mask);
                    // The even key updates the same way, so every decoded character depends on all
                    // earlier characters at the same parity.
                    a2 = ((mask >>> 3 | mask << 5) ^ charArray[charIdx]) & 255;
                }
            }
            // The interned result is stored and returned in one step, so later calls for this slot
            // return the same instance without decoding.
            vl = (stringCache2[m] = new String(charArray).intern());
        }
        return vl;
    }

    /**
     * Generic erasure turns the cast into a no-op, so a checked exception is thrown without being
     * declared or wrapped.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // This always throws; the RuntimeException return type only lets callers write throw
        // sneakyThrow(e), so the compiler treats that point as unreachable.
        throw (T) thrown;
    }
}
