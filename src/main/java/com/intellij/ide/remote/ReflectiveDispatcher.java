package com.intellij.ide.remote;

import com.intellij.icons.AllIcons;
import com.intellij.ide.coroutine.ClientEvent;
import com.intellij.ide.remote.Scope;
import com.intellij.ide.buttons.ClientField;
import com.intellij.ide.buttons.ErrorContext;
import com.intellij.ide.buttons.RemoteSession;
import com.intellij.ide.remote4.CardType;
import com.intellij.ide.remote.model.ClientRegistry;
import com.intellij.openapi.util.Pair;
import com.jetbrains.codeWithMe.model.ArgumentPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class ReflectiveDispatcher extends AbstractFlow implements ParticipantModel {
    private static final @NotNull Cell<@NotNull Boolean> enabledFlag;
    private static final @NotNull Cell<@NotNull Boolean> visibleFlag;
    private @Nullable FlowStep owner;
    private static final String[] encodedStrings;
    private static final String[] decodedCache;

    // Unpacks the encoded string table read by decryptString.
    static {
        final String[] strings = new String[11];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        char partLength = '\u0019';
        int offset = -1;
        int key = 40;
        boolean secondSection = false;
        while (packedLength > 0) { // hidden table: left empty
            offset++;
            final String part = packed.substring(offset, offset + partLength);
            final char[] chars = part.toCharArray();
            int i = 0;
            do {
                int salt;
                switch (i % 7) {
                    case 0: {
                        salt = 45;
                        break;
                    }
                    case 1: {
                        salt = 118;
                        break;
                    }
                    case 2: {
                        salt = 27;
                        break;
                    }
                    case 3: {
                        salt = 30;
                        break;
                    }
                    case 4: {
                        salt = 73;
                        break;
                    }
                    case 5: {
                        salt = 29;
                        break;
                    }
                    default: {
                        salt = 92;
                        break;
                    }
                }
                chars[i] = (char)(chars[i] ^ (key ^ salt));
                i++;
            } while (i < chars.length);
            strings[count++] = new String(chars).intern();
            if ((offset += partLength) < packedLength) {
                partLength = packed.charAt(offset);
                continue;
            }
            if (secondSection) {
                break;
            }
            packed = "";
            packedLength = packed.length();
            partLength = '\u0006';
            offset = -1;
            key = 124;
            secondSection = true;
        }
        encodedStrings = strings;
        decodedCache = new String[11];
        enabledFlag = new Cell<>();
        visibleFlag = new Cell<>();
    }

    ReflectiveDispatcher(final @NotNull long $lifecycle, final @NotNull Scope scope, final @NotNull ClientEvent
            clientEvent, final @NotNull RemoteSession remoteSession, final @NotNull ClientRegistry registry, final
    @NotNull ClientField clientField) {
        final long superKey = $lifecycle ^ 0x64c6df6a1371L;
        final int superKeyHigh = (int)(superKey >>> 32);
        final int superKeyByte = (int)(superKey << 32 >>> 56);
        final int superKeyLow = (int)(superKey << 40 >>> 40);
        final long initKey = $lifecycle ^ 0x7590d2bb70b8L;
        if (scope == null) {
            ReflectiveDispatcher.buildErrorMessage(0);
        }
        if (clientEvent == null) {
            ReflectiveDispatcher.buildErrorMessage(1);
        }
        if (remoteSession == null) {
            ReflectiveDispatcher.buildErrorMessage(2);
        }
        if (registry == null) {
            ReflectiveDispatcher.buildErrorMessage(3);
        }
        if (clientField == null) {
            ReflectiveDispatcher.buildErrorMessage(4);
        }
        super(scope, clientEvent, superKeyHigh, remoteSession, registry, (byte)superKeyByte, clientField, superKeyLow);
        try {
            final Object[] params = ArgumentPacker.packArgs(initKey);
            final Method method = ArgumentPacker.resolveMethod(-1733126746159290977L, $lifecycle);
            try {
                method.invoke(this, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw ReflectiveDispatcher.rethrow(thrown);
        }
    }

    private void initializeState(final long $lifecycle) {
        try {
            final long cellKey = $lifecycle ^ 0x4b6bb69c35f8L;
            final long ownerKey = $lifecycle ^ 0x77dbe1c6ca7L;
            final int ownerKeyHigh = (int)(ownerKey >>> 32);
            final int ownerKeyByte = (int)(ownerKey << 32 >>> 56);
            final int ownerKeyLow = (int)(ownerKey << 40 >>> 40);
            final long messageKey = $lifecycle ^ 0x212c13b327b6L;
            final int messageKeyHigh = (int)(messageKey >>> 32);
            final int messageKeyByte = (int)(messageKey << 32 >>> 56);
            final int messageKeyLow = (int)(messageKey << 40 >>> 40);
            final long linkKey = $lifecycle ^ 0x55d69328d03eL;
            final long consentKey = $lifecycle ^ 0x5df871cf21c9L;
            final int consentKeyHigh = (int)(consentKey >>> 32);
            final int consentKeyByte = (int)(consentKey << 32 >>> 56);
            final int consentKeyLow = (int)(consentKey << 40 >>> 40);
            final long cardKey = $lifecycle ^ 0x22e7439a68cbL;
            final int cardKeyHigh = (int)(cardKey >>> 32);
            final int cardKeyByte = (int)(cardKey << 32 >>> 56);
            final int cardKeyLow = (int)(cardKey << 40 >>> 40);
            final long stepKey = $lifecycle ^ 0xff88ea0a01cL;
            final long changeKey = $lifecycle ^ 0xfbc516a152fL;
            Object[] params = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-7637365150963505110L, $lifecycle).get(null),
                    Boolean.valueOf(false), cellKey);
            Method method = ArgumentPacker.resolveMethod(-7596401556777584385L, $lifecycle);
            try {
                method.invoke(this, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            params = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-7545714052556720201L, $lifecycle).get(null),
                    Boolean.valueOf(false), cellKey);
            method = ArgumentPacker.resolveMethod(-7596401556777584385L, $lifecycle);
            try {
                method.invoke(this, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            params = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-7545558493256469880L, $lifecycle).get(null),
                    Boolean.valueOf(false), cellKey);
            method = ArgumentPacker.resolveMethod(-7596401556777584385L, $lifecycle);
            try {
                method.invoke(this, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            final Object rolesCell = ArgumentPacker.resolveField(-7637451619744119257L, $lifecycle).get(null);
            params = ArgumentPacker.packArgs();
            method = ArgumentPacker.resolveMethod(-7682368958839107991L, $lifecycle);
            Object defaultRoles;
            try {
                defaultRoles = method.invoke(null, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            params = ArgumentPacker.packArgs(rolesCell, defaultRoles, cellKey);
            method = ArgumentPacker.resolveMethod(-7596401556777584385L, $lifecycle);
            try {
                method.invoke(this, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            final Object ownerSource = ArgumentPacker.resolveField(-7578207230344930295L, $lifecycle).get(this);
            params = ArgumentPacker.packArgs(ownerKeyHigh, (byte)ownerKeyByte, ownerKeyLow);
            method = ArgumentPacker.resolveMethod(-7547003339718486987L, $lifecycle);
            Object messages;
            try {
                messages = method.invoke(ownerSource, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            params = ArgumentPacker.packArgs(messages);
            method = ArgumentPacker.resolveMethod(-7569579538157576427L, $lifecycle);
            Object messageStream;
            try {
                messageStream = method.invoke(null, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            params = ArgumentPacker.packArgs((Function<ErrorContext, String>)ErrorContext::getMessage);
            method = ArgumentPacker.resolveMethod(-7569688999533090000L, $lifecycle);
            Object messageTexts;
            try {
                messageTexts = method.invoke(messageStream, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            params = ArgumentPacker.packArgs("");
            method = ArgumentPacker.resolveMethod(-7514375594168908675L, $lifecycle);
            Object joinedText;
            try {
                joinedText = method.invoke(messageTexts, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            final String messageText = (String)joinedText;
            final Object linkCell = ArgumentPacker.resolveField(-7634712492375518009L, $lifecycle).get(null);
            params = ArgumentPacker.packArgs(messageKeyHigh, (byte)messageKeyByte, messageKeyLow,
                    decryptString(643029420 + 31442, 643029420 + 17993, (int)$lifecycle), new Object[0]);
            method = ArgumentPacker.resolveMethod(-7656029766002029099L, $lifecycle);
            String linkText;
            try {
                linkText = (String)method.invoke(null, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            params = ArgumentPacker.packArgs(linkCell, new ExternalLink(linkText, AllIcons.Ide.External_link_arrow, linkKey,
                    messageText), cellKey);
            method = ArgumentPacker.resolveMethod(-7596401556777584385L, $lifecycle);
            try {
                method.invoke(this, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            final Object optionsCell = ArgumentPacker.resolveField(-7637598512931275402L, $lifecycle).get(null);
            params = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-7616274110910485737L, $lifecycle).get(null),
                    ArgumentPacker.resolveField(-7616068990891124200L, $lifecycle).get(null),
                    ArgumentPacker.resolveField(-7616085663054349749L, $lifecycle).get(null),
                    ArgumentPacker.resolveField(-7615925003194210407L, $lifecycle).get(null));
            method = ArgumentPacker.resolveMethod(-7561941666243780152L, $lifecycle);
            Object options;
            try {
                options = method.invoke(null, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            params = ArgumentPacker.packArgs(optionsCell, options, cellKey);
            method = ArgumentPacker.resolveMethod(-7596401556777584385L, $lifecycle);
            try {
                method.invoke(this, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            final Function<Set, Boolean> consentCheck = (set) -> {
                try {
                    final long consentSeed = 2679234976665L;
                    final int[] consentProbe = Cell.probe();
                    final Object[] stateParams = ArgumentPacker.packArgs();
                    final Method stateCall = ArgumentPacker.resolveMethod(6550220723165055135L, consentSeed);
                    boolean state;
                    try {
                        state = (Boolean)stateCall.invoke(set, stateParams);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (consentProbe == null) {
                        state = !state;
                    }
                    return state;
                } catch (Throwable thrown) {
                    throw ReflectiveDispatcher.rethrow(thrown);
                }
            };
            params = ArgumentPacker.packArgs(consentKeyHigh, (byte)consentKeyByte,
                    ArgumentPacker.resolveField(-7637128483610758638L, $lifecycle).get(null),
                    ArgumentPacker.resolveField(-7637451619744119257L, $lifecycle).get(null), consentCheck, consentKeyLow);
            method = ArgumentPacker.resolveMethod(-7622351655952139477L, $lifecycle);
            try {
                method.invoke(this, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            final BiFunction<CardHandler, Set, Boolean> cardConsentCheck = (cardHandler, set) -> {
                try {
                    final long cardSeed = 92074539760344L;
                    final long rejectKey = cardSeed ^ 0x5557d78ab98dL;
                    final long typeKey = cardSeed ^ 0x55420cefef30L;
                    final int[] cardProbe = Cell.probe();
                    Object cardType = cardHandler;
                    if (cardProbe == null) {
                        if (cardType == null) {
                            return Boolean.FALSE;
                        }
                        final Object[] rejectParams = ArgumentPacker.packArgs(rejectKey);
                        final Method rejectCall = ArgumentPacker.resolveMethod(4083053666368310167L, cardSeed);
                        boolean rejected;
                        try {
                            rejected = (Boolean)rejectCall.invoke(cardType, rejectParams);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (rejected) {
                            return Boolean.FALSE;
                        }
                        final Object[] typeParams = ArgumentPacker.packArgs(typeKey);
                        final Method typeCall = ArgumentPacker.resolveMethod(4086931791343101513L, cardSeed);
                        try {
                            cardType = typeCall.invoke(cardHandler, typeParams);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    if (cardType != (CardType)ArgumentPacker.resolveField(4079296426951058712L, cardSeed).get(null)) {
                        return Boolean.FALSE;
                    }
                    final Object[] setParams = ArgumentPacker.packArgs();
                    final Method setCall = ArgumentPacker.resolveMethod(4298227180544109022L, cardSeed);
                    boolean setState;
                    try {
                        setState = (Boolean)setCall.invoke(set, setParams);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (cardProbe != null) {
                        return setState;
                    }
                    return !setState;
                } catch (Throwable thrown) {
                    throw ReflectiveDispatcher.rethrow(thrown);
                }
            };
            params = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-7637365150963505110L, $lifecycle).get(null),
                    cardKeyHigh, ArgumentPacker.resolveField(-7576831471957192125L, $lifecycle).get(null), (byte)cardKeyByte,
                    ArgumentPacker.resolveField(-7637451619744119257L, $lifecycle).get(null), cardKeyLow, cardConsentCheck);
            method = ArgumentPacker.resolveMethod(-7624049752631707957L, $lifecycle);
            try {
                method.invoke(this, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            final Consumer<StepContainer> stepListener = (participant) -> {
                try {
                    final long stepSeed = 121931568323868L;
                    final long subscribeKey = stepSeed ^ 0x110f30da29a4L;
                    final int[] stepProbe = Cell.probe();
                    if (stepProbe == null && participant == null) {
                        return;
                    }
                    final Object[] subscribeParams = ArgumentPacker.packArgs(
                            ArgumentPacker.resolveField(2278337248519104438L, stepSeed).get(null), subscribeKey,
                            (Consumer<FlowStep>)(step) -> {
                        try {
                            final long ownerSeed = 26326726476835L;
                            final long ownerUpdateKey = ownerSeed ^ 0x24859807f1c2L;
                            final int ownerUpdateKeyHigh = (int)(ownerUpdateKey >>> 32);
                            final int ownerUpdateKeyByte = (int)(ownerUpdateKey << 32 >>> 56);
                            final int ownerUpdateKeyLow = (int)(ownerUpdateKey << 40 >>> 40);
                            final long resetKey = ownerSeed ^ 0x27f5a9120a67L;
                            final int[] ownerProbe = Cell.probe();
                            if (ownerProbe == null && step instanceof ParticipantModel) {
                                final Object[] ownerParams = ArgumentPacker.packArgs(ownerUpdateKeyHigh,
                                        (byte)ownerUpdateKeyByte, ownerUpdateKeyLow);
                                final Method ownerCall = ArgumentPacker.resolveMethod(562346640905450670L, ownerSeed);
                                try {
                                    ownerCall.invoke(this, ownerParams);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            } else {
                                final Object[] ownerParams = ArgumentPacker.packArgs(resetKey);
                                final Method ownerCall = ArgumentPacker.resolveMethod(561873701571386290L, ownerSeed);
                                try {
                                    ownerCall.invoke(this, ownerParams);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            }
                            ArgumentPacker.resolveField(562927408122313805L, ownerSeed).set(this, step);
                        } catch (Throwable thrown) {
                            throw ReflectiveDispatcher.rethrow(thrown);
                        }
                    });
                    final Method subscribeCall = ArgumentPacker.resolveMethod(2268546115769950073L, stepSeed);
                    try {
                        subscribeCall.invoke(participant, subscribeParams);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw ReflectiveDispatcher.rethrow(thrown);
                }
            };
            params = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-7625179358240533537L, $lifecycle).get(null),
                    stepKey, stepListener);
            method = ArgumentPacker.resolveMethod(-7571425172081677239L, $lifecycle);
            try {
                method.invoke(this, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            final Consumer<Pair> changeListener = (change) -> {
                try {
                    final long changeSeed = 95310991767187L;
                    final long checkKey = changeSeed ^ 0x5b0dfae6b55eL;
                    final long updateKey = changeSeed ^ 0x28aa640ff636L;
                    final int updateKeyHigh = (int)(updateKey >>> 32);
                    final int updateKeyByte = (int)(updateKey << 32 >>> 56);
                    final int updateKeyLow = (int)(updateKey << 40 >>> 40);
                    final int[] changeProbe = Cell.probe();
                    boolean flag = (Boolean)change.getFirst();
                    if (changeProbe == null) {
                        if (!flag) {
                            return;
                        }
                        flag = (Boolean)change.getSecond();
                        if (!flag) {
                            return;
                        }
                        final Object[] checkParams = ArgumentPacker.packArgs(checkKey,
                                ArgumentPacker.resolveField(-5368312493697331009L, changeSeed).get(null));
                        final Method checkCall = ArgumentPacker.resolveMethod(-5414337940888889366L, changeSeed);
                        try {
                            flag = (Boolean)checkCall.invoke(this, checkParams);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    if (!flag) {
                        return;
                    }
                    final Object[] updateParams = ArgumentPacker.packArgs(updateKeyHigh, (byte)updateKeyByte,
                            updateKeyLow);
                    final Method updateCall = ArgumentPacker.resolveMethod(-5368647328931592179L, changeSeed);
                    try {
                        updateCall.invoke(this, updateParams);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw ReflectiveDispatcher.rethrow(thrown);
                }
            };
            params = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-7637365150963505110L, $lifecycle).get(null),
                    ArgumentPacker.resolveField(-7545714052556720201L, $lifecycle).get(null), changeListener, changeKey);
            method = ArgumentPacker.resolveMethod(-7567640523120744437L, $lifecycle);
            try {
                method.invoke(this, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw ReflectiveDispatcher.rethrow(thrown);
        }
    }

    private void updateState(final int keyHigh, final byte keyByte, final int keyLow) {
        try {
            final long $lifecycle = (long)keyHigh << 32 | ((long)keyByte << 56) >>> 32 | ((long)keyLow << 40) >>> 40;
            final long cellKey = $lifecycle ^ 0x80d5c1e54bdL;
            final long handlerKey = $lifecycle ^ 0x3ed69801f62cL;
            final long typeKey = $lifecycle ^ 0x358bf9fa2009L;
            final int[] probe = Cell.probe();
            final boolean infoShown = ArgumentPacker.resolveField(-716688087204115057L, $lifecycle).get(this) instanceof InfoStep;
            Cell cell = (Cell)ArgumentPacker.resolveField(-716765163486293043L, $lifecycle).get(null);
            if (probe == null) {
                Object[] params = ArgumentPacker.packArgs(cell, Boolean.valueOf(true), cellKey);
                Method method = ArgumentPacker.resolveMethod(-589573051242358342L, $lifecycle);
                try {
                    method.invoke(this, params);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (!infoShown) {
                    final Object rolesCell = ArgumentPacker.resolveField(-628514580898125982L, $lifecycle).get(null);
                    params = ArgumentPacker.packArgs();
                    method = ArgumentPacker.resolveMethod(-853435134044917972L, $lifecycle);
                    Object defaultRoles;
                    try {
                        defaultRoles = method.invoke(null, params);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    params = ArgumentPacker.packArgs(rolesCell, defaultRoles, cellKey);
                    method = ArgumentPacker.resolveMethod(-589573051242358342L, $lifecycle);
                    try {
                        method.invoke(this, params);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                cell = (Cell)ArgumentPacker.resolveField(-604348157819636986L, $lifecycle).get(null);
            }
            Object[] params = ArgumentPacker.packArgs(handlerKey, cell);
            Method method = ArgumentPacker.resolveMethod(-599526792000007016L, $lifecycle);
            Object handler;
            try {
                handler = method.invoke(this, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            final CardHandler cardHandler = (CardHandler)handler;
            Object cardType = cardHandler;
            Object expectedType = probe;
            boolean matches;
            if (keyByte > 0 && probe == null && cardHandler == null) {
                matches = false;
            } else {
                if (keyByte > 0) {
                    if (probe == null) {
                        params = ArgumentPacker.packArgs(typeKey);
                        method = ArgumentPacker.resolveMethod(-608317974401226384L, $lifecycle);
                        try {
                            cardType = method.invoke(cardHandler, params);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    expectedType = ArgumentPacker.resolveField(-601808114758063583L, $lifecycle).get(null);
                }
                matches = cardType == (CardType)expectedType;
            }
            final Cell visibleCell = (Cell)ArgumentPacker.resolveField(-716777768826923278L, $lifecycle).get(null);
            boolean visible = matches;
            if (probe == null) {
                visible = !visible;
            }
            params = ArgumentPacker.packArgs(visibleCell, Boolean.valueOf(visible), cellKey);
            method = ArgumentPacker.resolveMethod(-589573051242358342L, $lifecycle);
            try {
                method.invoke(this, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw ReflectiveDispatcher.rethrow(thrown);
        }
    }

    private void refreshView(final long $lifecycle) {
        try {
            final Object[] params = ArgumentPacker.packArgs(ArgumentPacker.resolveField(984188876406106216L, $lifecycle)
                    .get(null), Boolean.valueOf(false), $lifecycle ^ 0xb7d6d0baf18L);
            final Method method = ArgumentPacker.resolveMethod(897457806789812767L, $lifecycle);
            try {
                method.invoke(this, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw ReflectiveDispatcher.rethrow(thrown);
        }
    }

    @Override
    public void handleEvent(@NotNull final int keyHigh, @NotNull final Role role, final byte keyByte, final int keyLow, final boolean toggle) {
        try {
            final long $lifecycle = (long)keyHigh << 32 | ((long)keyByte << 56) >>> 32 | ((long)keyLow << 40) >>> 40;
            final long rolesKey = $lifecycle ^ 0x764c0169ea6cL;
            final long storeKey = $lifecycle ^ 0x4097c57648fdL;
            final int[] probe = Cell.probe();
            if (role == null) {
                final Object[] params = ArgumentPacker.packArgs(5);
                final Method method = ArgumentPacker.resolveMethod(-1563752314377999452L, $lifecycle);
                try {
                    method.invoke(null, params);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object[] params = ArgumentPacker.packArgs(rolesKey,
                    ArgumentPacker.resolveField(-1511140421344822494L, $lifecycle).get(null));
            Method method = ArgumentPacker.resolveMethod(-1446142470740342568L, $lifecycle);
            Object roles;
            try {
                roles = method.invoke(this, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            final Set<Role> selected = new HashSet<Role>((Collection<? extends Role>)roles);
            if (probe == null) {
                if (toggle) {
                    params = ArgumentPacker.packArgs(role);
                    method = ArgumentPacker.resolveMethod(-1563814322493851543L, $lifecycle);
                    try {
                        method.invoke(selected, params);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (keyHigh <= 0) {
                        return;
                    }
                } else {
                    params = ArgumentPacker.packArgs(role);
                    method = ArgumentPacker.resolveMethod(-1563636414080251924L, $lifecycle);
                    try {
                        ((Boolean)method.invoke(selected, params)).booleanValue();
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            }
            params = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-1511140421344822494L, $lifecycle).get(null),
                    selected, storeKey);
            method = ArgumentPacker.resolveMethod(-1472357170079709702L, $lifecycle);
            try {
                method.invoke(this, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw ReflectiveDispatcher.rethrow(thrown);
        }
    }

    @Override
    public void processRequest(final int keyHigh, final byte keyByte, final int keyLow) {
        try {
            final long $lifecycle = (long)keyHigh << 32 | ((long)keyByte << 56) >>> 32 | ((long)keyLow << 40) >>> 40;
            final long lookupKey = $lifecycle ^ 0x5312cb897a9cL;
            final int lookupKeyHigh = (int)(lookupKey >>> 32);
            final int lookupKeyByte = (int)(lookupKey << 32 >>> 56);
            final int lookupKeyLow = (int)(lookupKey << 40 >>> 40);
            final long refreshKey = $lifecycle ^ 0x139a940f4da5L;
            final int[] probe = Cell.probe();
            Object[] params = ArgumentPacker.packArgs(lookupKeyHigh, (byte)lookupKeyByte, this, lookupKeyLow);
            Method method = ArgumentPacker.resolveMethod(4849076296031779894L, $lifecycle);
            StepContainer container;
            try {
                container = (StepContainer)method.invoke(null, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (keyLow <= 0) {
                return;
            }
            if (probe == null && container == null) {
                return;
            }
            params = ArgumentPacker.packArgs(refreshKey);
            method = ArgumentPacker.resolveMethod(4848993605280650958L, $lifecycle);
            try {
                method.invoke(container, params);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw ReflectiveDispatcher.rethrow(thrown);
        }
    }

    // Throws the error for a null @NotNull argument; number selects the argument.
    private static void buildErrorMessage(final int number) {
        final long stringKey = 103569387670713L;
        final int[] probe = Cell.probe();
        final String format = decryptString(-546299760 - 5166, -546299760 - -6833, (int)stringKey);
        final Object[] array = new Object[3];
        if (probe == null) {
            switch (number) {
                case 1: {
                    array[0] = decryptString(-546299760 - 5168, 546299760 + 2293, (int)stringKey);
                    break;
                }
                case 2: {
                    array[0] = decryptString(-546299760 - 5161, 546299760 - 115, (int)stringKey);
                    break;
                }
                case 3: {
                    array[0] = decryptString(-546299760 - 5162, 546299760 - 15820, (int)stringKey);
                    break;
                }
                case 4: {
                    array[0] = decryptString(-546299760 - 5163, 546299760 - 15587, (int)stringKey);
                    break;
                }
                case 5: {
                    array[0] = decryptString(-546299760 - 5164, -546299760 - -13461, (int)stringKey);
                    break;
                }
                default: {
                    array[0] = decryptString(-546299760 - 5167, -546299760 - -6324, (int)stringKey);
                    break;
                }
            }
        }
        array[1] = decryptString(-546299760 - 5157, -546299760 - -6806, (int)stringKey);
        if (probe == null) {
            switch (number) {
                case 5: {
                    array[2] = decryptString(-546299760 - 5159, -546299760 - -4439, (int)stringKey);
                    break;
                }
                default: {
                    array[2] = decryptString(-546299760 - 5158, 546299760 + 4180, (int)stringKey);
                    break;
                }
            }
        }
        final String message = String.format(format, array);
        throw new IllegalArgumentException(message);
    }

    // Decodes one entry of the string table and caches it.
    private static String decryptString(int eid, int key, int mode) {
        final int index = (eid ^ mode ^ 0xFFFFC0DA) & 0xFFFF;
        if (ReflectiveDispatcher.decodedCache[index] == null) {
            final char[] chars = ReflectiveDispatcher.encodedStrings[index].toCharArray();
            int shift;
            switch (chars[0] & 0xFF) {
                case 0: {
                    shift = 34;
                    break;
                }
                case 1: {
                    shift = 52;
                    break;
                }
                case 2: {
                    shift = 106;
                    break;
                }
                case 3: {
                    shift = 174;
                    break;
                }
                case 4: {
                    shift = 13;
                    break;
                }
                case 5: {
                    shift = 24;
                    break;
                }
                case 6: {
                    shift = 253;
                    break;
                }
                case 7: {
                    shift = 87;
                    break;
                }
                case 8: {
                    shift = 85;
                    break;
                }
                case 9: {
                    shift = 36;
                    break;
                }
                case 10: {
                    shift = 249;
                    break;
                }
                case 11: {
                    shift = 169;
                    break;
                }
                case 12: {
                    shift = 194;
                    break;
                }
                case 13: {
                    shift = 247;
                    break;
                }
                case 14: {
                    shift = 146;
                    break;
                }
                case 15: {
                    shift = 15;
                    break;
                }
                case 16: {
                    shift = 138;
                    break;
                }
                case 17: {
                    shift = 250;
                    break;
                }
                case 18: {
                    shift = 206;
                    break;
                }
                case 19: {
                    shift = 215;
                    break;
                }
                case 20: {
                    shift = 163;
                    break;
                }
                case 21: {
                    shift = 227;
                    break;
                }
                case 22: {
                    shift = 109;
                    break;
                }
                case 23: {
                    shift = 162;
                    break;
                }
                case 24: {
                    shift = 233;
                    break;
                }
                case 25: {
                    shift = 35;
                    break;
                }
                case 26: {
                    shift = 100;
                    break;
                }
                case 27: {
                    shift = 61;
                    break;
                }
                case 28: {
                    shift = 118;
                    break;
                }
                case 29: {
                    shift = 28;
                    break;
                }
                case 30: {
                    shift = 190;
                    break;
                }
                case 31: {
                    shift = 187;
                    break;
                }
                case 32: {
                    shift = 246;
                    break;
                }
                case 33: {
                    shift = 199;
                    break;
                }
                case 34: {
                    shift = 39;
                    break;
                }
                case 35: {
                    shift = 251;
                    break;
                }
                case 36: {
                    shift = 91;
                    break;
                }
                case 37: {
                    shift = 44;
                    break;
                }
                case 38: {
                    shift = 81;
                    break;
                }
                case 39: {
                    shift = 92;
                    break;
                }
                case 40: {
                    shift = 27;
                    break;
                }
                case 41: {
                    shift = 51;
                    break;
                }
                case 42: {
                    shift = 80;
                    break;
                }
                case 43: {
                    shift = 31;
                    break;
                }
                case 44: {
                    shift = 38;
                    break;
                }
                case 45: {
                    shift = 149;
                    break;
                }
                case 46: {
                    shift = 41;
                    break;
                }
                case 47: {
                    shift = 229;
                    break;
                }
                case 48: {
                    shift = 134;
                    break;
                }
                case 49: {
                    shift = 176;
                    break;
                }
                case 50: {
                    shift = 230;
                    break;
                }
                case 51: {
                    shift = 137;
                    break;
                }
                case 52: {
                    shift = 19;
                    break;
                }
                case 53: {
                    shift = 22;
                    break;
                }
                case 54: {
                    shift = 180;
                    break;
                }
                case 55: {
                    shift = 63;
                    break;
                }
                case 56: {
                    shift = 216;
                    break;
                }
                case 57: {
                    shift = 93;
                    break;
                }
                case 58: {
                    shift = 72;
                    break;
                }
                case 59: {
                    shift = 133;
                    break;
                }
                case 60: {
                    shift = 79;
                    break;
                }
                case 61: {
                    shift = 119;
                    break;
                }
                case 62: {
                    shift = 248;
                    break;
                }
                case 63: {
                    shift = 223;
                    break;
                }
                case 64: {
                    shift = 54;
                    break;
                }
                case 65: {
                    shift = 236;
                    break;
                }
                case 66: {
                    shift = 43;
                    break;
                }
                case 67: {
                    shift = 68;
                    break;
                }
                case 68: {
                    shift = 228;
                    break;
                }
                case 69: {
                    shift = 245;
                    break;
                }
                case 70: {
                    shift = 161;
                    break;
                }
                case 71: {
                    shift = 165;
                    break;
                }
                case 72: {
                    shift = 82;
                    break;
                }
                case 73: {
                    shift = 55;
                    break;
                }
                case 74: {
                    shift = 148;
                    break;
                }
                case 75: {
                    shift = 86;
                    break;
                }
                case 76: {
                    shift = 71;
                    break;
                }
                case 77: {
                    shift = 188;
                    break;
                }
                case 78: {
                    shift = 167;
                    break;
                }
                case 79: {
                    shift = 66;
                    break;
                }
                case 80: {
                    shift = 207;
                    break;
                }
                case 81: {
                    shift = 164;
                    break;
                }
                case 82: {
                    shift = 239;
                    break;
                }
                case 83: {
                    shift = 11;
                    break;
                }
                case 84: {
                    shift = 21;
                    break;
                }
                case 85: {
                    shift = 225;
                    break;
                }
                case 86: {
                    shift = 64;
                    break;
                }
                case 87: {
                    shift = 237;
                    break;
                }
                case 88: {
                    shift = 116;
                    break;
                }
                case 89: {
                    shift = 110;
                    break;
                }
                case 90: {
                    shift = 140;
                    break;
                }
                case 91: {
                    shift = 221;
                    break;
                }
                case 92: {
                    shift = 14;
                    break;
                }
                case 93: {
                    shift = 135;
                    break;
                }
                case 94: {
                    shift = 53;
                    break;
                }
                case 95: {
                    shift = 153;
                    break;
                }
                case 96: {
                    shift = 154;
                    break;
                }
                case 97: {
                    shift = 217;
                    break;
                }
                case 98: {
                    shift = 209;
                    break;
                }
                case 99: {
                    shift = 238;
                    break;
                }
                case 100: {
                    shift = 186;
                    break;
                }
                case 101: {
                    shift = 152;
                    break;
                }
                case 102: {
                    shift = 198;
                    break;
                }
                case 103: {
                    shift = 172;
                    break;
                }
                case 104: {
                    shift = 213;
                    break;
                }
                case 105: {
                    shift = 62;
                    break;
                }
                case 106: {
                    shift = 127;
                    break;
                }
                case 107: {
                    shift = 189;
                    break;
                }
                case 108: {
                    shift = 204;
                    break;
                }
                case 109: {
                    shift = 90;
                    break;
                }
                case 110: {
                    shift = 240;
                    break;
                }
                case 111: {
                    shift = 224;
                    break;
                }
                case 112: {
                    shift = 3;
                    break;
                }
                case 113: {
                    shift = 112;
                    break;
                }
                case 114: {
                    shift = 208;
                    break;
                }
                case 115: {
                    shift = 232;
                    break;
                }
                case 116: {
                    shift = 145;
                    break;
                }
                case 117: {
                    shift = 73;
                    break;
                }
                case 118: {
                    shift = 192;
                    break;
                }
                case 119: {
                    shift = 211;
                    break;
                }
                case 120: {
                    shift = 132;
                    break;
                }
                case 121: {
                    shift = 122;
                    break;
                }
                case 122: {
                    shift = 6;
                    break;
                }
                case 123: {
                    shift = 105;
                    break;
                }
                case 124: {
                    shift = 157;
                    break;
                }
                case 125: {
                    shift = 129;
                    break;
                }
                case 126: {
                    shift = 143;
                    break;
                }
                case 127: {
                    shift = 2;
                    break;
                }
                case 128: {
                    shift = 181;
                    break;
                }
                case 129: {
                    shift = 214;
                    break;
                }
                case 130: {
                    shift = 99;
                    break;
                }
                case 131: {
                    shift = 242;
                    break;
                }
                case 132: {
                    shift = 108;
                    break;
                }
                case 133: {
                    shift = 131;
                    break;
                }
                case 134: {
                    shift = 58;
                    break;
                }
                case 135: {
                    shift = 130;
                    break;
                }
                case 136: {
                    shift = 126;
                    break;
                }
                case 137: {
                    shift = 69;
                    break;
                }
                case 138: {
                    shift = 33;
                    break;
                }
                case 139: {
                    shift = 168;
                    break;
                }
                case 140: {
                    shift = 113;
                    break;
                }
                case 141: {
                    shift = 142;
                    break;
                }
                case 142: {
                    shift = 8;
                    break;
                }
                case 143: {
                    shift = 159;
                    break;
                }
                case 144: {
                    shift = 210;
                    break;
                }
                case 145: {
                    shift = 47;
                    break;
                }
                case 146: {
                    shift = 32;
                    break;
                }
                case 147: {
                    shift = 30;
                    break;
                }
                case 148: {
                    shift = 231;
                    break;
                }
                case 149: {
                    shift = 177;
                    break;
                }
                case 150: {
                    shift = 5;
                    break;
                }
                case 151: {
                    shift = 42;
                    break;
                }
                case 152: {
                    shift = 185;
                    break;
                }
                case 153: {
                    shift = 195;
                    break;
                }
                case 154: {
                    shift = 96;
                    break;
                }
                case 155: {
                    shift = 77;
                    break;
                }
                case 156: {
                    shift = 234;
                    break;
                }
                case 157: {
                    shift = 75;
                    break;
                }
                case 158: {
                    shift = 26;
                    break;
                }
                case 159: {
                    shift = 252;
                    break;
                }
                case 160: {
                    shift = 16;
                    break;
                }
                case 161: {
                    shift = 178;
                    break;
                }
                case 162: {
                    shift = 114;
                    break;
                }
                case 163: {
                    shift = 117;
                    break;
                }
                case 164: {
                    shift = 212;
                    break;
                }
                case 165: {
                    shift = 171;
                    break;
                }
                case 166: {
                    shift = 60;
                    break;
                }
                case 167: {
                    shift = 197;
                    break;
                }
                case 168: {
                    shift = 128;
                    break;
                }
                case 169: {
                    shift = 182;
                    break;
                }
                case 170: {
                    shift = 136;
                    break;
                }
                case 171: {
                    shift = 103;
                    break;
                }
                case 172: {
                    shift = 12;
                    break;
                }
                case 173: {
                    shift = 56;
                    break;
                }
                case 174: {
                    shift = 104;
                    break;
                }
                case 175: {
                    shift = 97;
                    break;
                }
                case 176: {
                    shift = 78;
                    break;
                }
                case 177: {
                    shift = 220;
                    break;
                }
                case 178: {
                    shift = 17;
                    break;
                }
                case 179: {
                    shift = 7;
                    break;
                }
                case 180: {
                    shift = 10;
                    break;
                }
                case 181: {
                    shift = 235;
                    break;
                }
                case 182: {
                    shift = 49;
                    break;
                }
                case 183: {
                    shift = 243;
                    break;
                }
                case 184: {
                    shift = 46;
                    break;
                }
                case 185: {
                    shift = 0;
                    break;
                }
                case 186: {
                    shift = 76;
                    break;
                }
                case 187: {
                    shift = 107;
                    break;
                }
                case 188: {
                    shift = 156;
                    break;
                }
                case 189: {
                    shift = 173;
                    break;
                }
                case 190: {
                    shift = 70;
                    break;
                }
                case 191: {
                    shift = 84;
                    break;
                }
                case 192: {
                    shift = 9;
                    break;
                }
                case 193: {
                    shift = 255;
                    break;
                }
                case 194: {
                    shift = 65;
                    break;
                }
                case 195: {
                    shift = 94;
                    break;
                }
                case 196: {
                    shift = 50;
                    break;
                }
                case 197: {
                    shift = 196;
                    break;
                }
                case 198: {
                    shift = 83;
                    break;
                }
                case 199: {
                    shift = 241;
                    break;
                }
                case 200: {
                    shift = 29;
                    break;
                }
                case 201: {
                    shift = 123;
                    break;
                }
                case 202: {
                    shift = 193;
                    break;
                }
                case 203: {
                    shift = 166;
                    break;
                }
                case 204: {
                    shift = 124;
                    break;
                }
                case 205: {
                    shift = 48;
                    break;
                }
                case 206: {
                    shift = 222;
                    break;
                }
                case 207: {
                    shift = 125;
                    break;
                }
                case 208: {
                    shift = 226;
                    break;
                }
                case 209: {
                    shift = 59;
                    break;
                }
                case 210: {
                    shift = 205;
                    break;
                }
                case 211: {
                    shift = 155;
                    break;
                }
                case 212: {
                    shift = 244;
                    break;
                }
                case 213: {
                    shift = 203;
                    break;
                }
                case 214: {
                    shift = 218;
                    break;
                }
                case 215: {
                    shift = 121;
                    break;
                }
                case 216: {
                    shift = 151;
                    break;
                }
                case 217: {
                    shift = 219;
                    break;
                }
                case 218: {
                    shift = 89;
                    break;
                }
                case 219: {
                    shift = 74;
                    break;
                }
                case 220: {
                    shift = 191;
                    break;
                }
                case 221: {
                    shift = 179;
                    break;
                }
                case 222: {
                    shift = 115;
                    break;
                }
                case 223: {
                    shift = 25;
                    break;
                }
                case 224: {
                    shift = 95;
                    break;
                }
                case 225: {
                    shift = 183;
                    break;
                }
                case 226: {
                    shift = 4;
                    break;
                }
                case 227: {
                    shift = 111;
                    break;
                }
                case 228: {
                    shift = 147;
                    break;
                }
                case 229: {
                    shift = 1;
                    break;
                }
                case 230: {
                    shift = 200;
                    break;
                }
                case 231: {
                    shift = 160;
                    break;
                }
                case 232: {
                    shift = 139;
                    break;
                }
                case 233: {
                    shift = 37;
                    break;
                }
                case 234: {
                    shift = 18;
                    break;
                }
                case 235: {
                    shift = 40;
                    break;
                }
                case 236: {
                    shift = 23;
                    break;
                }
                case 237: {
                    shift = 67;
                    break;
                }
                case 238: {
                    shift = 45;
                    break;
                }
                case 239: {
                    shift = 150;
                    break;
                }
                case 240: {
                    shift = 175;
                    break;
                }
                case 241: {
                    shift = 144;
                    break;
                }
                case 242: {
                    shift = 57;
                    break;
                }
                case 243: {
                    shift = 88;
                    break;
                }
                case 244: {
                    shift = 120;
                    break;
                }
                case 245: {
                    shift = 254;
                    break;
                }
                case 246: {
                    shift = 201;
                    break;
                }
                case 247: {
                    shift = 170;
                    break;
                }
                case 248: {
                    shift = 98;
                    break;
                }
                case 249: {
                    shift = 101;
                    break;
                }
                case 250: {
                    shift = 202;
                    break;
                }
                case 251: {
                    shift = 158;
                    break;
                }
                case 252: {
                    shift = 102;
                    break;
                }
                case 253: {
                    shift = 20;
                    break;
                }
                case 254: {
                    shift = 184;
                    break;
                }
                default: {
                    shift = 141;
                    break;
                }
            }
            final int mixed = key ^ mode;
            int evenKey = (mixed & 0xFF) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xFFFF) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int i = 0; i < chars.length; ++i) {
                if (i % 2 == 0) {
                    chars[i] = (char)(chars[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xFF;
                }
                else {
                    chars[i] = (char)(chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xFF;
                }
            }
            ReflectiveDispatcher.decodedCache[index] = new String(chars).intern();
        }
        return ReflectiveDispatcher.decodedCache[index];
    }

    private static <T extends Throwable> RuntimeException rethrow(final Throwable exc) throws T {
        throw (T)exc;
    }
}
