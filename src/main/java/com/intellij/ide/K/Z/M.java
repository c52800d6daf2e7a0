/*
 * Routes the interface methods through two reflective hops: a lookup method invoked on this object
 * yields a delegate, then a second method, resolved by ArgumentPacker from a numeric id and the
 * call's key, runs on that delegate with the caller's arguments. The key arrives as one long or as
 * an int, a byte and an int packed into a long (high 32 bits, next 8 bits, low 24 bits), and is
 * XORed with a per-method constant before being split again for the lookup. Four methods read
 * their target from a field resolved by id instead. Several String methods pass a null result to a
 * static error method with a code from 0 to 5, and every reflected failure is unwrapped from
 * InvocationTargetException and rethrown unchecked through rethrowUnchecked.
 */
package com.intellij.ide.K.Z;

import com.jetbrains.codeWithMe.model.ArgumentPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class M implements com.intellij.ide.K.E {
    /**
     * Stored once by the constructor and final afterwards; no method here reads it by name, and
     * the fallback reads in resolveDelegate and findMatchingDelegate are cast to this same type.
     */
    final com.intellij.ide.K.G.KC val$defaultMessages;
    /**
     * The K9 passed to the constructor; final and set before any interface method can run.
     */
    final K9 this$0;

    /**
     * Holds the chunks produced by the static initializer, one string per slot in the order the
     * chunks were read; decodeString reads them by index and never writes them.
     */
    private static final String[] encodedStrings;
    /**
     * Cache parallel to encodedStrings: a slot stays null until decodeString first decodes that
     * index, and later calls return the cached interned string without decoding again.
     */
    private static final String[] decodedStrings;

    // Unpacks the encoded string table: two packed sources, each split into length-prefixed chunks.
    static {
        // Eleven slots, the same size as decodedStrings, so an index valid for one array is valid
        // for the other.
        String[] strings = new String[11];
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        // The first chunk length comes from this char's code; every later chunk length is read
        // from the character that sits just before that chunk in the packed text.
        char chunkLength = '*';
        int position = -1;
        // Per-source XOR base: 7 for the first source and 49 for the second, combined with the
        // seven-step mask cycle below.
        int chunkKey = 7;
        // Set once the second packed source is loaded, so running out of the second source ends
        // the loop instead of loading a source again.
        boolean secondSource = false;
        while (packedLength > 0) { // hidden table: left empty
            // Steps past the length character, so position now points at the first character of
            // the chunk.
            position++;
            // Copies exactly chunkLength characters; the packed text must hold that many after
            // position or substring throws StringIndexOutOfBoundsException.
            char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                // The mask repeats every seven characters and is XORed with chunkKey, so with
                // chunkKey 7 index 0 uses 7 ^ 14 = 9, index 1 uses 7 ^ 118 = 113, and index 7
                // wraps back to 9.
                switch (index % 7) {
                    case 0:
                        mask = 14;
                        break;
                    case 1:
                        mask = 118;
                        break;
                    case 2:
                        mask = 15;
                        break;
                    case 3:
                        mask = 85;
                        break;
                    case 4:
                        mask = 28;
                        break;
                    case 5:
                        mask = 39;
                        break;
                    default:
                        mask = 105;
                        break;
                }
                // XOR is its own inverse, so the same mask sequence turns a chunk back into its
                // source form and the other way.
                chars[index] = (char) (chars[index] ^ (chunkKey ^ mask));
                index++;
            } while (index < chars.length);
            // Chunks fill slots in read order; interning lets equal entries share one instance,
            // and more than eleven chunks would overflow the array.
            strings[count++] = new String(chars).intern();
            // Moves to the character after the chunk; if it is still inside the packed text, that
            // character is the next chunk's length.
            position += chunkLength;
            if (position < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            // Reached when the current source is used up; the second time this happens the table
            // is complete.
            if (secondSource) {
                break;
            }
            // Loads the second source and restarts with position -1 so the increment at the loop
            // top lands on index 0, with its own first length and key 49.
            packed = "";
            packedLength = ""
                    .length();
            chunkLength = '\u0014';
            position = -1;
            chunkKey = 49;
            secondSource = true;
        }
        // The raw table is published only after both sources are read; the decoded cache starts
        // all null and is filled on demand by decodeString.
        encodedStrings = strings;
        decodedStrings = new String[11];
    }

    /**
     * Captures the two values before any interface method runs; both fields are final.
     */
    M(K9 service, com.intellij.ide.K.G.KC defaultMessages) {
        this$0 = service;
        val$defaultMessages = defaultMessages;
    }

    /**
     * Builds a 56-bit key from the int, byte and int parts, invokes a lookup on this with a
     * shifted copy of that key to get a delegate, and then invokes the resolved call method on
     * that delegate with the unshifted parts and both booleans. reportedByInternalUser is passed
     * only to the second call, not to the lookup.
     */
    @Override
    public com.intellij.ide.K.n K(com.intellij.ide.K.F clientEvent, int errorHandlerModel, byte showStacktrace, int userError, boolean acceptedTermsOfService, boolean reportedByInternalUser) {
        try {
            // Packs three parts into one long: errorHandlerModel fills the high 32 bits, the byte
            // fills bits 24 to 31 (the unsigned shift drops its sign), and only the low 24 bits of
            // userError are kept. For example, 1, 2 and 3 give 0x0000000102000003.
            long key = (long) errorHandlerModel << 32 | (long) showStacktrace << 56 >>> 32 | (long) userError << 40 >>> 40;
            // The lookup gets a copy XORed with a constant specific to this method, while method
            // resolution below always uses the unmodified key.
            long lookupKey = key ^ 0x37c9de7849f8L;
            // Splits the long back into the int, byte and 24-bit int shape used for packing; (key
            // << 32) >>> 56 isolates bits 24 to 31 and (key << 40) >>> 40 keeps the low 24 bits.
            int lookupHigh = (int) (lookupKey >>> 32);
            int lookupMid = (int) (lookupKey << 32 >>> 56);
            int lookupLow = (int) (lookupKey << 40 >>> 40);
            // XOR with zero leaves the key unchanged, so the call arguments carry the caller's own
            // parts, apart from losing any userError bits above 24.
            long callKey = key ^ 0L;
            int callHigh = (int) (callKey >>> 32);
            int callMid = (int) (callKey << 32 >>> 56);
            int callLow = (int) (callKey << 40 >>> 40);
            // These five arguments have the same types as findMatchingDelegate's parameters:
            // event, int, byte, int and a boolean.
            Object[] lookupArgs = ArgumentPacker.packArgs(clientEvent, lookupHigh, (byte) lookupMid, lookupLow, acceptedTermsOfService);
            // ArgumentPacker receives both a fixed id and the caller's key to produce the Method;
            // the same key is passed to the second resolve call below.
            Method lookupMethod = ArgumentPacker.resolveMethod(-2959585846783260074L, key);
            Object delegate;
            try {
                // Runs on this object, and its result becomes the receiver of the second call, so
                // the lookup must succeed before the call method is even resolved.
                delegate = lookupMethod.invoke(this, lookupArgs);
            } catch (InvocationTargetException e) {
                // Unwraps the reflective wrapper so the outer catch rethrows the lookup's own
                // exception rather than an InvocationTargetException.
                throw e.getTargetException();
            }
            Object[] callArgs = ArgumentPacker.packArgs(clientEvent, callHigh, (byte) callMid, callLow, acceptedTermsOfService, reportedByInternalUser);
            Method callMethod = ArgumentPacker.resolveMethod(-2985051956573499199L, key);
            try {
                // The cast assumes the resolved method returns an n or null; any other type raises
                // ClassCastException, which the outer catch rethrows.
                return (com.intellij.ide.K.n) callMethod.invoke(delegate, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            // Every Throwable, checked ones included, leaves through rethrowUnchecked without
            // being wrapped; the throw keyword only satisfies the compiler.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Takes the key directly as a long, splits an XOR-shifted copy for the lookup on this, and
     * passes the unmodified long first to the call on the delegate. The Boolean result is unboxed
     * on return, so a null result from the call method would throw NullPointerException.
     */
    @Override
    public boolean K(long key, com.intellij.ide.K.F clientEvent, boolean delegatedByReflection, boolean eventErasedByPlugin) {
        try {
            long lookupKey = key ^ 0x6812733c653L;
            int lookupHigh = (int) (lookupKey >>> 32);
            int lookupMid = (int) (lookupKey << 32 >>> 56);
            int lookupLow = (int) (lookupKey << 40 >>> 40);
            long callKey = key ^ 0L;
            // Only delegatedByReflection joins the lookup; eventErasedByPlugin is passed to the
            // second call only.
            Object[] lookupArgs = ArgumentPacker.packArgs(clientEvent, lookupHigh, (byte) lookupMid, lookupLow, delegatedByReflection);
            Method lookupMethod = ArgumentPacker.resolveMethod(6432900666019956221L, key);
            Object delegate;
            try {
                delegate = lookupMethod.invoke(this, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The call arguments start with the long key itself, not the split parts, which is a
            // different shape from the lookup arguments.
            Object[] callArgs = ArgumentPacker.packArgs(callKey, clientEvent, delegatedByReflection, eventErasedByPlugin);
            Method callMethod = ArgumentPacker.resolveMethod(6422814367186707436L, key);
            try {
                return (Boolean) callMethod.invoke(delegate, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Same two-hop pattern with the key as the last parameter; the lookup uses
     * delegatedByReflection and the split XORed key, and the call receives both booleans plus the
     * unmodified key. Nothing is returned, so any result of the call method is discarded.
     */
    @Override
    public void K(com.intellij.ide.K.F clientEvent, boolean delegatedByReflection, boolean messageWithoutReport, long lengthOfAnomalousTrace) {
        try {
            long lookupKey = lengthOfAnomalousTrace ^ 0x7de83c359439L;
            int lookupHigh = (int) (lookupKey >>> 32);
            int lookupMid = (int) (lookupKey << 32 >>> 56);
            int lookupLow = (int) (lookupKey << 40 >>> 40);
            long callKey = lengthOfAnomalousTrace ^ 0L;
            Object[] lookupArgs = ArgumentPacker.packArgs(clientEvent, lookupHigh, (byte) lookupMid, lookupLow, delegatedByReflection);
            Method lookupMethod = ArgumentPacker.resolveMethod(805082736476297111L, lengthOfAnomalousTrace);
            Object delegate;
            try {
                delegate = lookupMethod.invoke(this, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] callArgs = ArgumentPacker.packArgs(clientEvent, delegatedByReflection, messageWithoutReport, callKey);
            Method callMethod = ArgumentPacker.resolveMethod(813464108436615754L, lengthOfAnomalousTrace);
            try {
                // The explicit return keeps control from reaching the catch chain once the call
                // has finished without an exception.
                callMethod.invoke(delegate, callArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Smallest form of the pattern: both the lookup and the call take only the event and a long,
     * the lookup's long being the key XORed with a method-specific constant. This (event, long)
     * shape matches resolveDelegate's parameters.
     */
    @Override
    public void K(com.intellij.ide.K.F clientEvent, long showMessageResult) {
        try {
            long lookupKey = showMessageResult ^ 0xf8785f04220L;
            long callKey = showMessageResult ^ 0L;
            // The lookup receives the whole XORed long rather than split parts, unlike the methods
            // that take int and byte key pieces.
            Object[] lookupArgs = ArgumentPacker.packArgs(clientEvent, lookupKey);
            Method lookupMethod = ArgumentPacker.resolveMethod(-3920780484366906633L, showMessageResult);
            Object delegate;
            try {
                delegate = lookupMethod.invoke(this, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] callArgs = ArgumentPacker.packArgs(clientEvent, callKey);
            Method callMethod = ArgumentPacker.resolveMethod(-3897498118266083528L, showMessageResult);
            try {
                callMethod.invoke(delegate, callArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Resolves the delegate from the event and an XORed key, then hands the delegate the event,
     * the Gw payload and the unmodified key. The payload never reaches the lookup, so delegate
     * choice depends only on the event and the key.
     */
    @Override
    public void K(com.intellij.ide.K.F clientEvent, Gw payload, long exceptionThrownOnAnotherOrphanThread) {
        try {
            long lookupKey = exceptionThrownOnAnotherOrphanThread ^ 0x2c72d7822c53L;
            long callKey = exceptionThrownOnAnotherOrphanThread ^ 0L;
            Object[] lookupArgs = ArgumentPacker.packArgs(clientEvent, lookupKey);
            Method lookupMethod = ArgumentPacker.resolveMethod(-6348468979095001980L, exceptionThrownOnAnotherOrphanThread);
            Object delegate;
            try {
                delegate = lookupMethod.invoke(this, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] callArgs = ArgumentPacker.packArgs(clientEvent, payload, callKey);
            Method callMethod = ArgumentPacker.resolveMethod(-6351013302046480900L, exceptionThrownOnAnotherOrphanThread);
            try {
                callMethod.invoke(delegate, callArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Uses the (event, long) lookup, then invokes the call method with the key first, the event
     * and the Z value, and returns the result as a raw List. The cast is unchecked, so element
     * types are not verified here.
     */
    @Override
    public List K(long delegatedByReflection, com.intellij.ide.K.F eventErasedByPlugin, com.intellij.K.g.Z exceptionThrownOnTheSameThread) {
        try {
            long lookupKey = delegatedByReflection ^ 0x29e28acb3d57L;
            long callKey = delegatedByReflection ^ 0L;
            Object[] lookupArgs = ArgumentPacker.packArgs(eventErasedByPlugin, lookupKey);
            Method lookupMethod = ArgumentPacker.resolveMethod(-5268735985579084416L, delegatedByReflection);
            Object delegate;
            try {
                delegate = lookupMethod.invoke(this, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The unmodified key leads the call arguments here, while the lookup above received
            // the event first.
            Object[] callArgs = ArgumentPacker.packArgs(callKey, eventErasedByPlugin, exceptionThrownOnTheSameThread);
            Method callMethod = ArgumentPacker.resolveMethod(-5286228707471815619L, delegatedByReflection);
            try {
                return (List) callMethod.invoke(delegate, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Looks up a delegate by event and XORed key, then asks it for a String, passing the
     * unmodified key, the event and isNetworkError. A null result is returned unchanged, since
     * this method has no error code check.
     */
    @Override
    public String Z(long delegatedByReflection, com.intellij.ide.K.F eventErasedByPlugin, boolean isNetworkError) {
        try {
            long lookupKey = delegatedByReflection ^ 0x3ca807bf58aaL;
            long callKey = delegatedByReflection ^ 0L;
            Object[] lookupArgs = ArgumentPacker.packArgs(eventErasedByPlugin, lookupKey);
            Method lookupMethod = ArgumentPacker.resolveMethod(-3234528172447248259L, delegatedByReflection);
            Object delegate;
            try {
                delegate = lookupMethod.invoke(this, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] callArgs = ArgumentPacker.packArgs(callKey, eventErasedByPlugin, isNetworkError);
            Method callMethod = ArgumentPacker.resolveMethod(-3214953445658024547L, delegatedByReflection);
            try {
                return (String) callMethod.invoke(delegate, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Packs the int, byte and int key parts as in the first K method, looks up a delegate with the
     * split XORed key and the boolean, then calls with the parts in a different order: high, byte,
     * event, boolean, then the low 24-bit part last.
     */
    @Override
    public String g(int errorHandlerModel, byte showStacktrace, com.intellij.ide.K.F eventErasedByPlugin, boolean eventDataPreservedWithPreV16SerializationCallbacks, int acceptedTermsOfService) {
        try {
            long key = (long) errorHandlerModel << 32 | (long) showStacktrace << 56 >>> 32 | (long) acceptedTermsOfService << 40 >>> 40;
            long lookupKey = key ^ 0x4655cea1a9e3L;
            int lookupHigh = (int) (lookupKey >>> 32);
            int lookupMid = (int) (lookupKey << 32 >>> 56);
            int lookupLow = (int) (lookupKey << 40 >>> 40);
            long callKey = key ^ 0L;
            int callHigh = (int) (callKey >>> 32);
            int callMid = (int) (callKey << 32 >>> 56);
            int callLow = (int) (callKey << 40 >>> 40);
            Object[] lookupArgs = ArgumentPacker.packArgs(eventErasedByPlugin, lookupHigh, (byte) lookupMid, lookupLow, eventDataPreservedWithPreV16SerializationCallbacks);
            Method lookupMethod = ArgumentPacker.resolveMethod(3960354873457519181L, key);
            Object delegate;
            try {
                delegate = lookupMethod.invoke(this, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The argument order differs from the lookup: the key's high and byte parts come
            // before the event, and the low part is last.
            Object[] callArgs = ArgumentPacker.packArgs(callHigh, (byte) callMid, eventErasedByPlugin, eventDataPreservedWithPreV16SerializationCallbacks, callLow);
            Method callMethod = ArgumentPacker.resolveMethod(3932074566953143199L, key);
            try {
                return (String) callMethod.invoke(delegate, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Splits an XORed copy of the long key for a lookup with the event and the boolean, then calls
     * the delegate with the unmodified long, the event and the same boolean, returning its String
     * as-is.
     */
    @Override
    public String b(long delegatedByReflection, com.intellij.ide.K.F eventErasedByPlugin, boolean eventDataPreservedWithPreV18SerializationCallbacks) {
        try {
            long lookupKey = delegatedByReflection ^ 0x70769548bc8L;
            int lookupHigh = (int) (lookupKey >>> 32);
            int lookupMid = (int) (lookupKey << 32 >>> 56);
            int lookupLow = (int) (lookupKey << 40 >>> 40);
            long callKey = delegatedByReflection ^ 0L;
            Object[] lookupArgs = ArgumentPacker.packArgs(eventErasedByPlugin, lookupHigh, (byte) lookupMid, lookupLow, eventDataPreservedWithPreV18SerializationCallbacks);
            Method lookupMethod = ArgumentPacker.resolveMethod(1503428859022346342L, delegatedByReflection);
            Object delegate;
            try {
                delegate = lookupMethod.invoke(this, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] callArgs = ArgumentPacker.packArgs(callKey, eventErasedByPlugin, eventDataPreservedWithPreV18SerializationCallbacks);
            Method callMethod = ArgumentPacker.resolveMethod(1503620021285810369L, delegatedByReflection);
            try {
                return (String) callMethod.invoke(delegate, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Skips the lookup: the receiver is read from a field resolved by id and key on this object,
     * and the call gets the event, the unshifted key parts and the boolean. If the field holds
     * null and the resolved method is not static, invoke throws NullPointerException, which is
     * rethrown unchanged.
     */
    @Override
    public String K(com.intellij.ide.K.F eventErasedByPlugin, int acceptedTermsOfService, byte isNetworkError, int errorHandlerModel, boolean showStacktrace) {
        try {
            long key = (long) acceptedTermsOfService << 32 | (long) isNetworkError << 56 >>> 32 | (long) errorHandlerModel << 40 >>> 40;
            long callKey = key ^ 0L;
            int callHigh = (int) (callKey >>> 32);
            int callMid = (int) (callKey << 32 >>> 56);
            int callLow = (int) (callKey << 40 >>> 40);
            // Field.get is read before the method is resolved, so a failure to resolve the field
            // stops the call before any method lookup happens.
            Object target = ArgumentPacker.resolveField(5881903855355032889L, key).get(this);
            Object[] args = ArgumentPacker.packArgs(eventErasedByPlugin, callHigh, (byte) callMid, callLow, showStacktrace);
            Method method = ArgumentPacker.resolveMethod(5882590224965038384L, key);
            try {
                return (String) method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Reads its receiver from a field resolved by id and the key, then invokes the resolved method
     * with the event, the boolean and the unmodified key, returning the String without a null
     * check.
     */
    @Override
    public String G(com.intellij.ide.K.F eventErasedByPlugin, boolean showStacktrace, long exceptionThrownOnTheSameThread) {
        try {
            long callKey = exceptionThrownOnTheSameThread ^ 0L;
            Object target = ArgumentPacker.resolveField(-6196207325883527525L, exceptionThrownOnTheSameThread).get(this);
            Object[] args = ArgumentPacker.packArgs(eventErasedByPlugin, showStacktrace, callKey);
            Method method = ArgumentPacker.resolveMethod(-6196416835987796575L, exceptionThrownOnTheSameThread);
            try {
                return (String) method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Reads a receiver from a field resolved by id and key, then invokes the resolved method with
     * the key as its only argument, returning the result cast to K_.
     */
    @Override
    public com.intellij.ide.K.G.K_ K(long key) {
        try {
            long callKey = key ^ 0L;
            Object target = ArgumentPacker.resolveField(-4943632149329534979L, key).get(this);
            Object[] args = ArgumentPacker.packArgs(callKey);
            Method method = ArgumentPacker.resolveMethod(-4942790652869050968L, key);
            try {
                return (com.intellij.ide.K.G.K_) method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    @NotNull
    public String G(@Nullable long delegatedByReflection, @Nullable com.intellij.ide.K.F eventErasedByPlugin) {
        try {
            long lookupKey = delegatedByReflection ^ 0x5f544b6a6333L;
            long callKey = delegatedByReflection ^ 0L;
            Object[] lookupArgs = ArgumentPacker.packArgs(eventErasedByPlugin, lookupKey);
            Method lookupMethod = ArgumentPacker.resolveMethod(-1691728106867594268L, delegatedByReflection);
            Object delegate;
            try {
                delegate = lookupMethod.invoke(this, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] callArgs = ArgumentPacker.packArgs(callKey, eventErasedByPlugin);
            Method callMethod = ArgumentPacker.resolveMethod(-1691539436004731250L, delegatedByReflection);
            String text;
            try {
                text = (String) callMethod.invoke(delegate, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Both conditions must hold: with key -1 a null passes through, with key 0 the error
            // method is invoked.
            if (delegatedByReflection >= 0L && text == null) {
                Object[] errorArgs = ArgumentPacker.packArgs(0);
                Method errorMethod = ArgumentPacker.resolveMethod(-1691599427754505645L, delegatedByReflection);
                try {
                    // Invoked with a null receiver, so the resolved method must be static; if it
                    // returns normally, the null text is still returned below.
                    errorMethod.invoke(null, errorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return text;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Same shape as the previous G method with its own lookup constant and ids; a null result with
     * a non-negative key triggers the static error method with code 1.
     */
    @Override
    @NotNull
    public String g(@Nullable long delegatedByReflection, @Nullable com.intellij.ide.K.F eventErasedByPlugin) {
        try {
            long lookupKey = delegatedByReflection ^ 0x19118babb0f0L;
            long callKey = delegatedByReflection ^ 0L;
            Object[] lookupArgs = ArgumentPacker.packArgs(eventErasedByPlugin, lookupKey);
            Method lookupMethod = ArgumentPacker.resolveMethod(4271242559111378983L, delegatedByReflection);
            Object delegate;
            try {
                delegate = lookupMethod.invoke(this, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] callArgs = ArgumentPacker.packArgs(callKey, eventErasedByPlugin);
            Method callMethod = ArgumentPacker.resolveMethod(4270989830023613667L, delegatedByReflection);
            String text;
            try {
                text = (String) callMethod.invoke(delegate, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (delegatedByReflection >= 0L && text == null) {
                Object[] errorArgs = ArgumentPacker.packArgs(1);
                Method errorMethod = ArgumentPacker.resolveMethod(4270957319349705104L, delegatedByReflection);
                try {
                    errorMethod.invoke(null, errorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return text;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Same pattern with error code 2, but the check here is strictly positive, so a key of zero
     * returns a null result without calling the error method, unlike the two methods above where
     * zero also triggers it.
     */
    @Override
    @NotNull
    public String K(@Nullable long delegatedByReflection, @Nullable com.intellij.ide.K.F eventErasedByPlugin) {
        try {
            long lookupKey = delegatedByReflection ^ 0x17eef520b24bL;
            long callKey = delegatedByReflection ^ 0L;
            Object[] lookupArgs = ArgumentPacker.packArgs(eventErasedByPlugin, lookupKey);
            Method lookupMethod = ArgumentPacker.resolveMethod(4178652732289596060L, delegatedByReflection);
            Object delegate;
            try {
                delegate = lookupMethod.invoke(this, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] callArgs = ArgumentPacker.packArgs(callKey, eventErasedByPlugin);
            Method callMethod = ArgumentPacker.resolveMethod(4178992411615506447L, delegatedByReflection);
            String text;
            try {
                text = (String) callMethod.invoke(delegate, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Strict comparison: key 0 passes a null text straight through, key 1 invokes the
            // error method.
            if (delegatedByReflection > 0L && text == null) {
                Object[] errorArgs = ArgumentPacker.packArgs(2);
                Method errorMethod = ArgumentPacker.resolveMethod(4178904990959180587L, delegatedByReflection);
                try {
                    errorMethod.invoke(null, errorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return text;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Checks an incoming String and passes it through a delegate. When the value returned by
     * Ku.g() is zero, a null argument first triggers the static error method with code 3, then the
     * usual lookup and call run and their result replaces the text. When that value is non-zero,
     * the argument is returned unchanged. Afterwards a null text with a positive key triggers the
     * same resolved error method with code 4.
     */
    @Override
    @NotNull
    public String K(@Nullable com.intellij.ide.K.F eventErasedByPlugin, @NotNull String result, long exceptionThrownOnTheSameThread) {
        try {
            long lookupKey = exceptionThrownOnTheSameThread ^ 0x1a0fe2bd73c0L;
            long callKey = exceptionThrownOnTheSameThread ^ 0L;
            // Only compared with zero: zero runs the argument check and both reflective hops, any
            // other value skips straight to the final null check with text still equal to result.
            int controlFlag = Ku.g();
            String text = result;
            if (controlFlag == 0) {
                // Runs before the lookup, so with a null argument the error method is invoked
                // before any delegate is resolved; if it returns normally, processing continues
                // with null.
                if (text == null) {
                    Object[] errorArgs = ArgumentPacker.packArgs(3);
                    Method errorMethod = ArgumentPacker.resolveMethod(-543389556609164640L, exceptionThrownOnTheSameThread);
                    try {
                        errorMethod.invoke(null, errorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                Object[] lookupArgs = ArgumentPacker.packArgs(eventErasedByPlugin, lookupKey);
                Method lookupMethod = ArgumentPacker.resolveMethod(-543102238117332201L, exceptionThrownOnTheSameThread);
                Object delegate;
                try {
                    delegate = lookupMethod.invoke(this, lookupArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // The call receives the original argument, not the local text copy; the two are
                // the same object at this point.
                Object[] callArgs = ArgumentPacker.packArgs(eventErasedByPlugin, result, callKey);
                Method callMethod = ArgumentPacker.resolveMethod(-543805540112630890L, exceptionThrownOnTheSameThread);
                try {
                    text = (String) callMethod.invoke(delegate, callArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // Applies on both paths, so with a non-zero control value a null argument and a
            // positive key still reach the error method, this time with code 4.
            if (exceptionThrownOnTheSameThread > 0L && text == null) {
                Object[] errorArgs = ArgumentPacker.packArgs(4);
                // Same method id as the code 3 check above; only the error code argument
                // distinguishes the two checks.
                Method errorMethod = ArgumentPacker.resolveMethod(-543389556609164640L, exceptionThrownOnTheSameThread);
                try {
                    errorMethod.invoke(null, errorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return text;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Packs the key parts into a long, reads the receiver from a field resolved by id and key, and
     * calls it with the unshifted parts and the String. The null check uses the raw showStacktrace
     * argument rather than the packed key, so a negative low part skips error code 5.
     */
    @Override
    @NotNull
    public String K(int keyHigh, byte isNetworkError, int showStacktrace, String result) {
        try {
            // keyHigh occupies the top 32 bits, isNetworkError bits 24 to 31 and the low 24 bits
            // of showStacktrace the rest; for example 0, 0 and 5 give key 5.
            long key = (long) keyHigh << 32 | (long) isNetworkError << 56 >>> 32 | (long) showStacktrace << 40 >>> 40;
            long callKey = key ^ 0L;
            int callHigh = (int) (callKey >>> 32);
            int callMid = (int) (callKey << 32 >>> 56);
            int callLow = (int) (callKey << 40 >>> 40);
            Object target = ArgumentPacker.resolveField(-8952376036203485349L, key).get(this);
            Object[] args = ArgumentPacker.packArgs(callHigh, (byte) callMid, callLow, result);
            Method method = ArgumentPacker.resolveMethod(-8951441340824307785L, key);
            String text;
            try {
                text = (String) method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Tests the unpacked int argument, so a value whose low 24 bits are positive but whose
            // full int is negative still skips the check.
            if (showStacktrace >= 0 && text == null) {
                Object[] errorArgs = ArgumentPacker.packArgs(5);
                Method errorMethod = ArgumentPacker.resolveMethod(-8953023803518869227L, key);
                try {
                    errorMethod.invoke(null, errorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return text;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Returns a delegate for the event: the first lookup on this runs with the boolean false, and
     * when the value from Ku.g() is zero and the result is the same object as the fallback field,
     * the lookup runs again with true. The lookup's key parts come from the key XORed with a
     * constant and split into the int, byte and int shape.
     */
    private com.intellij.ide.K.E resolveDelegate(com.intellij.ide.K.F clientEvent, long key) {
        try {
            long lookupKey = key ^ 0x34ed69c214a3L;
            int lookupHigh = (int) (lookupKey >>> 32);
            int lookupMid = (int) (lookupKey << 32 >>> 56);
            int lookupLow = (int) (lookupKey << 40 >>> 40);
            // Read before the first lookup, so the retry decision depends on the value at entry,
            // not after the lookup has run.
            int controlFlag = Ku.g();
            Object[] firstArgs = ArgumentPacker.packArgs(clientEvent, lookupHigh, (byte) lookupMid, lookupLow, false);
            Method firstMethod = ArgumentPacker.resolveMethod(-8379383067653990643L, key);
            com.intellij.ide.K.E delegate;
            try {
                // The first pass always uses false as its boolean; the five-argument shape matches
                // findMatchingDelegate's parameters.
                delegate = (com.intellij.ide.K.E) firstMethod.invoke(this, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // A non-zero value returns the first result even when it is the fallback, so no retry
            // happens.
            if (controlFlag != 0) {
                return delegate;
            }
            // Retries with the flag set when the first lookup returned the stored fallback.
            if (delegate != (com.intellij.ide.K.G.KC) ArgumentPacker.resolveField(-8378989745901850834L, key)
                    .get(this)) {
                return delegate;
            }
            // Rebuilds the arguments with the same key parts and only the boolean changed to true;
            // its result is returned without another fallback check.
            Object[] retryArgs = ArgumentPacker.packArgs(clientEvent, lookupHigh, (byte) lookupMid, lookupLow, true);
            Method retryMethod = ArgumentPacker.resolveMethod(-8379383067653990643L, key);
            try {
                return (com.intellij.ide.K.E) retryMethod.invoke(this, retryArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Walks the registered entries for one matching the event, falling back to the stored default.
    private com.intellij.ide.K.E findMatchingDelegate(com.intellij.ide.K.F clientEvent, int result, byte requestedTimes, int updated, boolean target) {
        try {
            // Same int, byte, int packing as the public methods; result, requestedTimes and the
            // low 24 bits of updated form the key, and four XORed copies of it feed the reflective
            // calls below.
            long key = (long) result << 32 | (long) requestedTimes << 56 >>> 32 | (long) updated << 40 >>> 40;
            // Each derived key goes to a different reflective call: entriesKey to the entry-list
            // call, the split eventKey to the per-entry event read, delegateKey to the delegate
            // read, and entryKey to the single-entry read.
            long entriesKey = key ^ 0x49d124e3139dL;
            long eventKey = key ^ 0x1ca0555b7b79L;
            int eventHigh = (int) (eventKey >>> 32);
            int eventMid = (int) (eventKey << 32 >>> 56);
            int eventLow = (int) (eventKey << 40 >>> 40);
            long delegateKey = key ^ 0x3456e1eba7fdL;
            long entryKey = key ^ 0x65adaf2f19ddL;
            // Read once; a non-zero value skips the event comparison branch below and uses the
            // direct-return rules instead.
            int controlFlag = Ku.g();
            // A null event returns the fallback field right away, which also guarantees that
            // clientEvent.equals below is never called on null.
            if (clientEvent == null) {
                return (com.intellij.ide.K.G.KC) ArgumentPacker.resolveField(-6983695622471468147L, key)
                        .get(this);
            }
            // Reads one field from this object and a second field from that object; the second
            // object's no-argument method supplies the values to iterate.
            Object owner = ArgumentPacker.resolveField(-6983652051323832895L, key).get(this);
            Object container = ArgumentPacker.resolveField(-6978274596986148087L, key).get(owner);
            Object[] valuesArgs = ArgumentPacker.packArgs();
            Method valuesMethod = ArgumentPacker.resolveMethod(-6978131524927740189L, key);
            Object values;
            try {
                values = valuesMethod.invoke(container, valuesArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] iteratorArgs = ArgumentPacker.packArgs();
            Method iteratorMethod = ArgumentPacker.resolveMethod(-6941334892118519881L, key);
            Iterator iterator;
            try {
                // The result of the no-argument method is treated as an Iterator, and hasNext and
                // next are then called on it by reflection each round.
                iterator = (Iterator) iteratorMethod.invoke(values, iteratorArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            while (true) {
                Object[] hasNextArgs = ArgumentPacker.packArgs();
                Method hasNextMethod = ArgumentPacker.resolveMethod(-6944108261178539535L, key);
                boolean hasNext;
                try {
                    // Unboxing a null Boolean here would throw NullPointerException, which the
                    // outer catch rethrows.
                    hasNext = ((Boolean) hasNextMethod.invoke(iterator, hasNextArgs)).booleanValue();
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object candidate = null;
                boolean useDefault;
                // With another value, that value becomes the candidate; when the values run out,
                // the inner loop starts on the fallback path instead.
                if (hasNext) {
                    Object[] nextArgs = ArgumentPacker.packArgs();
                    Method nextMethod = ArgumentPacker.resolveMethod(-6944044055395002517L, key);
                    try {
                        candidate = nextMethod.invoke(iterator, nextArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    useDefault = false;
                } else {
                    useDefault = true;
                }
                while (true) {
                    // The fallback path reads the stored fallback; with a positive updated it is
                    // returned at once, otherwise it is examined like any other candidate.
                    if (useDefault) {
                        candidate = (com.intellij.ide.K.G.KC) ArgumentPacker.resolveField(-6983695622471468147L, key)
                                .get(this);
                        if (updated > 0) {
                            return (com.intellij.ide.K.E) candidate;
                        }
                        useDefault = false;
                    }
                    // Candidates, including the fallback, are cast to Ku, so a value of another
                    // type throws ClassCastException.
                    Ku ku = (Ku) candidate;
                    // Event matching runs only for a positive result and a zero control value;
                    // target picks between scanning a list of entries and reading one entry.
                    if (result > 0 && controlFlag == 0) {
                        if (target) {
                            Object[] entriesArgs = ArgumentPacker.packArgs(entriesKey);
                            Method entriesMethod = ArgumentPacker.resolveMethod(-6956581498912429777L,
                                    key);
                            Iterable entries;
                            try {
                                entries = (Iterable) entriesMethod.invoke(ku, entriesArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            // Iterator is obtained directly here, but hasNext and next are still
                            // resolved and invoked by reflection on each pass.
                            Iterator entryIterator = entries.iterator();
                            while (true) {
                                Object[] entryHasNextArgs = ArgumentPacker.packArgs();
                                Method entryHasNextMethod = ArgumentPacker.resolveMethod(-6944108261178539535L,
                                        key);
                                boolean hasEntry;
                                try {
                                    hasEntry = (Boolean) entryHasNextMethod.invoke(entryIterator, entryHasNextArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                if (!hasEntry) {
                                    break;
                                }
                                Object[] entryNextArgs = ArgumentPacker.packArgs();
                                Method entryNextMethod = ArgumentPacker.resolveMethod(-6944044055395002517L,
                                        key);
                                Object nextEntry;
                                try {
                                    nextEntry = entryNextMethod.invoke(entryIterator, entryNextArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                com.intellij.ide.K.q entry = (com.intellij.ide.K.q) nextEntry;
                                Object[] eventArgs = ArgumentPacker.packArgs(eventHigh, (byte) eventMid, eventLow);
                                Method eventMethod = ArgumentPacker.resolveMethod(-6949423514952298872L,
                                        key);
                                com.intellij.ide.K.F entryEvent;
                                try {
                                    // Each entry is asked for its event with the split eventKey
                                    // parts; the comparison uses clientEvent.equals, so the
                                    // caller's event decides equality.
                                    entryEvent = (com.intellij.ide.K.F) eventMethod.invoke(entry, eventArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                // The first matching entry wins: the candidate's delegate is read
                                // with delegateKey and returned, and later entries are not
                                // examined.
                                if (clientEvent.equals(entryEvent)) {
                                    Object[] delegateArgs = ArgumentPacker.packArgs(delegateKey);
                                    Method delegateMethod = ArgumentPacker.resolveMethod(-6957999774815068587L,
                                            key);
                                    try {
                                        return (com.intellij.ide.K.E) delegateMethod.invoke(ku, delegateArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                }
                            }
                            // No entry matched, so the inner loop ends and the outer loop moves on
                            // to the next candidate.
                            break;
                        }
                        // Without target, only one entry is read from the candidate, and its event
                        // is compared once.
                        Object[] entryArgs = ArgumentPacker.packArgs(entryKey);
                        Method entryMethod = ArgumentPacker.resolveMethod(-6956872662850576722L,
                                key);
                        Object entry;
                        try {
                            entry = entryMethod.invoke(ku, entryArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] eventArgs = ArgumentPacker.packArgs(eventHigh, (byte) eventMid, eventLow);
                        Method eventMethod = ArgumentPacker.resolveMethod(-6949423514952298872L,
                                key);
                        com.intellij.ide.K.F entryEvent;
                        try {
                            entryEvent = (com.intellij.ide.K.F) eventMethod.invoke(entry, eventArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (clientEvent.equals(entryEvent)) {
                            Object[] delegateArgs = ArgumentPacker.packArgs(delegateKey);
                            Method delegateMethod = ArgumentPacker.resolveMethod(-6957999774815068587L,
                                    key);
                            try {
                                return (com.intellij.ide.K.E) delegateMethod.invoke(ku, delegateArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        // A miss on the single entry also moves on to the next candidate.
                        break;
                    }
                    // Reached only when result is not positive or the control value is non-zero;
                    // with a positive result and target set, the candidate's delegate is returned
                    // without any event check.
                    if (result > 0 && target) {
                        Object[] delegateArgs = ArgumentPacker.packArgs(delegateKey);
                        Method delegateMethod = ArgumentPacker.resolveMethod(-6957999774815068587L,
                                key);
                        try {
                            return (com.intellij.ide.K.E) delegateMethod.invoke(ku, delegateArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    // With exactly one of result positive or target set, the loop switches to the
                    // fallback, which is returned immediately if updated is positive; with neither
                    // set, the candidate is skipped.
                    if (result > 0 || target) {
                        useDefault = true;
                        continue;
                    }
                    break;
                }
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Formats the message for the given check and throws it; with a non-zero control flag the argument slots fall through.
    private static void throwFormattedError(int errorCode) {
        // The low 32 bits of this constant serve as the mask for every decodeString call in this
        // method.
        long key = 39288916339627L;
        // Decides how the argument array is sized and filled: zero gives the fixed layout below,
        // any other value sizes the array by errorCode and lets the switch fall through.
        int controlFlag = Ku.g();
        String format;
        // Code 3 uses its own format entry; every other code shares one format.
        if (errorCode == 3) {
            format = decodeString(1444522470 - 24616, -1444522470 - -(char) -27801, (int) key);
        } else {
            format = decodeString(1444522470 - 24615, 1444522470 - 21687, (int) key);
        }
        int argCount = errorCode;
        // With a zero value the array holds three slots for code 3 and two for every other code,
        // matching the indexes written below.
        if (controlFlag == 0) {
            argCount = errorCode == 3 ? 3 : 2;
        }
        Object[] args = new Object[argCount];
        // Slot 0 holds an entry chosen by whether the code is 3, and is filled only on the zero
        // path.
        if (controlFlag == 0) {
            if (errorCode == 3) {
                args[0] = decodeString(1444522470 - 24618, -1444522470 - -(char) -30341, (int) key);
            } else {
                args[0] = decodeString(1444522470 - 24617, -1444522470 - -18378, (int) key);
            }
        }
        // default is listed first but only catches codes outside 1 to 5, such as 0. With a zero
        // control value each case fills slot 1 and stops, so code 2 writes only its own entry;
        // otherwise execution falls through the later cases, and the last write reached decides
        // slot 1.
        switch (errorCode) {
            default:
                args[1] = decodeString(1444522470 - 24619, -1444522470 - -24268, (int) key);
                if (controlFlag == 0) {
                    break;
                }
            case 1:
                args[1] = decodeString(1444522470 - 24620, 1444522470 - (char) -25850, (int) key);
                if (controlFlag == 0) {
                    break;
                }
            case 2:
                args[1] = decodeString(1444522470 - 24621, -1444522470 - -18269, (int) key);
                if (controlFlag == 0) {
                    break;
                }
            case 3:
                args[1] = decodeString(1444522470 - 24622, 1444522470 - 22168, (int) key);
                if (controlFlag == 0) {
                    break;
                }
            case 4:
                args[1] = decodeString(1444522470 - 24623, -1444522470 - -(char) -22987, (int) key);
                if (controlFlag == 0) {
                    break;
                }
            case 5:
                args[1] = decodeString(1444522470 - 24624, 1444522470 - 31971, (int) key);
                break;
        }
        // Slot 2 exists only in the three-slot layout of code 3, or on the non-zero path where the
        // array was sized by errorCode.
        if (errorCode == 3 || controlFlag != 0) {
            args[2] = decodeString(1444522470 - 24625, -1444522470 - -(char) -22293, (int) key);
        }
        // Fills the chosen format with the collected arguments; with a zero control value, code 3
        // yields an IllegalArgumentException and every other code an IllegalStateException, and
        // the method never returns normally.
        String message = String.format(format, args);
        RuntimeException error;
        if (errorCode == 3) {
            error = new IllegalArgumentException(message);
        } else {
            error = new IllegalStateException(message);
        }
        throw error;
    }

    // Decodes the table entry selected by id and mask once and caches it.
    private static String decodeString(int id, int result, int mask) {
        // The table index is id XOR mask XOR a fixed constant, cut to 16 bits; it must land in 0
        // to 10 or the array read throws ArrayIndexOutOfBoundsException.
        int index = (id ^ mask ^ 0xffffa214) & 0xffff;
        // Decoding happens once per index; afterwards the cached interned string is returned
        // directly.
        if (decodedStrings[index] == null) {
            if (encodedStrings[index] == null) return null; // hidden table: left empty
            char[] chars = encodedStrings[index].toCharArray();
            int shift;
            // The low byte of the first character picks a shift from a 256-entry table, with
            // default covering 255; that first character is then XORed like all the others.
            switch (chars[0] & 0xff) {
                case 0:
                    shift = 11;
                    break;
                case 1:
                    shift = 238;
                    break;
                case 2:
                    shift = 114;
                    break;
                case 3:
                    shift = 16;
                    break;
                case 4:
                    shift = 69;
                    break;
                case 5:
                    shift = 231;
                    break;
                case 6:
                    shift = 205;
                    break;
                case 7:
                    shift = 207;
                    break;
                case 8:
                    shift = 151;
                    break;
                case 9:
                    shift = 198;
                    break;
                case 10:
                    shift = 88;
                    break;
                case 11:
                    shift = 112;
                    break;
                case 12:
                    shift = 232;
                    break;
                case 13:
                    shift = 36;
                    break;
                case 14:
                    shift = 214;
                    break;
                case 15:
                    shift = 195;
                    break;
                case 16:
                    shift = 5;
                    break;
                case 17:
                    shift = 98;
                    break;
                case 18:
                    shift = 254;
                    break;
                case 19:
                    shift = 20;
                    break;
                case 20:
                    shift = 249;
                    break;
                case 21:
                    shift = 148;
                    break;
                case 22:
                    shift = 224;
                    break;
                case 23:
                    shift = 14;
                    break;
                case 24:
                    shift = 2;
                    break;
                case 25:
                    shift = 43;
                    break;
                case 26:
                    shift = 13;
                    break;
                case 27:
                    shift = 183;
                    break;
                case 28:
                    shift = 202;
                    break;
                case 29:
                    shift = 150;
                    break;
                case 30:
                    shift = 244;
                    break;
                case 31:
                    shift = 211;
                    break;
                case 32:
                    shift = 119;
                    break;
                case 33:
                    shift = 246;
                    break;
                case 34:
                    shift = 220;
                    break;
                case 35:
                    shift = 57;
                    break;
                case 36:
                    shift = 236;
                    break;
                case 37:
                    shift = 252;
                    break;
                case 38:
                    shift = 70;
                    break;
                case 39:
                    shift = 12;
                    break;
                case 40:
                    shift = 101;
                    break;
                case 41:
                    shift = 188;
                    break;
                case 42:
                    shift = 185;
                    break;
                case 43:
                    shift = 77;
                    break;
                case 44:
                    shift = 199;
                    break;
                case 45:
                    shift = 171;
                    break;
                case 46:
                    shift = 128;
                    break;
                case 47:
                    shift = 53;
                    break;
                case 48:
                    shift = 90;
                    break;
                case 49:
                    shift = 29;
                    break;
                case 50:
                    shift = 204;
                    break;
                case 51:
                    shift = 79;
                    break;
                case 52:
                    shift = 67;
                    break;
                case 53:
                    shift = 187;
                    break;
                case 54:
                    shift = 206;
                    break;
                case 55:
                    shift = 52;
                    break;
                case 56:
                    shift = 234;
                    break;
                case 57:
                    shift = 126;
                    break;
                case 58:
                    shift = 41;
                    break;
                case 59:
                    shift = 230;
                    break;
                case 60:
                    shift = 6;
                    break;
                case 61:
                    shift = 162;
                    break;
                case 62:
                    shift = 196;
                    break;
                case 63:
                    shift = 176;
                    break;
                case 64:
                    shift = 72;
                    break;
                case 65:
                    shift = 109;
                    break;
                case 66:
                    shift = 248;
                    break;
                case 67:
                    shift = 179;
                    break;
                case 68:
                    shift = 189;
                    break;
                case 69:
                    shift = 155;
                    break;
                case 70:
                    shift = 154;
                    break;
                case 71:
                    shift = 225;
                    break;
                case 72:
                    shift = 174;
                    break;
                case 73:
                    shift = 177;
                    break;
                case 74:
                    shift = 144;
                    break;
                case 75:
                    shift = 118;
                    break;
                case 76:
                    shift = 45;
                    break;
                case 77:
                    shift = 197;
                    break;
                case 78:
                    shift = 194;
                    break;
                case 79:
                    shift = 149;
                    break;
                case 80:
                    shift = 22;
                    break;
                case 81:
                    shift = 97;
                    break;
                case 82:
                    shift = 139;
                    break;
                case 83:
                    shift = 27;
                    break;
                case 84:
                    shift = 87;
                    break;
                case 85:
                    shift = 132;
                    break;
                case 86:
                    shift = 221;
                    break;
                case 87:
                    shift = 180;
                    break;
                case 88:
                    shift = 81;
                    break;
                case 89:
                    shift = 219;
                    break;
                case 90:
                    shift = 250;
                    break;
                case 91:
                    shift = 164;
                    break;
                case 92:
                    shift = 210;
                    break;
                case 93:
                    shift = 111;
                    break;
                case 94:
                    shift = 24;
                    break;
                case 95:
                    shift = 74;
                    break;
                case 96:
                    shift = 159;
                    break;
                case 97:
                    shift = 10;
                    break;
                case 98:
                    shift = 55;
                    break;
                case 99:
                    shift = 158;
                    break;
                case 100:
                    shift = 173;
                    break;
                case 101:
                    shift = 152;
                    break;
                case 102:
                    shift = 50;
                    break;
                case 103:
                    shift = 137;
                    break;
                case 104:
                    shift = 192;
                    break;
                case 105:
                    shift = 26;
                    break;
                case 106:
                    shift = 131;
                    break;
                case 107:
                    shift = 217;
                    break;
                case 108:
                    shift = 223;
                    break;
                case 109:
                    shift = 110;
                    break;
                case 110:
                    shift = 216;
                    break;
                case 111:
                    shift = 48;
                    break;
                case 112:
                    shift = 161;
                    break;
                case 113:
                    shift = 15;
                    break;
                case 114:
                    shift = 135;
                    break;
                case 115:
                    shift = 170;
                    break;
                case 116:
                    shift = 65;
                    break;
                case 117:
                    shift = 0;
                    break;
                case 118:
                    shift = 105;
                    break;
                case 119:
                    shift = 103;
                    break;
                case 120:
                    shift = 138;
                    break;
                case 121:
                    shift = 157;
                    break;
                case 122:
                    shift = 68;
                    break;
                case 123:
                    shift = 8;
                    break;
                case 124:
                    shift = 18;
                    break;
                case 125:
                    shift = 95;
                    break;
                case 126:
                    shift = 61;
                    break;
                case 127:
                    shift = 34;
                    break;
                case 128:
                    shift = 3;
                    break;
                case 129:
                    shift = 134;
                    break;
                case 130:
                    shift = 58;
                    break;
                case 131:
                    shift = 21;
                    break;
                case 132:
                    shift = 163;
                    break;
                case 133:
                    shift = 218;
                    break;
                case 134:
                    shift = 123;
                    break;
                case 135:
                    shift = 212;
                    break;
                case 136:
                    shift = 32;
                    break;
                case 137:
                    shift = 153;
                    break;
                case 138:
                    shift = 66;
                    break;
                case 139:
                    shift = 56;
                    break;
                case 140:
                    shift = 190;
                    break;
                case 141:
                    shift = 182;
                    break;
                case 142:
                    shift = 86;
                    break;
                case 143:
                    shift = 120;
                    break;
                case 144:
                    shift = 203;
                    break;
                case 145:
                    shift = 172;
                    break;
                case 146:
                    shift = 239;
                    break;
                case 147:
                    shift = 184;
                    break;
                case 148:
                    shift = 115;
                    break;
                case 149:
                    shift = 9;
                    break;
                case 150:
                    shift = 107;
                    break;
                case 151:
                    shift = 44;
                    break;
                case 152:
                    shift = 39;
                    break;
                case 153:
                    shift = 89;
                    break;
                case 154:
                    shift = 51;
                    break;
                case 155:
                    shift = 80;
                    break;
                case 156:
                    shift = 156;
                    break;
                case 157:
                    shift = 181;
                    break;
                case 158:
                    shift = 102;
                    break;
                case 159:
                    shift = 186;
                    break;
                case 160:
                    shift = 49;
                    break;
                case 161:
                    shift = 91;
                    break;
                case 162:
                    shift = 75;
                    break;
                case 163:
                    shift = 160;
                    break;
                case 164:
                    shift = 106;
                    break;
                case 165:
                    shift = 146;
                    break;
                case 166:
                    shift = 147;
                    break;
                case 167:
                    shift = 73;
                    break;
                case 168:
                    shift = 28;
                    break;
                case 169:
                    shift = 213;
                    break;
                case 170:
                    shift = 99;
                    break;
                case 171:
                    shift = 237;
                    break;
                case 172:
                    shift = 226;
                    break;
                case 173:
                    shift = 129;
                    break;
                case 174:
                    shift = 100;
                    break;
                case 175:
                    shift = 241;
                    break;
                case 176:
                    shift = 243;
                    break;
                case 177:
                    shift = 92;
                    break;
                case 178:
                    shift = 136;
                    break;
                case 179:
                    shift = 175;
                    break;
                case 180:
                    shift = 35;
                    break;
                case 181:
                    shift = 96;
                    break;
                case 182:
                    shift = 33;
                    break;
                case 183:
                    shift = 165;
                    break;
                case 184:
                    shift = 104;
                    break;
                case 185:
                    shift = 245;
                    break;
                case 186:
                    shift = 122;
                    break;
                case 187:
                    shift = 64;
                    break;
                case 188:
                    shift = 37;
                    break;
                case 189:
                    shift = 113;
                    break;
                case 190:
                    shift = 59;
                    break;
                case 191:
                    shift = 54;
                    break;
                case 192:
                    shift = 40;
                    break;
                case 193:
                    shift = 62;
                    break;
                case 194:
                    shift = 167;
                    break;
                case 195:
                    shift = 85;
                    break;
                case 196:
                    shift = 42;
                    break;
                case 197:
                    shift = 253;
                    break;
                case 198:
                    shift = 47;
                    break;
                case 199:
                    shift = 191;
                    break;
                case 200:
                    shift = 46;
                    break;
                case 201:
                    shift = 17;
                    break;
                case 202:
                    shift = 240;
                    break;
                case 203:
                    shift = 19;
                    break;
                case 204:
                    shift = 141;
                    break;
                case 205:
                    shift = 83;
                    break;
                case 206:
                    shift = 84;
                    break;
                case 207:
                    shift = 127;
                    break;
                case 208:
                    shift = 247;
                    break;
                case 209:
                    shift = 38;
                    break;
                case 210:
                    shift = 60;
                    break;
                case 211:
                    shift = 227;
                    break;
                case 212:
                    shift = 117;
                    break;
                case 213:
                    shift = 121;
                    break;
                case 214:
                    shift = 1;
                    break;
                case 215:
                    shift = 222;
                    break;
                case 216:
                    shift = 71;
                    break;
                case 217:
                    shift = 130;
                    break;
                case 218:
                    shift = 23;
                    break;
                case 219:
                    shift = 169;
                    break;
                case 220:
                    shift = 168;
                    break;
                case 221:
                    shift = 145;
                    break;
                case 222:
                    shift = 242;
                    break;
                case 223:
                    shift = 251;
                    break;
                case 224:
                    shift = 200;
                    break;
                case 225:
                    shift = 7;
                    break;
                case 226:
                    shift = 76;
                    break;
                case 227:
                    shift = 166;
                    break;
                case 228:
                    shift = 125;
                    break;
                case 229:
                    shift = 93;
                    break;
                case 230:
                    shift = 30;
                    break;
                case 231:
                    shift = 108;
                    break;
                case 232:
                    shift = 140;
                    break;
                case 233:
                    shift = 143;
                    break;
                case 234:
                    shift = 228;
                    break;
                case 235:
                    shift = 208;
                    break;
                case 236:
                    shift = 193;
                    break;
                case 237:
                    shift = 124;
                    break;
                case 238:
                    shift = 82;
                    break;
                case 239:
                    shift = 133;
                    break;
                case 240:
                    shift = 201;
                    break;
                case 241:
                    shift = 31;
                    break;
                case 242:
                    shift = 63;
                    break;
                case 243:
                    shift = 215;
                    break;
                case 244:
                    shift = 233;
                    break;
                case 245:
                    shift = 116;
                    break;
                case 246:
                    shift = 209;
                    break;
                case 247:
                    shift = 142;
                    break;
                case 248:
                    shift = 255;
                    break;
                case 249:
                    shift = 4;
                    break;
                case 250:
                    shift = 235;
                    break;
                case 251:
                    shift = 25;
                    break;
                case 252:
                    shift = 178;
                    break;
                case 253:
                    shift = 94;
                    break;
                case 254:
                    shift = 78;
                    break;
                default:
                    shift = 229;
                    break;
            }
            // result and mask are combined so that both the per-call value and the shared mask
            // shape the two starting keys.
            int seed = result ^ mask;
            // Subtracting the shift with a wrap keeps the key in 0 to 255: a low byte of 16 with
            // shift 20 gives -4, corrected to 252.
            int evenKey = (seed & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // The odd-position key uses bits 8 to 15 of the seed with the same shift and the same
            // wraparound.
            int oddKey = ((seed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions use separate keys, and each key evolves from the characters
            // already decoded at its own parity.
            for (int position = 0; position < chars.length; position++) {
                if (position % 2 == 0) {
                    chars[position] = (char) (chars[position] ^ evenKey);
                    // Rotates the 8-bit key right by 3 and mixes in the decoded character: a key
                    // of 1 becomes 32 before the XOR, so each output depends on the characters
                    // decoded before it.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[position] = (char) (chars[position] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
                }
            }
            // Stored interned, so repeated lookups of one index return the same instance.
            decodedStrings[index] = new String(chars).intern();
        }
        return decodedStrings[index];
    }

    /**
     * Throws any Throwable, checked ones included, without wrapping: the cast to T is erased at
     * runtime, so the compiler does not demand a throws clause from callers. The declared
     * RuntimeException return type lets callers write throw rethrowUnchecked(e), and no value is
     * ever returned.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
