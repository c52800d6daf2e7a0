package com.intellij.ide.K.Z;

import com.jetbrains.codeWithMe.model.ArgumentPacker;

import com.intellij.openapi.diagnostic.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Members are reached through keyed reflection lookups of the obfuscation runtime; the long, or the
 * int/byte/int triple, passed to a method carries that lookup key.
 */
public class K {
    @NotNull
    private final com.intellij.ide.K.X G;
    @NotNull
    private final Collection<com.intellij.ide.K.L<?>> K;
    @Nullable
    private volatile com.intellij.ide.K.L<?> b;
    final Ku this$0;
    private static final String[] encryptedStrings;
    private static final String[] decryptedStrings;

    // Unpacks the length-prefixed string table read by decodeString.
    static {
        String[] strings = new String[15];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0003';
        int position = -1;
        chunks:
        while (packedLength > 0) { // hidden table: left empty
            int key = 30;
            position++;
            String chunk = packed.substring(position, position + chunkLength);
            int phase = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int index = 0;
                do {
                    int mask;
                    switch (index % 7) {
                        case 0:
                            mask = 59;
                            break;
                        case 1:
                            mask = 61;
                            break;
                        case 2:
                            mask = 19;
                            break;
                        case 3:
                            mask = 41;
                            break;
                        case 4:
                            mask = 123;
                            break;
                        case 5:
                            mask = 99;
                            break;
                        default:
                            mask = 39;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ (key ^ mask));
                    index++;
                } while (index < chars.length);
                String value = new String(chars).intern();
                if (phase == 0) {
                    strings[count++] = value;
                    position += chunkLength;
                    if (position >= packedLength) {
                        break chunks;
                    }
                    chunkLength = packed.charAt(position);
                } else {
                    strings[count++] = value;
                    position += chunkLength;
                    if (position < packedLength) {
                        chunkLength = packed.charAt(position);
                        continue chunks;
                    }
                    packed = "";
                    packedLength = "".length();
                    chunkLength = '\n';
                    position = -1;
                }
                key = 120;
                position++;
                chunk = packed.substring(position, position + chunkLength);
                phase = 0;
            }
        }
        encryptedStrings = strings;
        decryptedStrings = new String[15];
    }

    K(@NotNull Ku ku, long key, com.intellij.ide.K.X x) {
        this(ku, x, (int) ((key ^ 0x2de1e0265b94L) >>> 32), (byte) ((key ^ 0x2de1e0265b94L) << 32 >>> 56),
                (int) ((key ^ 0x2de1e0265b94L) << 40 >>> 40),
                List.of(new GO((int) ((key ^ 0x26ae2f03fa5eL) >>> 32), x, (byte) ((key ^ 0x26ae2f03fa5eL) << 32 >>> 56),
                                (int) ((key ^ 0x26ae2f03fa5eL) << 40 >>> 40), ku),
                        new GG(key ^ 0x653d265a3dd1L, ku, x), new GN(x, key ^ 0x180b5e56998L, ku),
                        new G5(x, key ^ 0x71e4b7e1095dL)));
    }

    protected K(@NotNull Ku ku, @NotNull com.intellij.ide.K.X x, int keyHigh, byte keyMiddle, int keyLow,
            Collection collection) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMiddle << 56 >>> 32 | (long) keyLow << 40 >>> 40;
            long getterKey = key ^ 0x7e15e67a9946L;
            long firstTestKey = key ^ 0x8857e97710L;
            int firstTestHigh = (int) (firstTestKey >>> 32);
            int firstTestMiddle = (int) (firstTestKey << 32 >>> 56);
            int firstTestLow = (int) (firstTestKey << 40 >>> 40);
            long secondTestKey = key ^ 0x2fd6601d38b5L;
            int secondTestHigh = (int) (secondTestKey >>> 32);
            int secondTestMiddle = (int) (secondTestKey << 32 >>> 56);
            int secondTestLow = (int) (secondTestKey << 40 >>> 40);
            long fallbackKey = key ^ 0x68541e6fd2fcL;
            int flag = Ku.G();
            this$0 = ku;
            G = x;
            Object[] stateArgs = ArgumentPacker.packArgs(getterKey);
            Method stateGetter = ArgumentPacker.resolveMethod(-8107388115076257L, key);
            Object state;
            try {
                state = stateGetter.invoke(x, stateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] firstTestArgs = ArgumentPacker.packArgs(firstTestHigh, (byte) firstTestMiddle,
                    firstTestLow);
            Method firstTest = ArgumentPacker.resolveMethod(-53993621357495418L, key);
            boolean enabled;
            try {
                enabled = (Boolean) firstTest.invoke(state, firstTestArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (flag != 0) {
                if (!enabled) {
                    Object[] streamArgs = ArgumentPacker.packArgs();
                    Method streamMethod = ArgumentPacker.resolveMethod(-53917760682749959L, key);
                    Object stream;
                    try {
                        stream = streamMethod.invoke(collection, streamArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] filterArgs = ArgumentPacker.packArgs(
                            (Predicate<com.intellij.ide.K.L>) com.intellij.ide.K.Z.K::isWatching);
                    Method filterMethod = ArgumentPacker.resolveMethod(-52919343071360069L, key);
                    Object filtered;
                    try {
                        filtered = filterMethod.invoke(stream, filterArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] listArgs = ArgumentPacker.packArgs();
                    Method listMethod = ArgumentPacker.resolveMethod(-53837365258177765L, key);
                    try {
                        collection = (List) listMethod.invoke(filtered, listArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                Object[] secondStateArgs = ArgumentPacker.packArgs(getterKey);
                Method secondStateGetter = ArgumentPacker.resolveMethod(-8107388115076257L, key);
                Object secondState;
                try {
                    secondState = secondStateGetter.invoke(x, secondStateArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] secondTestArgs = ArgumentPacker.packArgs(secondTestHigh, (byte) secondTestMiddle,
                        secondTestLow);
                Method secondTest = ArgumentPacker.resolveMethod(-53811875944628468L, key);
                try {
                    enabled = (Boolean) secondTest.invoke(secondState, secondTestArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            if (!enabled) {
                Object[] streamArgs = ArgumentPacker.packArgs();
                Method streamMethod = ArgumentPacker.resolveMethod(-53917760682749959L, key);
                Object stream;
                try {
                    stream = streamMethod.invoke(collection, streamArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] filterArgs = ArgumentPacker.packArgs(
                        (Predicate<com.intellij.ide.K.L>) com.intellij.ide.K.Z.K::isGuest);
                Method filterMethod = ArgumentPacker.resolveMethod(-52919343071360069L, key);
                Object filtered;
                try {
                    filtered = filterMethod.invoke(stream, filterArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] listArgs = ArgumentPacker.packArgs();
                Method listMethod = ArgumentPacker.resolveMethod(-53837365258177765L, key);
                try {
                    collection = (List) listMethod.invoke(filtered, listArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Collection components;
            Object[] lastStateArgs = ArgumentPacker.packArgs(getterKey);
            Method lastStateGetter = ArgumentPacker.resolveMethod(-8107388115076257L, key);
            Object lastState;
            try {
                lastState = lastStateGetter.invoke(x, lastStateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] fallbackTestArgs = ArgumentPacker.packArgs(fallbackKey, lastState);
            Method fallbackTest = ArgumentPacker.resolveMethod(-53723607647192279L, key);
            boolean useFallback;
            try {
                useFallback = (Boolean) fallbackTest.invoke(null, fallbackTestArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (useFallback) {
                Object[] fallbackArgs = ArgumentPacker.packArgs();
                Method fallbackMethod = ArgumentPacker.resolveMethod(-57010414919779306L, key);
                try {
                    components = (List) fallbackMethod.invoke(null, fallbackArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } else {
                components = collection;
            }
            K = components;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    public com.intellij.ide.K.F K(long key) {
        try {
            long resultKey = key ^ 0x679ace75f4d2L;
            Object holder = ArgumentPacker.resolveField(-7864668405923655898L, key).get(this);
            Object[] args = ArgumentPacker.packArgs(resultKey);
            Method method = ArgumentPacker.resolveMethod(-7892791646581467445L, key);
            com.intellij.ide.K.F result;
            try {
                result = (com.intellij.ide.K.F) method.invoke(holder, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    public String K(int keyHigh, byte keyMiddle, int keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMiddle << 56 >>> 32 | (long) keyLow << 40 >>> 40;
            long sourceKey = key ^ 0x755c66c5a6eaL;
            long valueKey = key ^ 0x6307a22ba706L;
            int valueHigh = (int) (valueKey >>> 32);
            int valueMiddle = (int) (valueKey << 32 >>> 56);
            int valueLow = (int) (valueKey << 40 >>> 40);
            Object[] sourceArgs = ArgumentPacker.packArgs(sourceKey);
            Method sourceMethod = ArgumentPacker.resolveMethod(3781898102128999852L, key);
            Object source;
            try {
                source = sourceMethod.invoke(this, sourceArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] valueArgs = ArgumentPacker.packArgs(valueHigh, (byte) valueMiddle, valueLow);
            Method valueMethod = ArgumentPacker.resolveMethod(3777318455041310527L, key);
            String value;
            try {
                value = (String) valueMethod.invoke(source, valueArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return value;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    public String G() {
        try {
            long key = 21705228949334L;
            long sourceKey = key ^ 0x3c9b768d8454L;
            long valueKey = key ^ 0x71e4877e5abdL;
            Object[] sourceArgs = ArgumentPacker.packArgs(sourceKey);
            Method sourceMethod = ArgumentPacker.resolveMethod(1639954089797705490L, key);
            Object source;
            try {
                source = sourceMethod.invoke(this, sourceArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] valueArgs = ArgumentPacker.packArgs(valueKey);
            Method valueMethod = ArgumentPacker.resolveMethod(1594945353403520262L, key);
            String value;
            try {
                value = (String) valueMethod.invoke(source, valueArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return value;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    public Date getCreatedDate(long key) {
        try {
            long sourceKey = key ^ 0x4c01760b9d6L;
            long dateKey = key ^ 0x23b273c242e0L;
            Object[] sourceArgs = ArgumentPacker.packArgs(sourceKey);
            Method sourceMethod = ArgumentPacker.resolveMethod(1691559463301791340L, key);
            Object source;
            try {
                source = sourceMethod.invoke(this, sourceArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] dateArgs = ArgumentPacker.packArgs(dateKey);
            Method dateMethod = ArgumentPacker.resolveMethod(1660522756255781249L, key);
            Date date;
            try {
                date = (Date) dateMethod.invoke(source, dateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return date;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    public com.intellij.ide.K.X getHost(long key) {
        try {
            com.intellij.ide.K.X x = (com.intellij.ide.K.X) ArgumentPacker.resolveField(-5849277741454331090L,
                    key).get(this);
            return x;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Nullable
    public com.intellij.K.g.Z findDescriptor(long key) {
        try {
            long currentKey = key ^ 0x17e4f24c92d3L;
            int flag = Ku.G();
            Object[] currentArgs = ArgumentPacker.packArgs(currentKey);
            Method currentMethod = ArgumentPacker.resolveMethod(6490061032588104345L, key);
            com.intellij.ide.K.L current;
            try {
                current = (com.intellij.ide.K.L) currentMethod.invoke(this, currentArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object result = current;
            if (key > 0L) {
                if (flag != 0 && result == null) {
                    return null;
                }
                Object[] descriptorArgs = ArgumentPacker.packArgs();
                Method descriptorMethod = ArgumentPacker.resolveMethod(6502986563311353942L, key);
                try {
                    result = descriptorMethod.invoke(result, descriptorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return (com.intellij.K.g.Z) result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Nullable
    public com.intellij.ide.K.L getCurrent(long key) {
        try {
            return (com.intellij.ide.K.L) ArgumentPacker.resolveField(-3983455316694869906L, key).get(this);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void K(@Nullable com.intellij.ide.K.L component, int keyHigh, byte keyMiddle, boolean attach, int keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMiddle << 56 >>> 32 | (long) keyLow << 40 >>> 40;
            long attachKey = key ^ 0x122bd9294d0dL;
            long reporterKey = key ^ 0x7fb51c0f3b89L;
            long nameKey = key ^ 0x6a6e513c9182L;
            long reportKey = key ^ 0x537c43a4a484L;
            long releaseKey = key ^ 0x56fce4784530L;
            long notifyKey = key ^ 0x1b88597d4288L;
            long stopKey = key ^ 0x1b88597d4288L;
            int flag = Ku.g();
            com.intellij.ide.K.L previous = (com.intellij.ide.K.L) ArgumentPacker.resolveField(
                    240807902137160590L, key).get(this);
            ArgumentPacker.resolveField(240807902137160590L, key).set(this, component);

            // Attach the new component first, then decide whether the previous one has to be released.
            com.intellij.ide.K.L last;
            compare: {
                int check;
                checked: {
                    attachDone: {
                        boolean doAttach = attach;
                        if (flag == 0) {
                            if (!doAttach) {
                                break attachDone;
                            }
                            last = component;
                            check = flag;
                            if (keyLow <= 0) {
                                break checked;
                            }
                            doAttach = component instanceof com.intellij.ide.K.s;
                        }
                        if (doAttach) {
                            Object[] descriptorArgs = ArgumentPacker.packArgs();
                            Method descriptorMethod = ArgumentPacker.resolveMethod(219622825109985637L, key);
                            com.intellij.K.g.Z descriptor;
                            try {
                                descriptor = (com.intellij.K.g.Z) descriptorMethod.invoke(component, descriptorArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            try {
                                com.intellij.ide.K.s attachable = (com.intellij.ide.K.s) component;
                                Object[] attachArgs = ArgumentPacker.packArgs(descriptor, attachKey);
                                Method attachMethod = ArgumentPacker.resolveMethod(241061783617694981L, key);
                                try {
                                    attachMethod.invoke(attachable, attachArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            } catch (Gw error) {
                                Logger logger = (Logger) ArgumentPacker.resolveField(221417805814328932L, key)
                                        .get(null);
                                String message = error.getMessage();
                                if (flag == 0) {
                                    message = message == null
                                            ? decodeString(2084144070 - (char) -16339, -2084144070 - -(char) -23957,
                                                    (int) key)
                                            : error.getMessage();
                                }
                                logger.error(decodeString(2084144070 - (char) -16338, 2084144070 - (char) -17153,
                                        (int) key) + message, error);
                                Object owner = ArgumentPacker.resolveField(240950520515685114L, key).get(this);
                                Object[] reporterArgs = ArgumentPacker.packArgs(reporterKey);
                                Method reporterMethod = ArgumentPacker.resolveMethod(217426165760180769L, key);
                                Object reporter;
                                try {
                                    reporter = reporterMethod.invoke(owner, reporterArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object[] nameArgs = ArgumentPacker.packArgs(nameKey);
                                Method nameMethod = ArgumentPacker.resolveMethod(221836896633244356L, key);
                                Object name;
                                try {
                                    name = nameMethod.invoke(this, nameArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object[] reportArgs = ArgumentPacker.packArgs(name, error, reportKey);
                                Method reportMethod = ArgumentPacker.resolveMethod(241215745421836664L, key);
                                try {
                                    reportMethod.invoke(reporter, reportArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            }
                        }
                    }
                    last = previous;
                    if (keyHigh < 0) {
                        break compare;
                    }
                    check = flag;
                }
                if (check != 0) {
                    break compare;
                }
                if (last == component) {
                    return;
                }
                last = previous;
            }

            boolean matches;
            int check;
            gsDone: {
                typeChecked: {
                    gsSkip: {
                        matches = last instanceof Gs;
                        check = flag;
                        if (keyLow < 0) {
                            break gsDone;
                        }
                        if (check != 0) {
                            break typeChecked;
                        }
                        if (!matches) {
                            break gsSkip;
                        }
                        Gs gs = (Gs) previous;
                        Object[] releaseArgs = ArgumentPacker.packArgs(releaseKey);
                        Method releaseMethod = ArgumentPacker.resolveMethod(241146794389681708L, key);
                        try {
                            releaseMethod.invoke(gs, releaseArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (flag != 0) {
                            break gsSkip;
                        }
                        return;
                    }
                    matches = previous instanceof GN;
                }
                check = flag;
            }
            ggCheck: {
                gnDone: {
                    gnSkip: {
                        if (keyHigh <= 0) {
                            break ggCheck;
                        }
                        if (check != 0) {
                            break gnDone;
                        }
                        if (!matches) {
                            break gnSkip;
                        }
                        GN gn = (GN) previous;
                        Object[] notifyArgs = ArgumentPacker.packArgs(notifyKey, null);
                        Method notifyMethod = ArgumentPacker.resolveMethod(238490946694150566L, key);
                        try {
                            notifyMethod.invoke(gn, notifyArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (flag == 0) {
                            return;
                        }
                    }
                    matches = previous instanceof GG;
                }
                check = flag;
            }
            com.intellij.ide.K.L target;
            g5Call: {
                g5Check: {
                    ggSkip: {
                        if (check != 0) {
                            break g5Check;
                        }
                        if (!matches) {
                            break ggSkip;
                        }
                        GG gg = (GG) previous;
                        Object[] stopArgs = ArgumentPacker.packArgs(stopKey, null);
                        Method stopMethod = ArgumentPacker.resolveMethod(226334391881888465L, key);
                        try {
                            stopMethod.invoke(gg, stopArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (flag == 0) {
                            return;
                        }
                    }
                    target = previous;
                    if (keyLow < 0) {
                        return;
                    }
                    if (flag != 0) {
                        break g5Call;
                    }
                    matches = target instanceof G5;
                }
                if (!matches) {
                    return;
                }
                target = previous;
            }
            G5 g5 = (G5) target;
            Object[] stopArgs = ArgumentPacker.packArgs(stopKey, null);
            Method stopMethod = ArgumentPacker.resolveMethod(226334391881888465L, key);
            try {
                stopMethod.invoke(g5, stopArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    public Collection getComponents(long key) {
        try {
            Collection collection = (Collection) ArgumentPacker.resolveField(-2828150912027163066L, key)
                    .get(this);
            return collection;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public com.intellij.ide.K.L K(int keyHigh, byte keyMiddle, Class type, int keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMiddle << 56 >>> 32 | (long) keyLow << 40 >>> 40;
            long componentsKey = key ^ 0x306be9c4d2beL;
            int flag = Ku.G();
            Object[] componentsArgs = ArgumentPacker.packArgs(componentsKey);
            Method componentsMethod = ArgumentPacker.resolveMethod(732326121059908355L, key);
            Object components;
            try {
                components = componentsMethod.invoke(this, componentsArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] iteratorArgs = ArgumentPacker.packArgs();
            Method iteratorMethod = ArgumentPacker.resolveMethod(790470247943690980L, key);
            Iterator iterator;
            try {
                iterator = (Iterator) iteratorMethod.invoke(components, iteratorArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            while (true) {
                Object[] hasNextArgs = ArgumentPacker.packArgs();
                Method hasNextMethod = ArgumentPacker.resolveMethod(788884621426922658L, key);
                boolean hasNext;
                try {
                    hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (!hasNext) {
                    return null;
                }
                Object[] nextArgs = ArgumentPacker.packArgs();
                Method nextMethod = ArgumentPacker.resolveMethod(788957355339809336L, key);
                Object next;
                try {
                    next = nextMethod.invoke(iterator, nextArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                com.intellij.ide.K.L component = (com.intellij.ide.K.L) next;
                Object found = type;
                if (keyMiddle >= 0) {
                    return (com.intellij.ide.K.L) found;
                }
                if (flag == 0) {
                    return (com.intellij.ide.K.L) type.cast(component);
                }
                boolean assignable = type.isAssignableFrom(component.getClass());
                if (keyLow <= 0) {
                    if (!assignable) {
                        return null;
                    }
                    continue;
                }
                if (assignable) {
                    return (com.intellij.ide.K.L) type.cast(component);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static boolean isGuest(com.intellij.ide.K.L component) {
        int flag = Ku.G();
        boolean result = component instanceof GG;
        if (flag != 0) {
            result = !result;
        }
        return result;
    }

    private static boolean isWatching(com.intellij.ide.K.L component) {
        int flag = Ku.G();
        boolean result = component instanceof GO;
        if (flag != 0) {
            result = !result;
        }
        return result;
    }

    private static String decodeString(int id, int seed, int key) {
        int index = (id ^ key ^ 0xffffc119) & 0xffff;
        if (decryptedStrings[index] == null) {
            if (encryptedStrings[index] == null) return null; // hidden table: left empty
            char[] chars = encryptedStrings[index].toCharArray();
            int offset;
            switch (chars[0] & 0xff) {
                case 0: {
                    offset = 131;
                    break;
                }
                case 1: {
                    offset = 250;
                    break;
                }
                case 2: {
                    offset = 179;
                    break;
                }
                case 3: {
                    offset = 97;
                    break;
                }
                case 4: {
                    offset = 44;
                    break;
                }
                case 5: {
                    offset = 187;
                    break;
                }
                case 6: {
                    offset = 147;
                    break;
                }
                case 7: {
                    offset = 58;
                    break;
                }
                case 8: {
                    offset = 118;
                    break;
                }
                case 9: {
                    offset = 103;
                    break;
                }
                case 10: {
                    offset = 220;
                    break;
                }
                case 11: {
                    offset = 217;
                    break;
                }
                case 12: {
                    offset = 9;
                    break;
                }
                case 13: {
                    offset = 38;
                    break;
                }
                case 14: {
                    offset = 245;
                    break;
                }
                case 15: {
                    offset = 188;
                    break;
                }
                case 16: {
                    offset = 241;
                    break;
                }
                case 17: {
                    offset = 157;
                    break;
                }
                case 18: {
                    offset = 170;
                    break;
                }
                case 19: {
                    offset = 249;
                    break;
                }
                case 20: {
                    offset = 130;
                    break;
                }
                case 21: {
                    offset = 171;
                    break;
                }
                case 22: {
                    offset = 34;
                    break;
                }
                case 23: {
                    offset = 78;
                    break;
                }
                case 24: {
                    offset = 218;
                    break;
                }
                case 25: {
                    offset = 225;
                    break;
                }
                case 26: {
                    offset = 40;
                    break;
                }
                case 27: {
                    offset = 108;
                    break;
                }
                case 28: {
                    offset = 7;
                    break;
                }
                case 29: {
                    offset = 65;
                    break;
                }
                case 30: {
                    offset = 106;
                    break;
                }
                case 31: {
                    offset = 116;
                    break;
                }
                case 32: {
                    offset = 107;
                    break;
                }
                case 33: {
                    offset = 198;
                    break;
                }
                case 34: {
                    offset = 236;
                    break;
                }
                case 35: {
                    offset = 167;
                    break;
                }
                case 36: {
                    offset = 146;
                    break;
                }
                case 37: {
                    offset = 156;
                    break;
                }
                case 38: {
                    offset = 29;
                    break;
                }
                case 39: {
                    offset = 83;
                    break;
                }
                case 40: {
                    offset = 234;
                    break;
                }
                case 41: {
                    offset = 190;
                    break;
                }
                case 42: {
                    offset = 25;
                    break;
                }
                case 43: {
                    offset = 33;
                    break;
                }
                case 44: {
                    offset = 239;
                    break;
                }
                case 45: {
                    offset = 62;
                    break;
                }
                case 46: {
                    offset = 2;
                    break;
                }
                case 47: {
                    offset = 243;
                    break;
                }
                case 48: {
                    offset = 24;
                    break;
                }
                case 49: {
                    offset = 227;
                    break;
                }
                case 50: {
                    offset = 27;
                    break;
                }
                case 51: {
                    offset = 117;
                    break;
                }
                case 52: {
                    offset = 194;
                    break;
                }
                case 53: {
                    offset = 184;
                    break;
                }
                case 54: {
                    offset = 88;
                    break;
                }
                case 55: {
                    offset = 10;
                    break;
                }
                case 56: {
                    offset = 0;
                    break;
                }
                case 57: {
                    offset = 199;
                    break;
                }
                case 58: {
                    offset = 127;
                    break;
                }
                case 59: {
                    offset = 235;
                    break;
                }
                case 60: {
                    offset = 17;
                    break;
                }
                case 61: {
                    offset = 119;
                    break;
                }
                case 62: {
                    offset = 90;
                    break;
                }
                case 63: {
                    offset = 101;
                    break;
                }
                case 64: {
                    offset = 47;
                    break;
                }
                case 65: {
                    offset = 242;
                    break;
                }
                case 66: {
                    offset = 142;
                    break;
                }
                case 67: {
                    offset = 114;
                    break;
                }
                case 68: {
                    offset = 52;
                    break;
                }
                case 69: {
                    offset = 232;
                    break;
                }
                case 70: {
                    offset = 79;
                    break;
                }
                case 71: {
                    offset = 155;
                    break;
                }
                case 72: {
                    offset = 13;
                    break;
                }
                case 73: {
                    offset = 95;
                    break;
                }
                case 74: {
                    offset = 22;
                    break;
                }
                case 75: {
                    offset = 175;
                    break;
                }
                case 76: {
                    offset = 174;
                    break;
                }
                case 77: {
                    offset = 54;
                    break;
                }
                case 78: {
                    offset = 73;
                    break;
                }
                case 79: {
                    offset = 21;
                    break;
                }
                case 80: {
                    offset = 222;
                    break;
                }
                case 81: {
                    offset = 35;
                    break;
                }
                case 82: {
                    offset = 254;
                    break;
                }
                case 83: {
                    offset = 135;
                    break;
                }
                case 84: {
                    offset = 18;
                    break;
                }
                case 85: {
                    offset = 45;
                    break;
                }
                case 86: {
                    offset = 11;
                    break;
                }
                case 87: {
                    offset = 94;
                    break;
                }
                case 88: {
                    offset = 93;
                    break;
                }
                case 89: {
                    offset = 153;
                    break;
                }
                case 90: {
                    offset = 120;
                    break;
                }
                case 91: {
                    offset = 87;
                    break;
                }
                case 92: {
                    offset = 152;
                    break;
                }
                case 93: {
                    offset = 224;
                    break;
                }
                case 94: {
                    offset = 208;
                    break;
                }
                case 95: {
                    offset = 169;
                    break;
                }
                case 96: {
                    offset = 30;
                    break;
                }
                case 97: {
                    offset = 64;
                    break;
                }
                case 98: {
                    offset = 84;
                    break;
                }
                case 99: {
                    offset = 196;
                    break;
                }
                case 100: {
                    offset = 180;
                    break;
                }
                case 101: {
                    offset = 209;
                    break;
                }
                case 102: {
                    offset = 206;
                    break;
                }
                case 103: {
                    offset = 124;
                    break;
                }
                case 104: {
                    offset = 28;
                    break;
                }
                case 105: {
                    offset = 113;
                    break;
                }
                case 106: {
                    offset = 51;
                    break;
                }
                case 107: {
                    offset = 132;
                    break;
                }
                case 108: {
                    offset = 212;
                    break;
                }
                case 109: {
                    offset = 122;
                    break;
                }
                case 110: {
                    offset = 173;
                    break;
                }
                case 111: {
                    offset = 246;
                    break;
                }
                case 112: {
                    offset = 86;
                    break;
                }
                case 113: {
                    offset = 183;
                    break;
                }
                case 114: {
                    offset = 12;
                    break;
                }
                case 115: {
                    offset = 161;
                    break;
                }
                case 116: {
                    offset = 96;
                    break;
                }
                case 117: {
                    offset = 165;
                    break;
                }
                case 118: {
                    offset = 50;
                    break;
                }
                case 119: {
                    offset = 14;
                    break;
                }
                case 120: {
                    offset = 128;
                    break;
                }
                case 121: {
                    offset = 255;
                    break;
                }
                case 122: {
                    offset = 91;
                    break;
                }
                case 123: {
                    offset = 1;
                    break;
                }
                case 124: {
                    offset = 31;
                    break;
                }
                case 125: {
                    offset = 68;
                    break;
                }
                case 126: {
                    offset = 195;
                    break;
                }
                case 127: {
                    offset = 192;
                    break;
                }
                case 128: {
                    offset = 136;
                    break;
                }
                case 129: {
                    offset = 251;
                    break;
                }
                case 130: {
                    offset = 53;
                    break;
                }
                case 131: {
                    offset = 163;
                    break;
                }
                case 132: {
                    offset = 143;
                    break;
                }
                case 133: {
                    offset = 178;
                    break;
                }
                case 134: {
                    offset = 70;
                    break;
                }
                case 135: {
                    offset = 200;
                    break;
                }
                case 136: {
                    offset = 74;
                    break;
                }
                case 137: {
                    offset = 125;
                    break;
                }
                case 138: {
                    offset = 226;
                    break;
                }
                case 139: {
                    offset = 100;
                    break;
                }
                case 140: {
                    offset = 137;
                    break;
                }
                case 141: {
                    offset = 148;
                    break;
                }
                case 142: {
                    offset = 32;
                    break;
                }
                case 143: {
                    offset = 203;
                    break;
                }
                case 144: {
                    offset = 177;
                    break;
                }
                case 145: {
                    offset = 67;
                    break;
                }
                case 146: {
                    offset = 121;
                    break;
                }
                case 147: {
                    offset = 104;
                    break;
                }
                case 148: {
                    offset = 89;
                    break;
                }
                case 149: {
                    offset = 111;
                    break;
                }
                case 150: {
                    offset = 85;
                    break;
                }
                case 151: {
                    offset = 223;
                    break;
                }
                case 152: {
                    offset = 69;
                    break;
                }
                case 153: {
                    offset = 164;
                    break;
                }
                case 154: {
                    offset = 99;
                    break;
                }
                case 155: {
                    offset = 247;
                    break;
                }
                case 156: {
                    offset = 216;
                    break;
                }
                case 157: {
                    offset = 210;
                    break;
                }
                case 158: {
                    offset = 182;
                    break;
                }
                case 159: {
                    offset = 158;
                    break;
                }
                case 160: {
                    offset = 80;
                    break;
                }
                case 161: {
                    offset = 229;
                    break;
                }
                case 162: {
                    offset = 240;
                    break;
                }
                case 163: {
                    offset = 205;
                    break;
                }
                case 164: {
                    offset = 151;
                    break;
                }
                case 165: {
                    offset = 102;
                    break;
                }
                case 166: {
                    offset = 15;
                    break;
                }
                case 167: {
                    offset = 63;
                    break;
                }
                case 168: {
                    offset = 71;
                    break;
                }
                case 169: {
                    offset = 213;
                    break;
                }
                case 170: {
                    offset = 252;
                    break;
                }
                case 171: {
                    offset = 204;
                    break;
                }
                case 172: {
                    offset = 207;
                    break;
                }
                case 173: {
                    offset = 42;
                    break;
                }
                case 174: {
                    offset = 248;
                    break;
                }
                case 175: {
                    offset = 162;
                    break;
                }
                case 176: {
                    offset = 233;
                    break;
                }
                case 177: {
                    offset = 98;
                    break;
                }
                case 178: {
                    offset = 16;
                    break;
                }
                case 179: {
                    offset = 144;
                    break;
                }
                case 180: {
                    offset = 23;
                    break;
                }
                case 181: {
                    offset = 8;
                    break;
                }
                case 182: {
                    offset = 75;
                    break;
                }
                case 183: {
                    offset = 160;
                    break;
                }
                case 184: {
                    offset = 145;
                    break;
                }
                case 185: {
                    offset = 202;
                    break;
                }
                case 186: {
                    offset = 159;
                    break;
                }
                case 187: {
                    offset = 112;
                    break;
                }
                case 188: {
                    offset = 176;
                    break;
                }
                case 189: {
                    offset = 41;
                    break;
                }
                case 190: {
                    offset = 244;
                    break;
                }
                case 191: {
                    offset = 140;
                    break;
                }
                case 192: {
                    offset = 39;
                    break;
                }
                case 193: {
                    offset = 181;
                    break;
                }
                case 194: {
                    offset = 20;
                    break;
                }
                case 195: {
                    offset = 230;
                    break;
                }
                case 196: {
                    offset = 154;
                    break;
                }
                case 197: {
                    offset = 110;
                    break;
                }
                case 198: {
                    offset = 185;
                    break;
                }
                case 199: {
                    offset = 221;
                    break;
                }
                case 200: {
                    offset = 166;
                    break;
                }
                case 201: {
                    offset = 219;
                    break;
                }
                case 202: {
                    offset = 141;
                    break;
                }
                case 203: {
                    offset = 49;
                    break;
                }
                case 204: {
                    offset = 92;
                    break;
                }
                case 205: {
                    offset = 237;
                    break;
                }
                case 206: {
                    offset = 253;
                    break;
                }
                case 207: {
                    offset = 26;
                    break;
                }
                case 208: {
                    offset = 150;
                    break;
                }
                case 209: {
                    offset = 37;
                    break;
                }
                case 210: {
                    offset = 5;
                    break;
                }
                case 211: {
                    offset = 211;
                    break;
                }
                case 212: {
                    offset = 133;
                    break;
                }
                case 213: {
                    offset = 55;
                    break;
                }
                case 214: {
                    offset = 56;
                    break;
                }
                case 215: {
                    offset = 59;
                    break;
                }
                case 216: {
                    offset = 201;
                    break;
                }
                case 217: {
                    offset = 57;
                    break;
                }
                case 218: {
                    offset = 4;
                    break;
                }
                case 219: {
                    offset = 193;
                    break;
                }
                case 220: {
                    offset = 105;
                    break;
                }
                case 221: {
                    offset = 139;
                    break;
                }
                case 222: {
                    offset = 3;
                    break;
                }
                case 223: {
                    offset = 72;
                    break;
                }
                case 224: {
                    offset = 66;
                    break;
                }
                case 225: {
                    offset = 186;
                    break;
                }
                case 226: {
                    offset = 115;
                    break;
                }
                case 227: {
                    offset = 134;
                    break;
                }
                case 228: {
                    offset = 191;
                    break;
                }
                case 229: {
                    offset = 46;
                    break;
                }
                case 230: {
                    offset = 197;
                    break;
                }
                case 231: {
                    offset = 214;
                    break;
                }
                case 232: {
                    offset = 172;
                    break;
                }
                case 233: {
                    offset = 81;
                    break;
                }
                case 234: {
                    offset = 77;
                    break;
                }
                case 235: {
                    offset = 48;
                    break;
                }
                case 236: {
                    offset = 82;
                    break;
                }
                case 237: {
                    offset = 238;
                    break;
                }
                case 238: {
                    offset = 231;
                    break;
                }
                case 239: {
                    offset = 36;
                    break;
                }
                case 240: {
                    offset = 60;
                    break;
                }
                case 241: {
                    offset = 168;
                    break;
                }
                case 242: {
                    offset = 215;
                    break;
                }
                case 243: {
                    offset = 123;
                    break;
                }
                case 244: {
                    offset = 61;
                    break;
                }
                case 245: {
                    offset = 43;
                    break;
                }
                case 246: {
                    offset = 76;
                    break;
                }
                case 247: {
                    offset = 19;
                    break;
                }
                case 248: {
                    offset = 129;
                    break;
                }
                case 249: {
                    offset = 109;
                    break;
                }
                case 250: {
                    offset = 126;
                    break;
                }
                case 251: {
                    offset = 189;
                    break;
                }
                case 252: {
                    offset = 138;
                    break;
                }
                case 253: {
                    offset = 149;
                    break;
                }
                case 254: {
                    offset = 228;
                    break;
                }
                default: {
                    offset = 6;
                    break;
                }
            }
            int mixed = seed ^ key;
            int evenKey = (mixed & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            decryptedStrings[index] = new String(chars).intern();
        }
        return decryptedStrings[index];
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
