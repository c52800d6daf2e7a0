/*
 * Builds tip options for a client event, keeps a boolean flag per tip id, and, when fetchTips
 * runs, sends either a keyed request or the list of flagged names through a proxy, then reports
 * the outcome from an asynchronous callback. The constructor works in a fixed order. It reads two
 * values from the remote session, stores its collaborators and a new RemoteFrontendProxy, loads
 * the tips, seeds a false flag for each tip, computes a show value, and finally triggers the state
 * refresh. Nearly every call goes through Method and Field objects that ArgumentPacker resolves
 * from a long id and a key, and every reflective invoke unwraps InvocationTargetException before
 * rethrowing unchecked. Keys pass between methods split into an int, a byte and an int, and the
 * receiving side rebuilds them with one shared shift pattern.
 */
package com.intellij.ide.remote;

import com.intellij.ide.coroutine.ClientEvent;
import com.intellij.ide.buttons.ClientField;
import com.intellij.ide.buttons.RemoteFrontendProxy;
import com.intellij.ide.buttons.RemoteSession;
import com.intellij.ide.subscription.registry.RegistryMode;
import com.intellij.ide.remote.model.ClientRegistry;
import com.intellij.ide.subscription.state.OutcomeKind;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.ide.remote.ChangeEvent;
import com.jetbrains.codeWithMe.model.ArgumentPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;

/**
 * Per-event state is set once in the constructor. Most reads below go through Field objects
 * resolved from an id and a key instead of plain field access, so the compiler will not flag a
 * change to the field such a read depends on.
 */
public final class SubscriptionTipsHandler extends AbstractFlow implements ConsentStep {
    /**
     * Created last in the static initializer, after both string tables exist.
     */
    private static final Logger LOG;
    /**
     * True when the constructor's event equals the event the first session call returned; equals
     * is called on the non-null constructor event, so a null stored event gives false.
     */
    private final boolean matchesStored;
    /**
     * Boolean that the second session call returned for this event, unboxed straight from the
     * invoke result.
     */
    private final boolean enabled;
    @NotNull
    private final Executor executor;
    /**
     * The one instance field that is not final, so unlike the others it can be replaced after
     * construction.
     */
    @NotNull
    private RemoteFrontendProxy session;
    /**
     * Application info supplied at construction; ApplicationInfoEx provides the subscription form
     * id and tip availability queries used when the tip list is built.
     */
    @NotNull
    private final ApplicationInfoEx appInfo;
    /**
     * Insertion-ordered map from a name to a flag: LinkedHashMap keeps entries in first-put order,
     * and putting an existing key again replaces its value without moving the entry.
     */
    private final Map<String, Boolean> flags = new LinkedHashMap<>();
    /**
     * Tip list produced by the reflective load call in the constructor; it is assigned before the
     * loop that seeds a false flag for each tip and reads the list back.
     */
    private final List<OptionItem> tips;
    /**
     * Result of the static reflective call made with the event, the session and a derived key,
     * fixed once at construction.
     */
    private final boolean shouldShow;
    /**
     * Input table for decrypt, filled by the static initializer; decrypt returns null when the
     * entry at its computed index is absent.
     */
    private static final String[] encodedStrings;
    /**
     * Lazily filled cache of decoded strings, the same length as the input table; an entry stays
     * null until decrypt first decodes it.
     */
    private static final String[] decodedStrings;

    // Builds the encoded string table read by decrypt.
    static {
        // Twenty-two slots, matching decodedStrings, so any index decrypt accepts fits both
        // arrays.
        String[] decoded = new String[22];
        int count = 0;
        String blob = "";
        int blobLength = "".length();
        // A char literal used as a number: '5' is 53, the length of the first chunk before any
        // length is read from the blob itself.
        int chunkLength = '5';
        // Starts at -1 because the loop increments offset before the first substring, which makes
        // the first start 0.
        int offset = -1;
        // XOR base for the first blob; the setup for the second blob replaces it.
        int key = 22;
        // Set once the second blob has begun, so reaching that blob's end leaves the loop instead
        // of loading another.
        boolean lastBlob = false;
        while (blobLength > 0) { // hidden table: left empty
            // Steps over the length character that precedes every chunk after the first; for the
            // first chunk it moves offset from -1 to 0.
            offset++;
            // Takes exactly chunkLength characters; a length that runs past the blob end makes
            // substring throw StringIndexOutOfBoundsException.
            char[] chars = blob.substring(offset, offset + chunkLength).toCharArray();
            int position = 0;
            // The do-while body runs before its test, so a zero-length chunk would index past its
            // array on the first pass.
            do {
                int mask;
                // The mask cycles with period 7 over the position inside the chunk; position 9,
                // for example, uses the case for 9 % 7 = 2, the same mask as position 2.
                switch (position % 7) {
                    case 0:
                        mask = 2;
                        break;
                    case 1:
                        mask = 4;
                        break;
                    case 2:
                        mask = 25;
                        break;
                    case 3:
                        mask = 54;
                        break;
                    case 4:
                        mask = 7;
                        break;
                    case 5:
                        mask = 18;
                        break;
                    default:
                        mask = 13;
                        break;
                }
                // Each character is XORed with key ^ mask, and XOR with the same value restores
                // it, so this one step both masks and unmasks.
                chars[position] = (char) (chars[position] ^ (key ^ mask));
                position++;
            } while (position < chars.length);
            // Interned so equal results share one instance; count grows by one per chunk and must
            // stay below 22, the array length.
            decoded[count++] = new String(chars).intern();
            // Moves offset onto the character right after the chunk, which holds the next chunk's
            // length.
            offset += chunkLength;
            // While characters remain, that character's code becomes the next length and the loop
            // continues with the same blob and key.
            if (offset < blobLength) {
                chunkLength = blob.charAt(offset);
                continue;
            }
            // Reached at the end of a blob: after the second blob the loop stops, after the first
            // the second one is set up.
            if (lastBlob) {
                break;
            }
            blob = "";
            blobLength = "".length();
            // The second blob starts with length 21, offset -1 and key 87, mirroring the first
            // blob's starting state.
            chunkLength = '\u0015';
            offset = -1;
            key = 87;
            lastBlob = true;
        }
        // The unmasked chunks become the input that decrypt decodes further on first use.
        encodedStrings = decoded;
        decodedStrings = new String[22];
        LOG = Logger.getInstance(SubscriptionTipsHandler.class);
    }

    /**
     * Assigns every final field and only then runs the state refresh, so the refresh sees a fully
     * built object. Every derived key below comes from the single key argument by XOR with a
     * constant, and any failure, checked or not, leaves through rethrow.
     */
    public SubscriptionTipsHandler(@NotNull Scope scope, @NotNull ClientEvent event, @NotNull RemoteSession remoteSession,
            @NotNull ClientRegistry registry, @NotNull Executor executor, @NotNull ApplicationInfoEx appInfo,
            @NotNull ClientField clientField, long key) {
        // The superclass receives key ^ constant split three ways: bits 32-63 as an int, bits
        // 24-31 as a byte and bits 0-23 as an int. For 0x123456789ABC the parts are 0x1234, 0x56
        // and 0x789ABC, and hasFlag and isEnabled show how such parts are joined back.
        super(scope, event, (int) ((key ^ 0x1359bfdca4b3L) >>> 32), remoteSession, registry,
                (byte) ((key ^ 0x1359bfdca4b3L) << 32 >>> 56), clientField,
                (int) ((key ^ 0x1359bfdca4b3L) << 40 >>> 40));
        // Each reflective call gets its own key, the constructor key XORed with a distinct
        // constant.
        long storedEventKey = key ^ 0x516a2c4c9f17L;
        long enabledKey = key ^ 0x7d5b466f5ad1L;
        long proxyKey = key ^ 0x459448d91704L;
        long tipsKey = key ^ 0x716a29e19ccfL;
        // The tips key is split the same way as in the super call so it can be passed as an int, a
        // byte and an int.
        int tipsKeyHigh = (int) (tipsKey >>> 32);
        int tipsKeyMiddle = (int) (tipsKey << 32 >>> 56);
        int tipsKeyLow = (int) (tipsKey << 40 >>> 40);
        long showKey = key ^ 0x7aac9df6b673L;
        long refreshKey = key ^ 0x2c4c5910eed0L;
        try {
            // The first session call takes only its derived key, and the event it returns is
            // compared with the constructor's event.
            Object[] storedEventArgs = ArgumentPacker.packArgs(storedEventKey);
            Method storedEventMethod = ArgumentPacker.resolveMethod(5892568154651231541L, key);
            ClientEvent storedEvent;
            try {
                storedEvent = (ClientEvent) storedEventMethod.invoke(remoteSession, storedEventArgs);
            } catch (InvocationTargetException e) {
                // Unwraps the exception thrown inside the invoked method, so the outer catch sees
                // the real cause and not the reflection wrapper.
                throw e.getTargetException();
            }
            this.matchesStored = event.equals(storedEvent);
            // The second session call takes the event and its key; its Boolean result is unboxed,
            // so a null result would throw NullPointerException here.
            Object[] enabledArgs = ArgumentPacker.packArgs(event, enabledKey);
            Method enabledMethod = ArgumentPacker.resolveMethod(5838361960686131312L, key);
            boolean enabledValue;
            try {
                enabledValue = (Boolean) enabledMethod.invoke(remoteSession, enabledArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            this.enabled = enabledValue;
            this.executor = executor;
            // A fresh proxy bound to this registry, session and event, with its own derived key.
            RemoteFrontendProxy proxy = new RemoteFrontendProxy(proxyKey, registry, remoteSession, event);
            // Stores the proxy through a Field resolved from an id and the constructor key instead
            // of a plain assignment.
            ArgumentPacker.resolveField(5821102739630574030L, key).set(this, proxy);
            this.appInfo = appInfo;
            // Arguments in the order int, byte, ClientEvent, int, RemoteSession, which matches
            // loadTips's parameter list; the method is invoked on this.
            Object[] tipsArgs = ArgumentPacker.packArgs(tipsKeyHigh, (byte) tipsKeyMiddle, event, tipsKeyLow, remoteSession);
            Method tipsMethod = ArgumentPacker.resolveMethod(5820352323505087674L, key);
            List loadedTips;
            try {
                loadedTips = (List) tipsMethod.invoke(this, tipsArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Must be assigned before the loop below, which reads the list back through a resolved
            // Field.
            this.tips = loadedTips;
            ((List) ArgumentPacker.resolveField(5821424044323820331L, key).get(this)).forEach((Consumer<OptionItem>) tip -> {
                try {
                    // The lambda uses a fixed key of its own instead of the constructor key, so
                    // its lookups do not depend on the caller's key.
                    long lambdaKey = 16504319973016L;
                    Object flagTarget = ArgumentPacker.resolveField(1552960908707188265L, lambdaKey).get(this);
                    Object[] idArgs = ArgumentPacker.packArgs();
                    Method idMethod = ArgumentPacker.resolveMethod(1553027156700641037L, lambdaKey);
                    Object tipId;
                    try {
                        // Reads the tip's id through a no-argument call on the tip itself.
                        tipId = idMethod.invoke(tip, idArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // Passes the id and false to a method on the object read from a field, so
                    // every loaded tip starts out unflagged.
                    Object[] putArgs = ArgumentPacker.packArgs(tipId, Boolean.valueOf(false));
                    Method putMethod = ArgumentPacker.resolveMethod(1715452182540372983L, lambdaKey);
                    try {
                        putMethod.invoke(flagTarget, putArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable t) {
                    // A Consumer cannot declare checked exceptions, so anything thrown inside is
                    // rethrown unchecked.
                    throw rethrow(t);
                }
            });
            // A static call, since the receiver passed to invoke is null; its Boolean result is
            // stored in shouldShow.
            Object[] showArgs = ArgumentPacker.packArgs(event, remoteSession, showKey);
            Method showMethod = ArgumentPacker.resolveMethod(5900310648780000621L, key);
            boolean showValue;
            try {
                showValue = (Boolean) showMethod.invoke(null, showArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            this.shouldShow = showValue;
            // Runs last, after every final field is set; its single long argument matches
            // refreshState's parameter.
            Object[] refreshArgs = ArgumentPacker.packArgs(refreshKey);
            Method refreshMethod = ArgumentPacker.resolveMethod(5820618415411574851L, key);
            try {
                refreshMethod.invoke(this, refreshArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            // Any Throwable from the setup, including checked exceptions from invoked methods,
            // leaves the constructor with its original type through rethrow.
            throw rethrow(t);
        }
    }

    /**
     * Pushes three values through one reflectively resolved method on this, each with a static
     * target and notifyKey. The values are one computed from a field, a grace-period number, and a
     * visibility flag. Each branch depends on whether ClientSecurityToken.controlFlags() returned
     * null.
     */
    private void refreshState(long key) {
        try {
            // One notify key is shared by all three updates below.
            long notifyKey = key ^ 0x65285d811c52L;
            // Read once, so all three steps branch on the same answer.
            int[] controlFlags = ClientSecurityToken.controlFlags();
            // Field.get(null) reads a static value, which becomes the target of the first update.
            Object storageTarget = ArgumentPacker.resolveField(-4748560547401140783L, key).get(null);
            Object[] storageArgs = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-4748493717440676357L, key).get(this));
            Method storageMethod = ArgumentPacker.resolveMethod(-4633068345076766764L, key);
            Object storageValue;
            try {
                storageValue = storageMethod.invoke(null, storageArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The same method id is used by the two updates below, so all three go to one method
            // with different targets and values.
            Object[] storageNotifyArgs = ArgumentPacker.packArgs(storageTarget, storageValue, notifyKey);
            Method storageNotifyMethod = ArgumentPacker.resolveMethod(-4666284140942782123L, key);
            try {
                storageNotifyMethod.invoke(this, storageNotifyArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ClientSecurityToken activeStorage = (ClientSecurityToken) ArgumentPacker.resolveField(-4634410708802393255L, key).get(null);
            // Reads the same field as the visibility step below.
            int enabledFlag = ArgumentPacker.resolveField(-4748052660803258935L, key).getBoolean(this) ? 1 : 0;
            Integer uninstallGracePeriod;
            // With null control flags the value is 30 when the flag is set and null when it is
            // clear. With flags present the raw 0 or 1 is passed, boxed as an Integer.
            if (controlFlags == null) {
                uninstallGracePeriod = enabledFlag != 0 ? Integer.valueOf(30) : null;
            } else {
                uninstallGracePeriod = enabledFlag;
            }
            Object[] gracePeriodArgs = ArgumentPacker.packArgs(activeStorage, uninstallGracePeriod, notifyKey);
            Method gracePeriodMethod = ArgumentPacker.resolveMethod(-4666284140942782123L, key);
            try {
                gracePeriodMethod.invoke(this, gracePeriodArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ClientSecurityToken visibilityKey = (ClientSecurityToken) ArgumentPacker.resolveField(-4749495413500773453L, key).get(null);
            boolean visible = ArgumentPacker.resolveField(-4748052660803258935L, key).getBoolean(this);
            // With null control flags a cleared first field falls back to a second field, so
            // visible is the OR of the two; with flags present only the first field counts.
            if (controlFlags == null && !visible) {
                visible = ArgumentPacker.resolveField(-4748907401494247375L, key).getBoolean(this);
            }
            Object[] visibilityArgs = ArgumentPacker.packArgs(visibilityKey, Boolean.valueOf(visible), notifyKey);
            Method visibilityMethod = ArgumentPacker.resolveMethod(-4666284140942782123L, key);
            try {
                visibilityMethod.invoke(this, visibilityArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Checks a status first and fails fast if it reports failure. It then collects the names whose
     * flag is true and sends either a keyed request or that name list through the proxy. The
     * returned future comes from attaching a result-and-error callback to the request. The request
     * and its callback are set up while holding the session's monitor.
     */
    @Override
    public CompletionStage<Void> fetchTips() {
        try {
            // A fixed local key; every derived key comes from it by XOR, so the lookups are the
            // same on every call.
            long key = 71443546621901L;
            long statusKey = key ^ 0x4d58941fc400L;
            long failureKey = key ^ 0x46102e814498L;
            long notifyKey = key ^ 0x7b8350006691L;
            long modeKey = key ^ 0x4605f5e41225L;
            long requestKey = key ^ 0x27efb0b44dc4L;
            // Split into an int, a byte and an int for the request in the matching-mode branch
            // below.
            int requestKeyHigh = (int) (requestKey >>> 32);
            int requestKeyMiddle = (int) (requestKey << 32 >>> 56);
            int requestKeyLow = (int) (requestKey << 40 >>> 40);
            long selectedKey = key ^ 0x19e62fcbcd30L;
            // The status comes from a call on this with its own key and a static value, and every
            // later step depends on it.
            Object[] statusArgs = ArgumentPacker.packArgs(statusKey, ArgumentPacker.resolveField(-4201683615485951702L, key).get(null));
            Method statusMethod = ArgumentPacker.resolveMethod(-4214667757740054860L, key);
            Object statusResult;
            try {
                statusResult = statusMethod.invoke(this, statusArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            StepStatus status = (StepStatus) statusResult;
            // Asked of the status object itself, with a separate key.
            Object[] failedArgs = ArgumentPacker.packArgs(failureKey);
            Method failedMethod = ArgumentPacker.resolveMethod(-4198207065225251198L, key);
            boolean failed;
            try {
                failed = (Boolean) failedMethod.invoke(status, failedArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // A failed status is logged through the static Logger and then thrown as
            // IllegalStateException with the same message, so no request is sent.
            if (failed) {
                String message = decrypt(1060618440 + 3578, -1060618440 - 9164, (int) key);
                ((Logger) ArgumentPacker.resolveField(-4261995074152906592L, key).get(null)).error(message);
                throw new IllegalStateException(message);
            }
            // The next four calls form a stream pipeline over the entries of the object in this
            // field: keep the entries accepted by the predicate, map each one to a String, and
            // collect the result into a List.
            Object flagMap = ArgumentPacker.resolveField(-4262526963608346756L, key).get(this);
            Object[] entriesArgs = ArgumentPacker.packArgs();
            Method entriesMethod = ArgumentPacker.resolveMethod(-4138492367992381358L, key);
            Object entries;
            try {
                entries = entriesMethod.invoke(flagMap, entriesArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] streamArgs = ArgumentPacker.packArgs();
            Method streamMethod = ArgumentPacker.resolveMethod(-4199140887935796945L, key);
            Object stream;
            try {
                stream = streamMethod.invoke(entries, streamArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The predicate casts a no-argument call on the entry to Boolean, and test unboxes it,
            // so a null there throws NullPointerException.
            Object[] filterArgs = ArgumentPacker.packArgs((Predicate<Map.Entry>) entry -> {
                try {
                    long entryKey = 101939773287487L;
                    Object[] valueArgs = ArgumentPacker.packArgs();
                    Method valueMethod = ArgumentPacker.resolveMethod(-5952433297601341443L, entryKey);
                    Object value;
                    try {
                        value = valueMethod.invoke(entry, valueArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    return (Boolean) value;
                } catch (Throwable t) {
                    throw rethrow(t);
                }
            });
            Method filterMethod = ArgumentPacker.resolveMethod(-4172435037729377568L, key);
            Object filtered;
            try {
                filtered = filterMethod.invoke(stream, filterArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The mapper turns each kept entry into a String through another no-argument call on
            // the entry.
            Object[] mapArgs = ArgumentPacker.packArgs((Function<Map.Entry, String>) entry -> {
                try {
                    long entryKey = 94408466633913L;
                    Object[] nameArgs = ArgumentPacker.packArgs();
                    Method nameMethod = ArgumentPacker.resolveMethod(1577788407863359270L, entryKey);
                    Object name;
                    try {
                        name = nameMethod.invoke(entry, nameArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    return (String) name;
                } catch (Throwable t) {
                    throw rethrow(t);
                }
            });
            Method mapMethod = ArgumentPacker.resolveMethod(-4176254979856369962L, key);
            Object mapped;
            try {
                mapped = mapMethod.invoke(filtered, mapArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The collected List is what the non-matching branch sends.
            Object[] collectArgs = ArgumentPacker.packArgs();
            Method collectMethod = ArgumentPacker.resolveMethod(-4171514816052622784L, key);
            List enabledFlags;
            try {
                enabledFlags = (List) collectMethod.invoke(mapped, collectArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Before sending, a static target and the result of a static no-argument call are
            // passed to a method on this with notifyKey.
            Object notifyTarget = ArgumentPacker.resolveField(-4205542527682846620L, key).get(null);
            Object[] currentArgs = ArgumentPacker.packArgs();
            Method currentMethod = ArgumentPacker.resolveMethod(-4200417446259747596L, key);
            Object current;
            try {
                current = currentMethod.invoke(null, currentArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] notifyArgs = ArgumentPacker.packArgs(notifyTarget, current, notifyKey);
            Method notifyMethod = ArgumentPacker.resolveMethod(-4180156425180255338L, key);
            try {
                notifyMethod.invoke(this, notifyArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The mode is read from the same status object.
            Object[] modeArgs = ArgumentPacker.packArgs(modeKey);
            Method modeMethod = ArgumentPacker.resolveMethod(-4205621494555190436L, key);
            Object mode;
            try {
                mode = modeMethod.invoke(status, modeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // An identity comparison with a value read from a static field; the result picks the
            // request kind here and the outcome inside the callback.
            boolean registryMatches = mode == (RegistryMode) ArgumentPacker.resolveField(-4212559364700609129L, key).get(null);
            CompletableFuture future;
            // The session object read from a field serves as the lock. It guards only building the
            // request and attaching the callback, and the callback runs whenever the request
            // completes.
            synchronized ((RemoteSession) ArgumentPacker.resolveField(-4197921907739062432L, key).get(this)) {
                CompletableFuture request;
                // In matching mode the request is keyed only by the split key; otherwise the proxy
                // receives the list of flagged names together with selectedKey.
                if (registryMatches) {
                    Object proxy = ArgumentPacker.resolveField(-4261666391890174499L, key).get(this);
                    Object[] requestArgs = ArgumentPacker.packArgs(requestKeyHigh, (byte) requestKeyMiddle, requestKeyLow);
                    Method requestMethod = ArgumentPacker.resolveMethod(-4229366853798380422L, key);
                    try {
                        request = (CompletableFuture) requestMethod.invoke(proxy, requestArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } else {
                    Object proxy = ArgumentPacker.resolveField(-4261666391890174499L, key).get(this);
                    Object[] requestArgs = ArgumentPacker.packArgs(enabledFlags, selectedKey);
                    Method requestMethod = ArgumentPacker.resolveMethod(-4228995245550528228L, key);
                    try {
                        request = (CompletableFuture) requestMethod.invoke(proxy, requestArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                // A callback taking a result and an error and returning null typed as Void; the
                // second argument packed with it is read from a field of this.
                Object[] handleArgs = ArgumentPacker.packArgs((BiFunction<ChangeEvent, Throwable, Void>) (result, error) -> {
                    try {
                        // A fixed key for the callback's own lookups, with the keys below derived
                        // from it.
                        long lambdaKey = 41425074707016L;
                        long outcomeKey = lambdaKey ^ 0xcec79fad254L;
                        long resultKey = lambdaKey ^ 0x1ed469eb7b14L;
                        long clearKey = lambdaKey ^ 0x44f7ddac4f8cL;
                        long errorKey = lambdaKey ^ 0x154e946dd286L;
                        // Read when the callback runs, not when it is created, so it reflects the
                        // flags at completion time.
                        int[] lambdaFlags = ClientSecurityToken.controlFlags();
                        if (lambdaFlags == null) {
                            // The success path reports an outcome chosen by mode, then the
                            // converted result, then null for a static target with clearKey, and
                            // returns.
                            if (error == null) {
                                OutcomeKind outcome;
                                // Reuses registryMatches captured from the enclosing method, so
                                // the outcome follows the branch that built the request.
                                if (registryMatches) {
                                    outcome = (OutcomeKind) ArgumentPacker.resolveField(-2824616127659556682L, lambdaKey).get(null);
                                } else {
                                    outcome = (OutcomeKind) ArgumentPacker.resolveField(-2867630759049670346L, lambdaKey).get(null);
                                }
                                Object[] outcomeArgs = ArgumentPacker.packArgs(outcome, outcomeKey);
                                Method outcomeMethod = ArgumentPacker.resolveMethod(-2868122146331545038L, lambdaKey);
                                try {
                                    outcomeMethod.invoke(this, outcomeArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object resultTarget = ArgumentPacker.resolveField(-2871172248280924703L, lambdaKey).get(null);
                                Object[] convertArgs = ArgumentPacker.packArgs(result);
                                Method convertMethod = ArgumentPacker.resolveMethod(-2866312126824687098L, lambdaKey);
                                Object converted;
                                try {
                                    converted = convertMethod.invoke(null, convertArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object[] resultArgs = ArgumentPacker.packArgs(resultTarget, converted, resultKey);
                                Method resultMethod = ArgumentPacker.resolveMethod(-2848389635493890541L, lambdaKey);
                                try {
                                    resultMethod.invoke(this, resultArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object[] clearArgs = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-2864596284473837522L,
                                        lambdaKey).get(null), null, clearKey);
                                Method clearMethod = ArgumentPacker.resolveMethod(-2867983145246194322L, lambdaKey);
                                try {
                                    clearMethod.invoke(this, clearArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                return null;
                            }
                            // With an error and null control flags, a converted null is reported
                            // as the result first, and control then falls through to the error
                            // report below.
                            Object emptyResultTarget = ArgumentPacker.resolveField(-2871172248280924703L, lambdaKey).get(null);
                            Object[] emptyConvertArgs = ArgumentPacker.packArgs(null);
                            Method emptyConvertMethod = ArgumentPacker.resolveMethod(-2866312126824687098L, lambdaKey);
                            Object emptyConverted;
                            try {
                                emptyConverted = emptyConvertMethod.invoke(null, emptyConvertArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] emptyResultArgs = ArgumentPacker.packArgs(emptyResultTarget, emptyConverted, resultKey);
                            Method emptyResultMethod = ArgumentPacker.resolveMethod(-2848389635493890541L, lambdaKey);
                            try {
                                emptyResultMethod.invoke(this, emptyResultArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        // Reached on error, and also whenever control flags are non-null; in that
                        // case error may be null and is passed to the conversion unchanged.
                        Object errorTarget = ArgumentPacker.resolveField(-2864596284473837522L, lambdaKey).get(null);
                        Object[] errorArgs = ArgumentPacker.packArgs(error, errorKey);
                        Method errorMethod = ArgumentPacker.resolveMethod(-2868046006696278310L, lambdaKey);
                        Object convertedError;
                        try {
                            convertedError = errorMethod.invoke(null, errorArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // Reported through the same method as the result, with resultKey rather
                        // than errorKey.
                        Object[] reportArgs = ArgumentPacker.packArgs(errorTarget, convertedError, resultKey);
                        Method reportMethod = ArgumentPacker.resolveMethod(-2848389635493890541L, lambdaKey);
                        try {
                            reportMethod.invoke(this, reportArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        return null;
                    } catch (Throwable t) {
                        throw rethrow(t);
                    }
                }, ArgumentPacker.resolveField(-4262084659556140017L, key).get(this));
                // Resolved and invoked on the request future; its return value is the future
                // handed back to the caller.
                Method handleMethod = ArgumentPacker.resolveMethod(-4200379839916278715L, key);
                try {
                    future = (CompletableFuture) handleMethod.invoke(request, handleArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return future;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Passes the name and the boxed value to a method on the object held in a resolved field, with
     * no check on the name. This method takes the key as one long, while hasFlag and isEnabled
     * take it split.
     */
    @Override
    public void setFlag(long key, String name, boolean value) {
        try {
            Object target = ArgumentPacker.resolveField(-8391513915955425233L, key).get(this);
            Object[] putArgs = ArgumentPacker.packArgs(name, Boolean.valueOf(value));
            Method putMethod = ArgumentPacker.resolveMethod(-8518310679746619919L, key);
            try {
                putMethod.invoke(target, putArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Rebuilds the key, looks the name up through a one-argument call on the object in a resolved
     * field, and returns true only for a value equal to Boolean.TRUE, so a missing name, a null
     * value or false all give false.
     */
    @Override
    public boolean hasFlag(String name, int keyHigh, byte keyMiddle, int keyLow) {
        try {
            // The byte is moved to bits 24-31 after its sign bits are shifted out, and only bits
            // 0-23 of the low int are kept. The parts 0x1234, (byte) 0x9A and 0x789ABC therefore
            // rebuild 0x12349A789ABC even though the byte is negative.
            long key = (long) keyHigh << 32 | (long) keyMiddle << 56 >>> 32 | (long) keyLow << 40 >>> 40;
            Boolean expected = Boolean.TRUE;
            Object target = ArgumentPacker.resolveField(8128003614002522984L, key).get(this);
            Object[] getArgs = ArgumentPacker.packArgs(name);
            Method getMethod = ArgumentPacker.resolveMethod(8267034540695174702L, key);
            Object value;
            try {
                value = getMethod.invoke(target, getArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return expected.equals(value);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Reads one boolean field through a Field resolved from the rebuilt key, which is built the
     * same way as in hasFlag.
     */
    @Override
    public boolean isEnabled(int keyHigh, byte keyMiddle, int keyLow) {
        try {
            return ArgumentPacker.resolveField(1252462754455661523L,
                    (long) keyHigh << 32 | (long) keyMiddle << 56 >>> 32 | (long) keyLow << 40 >>> 40).getBoolean(this);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Builds two OptionItem entries: one with text formatted using the session's name for the
     * event, and one with no format arguments. It then chooses among four results: an early result
     * from a static call, both tips as a pair, a result based on the application's subscription
     * form id, or a list built from tip availability. The choice depends on two boolean fields,
     * the control flags and the signs of the key parts.
     */
    @NotNull
    private List loadTips(@NotNull int keyHigh, @NotNull byte keyMiddle, @NotNull ClientEvent event, int keyLow,
            @NotNull RemoteSession remoteSession) {
        try {
            // The same rebuild as in hasFlag; keyHigh and keyMiddle are also used directly below
            // as branch conditions.
            long key = (long) keyHigh << 32 | (long) keyMiddle << 56 >>> 32 | (long) keyLow << 40 >>> 40;
            // The format key is split so it can be passed as an int, a byte and an int to the
            // static formatting call.
            long formatKey = key ^ 0x5249885f7c03L;
            int formatKeyHigh = (int) (formatKey >>> 32);
            int formatKeyMiddle = (int) (formatKey << 32 >>> 56);
            int formatKeyLow = (int) (formatKey << 40 >>> 40);
            // Read once; a non-null result rules out the fallback path and leaves any list built
            // at the end empty.
            int[] controlFlags = ClientSecurityToken.controlFlags();
            // Ids and templates come from decrypt with the low 32 bits of the key, so a different
            // key selects a different table slot.
            String subscriptionTipId = decrypt(1111997880 + 2151, -1111997880 - -12924, (int) key);
            byte formatKeyByte = (byte) formatKeyMiddle;
            String subscriptionTemplate = decrypt(1111997880 + 2148, -1111997880 - -11085, (int) key);
            Object[] formatValues = new Object[1];
            // The name inserted into the subscription text comes from the session for this event.
            Object[] nameArgs = ArgumentPacker.packArgs(event);
            Method nameMethod = ArgumentPacker.resolveMethod(-3665058500378176488L, key);
            String name;
            try {
                name = (String) nameMethod.invoke(remoteSession, nameArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            formatValues[0] = name;
            // A static formatting call that takes the split format key, the template and the
            // argument array.
            Object[] subscriptionTextArgs = ArgumentPacker.packArgs(formatKeyHigh, formatKeyByte, formatKeyLow,
                    subscriptionTemplate, formatValues);
            Method subscriptionTextMethod = ArgumentPacker.resolveMethod(-3569909642537626016L, key);
            String subscriptionText;
            try {
                subscriptionText = (String) subscriptionTextMethod.invoke(null, subscriptionTextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            OptionItem subscriptionTip = new OptionItem(subscriptionTipId, subscriptionText);
            String generalTipId = decrypt(1111997880 + 2149, 1111997880 + 2867, (int) key);
            // The general text is formatted with an empty argument array.
            Object[] generalTextArgs = ArgumentPacker.packArgs(formatKeyHigh, (byte) formatKeyMiddle, formatKeyLow,
                    decrypt(1111997880 + 2146, 1111997880 - 14268, (int) key), new Object[0]);
            Method generalTextMethod = ArgumentPacker.resolveMethod(-3569909642537626016L, key);
            String generalText;
            try {
                generalText = (String) generalTextMethod.invoke(null, generalTextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            OptionItem generalTip = new OptionItem(generalTipId, generalText);
            // The first flag read; the branches below choose between an early return, the fallback
            // path and the plain path.
            boolean showFlag = ArgumentPacker.resolveField(-3745628864600586282L, key).getBoolean(this);
            boolean fallback;
            // With non-null control flags, fallback is off and showFlag keeps the first field's
            // value for the pair check below.
            if (controlFlags != null) {
                fallback = false;
            } else if (showFlag) {
                fallback = true;
            } else {
                // With the first field clear, the second field decides, but only for a positive
                // keyHigh; a keyHigh of zero or less turns fallback off and leaves showFlag
                // holding the second field's value.
                showFlag = ArgumentPacker.resolveField(-3744988523946100178L, key).getBoolean(this);
                if (keyHigh <= 0) {
                    fallback = false;
                } else if (showFlag) {
                    fallback = true;
                } else {
                    // Reached with null control flags, both fields clear and keyHigh above zero;
                    // the result of a static no-argument call is returned without consulting the
                    // application info.
                    Object[] emptyArgs = ArgumentPacker.packArgs();
                    Method emptyMethod = ArgumentPacker.resolveMethod(-3552706190858891887L, key);
                    try {
                        return (List) emptyMethod.invoke(null, emptyArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            }
            Object owner = this;
            // Without fallback, the pair check uses showFlag as set above; with fallback, the
            // check happens only after the first field is read again.
            boolean checkShowFlag = !fallback;
            boolean lookupAppInfo = true;
            if (fallback) {
                // A negative keyMiddle skips both the re-read and the application-info lookup, so
                // owner stays this for the cast below.
                if (keyMiddle < 0) {
                    lookupAppInfo = false;
                } else if (controlFlags == null) {
                    showFlag = ArgumentPacker.resolveField(-3745628864600586282L, key).getBoolean(owner);
                    checkShowFlag = true;
                }
            }
            // Example: null control flags, first field clear, second field set, positive keyHigh
            // and non-negative keyMiddle. Fallback becomes true, the re-read finds the first field
            // clear, and both tips are returned as a pair.
            if (checkShowFlag && !showFlag) {
                Object[] pairArgs = ArgumentPacker.packArgs(subscriptionTip, generalTip);
                Method pairMethod = ArgumentPacker.resolveMethod(-3745678094988180079L, key);
                try {
                    return (List) pairMethod.invoke(null, pairArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // Replaces owner with the value of a resolved field of this before the
            // ApplicationInfoEx cast.
            if (lookupAppInfo) {
                owner = ArgumentPacker.resolveField(-3744818175599341058L, key).get(owner);
            }
            Object subscriptionFormId = ((ApplicationInfoEx) owner).getSubscriptionFormId();
            if (keyHigh < 0) {
                return (List) subscriptionFormId;
            }
            // With no form id, the result comes from the same static no-argument call as the early
            // exit.
            if (subscriptionFormId == null) {
                Object[] noFormArgs = ArgumentPacker.packArgs();
                Method noFormMethod = ArgumentPacker.resolveMethod(-3552706190858891887L, key);
                try {
                    return (List) noFormMethod.invoke(null, noFormArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            ArrayList list = new ArrayList<>();
            // Tip availability is read from the resolved field of this, not from owner.
            boolean areSubscriptionTipsAvailable = ((ApplicationInfoEx) ArgumentPacker.resolveField(-3744818175599341058L,
                    key).get(this)).areSubscriptionTipsAvailable();
            // Only a positive keyMiddle with null control flags fills the list; otherwise the list
            // is returned empty. When the list is filled, the subscription tip comes first if tips
            // are available, and the general tip is added after it in every case.
            if (keyMiddle > 0 && controlFlags == null) {
                if (areSubscriptionTipsAvailable) {
                    Object[] addSubscriptionArgs = ArgumentPacker.packArgs(subscriptionTip);
                    Method addSubscriptionMethod = ArgumentPacker.resolveMethod(-3549280962410221884L, key);
                    try {
                        addSubscriptionMethod.invoke(list, addSubscriptionArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                Object[] addGeneralArgs = ArgumentPacker.packArgs(generalTip);
                Method addGeneralMethod = ArgumentPacker.resolveMethod(-3549280962410221884L, key);
                try {
                    ((Boolean) addGeneralMethod.invoke(list, addGeneralArgs)).booleanValue();
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return list;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Maps slot and key to a table index, decodes that entry on first use and caches the interned
     * result, so later calls with the same index skip decoding. Decoding runs two byte-wide
     * rolling XOR streams, one for even positions and one for odd. Each stream is seeded from mask
     * ^ key minus a value chosen by the first character's low byte.
     */
    private static String decrypt(int slot, int mask, int key) {
        // Only the low 16 bits are kept, but the index must still be below 22, the table length,
        // or the array access throws.
        int index = (slot ^ key ^ 0x90f) & 0xffff;
        if (decodedStrings[index] == null) {
            if (encodedStrings[index] == null) return null; // hidden table: left empty
            char[] chars = encodedStrings[index].toCharArray();
            int seed;
            // The low byte of the first character picks the seed; cases 0 to 254 are listed, so
            // the default covers only 255.
            switch (chars[0] & 0xff) {
                case 0: {
                    seed = 230;
                    break;
                }
                case 1: {
                    seed = 2;
                    break;
                }
                case 2: {
                    seed = 252;
                    break;
                }
                case 3: {
                    seed = 141;
                    break;
                }
                case 4: {
                    seed = 216;
                    break;
                }
                case 5: {
                    seed = 169;
                    break;
                }
                case 6: {
                    seed = 145;
                    break;
                }
                case 7: {
                    seed = 254;
                    break;
                }
                case 8: {
                    seed = 167;
                    break;
                }
                case 9: {
                    seed = 35;
                    break;
                }
                case 10: {
                    seed = 24;
                    break;
                }
                case 11: {
                    seed = 115;
                    break;
                }
                case 12: {
                    seed = 75;
                    break;
                }
                case 13: {
                    seed = 168;
                    break;
                }
                case 14: {
                    seed = 87;
                    break;
                }
                case 15: {
                    seed = 42;
                    break;
                }
                case 16: {
                    seed = 237;
                    break;
                }
                case 17: {
                    seed = 93;
                    break;
                }
                case 18: {
                    seed = 143;
                    break;
                }
                case 19: {
                    seed = 107;
                    break;
                }
                case 20: {
                    seed = 56;
                    break;
                }
                case 21: {
                    seed = 5;
                    break;
                }
                case 22: {
                    seed = 186;
                    break;
                }
                case 23: {
                    seed = 104;
                    break;
                }
                case 24: {
                    seed = 223;
                    break;
                }
                case 25: {
                    seed = 27;
                    break;
                }
                case 26: {
                    seed = 119;
                    break;
                }
                case 27: {
                    seed = 86;
                    break;
                }
                case 28: {
                    seed = 151;
                    break;
                }
                case 29: {
                    seed = 240;
                    break;
                }
                case 30: {
                    seed = 40;
                    break;
                }
                case 31: {
                    seed = 108;
                    break;
                }
                case 32: {
                    seed = 166;
                    break;
                }
                case 33: {
                    seed = 94;
                    break;
                }
                case 34: {
                    seed = 221;
                    break;
                }
                case 35: {
                    seed = 207;
                    break;
                }
                case 36: {
                    seed = 103;
                    break;
                }
                case 37: {
                    seed = 150;
                    break;
                }
                case 38: {
                    seed = 53;
                    break;
                }
                case 39: {
                    seed = 146;
                    break;
                }
                case 40: {
                    seed = 6;
                    break;
                }
                case 41: {
                    seed = 175;
                    break;
                }
                case 42: {
                    seed = 47;
                    break;
                }
                case 43: {
                    seed = 195;
                    break;
                }
                case 44: {
                    seed = 28;
                    break;
                }
                case 45: {
                    seed = 54;
                    break;
                }
                case 46: {
                    seed = 89;
                    break;
                }
                case 47: {
                    seed = 90;
                    break;
                }
                case 48: {
                    seed = 96;
                    break;
                }
                case 49: {
                    seed = 50;
                    break;
                }
                case 50: {
                    seed = 211;
                    break;
                }
                case 51: {
                    seed = 109;
                    break;
                }
                case 52: {
                    seed = 25;
                    break;
                }
                case 53: {
                    seed = 80;
                    break;
                }
                case 54: {
                    seed = 98;
                    break;
                }
                case 55: {
                    seed = 10;
                    break;
                }
                case 56: {
                    seed = 152;
                    break;
                }
                case 57: {
                    seed = 165;
                    break;
                }
                case 58: {
                    seed = 91;
                    break;
                }
                case 59: {
                    seed = 173;
                    break;
                }
                case 60: {
                    seed = 33;
                    break;
                }
                case 61: {
                    seed = 171;
                    break;
                }
                case 62: {
                    seed = 0;
                    break;
                }
                case 63: {
                    seed = 248;
                    break;
                }
                case 64: {
                    seed = 180;
                    break;
                }
                case 65: {
                    seed = 55;
                    break;
                }
                case 66: {
                    seed = 176;
                    break;
                }
                case 67: {
                    seed = 199;
                    break;
                }
                case 68: {
                    seed = 193;
                    break;
                }
                case 69: {
                    seed = 183;
                    break;
                }
                case 70: {
                    seed = 142;
                    break;
                }
                case 71: {
                    seed = 105;
                    break;
                }
                case 72: {
                    seed = 187;
                    break;
                }
                case 73: {
                    seed = 74;
                    break;
                }
                case 74: {
                    seed = 19;
                    break;
                }
                case 75: {
                    seed = 139;
                    break;
                }
                case 76: {
                    seed = 66;
                    break;
                }
                case 77: {
                    seed = 7;
                    break;
                }
                case 78: {
                    seed = 163;
                    break;
                }
                case 79: {
                    seed = 208;
                    break;
                }
                case 80: {
                    seed = 79;
                    break;
                }
                case 81: {
                    seed = 159;
                    break;
                }
                case 82: {
                    seed = 37;
                    break;
                }
                case 83: {
                    seed = 255;
                    break;
                }
                case 84: {
                    seed = 218;
                    break;
                }
                case 85: {
                    seed = 16;
                    break;
                }
                case 86: {
                    seed = 30;
                    break;
                }
                case 87: {
                    seed = 95;
                    break;
                }
                case 88: {
                    seed = 206;
                    break;
                }
                case 89: {
                    seed = 224;
                    break;
                }
                case 90: {
                    seed = 253;
                    break;
                }
                case 91: {
                    seed = 188;
                    break;
                }
                case 92: {
                    seed = 153;
                    break;
                }
                case 93: {
                    seed = 110;
                    break;
                }
                case 94: {
                    seed = 113;
                    break;
                }
                case 95: {
                    seed = 73;
                    break;
                }
                case 96: {
                    seed = 63;
                    break;
                }
                case 97: {
                    seed = 70;
                    break;
                }
                case 98: {
                    seed = 164;
                    break;
                }
                case 99: {
                    seed = 72;
                    break;
                }
                case 100: {
                    seed = 133;
                    break;
                }
                case 101: {
                    seed = 203;
                    break;
                }
                case 102: {
                    seed = 158;
                    break;
                }
                case 103: {
                    seed = 130;
                    break;
                }
                case 104: {
                    seed = 11;
                    break;
                }
                case 105: {
                    seed = 179;
                    break;
                }
                case 106: {
                    seed = 227;
                    break;
                }
                case 107: {
                    seed = 194;
                    break;
                }
                case 108: {
                    seed = 214;
                    break;
                }
                case 109: {
                    seed = 46;
                    break;
                }
                case 110: {
                    seed = 117;
                    break;
                }
                case 111: {
                    seed = 244;
                    break;
                }
                case 112: {
                    seed = 219;
                    break;
                }
                case 113: {
                    seed = 213;
                    break;
                }
                case 114: {
                    seed = 85;
                    break;
                }
                case 115: {
                    seed = 41;
                    break;
                }
                case 116: {
                    seed = 148;
                    break;
                }
                case 117: {
                    seed = 83;
                    break;
                }
                case 118: {
                    seed = 116;
                    break;
                }
                case 119: {
                    seed = 3;
                    break;
                }
                case 120: {
                    seed = 99;
                    break;
                }
                case 121: {
                    seed = 22;
                    break;
                }
                case 122: {
                    seed = 210;
                    break;
                }
                case 123: {
                    seed = 12;
                    break;
                }
                case 124: {
                    seed = 92;
                    break;
                }
                case 125: {
                    seed = 245;
                    break;
                }
                case 126: {
                    seed = 172;
                    break;
                }
                case 127: {
                    seed = 135;
                    break;
                }
                case 128: {
                    seed = 177;
                    break;
                }
                case 129: {
                    seed = 205;
                    break;
                }
                case 130: {
                    seed = 64;
                    break;
                }
                case 131: {
                    seed = 61;
                    break;
                }
                case 132: {
                    seed = 178;
                    break;
                }
                case 133: {
                    seed = 225;
                    break;
                }
                case 134: {
                    seed = 226;
                    break;
                }
                case 135: {
                    seed = 120;
                    break;
                }
                case 136: {
                    seed = 58;
                    break;
                }
                case 137: {
                    seed = 39;
                    break;
                }
                case 138: {
                    seed = 82;
                    break;
                }
                case 139: {
                    seed = 124;
                    break;
                }
                case 140: {
                    seed = 200;
                    break;
                }
                case 141: {
                    seed = 127;
                    break;
                }
                case 142: {
                    seed = 238;
                    break;
                }
                case 143: {
                    seed = 45;
                    break;
                }
                case 144: {
                    seed = 241;
                    break;
                }
                case 145: {
                    seed = 69;
                    break;
                }
                case 146: {
                    seed = 8;
                    break;
                }
                case 147: {
                    seed = 18;
                    break;
                }
                case 148: {
                    seed = 20;
                    break;
                }
                case 149: {
                    seed = 1;
                    break;
                }
                case 150: {
                    seed = 235;
                    break;
                }
                case 151: {
                    seed = 77;
                    break;
                }
                case 152: {
                    seed = 128;
                    break;
                }
                case 153: {
                    seed = 198;
                    break;
                }
                case 154: {
                    seed = 196;
                    break;
                }
                case 155: {
                    seed = 131;
                    break;
                }
                case 156: {
                    seed = 243;
                    break;
                }
                case 157: {
                    seed = 189;
                    break;
                }
                case 158: {
                    seed = 126;
                    break;
                }
                case 159: {
                    seed = 192;
                    break;
                }
                case 160: {
                    seed = 9;
                    break;
                }
                case 161: {
                    seed = 101;
                    break;
                }
                case 162: {
                    seed = 232;
                    break;
                }
                case 163: {
                    seed = 121;
                    break;
                }
                case 164: {
                    seed = 76;
                    break;
                }
                case 165: {
                    seed = 222;
                    break;
                }
                case 166: {
                    seed = 123;
                    break;
                }
                case 167: {
                    seed = 111;
                    break;
                }
                case 168: {
                    seed = 136;
                    break;
                }
                case 169: {
                    seed = 161;
                    break;
                }
                case 170: {
                    seed = 212;
                    break;
                }
                case 171: {
                    seed = 36;
                    break;
                }
                case 172: {
                    seed = 140;
                    break;
                }
                case 173: {
                    seed = 239;
                    break;
                }
                case 174: {
                    seed = 21;
                    break;
                }
                case 175: {
                    seed = 44;
                    break;
                }
                case 176: {
                    seed = 59;
                    break;
                }
                case 177: {
                    seed = 174;
                    break;
                }
                case 178: {
                    seed = 29;
                    break;
                }
                case 179: {
                    seed = 57;
                    break;
                }
                case 180: {
                    seed = 184;
                    break;
                }
                case 181: {
                    seed = 125;
                    break;
                }
                case 182: {
                    seed = 17;
                    break;
                }
                case 183: {
                    seed = 100;
                    break;
                }
                case 184: {
                    seed = 185;
                    break;
                }
                case 185: {
                    seed = 62;
                    break;
                }
                case 186: {
                    seed = 38;
                    break;
                }
                case 187: {
                    seed = 60;
                    break;
                }
                case 188: {
                    seed = 78;
                    break;
                }
                case 189: {
                    seed = 202;
                    break;
                }
                case 190: {
                    seed = 204;
                    break;
                }
                case 191: {
                    seed = 228;
                    break;
                }
                case 192: {
                    seed = 250;
                    break;
                }
                case 193: {
                    seed = 134;
                    break;
                }
                case 194: {
                    seed = 67;
                    break;
                }
                case 195: {
                    seed = 122;
                    break;
                }
                case 196: {
                    seed = 190;
                    break;
                }
                case 197: {
                    seed = 71;
                    break;
                }
                case 198: {
                    seed = 155;
                    break;
                }
                case 199: {
                    seed = 229;
                    break;
                }
                case 200: {
                    seed = 138;
                    break;
                }
                case 201: {
                    seed = 32;
                    break;
                }
                case 202: {
                    seed = 48;
                    break;
                }
                case 203: {
                    seed = 144;
                    break;
                }
                case 204: {
                    seed = 14;
                    break;
                }
                case 205: {
                    seed = 65;
                    break;
                }
                case 206: {
                    seed = 231;
                    break;
                }
                case 207: {
                    seed = 160;
                    break;
                }
                case 208: {
                    seed = 249;
                    break;
                }
                case 209: {
                    seed = 157;
                    break;
                }
                case 210: {
                    seed = 112;
                    break;
                }
                case 211: {
                    seed = 23;
                    break;
                }
                case 212: {
                    seed = 246;
                    break;
                }
                case 213: {
                    seed = 233;
                    break;
                }
                case 214: {
                    seed = 31;
                    break;
                }
                case 215: {
                    seed = 26;
                    break;
                }
                case 216: {
                    seed = 68;
                    break;
                }
                case 217: {
                    seed = 114;
                    break;
                }
                case 218: {
                    seed = 106;
                    break;
                }
                case 219: {
                    seed = 170;
                    break;
                }
                case 220: {
                    seed = 191;
                    break;
                }
                case 221: {
                    seed = 217;
                    break;
                }
                case 222: {
                    seed = 88;
                    break;
                }
                case 223: {
                    seed = 52;
                    break;
                }
                case 224: {
                    seed = 162;
                    break;
                }
                case 225: {
                    seed = 15;
                    break;
                }
                case 226: {
                    seed = 4;
                    break;
                }
                case 227: {
                    seed = 132;
                    break;
                }
                case 228: {
                    seed = 13;
                    break;
                }
                case 229: {
                    seed = 201;
                    break;
                }
                case 230: {
                    seed = 182;
                    break;
                }
                case 231: {
                    seed = 215;
                    break;
                }
                case 232: {
                    seed = 118;
                    break;
                }
                case 233: {
                    seed = 181;
                    break;
                }
                case 234: {
                    seed = 236;
                    break;
                }
                case 235: {
                    seed = 156;
                    break;
                }
                case 236: {
                    seed = 209;
                    break;
                }
                case 237: {
                    seed = 97;
                    break;
                }
                case 238: {
                    seed = 247;
                    break;
                }
                case 239: {
                    seed = 197;
                    break;
                }
                case 240: {
                    seed = 129;
                    break;
                }
                case 241: {
                    seed = 242;
                    break;
                }
                case 242: {
                    seed = 234;
                    break;
                }
                case 243: {
                    seed = 147;
                    break;
                }
                case 244: {
                    seed = 137;
                    break;
                }
                case 245: {
                    seed = 49;
                    break;
                }
                case 246: {
                    seed = 34;
                    break;
                }
                case 247: {
                    seed = 220;
                    break;
                }
                case 248: {
                    seed = 149;
                    break;
                }
                case 249: {
                    seed = 84;
                    break;
                }
                case 250: {
                    seed = 81;
                    break;
                }
                case 251: {
                    seed = 154;
                    break;
                }
                case 252: {
                    seed = 51;
                    break;
                }
                case 253: {
                    seed = 102;
                    break;
                }
                case 254: {
                    seed = 43;
                    break;
                }
                default: {
                    seed = 251;
                    break;
                }
            }
            // mask ^ key supplies two starting bytes: bits 0-7 for even positions and bits 8-15
            // for odd positions.
            int mixed = mask ^ key;
            // Subtracting the seed wraps modulo 256: a low byte of 10 with seed 30 gives -20,
            // which is corrected to 236.
            int evenKey = (mixed & 0xff) - seed;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - seed;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Position 0 is decoded too, even though its undecoded low byte already chose the
            // seed.
            for (int position = 0; position < chars.length; position++) {
                if (position % 2 == 0) {
                    chars[position] = (char) (chars[position] ^ evenKey);
                    // After each use, the stream byte is rotated right by 3 within 8 bits and
                    // XORed with the character just decoded, so each output depends on all earlier
                    // ones of the same parity. A stream byte of 1 rotates to 32.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[position] = (char) (chars[position] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
                }
            }
            // Cached under the same index, so the decoding above runs once per index.
            decodedStrings[index] = new String(chars).intern();
        }
        return decodedStrings[index];
    }

    /**
     * The thrown type is the type variable T, which each call site infers as RuntimeException, so
     * any Throwable, checked or not, passes the compiler and propagates unchanged. The method
     * never returns normally; callers write throw rethrow(t) so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to a type variable is unchecked and erased, so no ClassCastException occurs at
        // runtime.
        throw (T) thrown;
    }
}
