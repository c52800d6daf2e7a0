/*
 * Builds a panel object that shows up to three external-link items and runs one asynchronous
 * request whose outcome is written back into its own state slots. The constructor passes slices of
 * a packed `long` to the superclass and obtains its session object from the client through a
 * method resolved by numeric key. It then invokes, with a derived key, a method on the new
 * instance. `addLinkActions` fills the link slots in a fixed order and may stop before the last
 * one. `D` reads two options, prepares the request argument list, updates a toggle and a status
 * slot, then issues the request under a lock. The completion callback stores either a result and a
 * done flag, or an error description. Every call to another member goes through
 * `ArgumentPacker.resolveMethod` or `resolveField` and Java reflection, and any failure is
 * rethrown unchanged through `sneakyThrow`.
 */
package com.intellij.ide.K.G.K;

import com.jetbrains.codeWithMe.model.ArgumentPacker;

import com.intellij.icons.AllIcons;
import com.intellij.ide.K.Z.Ku;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

/**
 * Each method and field of its own collaborators is reached through `Method` and `Field` objects
 * that `ArgumentPacker` returns for a numeric key plus the current `long` key. Changing any key
 * constant or any of the XOR masks that derive argument keys will make a lookup resolve something
 * else or fail.
 */
final class KH extends Ky implements i {
    /**
     * Executor handed in by the creator, stored as given.
     */
    private final @NotNull Executor executor;
    /**
     * Session object returned by the client's factory method in the constructor, not the `Ku`
     * session passed in; the constructor assigns it once.
     */
    private final @NotNull com.intellij.ide.K.G.K7 session;
    /**
     * Callback for a boolean outcome, stored as given by the creator.
     */
    private final @NotNull Consumer<Boolean> resultConsumer;
    /**
     * Encoded strings for `decodeString`, filled by the static initializer into a 16-slot array,
     * so valid indexes are 0 to 15.
     */
    private static final String[] encodedStrings;
    /**
     * Cache parallel to `encodedStrings`: slot `i` holds the interned decoded form of encoded slot
     * `i` once it has been decoded.
     */
    private static final String[] decodedStrings;

    /**
     * `data` carries several packed values: XORed with fixed masks, it yields both the three
     * superclass arguments and the keys passed to the reflective calls below. The same `data` must
     * also be given to every `resolveMethod` call, so callers have to pass the exact packed value
     * these masks expect.
     */
    KH(
            @NotNull com.intellij.ide.K.R clientContext, @NotNull com.intellij.ide.K.F event, @NotNull Ku session,
            @NotNull com.intellij.ide.K.e.R link, @NotNull long data, @NotNull Executor executor,
            @NotNull com.intellij.ide.K.G.Kj client, @NotNull Consumer<Boolean> resultConsumer, @NotNull com.intellij.ide.K.G.S field
    ) {
        // `data ^ 0x364073fab9e2L` is split three ways: `>>> 32` gives the bits above 32 as an
        // int, `<< 32 >>> 56` gives bits 24 to 31 as a byte, and `<< 40 >>> 40` gives the low 24
        // bits. For example, 0x123456789ABC would give 0x1234, 0x56 and 0x789ABC.
        super(
                clientContext, event, (int) ((data ^ 0x364073fab9e2L) >>> 32), session,
                link, (byte) (int) ((data ^ 0x364073fab9e2L) << 32 >>> 56), field,
                (int) ((data ^ 0x364073fab9e2L) << 40 >>> 40)
        );
        // The outer try catches every `Throwable`, including checked ones from `Method.invoke`,
        // and rethrows it unchanged, so the constructor needs no `throws` clause.
        try {
            this.executor = executor;
            // Methods are looked up by numeric keys and invoked reflectively
            Object[] sessionArgs = ArgumentPacker.packArgs(link, session, data ^ 0x308388af0858L, event);
            // The lookup uses both a fixed method key and `data`, so the method found depends on
            // the packed value given to the constructor.
            Method createSession = ArgumentPacker.resolveMethod(5547832241865484069L, data);
            com.intellij.ide.K.G.K7 createdSession;
            try {
                // Called on `client`; the result is cast to the session type, so a different
                // return type fails here with `ClassCastException`.
                createdSession = (com.intellij.ide.K.G.K7) createSession.invoke(client, sessionArgs);
            } catch (InvocationTargetException e) {
                // `InvocationTargetException` only wraps what the invoked method threw; unwrapping
                // it lets callers see the original exception. The same pattern follows every
                // reflective call in this class.
                throw e.getTargetException();
            }
            // Both remaining final fields are assigned before the next call invokes a method on
            // `this`, so that method can read them.
            this.session = createdSession;
            this.resultConsumer = resultConsumer;
            // The single argument is another key derived from `data`, handed to the method invoked
            // on this instance.
            Object[] linkArgs = ArgumentPacker.packArgs(data ^ 0x6b2111b605dfL);
            Method addLinks = ArgumentPacker.resolveMethod(5576973573996207579L, data);
            try {
                // Invoked on `this`, so the resolved method must be an instance method of this
                // class or its supertypes that takes one `long`.
                addLinks.invoke(this, linkArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            // Rethrows exceptions from the reflective calls unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Fills three link slots in order: a first link with a fixed target, a second whose target
     * joins names from an item list, and a last one built the same way with a second mapper.
     * Before the last item, the second slot's flag may be turned on, or the method may return
     * early and leave the last slot cleared. `data` supplies every derived key and is also needed
     * by each method and field lookup.
     */
    private void addLinkActions(long data) {
        try {
            // One message key is split into a high int, a middle byte and a low 24-bit int (bits
            // 24 to 31 for the byte), the form the message lookup takes.
            long messageKey = data ^ 0x6d1b7c2ef842L;
            int messageKeyHigh = (int) (messageKey >>> 32);
            int messageKeyMiddle = (int) (messageKey << 32 >>> 56);
            int messageKeyLow = (int) (messageKey << 40 >>> 40);
            // Key passed as the third `ExternalLink` argument for all three links.
            long itemKey = data ^ 0x19e1fcb50fcaL;
            // Key passed as the last argument of every slot write below.
            long addKey = data ^ 0x75cd901ea0cL;
            // Key for the item-list lookup, split three ways like the message key.
            long listKey = data ^ 0x4b4ad181b353L;
            int listKeyHigh = (int) (listKey >>> 32);
            int listKeyMiddle = (int) (listKey << 32 >>> 56);
            int listKeyLow = (int) (listKey << 40 >>> 40);
            // Key for the check that decides whether the last link is added.
            long checkKey = data ^ 0x783a4f9f3fd9L;

            // Slot identifier read from a static field (hence `get(null)`); the same setter below
            // stores values under such identifiers.
            Object firstSlot = ArgumentPacker.resolveField(5239769513073265013L, data).get(null);
            // Message arguments: the three key parts, a decoded string, and an empty array of
            // format parameters.
            Object[] firstLabelArgs = ArgumentPacker.packArgs(messageKeyHigh, (byte) messageKeyMiddle, messageKeyLow,
                    decodeString(-1237956150 - 11231, -1237956150 - 899, (int) data), new Object[0]);
            Method firstMessage = ArgumentPacker.resolveMethod(5346930864754004513L, data);
            String firstLabel;
            try {
                // Invoked with a null target, so the resolved message method is static; the result
                // is used as the link label.
                firstLabel = (String) firstMessage.invoke(null, firstLabelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The first link's target is a decoded string, unlike the later links, whose targets
            // come from the item list.
            Object[] firstItemArgs = ArgumentPacker.packArgs(firstSlot,
                    new com.intellij.ide.remote.ExternalLink(firstLabel, AllIcons.Ide.External_link_arrow, itemKey, decodeString(-1237956150 - 11232, -1237956150 - 7202, (int) data)),
                    addKey);
            // One setter key is used for every slot write in this method, so the slot identifier
            // and the value type are the only things that vary.
            Method setFirstItem = ArgumentPacker.resolveMethod(5287337285846689547L, data);
            try {
                setFirstItem.invoke(this, firstItemArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Sets the first link's companion flag slot to false.
            Object[] firstFlagArgs = ArgumentPacker.packArgs(ArgumentPacker.resolveField(5239846261123642925L,
                    data).get(null), Boolean.valueOf(false), addKey);
            Method setFirstFlag = ArgumentPacker.resolveMethod(5287337285846689547L, data);
            try {
                setFirstFlag.invoke(this, firstFlagArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The result of `J.K()` decides, further down, whether the enable check is skipped.
            int[] flowGuard = J.K();
            // Item source read from an instance field of `this` and used as the target of the list
            // call below.
            Object itemSource = ArgumentPacker.resolveField(5269352970442736637L, data).get(this);
            // The list lookup takes its key as three parts: a high int, a middle byte and a low
            // 24-bit int.
            Object[] itemsArgs = ArgumentPacker.packArgs(listKeyHigh, (byte) listKeyMiddle, listKeyLow);
            Method getItems = ArgumentPacker.resolveMethod(5239907679408311233L, data);
            Object items;
            try {
                // The item list is fetched here and again for the last link rather than reused, so
                // the two joins see the list as it is at each fetch.
                items = getItems.invoke(itemSource, itemsArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] convertArgs = ArgumentPacker.packArgs(items);
            Method convert = ArgumentPacker.resolveMethod(5262244734592647393L, data);
            Object converted;
            try {
                // A static conversion turns the list into an object that the next call maps over.
                converted = convert.invoke(null, convertArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Each item is mapped to a string with `K_::g`; the last link below uses `K_::Z` on
            // the same kind of list.
            Object[] mapArgs = ArgumentPacker.packArgs((Function<com.intellij.ide.K.G.K_, String>) com.intellij.ide.K.G.K_::g);
            Method map = ArgumentPacker.resolveMethod(5262249192611919044L, data);
            Object mapped;
            try {
                mapped = map.invoke(converted, mapArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The join separator is empty, so mapped strings are concatenated directly, for
            // example "ab" and "cd" become "abcd". An empty list yields an empty target.
            Object[] joinArgs = ArgumentPacker.packArgs("");
            Method join = ArgumentPacker.resolveMethod(5207250796792470409L, data);
            Object joined;
            try {
                joined = join.invoke(mapped, joinArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            String joinedNames = (String) joined;
            // Leaving this labeled block with `break` skips the enable check and goes straight to
            // adding the last link, while `return` inside it ends the method with the last slot
            // left null.
            addLastItem: {
                // The second link uses the same label method as the first, with its own decoded
                // message string.
                Object secondSlot = ArgumentPacker.resolveField(5239940396142753983L, data).get(null);
                Object[] secondLabelArgs = ArgumentPacker.packArgs(messageKeyHigh, (byte) messageKeyMiddle, messageKeyLow,
                        decodeString(-1237956150 - 11233, 1237956150 + 18829, (int) data), new Object[0]);
                Method secondMessage = ArgumentPacker.resolveMethod(5346930864754004513L, data);
                String secondLabel;
                try {
                    secondLabel = (String) secondMessage.invoke(null, secondLabelArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] secondItemArgs = ArgumentPacker.packArgs(secondSlot,
                        new com.intellij.ide.remote.ExternalLink(secondLabel, AllIcons.Ide.External_link_arrow, itemKey, joinedNames), addKey);
                Method setSecondItem = ArgumentPacker.resolveMethod(5287337285846689547L, data);
                try {
                    setSecondItem.invoke(this, secondItemArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Sets the second link's flag slot to false; it is set to true only further down,
                // after the check passes.
                Object[] secondFlagArgs = ArgumentPacker.packArgs(ArgumentPacker.resolveField(5240059699301408021L,
                        data).get(null), Boolean.valueOf(false), addKey);
                Method setSecondFlag = ArgumentPacker.resolveMethod(5287337285846689547L, data);
                try {
                    setSecondFlag.invoke(this, secondFlagArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Clears the last slot to null before the check, so an early return leaves it
                // empty rather than holding an older link.
                Object[] clearArgs = ArgumentPacker.packArgs(ArgumentPacker.resolveField(5240090757892899072L,
                        data).get(null), null, addKey);
                Method clearLastItem = ArgumentPacker.resolveMethod(5287337285846689547L, data);
                try {
                    clearLastItem.invoke(this, clearArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // `enabled` starts as the guard array and is replaced by the check's result only
                // when the check runs.
                Object enabled = flowGuard;
                // The check runs only when `data` is non-negative and the guard is null.
                if (data >= 0L) {
                    if (enabled != null) {
                        // With a non-null guard, the check and the flag update are skipped and the
                        // last link is added directly.
                        break addLastItem;
                    }
                    // The check takes a single derived key and is invoked as a static method.
                    Object[] checkArgs = ArgumentPacker.packArgs(checkKey);
                    Method check = ArgumentPacker.resolveMethod(5267328058506667033L, data);
                    try {
                        enabled = check.invoke(null, checkArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                // The check's result is unboxed as a `Boolean`; when it is false, neither the
                // second flag nor the last link is set.
                if (!(Boolean) enabled) {
                    return;
                }
                // Turns on the same flag slot that was set to false above for the second link.
                Object[] enableArgs = ArgumentPacker.packArgs(ArgumentPacker.resolveField(5240059699301408021L,
                        data).get(null), Boolean.valueOf(true), addKey);
                Method setEnabled = ArgumentPacker.resolveMethod(5287337285846689547L, data);
                try {
                    setEnabled.invoke(this, enableArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // Slot identifier for the last link, the same static field that was cleared above.
            Object lastSlot = ArgumentPacker.resolveField(5240090757892899072L, data).get(null);
            Object[] lastLabelArgs = ArgumentPacker.packArgs(messageKeyHigh, (byte) messageKeyMiddle, messageKeyLow,
                    decodeString(-1237956150 - 11234, 1237956150 + 10357, (int) data), new Object[0]);
            Method lastMessage = ArgumentPacker.resolveMethod(5346930864754004513L, data);
            String lastLabel;
            try {
                lastLabel = (String) lastMessage.invoke(null, lastLabelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // All three links use the same external-link arrow icon.
            Icon icon = AllIcons.Ide.External_link_arrow;
            // The same source field and list key as for the second link, fetched again.
            Object lastItemSource = ArgumentPacker.resolveField(5269352970442736637L, data).get(this);
            Object[] lastItemsArgs = ArgumentPacker.packArgs(listKeyHigh, (byte) listKeyMiddle, listKeyLow);
            Method getLastItems = ArgumentPacker.resolveMethod(5239907679408311233L, data);
            Object lastItems;
            try {
                lastItems = getLastItems.invoke(lastItemSource, lastItemsArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] lastConvertArgs = ArgumentPacker.packArgs(lastItems);
            Method lastConvert = ArgumentPacker.resolveMethod(5262244734592647393L, data);
            Object lastConverted;
            try {
                lastConverted = lastConvert.invoke(null, lastConvertArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // `K_::Z` selects different text from each item than `K_::g` did for the second link.
            Object[] lastMapArgs = ArgumentPacker.packArgs((Function<com.intellij.ide.K.G.K_, String>) com.intellij.ide.K.G.K_::Z);
            Method lastMap = ArgumentPacker.resolveMethod(5262249192611919044L, data);
            Object lastMapped;
            try {
                lastMapped = lastMap.invoke(lastConverted, lastMapArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] lastJoinArgs = ArgumentPacker.packArgs("");
            Method lastJoin = ArgumentPacker.resolveMethod(5207250796792470409L, data);
            Object lastJoined;
            try {
                lastJoined = lastJoin.invoke(lastMapped, lastJoinArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Last slot write: the label, the icon, the shared item key and the joined `Z` values.
            Object[] lastItemArgs = ArgumentPacker.packArgs(lastSlot, new com.intellij.ide.remote.ExternalLink(lastLabel, icon, itemKey, (String) lastJoined), addKey);
            Method setLastItem = ArgumentPacker.resolveMethod(5287337285846689547L, data);
            try {
                setLastItem.invoke(this, lastItemArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            // Rethrows any failure unchanged; slots written before the failure keep their new
            // values.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Starts the request: reads two options, chooses a one-element or empty argument list, updates
     * a toggle and a status slot, then, under a lock, issues the request and registers the
     * completion callback. `D` returns once the callback is registered and does not wait for the
     * result.
     */
    @Override
    public void D() {
        try {
            // Unlike the constructor, this method uses a fixed key for all its lookups and derived
            // keys.
            long key = 114958659259348L;
            // Key for both option reads.
            long stateKey = key ^ 0x652f4d248819L;
            // Key for the status slot write.
            long statusKey = key ^ 0x53f4893b2a88L;
            // Key for the request call, split into a high int, a middle byte and a low 24-bit int.
            long requestKey = key ^ 0x5ace597c8881L;
            int requestKeyHigh = (int) (requestKey >>> 32);
            int requestKeyMiddle = (int) (requestKey << 32 >>> 56);
            int requestKeyLow = (int) (requestKey << 40 >>> 40);
            List args;
            // The option read takes the state key and an option identifier from a static field;
            // its result is used as a `Boolean`.
            Object[] optionArgs = ArgumentPacker.packArgs(stateKey,
                    ArgumentPacker.resolveField(-8632282549439940951L, key).get(null));
            Method getOption = ArgumentPacker.resolveMethod(-8531130000212497747L, key);
            Object option;
            try {
                option = getOption.invoke(this, optionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // When the first option is on, the request gets a list built from one decoded string;
            // otherwise it gets an empty list from a no-argument factory.
            if ((Boolean) option) {
                Object[] listArgs = ArgumentPacker.packArgs(decodeString(-435414540 - -(char) -15497,
                        -435414540 - -(char) -14483, (int) key));
                Method createList = ArgumentPacker.resolveMethod(-8533786001185937388L, key);
                try {
                    args = (List) createList.invoke(null, listArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } else {
                // No-argument factory for the empty-list case.
                Object[] emptyArgs = ArgumentPacker.packArgs();
                Method createEmptyList = ArgumentPacker.resolveMethod(-8469252812150339244L, key);
                try {
                    args = (List) createEmptyList.invoke(null, emptyArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // The chosen list, passed to the request inside the lock.
            List finalArgs = args;
            // The toggle object is read from an instance field and receives the second option's
            // value.
            Object toggle = ArgumentPacker.resolveField(-8629875458298736580L, key).get(this);
            Object[] secondOptionArgs = ArgumentPacker.packArgs(stateKey,
                    ArgumentPacker.resolveField(-8629958873571549807L, key).get(null));
            Method getSecondOption = ArgumentPacker.resolveMethod(-8531130000212497747L, key);
            Object secondOption;
            try {
                secondOption = getSecondOption.invoke(this, secondOptionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The second option, read the same way as the first but with another static
            // identifier, sets the toggle.
            Object[] toggleArgs = ArgumentPacker.packArgs((Boolean) secondOption);
            Method setToggle = ArgumentPacker.resolveMethod(-8457667449689910764L, key);
            try {
                setToggle.invoke(toggle, toggleArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The status value comes from a no-argument static call and is written into a status
            // slot before the request starts.
            Object statusSlot = ArgumentPacker.resolveField(-8522005468626736003L, key).get(null);
            Object[] statusValueArgs = ArgumentPacker.packArgs();
            Method getStatusValue = ArgumentPacker.resolveMethod(-8526379652268238611L, key);
            Object statusValue;
            try {
                statusValue = getStatusValue.invoke(null, statusValueArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] statusArgs = ArgumentPacker.packArgs(statusSlot, statusValue, statusKey);
            Method setStatus = ArgumentPacker.resolveMethod(-8510622870497712241L, key);
            try {
                setStatus.invoke(this, statusArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Locks the `Ku` object from an instance field, so making the request and registering
            // its callback do not interleave with other code that locks the same object.
            synchronized ((Ku) ArgumentPacker.resolveField(-8528458474808851591L, key).get(this)) {
                Object requester = ArgumentPacker.resolveField(-8629664272148772123L, key).get(this);
                // Request arguments: the high key part, the middle byte, the argument list and the
                // low part, in that order.
                Object[] requestArgs = ArgumentPacker.packArgs(requestKeyHigh, (byte) requestKeyMiddle, finalArgs, requestKeyLow);
                Method request = ArgumentPacker.resolveMethod(-8629703834759760459L, key);
                Object pending;
                try {
                    // The returned `pending` object is the target of the registration call below.
                    pending = request.invoke(requester, requestArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // The completion callback receives a result and a `Throwable`. With no guard and
                // no error, it stores the converted result, resets and clears the error slot, and
                // sets the done flag. With an error, it stores the conversion of null and then an
                // error description. With a non-null guard, it skips straight to storing the error
                // description.
                Object[] callbackArgs = ArgumentPacker.packArgs((BiConsumer<com.intellij.K.g.Z, Throwable>) (result, error) -> {
                    try {
                        // The callback has its own fixed key, so it does not depend on the
                        // enclosing method's keys.
                        long callbackKey = 48898788892442L;
                        long finishKey = callbackKey ^ 0x2c3c301afdc8L;
                        long resetKey = callbackKey ^ 0x5385dd71706L;
                        long setKey = callbackKey ^ 0x17004dc6be46L;
                        long clearKey = callbackKey ^ 0x4d23f9818adeL;
                        long errorKey = callbackKey ^ 0x1c9ab04017d4L;
                        // Checked first: a non-null guard skips the whole success path.
                        int[] flowGuard = J.K();
                        // Breaking `reportError` jumps straight to the error write; breaking
                        // `reportNullResult` stores a null-derived result first and then falls
                        // through to the error write.
                        reportError: {
                            reportNullResult: {
                                if (flowGuard != null) {
                                    break reportError;
                                }
                                // A non-null error skips the success path but still stores a
                                // result converted from null before the error is recorded.
                                if (error != null) {
                                    break reportNullResult;
                                }
                                // First step of the success path: a static call with a derived
                                // key, made before any slot is written.
                                Object[] finishArgs = ArgumentPacker.packArgs(finishKey);
                                Method finish = ArgumentPacker.resolveMethod(2086226337205008626L, callbackKey);
                                try {
                                    finish.invoke(null, finishArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                // Resets the slot named by a static field; `this` here is the
                                // enclosing instance, because lambdas do not rebind `this`.
                                Object[] resetArgs = ArgumentPacker.packArgs(ArgumentPacker.resolveField(2118425551762986084L,
                                        callbackKey).get(null), resetKey);
                                Method reset = ArgumentPacker.resolveMethod(2116810360380454752L, callbackKey);
                                try {
                                    reset.invoke(this, resetArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                // Slot for the converted result, shared by the success path and
                                // the error path.
                                Object resultSlot = ArgumentPacker.resolveField(2122749967510321331L, callbackKey)
                                        .get(null);
                                Object[] resultArgs = ArgumentPacker.packArgs(result);
                                Method convertResult = ArgumentPacker.resolveMethod(2119745833251741524L, callbackKey);
                                Object resultValue;
                                try {
                                    // A static conversion turns the raw result into the value
                                    // stored in the result slot.
                                    resultValue = convertResult.invoke(null, resultArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object[] setResultArgs = ArgumentPacker.packArgs(resultSlot, resultValue, setKey);
                                Method setValue = ArgumentPacker.resolveMethod(2101621248182629185L, callbackKey);
                                try {
                                    setValue.invoke(this, setResultArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                // On success, the error slot is set to null so that an earlier
                                // error is not left next to a fresh result.
                                Object[] clearErrorArgs = ArgumentPacker.packArgs(ArgumentPacker.resolveField(2120316980788837756L,
                                        callbackKey).get(null), null, clearKey);
                                Method clearValue = ArgumentPacker.resolveMethod(2116948365037453372L, callbackKey);
                                try {
                                    clearValue.invoke(this, clearErrorArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                // The done flag is set last, after the result and the cleared
                                // error are in place.
                                Object[] doneArgs = ArgumentPacker.packArgs(ArgumentPacker.resolveField(2118175736430270279L,
                                        callbackKey).get(null), Boolean.valueOf(true), setKey);
                                Method setDone = ArgumentPacker.resolveMethod(2101621248182629185L, callbackKey);
                                try {
                                    setDone.invoke(this, doneArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                if (flowGuard != null) {
                                    break reportNullResult;
                                }
                                // The success path ends here and skips the error write below.
                                return;
                            }
                            // Error path: the result slot gets the conversion of a null result, so
                            // that no result from a previous run is kept.
                            Object resultSlot = ArgumentPacker.resolveField(2122749967510321331L, callbackKey).get(null);
                            Object[] nullResultArgs = ArgumentPacker.packArgs(null);
                            Method convertResult = ArgumentPacker.resolveMethod(2119745833251741524L, callbackKey);
                            Object resultValue;
                            try {
                                resultValue = convertResult.invoke(null, nullResultArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] setResultArgs = ArgumentPacker.packArgs(resultSlot, resultValue, setKey);
                            Method setValue = ArgumentPacker.resolveMethod(2101621248182629185L, callbackKey);
                            try {
                                setValue.invoke(this, setResultArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        // The error description comes from a static call given the `Throwable` and
                        // a derived key; the guard path reaches this step with whatever `error`
                        // was passed.
                        Object errorSlot = ArgumentPacker.resolveField(2120316980788837756L, callbackKey).get(null);
                        Object[] errorArgs = ArgumentPacker.packArgs(error, errorKey);
                        Method describeError = ArgumentPacker.resolveMethod(2116883750297650056L, callbackKey);
                        Object errorValue;
                        try {
                            errorValue = describeError.invoke(null, errorArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // The same setter key as the other slot writes stores the description in
                        // the error slot.
                        Object[] setErrorArgs = ArgumentPacker.packArgs(errorSlot, errorValue, setKey);
                        Method setError = ArgumentPacker.resolveMethod(2101621248182629185L, callbackKey);
                        try {
                            setError.invoke(this, setErrorArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (Throwable thrown) {
                        // Exceptions inside the callback are rethrown unchanged to whatever runs
                        // the callback, not to the caller of `D`.
                        throw sneakyThrow(thrown);
                    }
                }, ArgumentPacker.resolveField(-8629519175006563761L, key).get(this));
                Method onComplete = ArgumentPacker.resolveMethod(-8526282211405607085L, key);
                try {
                    // Registers the callback on the pending object; after this, the lock is
                    // released and `D` returns without waiting for completion.
                    onComplete.invoke(pending, callbackArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
        } catch (Throwable thrown) {
            // Rethrows failures from before or during registration unchanged; slot and toggle
            // updates made earlier are not undone.
            throw sneakyThrow(thrown);
        }
    }

    // Decodes an entry of the string table once and caches it
    private static String decodeString(int indexKey, int maskKey, int seed) {
        // The slot index is the low 16 bits of `indexKey ^ seed ^ 0x56bb`. The arrays have 16
        // slots, so any result above 15 throws `ArrayIndexOutOfBoundsException`.
        int index = (indexKey ^ seed ^ 0x56bb) & 0xFFFF;
        // A decoded slot is returned from the cache without decoding again; a null result is never
        // cached, so that case is checked on each call.
        if (decodedStrings[index] == null) {
            if (encodedStrings[index] == null) return null; // hidden table: left empty
            // Decoding works on a copy of the characters; the stored encoded string is left
            // unchanged.
            char[] chars = encodedStrings[index].toCharArray();
            int key;
            // The low byte of the first character selects a base key from a fixed 256-entry table.
            switch (chars[0] & 0xFF) {
                case 0: key = 63; break; case 1: key = 26; break;
                case 2: key = 61; break; case 3: key = 234; break;
                case 4: key = 4; break; case 5: key = 39; break;
                case 6: key = 90; break; case 7: key = 29; break;
                case 8: key = 141; break; case 9: key = 206; break;
                case 10: key = 134; break; case 11: key = 205; break;
                case 12: key = 242; break; case 13: key = 171; break;
                case 14: key = 46; break; case 15: key = 231; break;
                case 16: key = 172; break; case 17: key = 186; break;
                case 18: key = 96; break; case 19: key = 161; break;
                case 20: key = 110; break; case 21: key = 202; break;
                case 22: key = 150; break; case 23: key = 17; break;
                case 24: key = 128; break; case 25: key = 68; break;
                case 26: key = 199; break; case 27: key = 253; break;
                case 28: key = 25; break; case 29: key = 144; break;
                case 30: key = 62; break; case 31: key = 251; break;
                case 32: key = 225; break; case 33: key = 42; break;
                case 34: key = 149; break; case 35: key = 109; break;
                case 36: key = 75; break; case 37: key = 121; break;
                case 38: key = 143; break; case 39: key = 33; break;
                case 40: key = 76; break; case 41: key = 11; break;
                case 42: key = 18; break; case 43: key = 148; break;
                case 44: key = 167; break; case 45: key = 111; break;
                case 46: key = 115; break; case 47: key = 184; break;
                case 48: key = 32; break; case 49: key = 227; break;
                case 50: key = 125; break; case 51: key = 38; break;
                case 52: key = 147; break; case 53: key = 59; break;
                case 54: key = 8; break; case 55: key = 138; break;
                case 56: key = 229; break; case 57: key = 255; break;
                case 58: key = 166; break; case 59: key = 9; break;
                case 60: key = 158; break; case 61: key = 7; break;
                case 62: key = 20; break; case 63: key = 69; break;
                case 64: key = 45; break; case 65: key = 246; break;
                case 66: key = 81; break; case 67: key = 228; break;
                case 68: key = 208; break; case 69: key = 2; break;
                case 70: key = 86; break; case 71: key = 5; break;
                case 72: key = 12; break; case 73: key = 126; break;
                case 74: key = 44; break; case 75: key = 105; break;
                case 76: key = 142; break; case 77: key = 37; break;
                case 78: key = 254; break; case 79: key = 129; break;
                case 80: key = 50; break; case 81: key = 27; break;
                case 82: key = 3; break; case 83: key = 164; break;
                case 84: key = 66; break; case 85: key = 72; break;
                case 86: key = 175; break; case 87: key = 127; break;
                case 88: key = 117; break; case 89: key = 159; break;
                case 90: key = 241; break; case 91: key = 91; break;
                case 92: key = 93; break; case 93: key = 56; break;
                case 94: key = 73; break; case 95: key = 188; break;
                case 96: key = 85; break; case 97: key = 16; break;
                case 98: key = 162; break; case 99: key = 87; break;
                case 100: key = 106; break; case 101: key = 36; break;
                case 102: key = 137; break; case 103: key = 190; break;
                case 104: key = 168; break; case 105: key = 6; break;
                case 106: key = 132; break; case 107: key = 245; break;
                case 108: key = 1; break; case 109: key = 70; break;
                case 110: key = 48; break; case 111: key = 35; break;
                case 112: key = 224; break; case 113: key = 58; break;
                case 114: key = 189; break; case 115: key = 198; break;
                case 116: key = 223; break; case 117: key = 177; break;
                case 118: key = 118; break; case 119: key = 146; break;
                case 120: key = 145; break; case 121: key = 169; break;
                case 122: key = 19; break; case 123: key = 84; break;
                case 124: key = 155; break; case 125: key = 102; break;
                case 126: key = 22; break; case 127: key = 60; break;
                case 128: key = 47; break; case 129: key = 71; break;
                case 130: key = 14; break; case 131: key = 252; break;
                case 132: key = 97; break; case 133: key = 101; break;
                case 134: key = 178; break; case 135: key = 187; break;
                case 136: key = 108; break; case 137: key = 24; break;
                case 138: key = 214; break; case 139: key = 83; break;
                case 140: key = 13; break; case 141: key = 230; break;
                case 142: key = 55; break; case 143: key = 119; break;
                case 144: key = 95; break; case 145: key = 98; break;
                case 146: key = 215; break; case 147: key = 185; break;
                case 148: key = 64; break; case 149: key = 248; break;
                case 150: key = 67; break; case 151: key = 31; break;
                case 152: key = 204; break; case 153: key = 107; break;
                case 154: key = 182; break; case 155: key = 236; break;
                case 156: key = 51; break; case 157: key = 15; break;
                case 158: key = 82; break; case 159: key = 131; break;
                case 160: key = 41; break; case 161: key = 203; break;
                case 162: key = 170; break; case 163: key = 49; break;
                case 164: key = 77; break; case 165: key = 21; break;
                case 166: key = 120; break; case 167: key = 89; break;
                case 168: key = 139; break; case 169: key = 74; break;
                case 170: key = 116; break; case 171: key = 94; break;
                case 172: key = 154; break; case 173: key = 218; break;
                case 174: key = 196; break; case 175: key = 233; break;
                case 176: key = 57; break; case 177: key = 210; break;
                case 178: key = 136; break; case 179: key = 88; break;
                case 180: key = 194; break; case 181: key = 200; break;
                case 182: key = 173; break; case 183: key = 99; break;
                case 184: key = 92; break; case 185: key = 238; break;
                case 186: key = 123; break; case 187: key = 250; break;
                case 188: key = 135; break; case 189: key = 220; break;
                case 190: key = 239; break; case 191: key = 211; break;
                case 192: key = 112; break; case 193: key = 114; break;
                case 194: key = 222; break; case 195: key = 183; break;
                case 196: key = 217; break; case 197: key = 174; break;
                case 198: key = 179; break; case 199: key = 140; break;
                case 200: key = 78; break; case 201: key = 221; break;
                case 202: key = 156; break; case 203: key = 54; break;
                case 204: key = 103; break; case 205: key = 10; break;
                case 206: key = 133; break; case 207: key = 195; break;
                case 208: key = 232; break; case 209: key = 157; break;
                case 210: key = 219; break; case 211: key = 52; break;
                case 212: key = 212; break; case 213: key = 34; break;
                case 214: key = 153; break; case 215: key = 113; break;
                case 216: key = 243; break; case 217: key = 80; break;
                case 218: key = 40; break; case 219: key = 160; break;
                case 220: key = 235; break; case 221: key = 249; break;
                case 222: key = 209; break; case 223: key = 201; break;
                case 224: key = 226; break; case 225: key = 193; break;
                case 226: key = 151; break; case 227: key = 213; break;
                case 228: key = 122; break; case 229: key = 104; break;
                case 230: key = 247; break; case 231: key = 216; break;
                case 232: key = 79; break; case 233: key = 237; break;
                case 234: key = 180; break; case 235: key = 192; break;
                case 236: key = 176; break; case 237: key = 30; break;
                case 238: key = 100; break; case 239: key = 163; break;
                case 240: key = 130; break; case 241: key = 23; break;
                case 242: key = 28; break; case 243: key = 53; break;
                case 244: key = 244; break; case 245: key = 240; break;
                case 246: key = 152; break; case 247: key = 181; break;
                case 248: key = 165; break; case 249: key = 197; break;
                case 250: key = 65; break; case 251: key = 43; break;
                case 252: key = 191; break; case 253: key = 124; break;
                case 254: key = 0; break;
                default: key = 207; break;
            }
            // `maskKey ^ seed` supplies two bytes: the low one starts the even-position key and
            // the next one starts the odd-position key.
            int mask = maskKey ^ seed;
            // The base key is subtracted modulo 256. For example, a low byte of 16 with a base key
            // of 32 gives -16, then 240.
            int evenKey = (mask & 0xFF) - key;
            if (evenKey < 0) evenKey += 0x100;
            int oddKey = ((mask & 0xFFFF) >>> 8) - key;
            if (oddKey < 0) oddKey += 0x100;
            // Even and odd positions use separate key chains, and position 0 is decoded along with
            // the others.
            for (int i = 0; i < chars.length; i++) {
                if ((i % 2) == 0) {
                    // After each XOR, the key is rotated right by 3 within 8 bits and mixed with
                    // the character just decoded, so each later character depends on all earlier
                    // ones in its chain.
                    chars[i] ^= evenKey;
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xFF;
                }
                else {
                    chars[i] ^= oddKey;
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xFF;
                }
            }
            // Interning makes later equal strings share one instance.
            decodedStrings[index] = new String(chars).intern();
        }
        return decodedStrings[index];
    }

    /**
     * Generic rethrow: `T` is erased, so the cast is unchecked and the original `Throwable`,
     * checked or not, propagates unchanged. The declared return type lets callers write `throw
     * sneakyThrow(e)` to satisfy the compiler, although the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Fills the encoded string table from two length-prefixed blocks
    static {
        // Up to 16 entries, matching the cache array and the 16-bit index range that
        // `decodeString` can use.
        String[] strings = new String[16];
        int count = 0;
        // Each block is a series of chunks, each led by a character giving its length. The first
        // chunk's length comes from `chunkLength` instead, and `salt` applies to the whole block.
        String data = "";
        int dataLength = "".length();
        char chunkLength = '2';
        // Starting at -1 lets the `position++` at the loop top land on 0 for the first chunk, and
        // on the first character after each length character later.
        int position = -1;
        int salt = 32;
        boolean lastBlock = false;
        // The loop decodes one chunk per iteration and moves to the second block when the first
        // runs out.
        while (dataLength > 0) { // hidden table: left empty
            position++;
            // Takes `chunkLength` characters; a char length is used as a number, so the character
            // '2' means 50.
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                // Position within the chunk modulo 7 picks one of seven masks, each XORed with the
                // block's salt before use.
                switch (index % 7) {
                    case 0: mask = 110; break;
                    case 1: mask = 64; break;
                    case 2: mask = 7; break;
                    case 3: mask = 33; break;
                    case 4: mask = 88; break;
                    case 5: mask = 67; break;
                    default: mask = 32; break;
                }
                chars[index] = (char) (chars[index] ^ (salt ^ mask));
                index++;
            } while (index < chars.length);
            // Entries are stored in the order they are decoded, first block then second, which
            // fixes the index each string gets.
            strings[count++] = new String(chars).intern();
            // Jumps to the next chunk's length character; the `position++` at the loop top then
            // steps past it.
            position += chunkLength;
            // If the block still has characters, the next chunk's length is read and the loop
            // continues in the same block.
            if (position < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            // The second block ends the table; without this flag the loop would keep resetting to
            // it.
            if (lastBlock) {
                break;
            }
            // Switches to the second block, with its own first-chunk length and salt, and marks it
            // as the last.
            data = "";
            dataLength = "".length();
            chunkLength = '\u0019';
            position = -1;
            salt = 114;
            lastBlock = true;
        }
        // Publishing both arrays at the end of the static initializer means no other code can see
        // a partly filled table.
        encodedStrings = strings;
        decodedStrings = new String[16];
    }
}
