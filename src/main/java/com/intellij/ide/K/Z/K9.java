package com.intellij.ide.K.Z;

import com.jetbrains.codeWithMe.model.ArgumentPacker;

import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManagerCore;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.extensions.PluginId;
import com.intellij.openapi.util.Key;
import com.intellij.util.SmartList;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Future;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class K9 extends com.intellij.ide.K.R {
    public static final Key<String> n;
    private com.intellij.ide.K.q e;
    private com.intellij.ide.K.X Z;
    private com.intellij.ide.K.G.KC g;
    private final ConcurrentMap<String, Ku> X;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    // Unpacks the encoded string table used by decodeString.
    static {
        long seed = 74420264562710L;
        String[] decoded = new String[16];
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        char chunkLength = '\u0005';
        int position = -1;
        if (packedLength == 0) { // hidden table: left empty
            encodedStrings = decoded;
            decodedStrings = new String[16];
            n = Key.create(String.valueOf(decodeString(1366273680 - (char) -1663, -1366273680 - -(char) -6381, (int) seed)));
        } else
        outer: while (true) {
            int xorKey = 93;
            position++;
            String chunk = packed.substring(position, position + chunkLength);
            int stage = -1;
            while (true) {
                int stageCopy = stage;
                int stageCopy2 = stage;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;
                int limit = charCount;
                char[] buffer = chars;
                int keyCopy = xorKey;
                int looping;
                if (charCount <= 1) {
                    looping = 0;
                } else {
                    looping = 1;
                }
                while (true) {
                    if (looping != 0) {
                        int limitCopy = limit;
                        char[] bufferCopy = buffer;
                        int keyCopy2 = keyCopy;
                        limit = limitCopy;
                        if (limitCopy <= index) {
                            String value = new String(buffer).intern();
                            int limitCopy2 = limit;
                            switch (stageCopy) {
                                case 0:
                                    decoded[count++] = value;
                                    if ((position += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(position);
                                        break;
                                    }
                                    encodedStrings = decoded;
                                    decodedStrings = new String[16];
                                    n = Key.create(decodeString(1366273680 - (char) -1663, -1366273680 - -(char) -6381, (int) seed));
                                    break outer;
                                default:
                                    decoded[count++] = value;
                                    if ((position += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(position);
                                        continue outer;
                                    }
                                    packed = "";
                                    packedLength = ""
                                            .length();
                                    chunkLength = '\u001c';
                                    position = -1;
                                    break;
                            }
                            xorKey = 24;
                            position++;
                            chunk = packed.substring(position, position + chunkLength);
                            stage = 0;
                            break;
                        }
                        looping = 0;
                        continue;
                    }
                    int currentKey = keyCopy;
                    char[] target = buffer;
                    int at = index;
                    while (true) {
                        char[] targetCopy = target;
                        int atCopy = at;
                        int currentKeyCopy = currentKey;
                        char current = target[at];
                        int mask;
                        switch (index % 7) {
                            case 0:
                                mask = 108;
                                break;
                            case 1:
                                mask = 92;
                                break;
                            case 2:
                                mask = 50;
                                break;
                            case 3:
                                mask = 64;
                                break;
                            case 4:
                                mask = 88;
                                break;
                            case 5:
                                mask = 72;
                                break;
                            default:
                                mask = 7;
                                break;
                        }
                        targetCopy[atCopy] = (char) (current ^ (currentKeyCopy ^ mask));
                        index++;
                        if (keyCopy != 0) {
                            looping = 1;
                            break;
                        }
                        currentKey = keyCopy;
                        target = buffer;
                        at = keyCopy;
                    }
                }
            }
        }
    }

    public K9() {
        super();
        long key = 66574144746447L;
        long nameKey = key ^ 0x4adb029e3f89L;
        int nameKeyHigh = (int) (nameKey >>> 32);
        int nameKeyByte = (int) (nameKey << 32 >>> 56);
        int nameKeyLow = (int) (nameKey << 40 >>> 40);
        long handlerKey = key ^ 0x16b65858378eL;
        long storeKey = key ^ 0x5261652ec0d2L;
        long textKey = key ^ 0x5f1962a2121L;
        int textKeyHigh = (int) (textKey >>> 32);
        int textKeyByte = (int) (textKey << 32 >>> 56);
        int textKeyLow = (int) (textKey << 40 >>> 40);
        long descriptorKey = key ^ 0x11e64342d6a6L;
        long reporterKey = key ^ 0x1564c0847118L;
        try {
            int flag = Ku.g();
            X = new ConcurrentHashMap<>();
            y bridge = new y();
            ArgumentPacker.resolveField(-5590386258812261479L, key).set(null, bridge);
            int flagCopy = flag;
            Object[] lookupArgs = ArgumentPacker.packArgs(nameKeyHigh, (byte) nameKeyByte,
                    ApplicationNamesInfo.getInstance().getLowercaseProductName(), nameKeyLow);
            Method lookup = ArgumentPacker.resolveMethod(-5615224664438272997L, key);
            com.intellij.ide.K.F backend;
            try {
                backend = (com.intellij.ide.K.F) lookup.invoke(null, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            resolved: {
                try {
                    if (flagCopy != 0) {
                        return;
                    }
                    if (backend != null) {
                        break resolved;
                    }
                } catch (IllegalStateException e) {
                    throw passThrough(e);
                }
                backend = (com.intellij.ide.K.F) ArgumentPacker.resolveField(-5615160873739177834L, key).get(null);
            }
            Z = new O(handlerKey, backend);
            this.e = new com.intellij.ide.K.q(backend, storeKey);
            com.intellij.ide.K.F backendCopy = backend;
            Object[] textArgs = ArgumentPacker.packArgs(textKeyHigh, (byte) textKeyByte, textKeyLow);
            Method textMethod = ArgumentPacker.resolveMethod(-5598856243524257512L, key);
            String descriptorText;
            try {
                descriptorText = (String) textMethod.invoke(backendCopy, textArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            this.g = new com.intellij.ide.K.G.KC(new com.intellij.ide.K.b.Z(descriptorKey, descriptorText), reporterKey);
            ArgumentPacker.resolveField(-5596186217282282176L, key).setBoolean(this, true);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static synchronized K9 K_12(long key) {
        try {
            long presentKey = key ^ 0x537ea10a9158L;
            int presentKeyHigh = (int) (presentKey >>> 32);
            int presentKeyByte = (int) (presentKey << 32 >>> 56);
            int presentKeyLow = (int) (presentKey << 40 >>> 40);
            long existingKey = key ^ 0x34e060282f1eL;
            int existingKeyHigh = (int) (existingKey >>> 32);
            int existingKeyByte = (int) (existingKey << 32 >>> 56);
            int existingKeyLow = (int) (existingKey << 40 >>> 40);
            long registerKey = key ^ 0x20d426b04bfeL;
            int flag = Ku.g();
            com.intellij.ide.K.R instance;
            found: {
                try {
                    Object[] checkArgs = ArgumentPacker.packArgs(presentKeyHigh, (byte) presentKeyByte, presentKeyLow);
                    Method check = ArgumentPacker.resolveMethod(8822666768890946277L, key);
                    boolean present;
                    try {
                        present = (Boolean) check.invoke(null, checkArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (present) {
                        Object[] getArgs = ArgumentPacker.packArgs(existingKeyHigh, (byte) existingKeyByte, existingKeyLow);
                        Method getter = ArgumentPacker.resolveMethod(8852614524062034690L, key);
                        try {
                            instance = (com.intellij.ide.K.R) getter.invoke(null, getArgs);
                            break found;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                } catch (IllegalStateException e) {
                    throw passThrough(e);
                }
                Object[] registerArgs = ArgumentPacker.packArgs(new K9(), registerKey);
                Method register = ArgumentPacker.resolveMethod(8822615623068961064L, key);
                try {
                    instance = (com.intellij.ide.K.R) register.invoke(null, registerArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            com.intellij.ide.K.R candidate = instance;
            com.intellij.ide.K.R result;
            checked: {
                IllegalStateException e;
                try {
                    result = candidate;
                    if (flag != 0) {
                        break checked;
                    }
                    if (!(result instanceof K9)) {
                        return null;
                    }
                } catch (IllegalStateException e1) {
                    try {
                        throw passThrough(e1);
                    } catch (IllegalStateException e2) {
                        e = e2;
                        throw passThrough(e);
                    }
                }
                try {
                    result = candidate;
                    break checked;
                } catch (IllegalStateException e1) {
                    e = e1;
                }
                throw passThrough(e);
            }
            return (K9) result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public Ku K(long key, String name, Function function) {
        try {
            Object target = ArgumentPacker.resolveField(145589411352327716L, key).get(this);
            Object[] args = ArgumentPacker.packArgs(name, function);
            Method method = ArgumentPacker.resolveMethod(145842847875413026L, key);
            Object result;
            try {
                result = method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (Ku) result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public Ku K(int keyHigh, String name, byte keyByte, int keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyByte << 56 >>> 32 | (long) keyLow << 40 >>> 40;
            Object target = ArgumentPacker.resolveField(4063676775141510212L, key).get(this);
            Object[] args = ArgumentPacker.packArgs(name);
            Method method = ArgumentPacker.resolveMethod(4064029206838750622L, key);
            Object result;
            try {
                result = method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (Ku) result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public Ku G(String name, long key) {
        try {
            long entryKey = key ^ 0x3e3ae83df55eL;
            int flag = Ku.G();
            Object target = ArgumentPacker.resolveField(1211531657316836593L, key).get(this);
            Object[] args = ArgumentPacker.packArgs(name);
            Method method = ArgumentPacker.resolveMethod(1212472514001850306L, key);
            Object found;
            try {
                found = method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Ku entry = (Ku) found;
            int flagCopy = flag;
            Ku result;
            IllegalStateException e;
            try {
                result = entry;
                if (flagCopy == 0) {
                    return result;
                }
                if (result == null) {
                    result = entry;
                    return result;
                }
            } catch (IllegalStateException e1) {
                try {
                    throw passThrough(e1);
                } catch (IllegalStateException e2) {
                    e = e2;
                    throw passThrough(e);
                }
            }
            try {
                Object[] entryArgs = ArgumentPacker.packArgs(entryKey);
                Method entryMethod = ArgumentPacker.resolveMethod(1212549949114479095L, key);
                try {
                    entryMethod.invoke(entry, entryArgs);
                    result = entry;
                    return result;
                } catch (InvocationTargetException e1) {
                    throw e1.getTargetException();
                }
            } catch (IllegalStateException e1) {
                e = e1;
            }
            throw passThrough(e);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    @NotNull
    public Iterable K_3(long key) {
        try {
            try {
                Object[] args = ArgumentPacker.packArgs();
                Method method = ArgumentPacker.resolveMethod(-8301817981915033623L, key);
                List list;
                try {
                    list = (List) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (key > 0L && list == null) {
                    Object[] failArgs = ArgumentPacker.packArgs(0);
                    Method fail = ArgumentPacker.resolveMethod(-8307666034865479282L, key);
                    try {
                        fail.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return list;
            } catch (IllegalStateException e) {
                throw passThrough(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean Z(long key) {
        try {
            int flag = Ku.G();
            try {
                Object target = ArgumentPacker.resolveField(-1964683426661314403L, key).get(this);
                Object[] args = ArgumentPacker.packArgs();
                Method method = ArgumentPacker.resolveMethod(-1981581701188626404L, key);
                boolean value;
                try {
                    value = (Boolean) method.invoke(target, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (flag != 0) {
                    value = !value;
                }
                return value;
            } catch (IllegalStateException e) {
                throw passThrough(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void K(@Nullable String first, @Nullable String second, long key, com.intellij.ide.K.J j) {}

    @Override
    public void K(@NotNull com.intellij.ide.K.I item, long key) {
        try {
            try {
                if (key > 0L && item == null) {
                    Object[] failArgs = ArgumentPacker.packArgs(1);
                    Method fail = ArgumentPacker.resolveMethod(2524642487142862386L, key);
                    try {
                        fail.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return;
            } catch (IllegalStateException e) {
                throw passThrough(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public com.intellij.ide.K.E K_4(long key) {
        try {
            Object[] args = ArgumentPacker.packArgs(ArgumentPacker.resolveField(4100898046848877372L, key)
                    .get(this));
            Method method = ArgumentPacker.resolveMethod(4100980314724087727L, key);
            try {
                return (com.intellij.ide.K.E) method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private com.intellij.ide.K.E K(com.intellij.ide.K.G.KC kc) {
        return new M(this, kc);
    }

    @Override
    @NotNull
    public com.intellij.ide.K.q K_11(long key) {
        try {
            long entryKey = key ^ 0L;
            int flag = Ku.g();
            Object target = ArgumentPacker.resolveField(-8721971007802494252L, key).get(this);
            Object[] valuesArgs = ArgumentPacker.packArgs();
            Method valuesMethod = ArgumentPacker.resolveMethod(-8721827659764121794L, key);
            Object values;
            try {
                values = valuesMethod.invoke(target, valuesArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] iteratorArgs = ArgumentPacker.packArgs();
            Method iteratorMethod = ArgumentPacker.resolveMethod(-8757802405494565270L, key);
            Iterator iterator;
            int flagCopy;
            try {
                iterator = (Iterator) iteratorMethod.invoke(values, iteratorArgs);
                flagCopy = flag;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object current;
            entryFound: {
                noEntry: {
                    IllegalStateException e;
                    try {
                        current = iterator;
                        InvocationTargetException e1;
                        if (key > 0L) {
                            if (flagCopy != 0) {
                                break entryFound;
                            }
                            Object[] hasNextArgs = ArgumentPacker.packArgs();
                            Method hasNextMethod = ArgumentPacker.resolveMethod(-8755850903649118164L, key);
                            Object source = current;
                            try {
                                current = hasNextMethod.invoke(source, hasNextArgs);
                            } catch (InvocationTargetException e2) {
                                e1 = e2;
                                throw e1.getTargetException();
                            }
                        }
                        boolean hasNext;
                        try {
                            if (false) {
                                throw (InvocationTargetException) null;
                            }
                            hasNext = (Boolean) current;
                        } catch (InvocationTargetException e2) {
                            e1 = e2;
                            throw e1.getTargetException();
                        }
                        if (!hasNext) {
                            break noEntry;
                        }
                    } catch (IllegalStateException e1) {
                        try {
                            throw passThrough(e1);
                        } catch (IllegalStateException e2) {
                            e = e2;
                            throw passThrough(e);
                        }
                    }
                    try {
                        Object[] nextArgs = ArgumentPacker.packArgs();
                        Method nextMethod = ArgumentPacker.resolveMethod(-8755937669287276874L, key);
                        try {
                            current = (Object) nextMethod.invoke(iterator, nextArgs);
                            break entryFound;
                        } catch (InvocationTargetException e1) {
                            throw e1.getTargetException();
                        }
                    } catch (IllegalStateException e1) {
                        e = e1;
                    }
                    throw passThrough(e);
                }
                try {
                    com.intellij.ide.K.q store = (com.intellij.ide.K.q) ArgumentPacker.resolveField(-8721913969406261786L,
                            key).get(this);
                    if (key > 0L && store == null) {
                        Object[] failArgs = ArgumentPacker.packArgs(3);
                        Method fail = ArgumentPacker.resolveMethod(-8722045598333670450L, key);
                        try {
                            fail.invoke(null, failArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    return store;
                } catch (IllegalStateException e) {
                    throw passThrough(e);
                }
            }
            Ku entry = (Ku) current;
            try {
                Object[] storeArgs = ArgumentPacker.packArgs(entryKey);
                Method storeMethod = ArgumentPacker.resolveMethod(-8743355489355217037L, key);
                com.intellij.ide.K.q store;
                try {
                    store = (com.intellij.ide.K.q) storeMethod.invoke(entry, storeArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (key >= 0L && store == null) {
                    Object[] failArgs = ArgumentPacker.packArgs(2);
                    Method fail = ArgumentPacker.resolveMethod(-8722045598333670450L, key);
                    try {
                        fail.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return store;
            } catch (IllegalStateException e) {
                throw passThrough(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public String K_5(long key) {
        try {
            long contextKey = key ^ 0x602c8b80f520L;
            long nestedKey = key ^ 0x669229d2860eL;
            long textKey = key ^ 0x175323497330L;
            int textKeyHigh = (int) (textKey >>> 32);
            int textKeyByte = (int) (textKey << 32 >>> 56);
            int textKeyLow = (int) (textKey << 40 >>> 40);
            Object[] contextArgs = ArgumentPacker.packArgs(contextKey);
            Method contextMethod = ArgumentPacker.resolveMethod(-2305581634317729981L, key);
            Object context;
            try {
                context = contextMethod.invoke(this, contextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] nestedArgs = ArgumentPacker.packArgs(nestedKey);
            Method nestedMethod = ArgumentPacker.resolveMethod(-2257663679569845225L, key);
            Object nested;
            try {
                nested = nestedMethod.invoke(context, nestedArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] textArgs = ArgumentPacker.packArgs(textKeyHigh, (byte) textKeyByte, textKeyLow);
            Method textMethod = ArgumentPacker.resolveMethod(-2279437912445457655L, key);
            String text;
            try {
                text = (String) textMethod.invoke(nested, textArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return text + decodeString(895208100 + (char) -9694, 895208100 + (char) -10138, (int) key);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    @NotNull
    public com.intellij.ide.K.X K_7(long key) {
        try {
            long entryKey = key ^ 0L;
            int flag = Ku.G();
            Object target = ArgumentPacker.resolveField(1522903388813893891L, key).get(this);
            Object[] valuesArgs = ArgumentPacker.packArgs();
            Method valuesMethod = ArgumentPacker.resolveMethod(1523046737890356457L, key);
            Object values;
            try {
                values = valuesMethod.invoke(target, valuesArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] iteratorArgs = ArgumentPacker.packArgs();
            Method iteratorMethod = ArgumentPacker.resolveMethod(1558575429797791165L, key);
            Iterator iterator;
            int flagCopy;
            try {
                iterator = (Iterator) iteratorMethod.invoke(values, iteratorArgs);
                flagCopy = flag;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object current;
            entryFound: {
                noEntry: {
                    IllegalStateException e;
                    try {
                        current = iterator;
                        InvocationTargetException e1;
                        if (key > 0L) {
                            if (flagCopy == 0) {
                                break entryFound;
                            }
                            Object[] hasNextArgs = ArgumentPacker.packArgs();
                            Method hasNextMethod = ArgumentPacker.resolveMethod(1561573667843247099L, key);
                            Object source = current;
                            try {
                                current = hasNextMethod.invoke(source, hasNextArgs);
                            } catch (InvocationTargetException e2) {
                                e1 = e2;
                                throw e1.getTargetException();
                            }
                        }
                        boolean hasNext;
                        try {
                            if (false) {
                                throw (InvocationTargetException) null;
                            }
                            hasNext = (Boolean) current;
                        } catch (InvocationTargetException e2) {
                            e1 = e2;
                            throw e1.getTargetException();
                        }
                        if (!hasNext) {
                            break noEntry;
                        }
                    } catch (IllegalStateException e1) {
                        try {
                            throw passThrough(e1);
                        } catch (IllegalStateException e2) {
                            e = e2;
                            throw passThrough(e);
                        }
                    }
                    try {
                        Object[] nextArgs = ArgumentPacker.packArgs();
                        Method nextMethod = ArgumentPacker.resolveMethod(1561495699474554209L, key);
                        try {
                            current = (Object) nextMethod.invoke(iterator, nextArgs);
                            break entryFound;
                        } catch (InvocationTargetException e1) {
                            throw e1.getTargetException();
                        }
                    } catch (IllegalStateException e1) {
                        e = e1;
                    }
                    throw passThrough(e);
                }
                try {
                    com.intellij.ide.K.X handler = (com.intellij.ide.K.X) ArgumentPacker.resolveField(1523195405546846817L,
                            key).get(this);
                    if (key >= 0L && handler == null) {
                        Object[] failArgs = ArgumentPacker.packArgs(5);
                        Method fail = ArgumentPacker.resolveMethod(1522837594040137753L, key);
                        try {
                            fail.invoke(null, failArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    return handler;
                } catch (IllegalStateException e) {
                    throw passThrough(e);
                }
            }
            Ku entry = (Ku) current;
            try {
                Object[] handlerArgs = ArgumentPacker.packArgs(entryKey);
                Method handlerMethod = ArgumentPacker.resolveMethod(1552308480278311254L, key);
                com.intellij.ide.K.X handler;
                try {
                    handler = (com.intellij.ide.K.X) handlerMethod.invoke(entry, handlerArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (key > 0L && handler == null) {
                    Object[] failArgs = ArgumentPacker.packArgs(4);
                    Method fail = ArgumentPacker.resolveMethod(1522837594040137753L, key);
                    try {
                        fail.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return handler;
            } catch (IllegalStateException e) {
                throw passThrough(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    @NotNull
    public Deferred K_8(int keyHigh, byte keyByte, int keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyByte << 56 >>> 32 | (long) keyLow << 40 >>> 40;
            long asyncKey = key ^ 0x1fca759614d6L;
            try {
                Object[] asyncArgs = ArgumentPacker.packArgs(GlobalScope.INSTANCE, asyncKey, (Supplier<List>) () -> {
                    try {
                        long lambdaKey = 13539831022230L;
                        long loadKey = lambdaKey ^ 0x528baa642133L;
                        int loadKeyHigh = (int) (loadKey >>> 32);
                        int loadKeyByte = (int) (loadKey << 32 >>> 56);
                        int loadKeyLow = (int) (loadKey << 40 >>> 40);
                        long awaitKey = lambdaKey ^ 0x2cb94ff86598L;
                        int flag = Ku.G();
                        SmartList results = new SmartList();
                        int flagCopy = flag;
                        Object target = ArgumentPacker.resolveField(-8986314293373814933L, lambdaKey).get(this);
                        Object[] valuesArgs = ArgumentPacker.packArgs();
                        Method valuesMethod = ArgumentPacker.resolveMethod(-8986175894246114687L, lambdaKey);
                        Object values;
                        try {
                            values = valuesMethod.invoke(target, valuesArgs);
                        } catch (InvocationTargetException e1) {
                            throw e1.getTargetException();
                        }
                        Object[] iteratorArgs = ArgumentPacker.packArgs();
                        Method iteratorMethod = ArgumentPacker.resolveMethod(-8950501519196531755L, lambdaKey);
                        Iterator iterator;
                        try {
                            iterator = (Iterator) iteratorMethod.invoke(values, iteratorArgs);
                        } catch (InvocationTargetException e1) {
                            throw e1.getTargetException();
                        }
                        SmartList collected;
                        while (true) {
                            Object[] hasNextArgs = ArgumentPacker.packArgs();
                            Method hasNextMethod = ArgumentPacker.resolveMethod(-8952152579019956845L, lambdaKey);
                            boolean hasNext;
                            try {
                                hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                            } catch (InvocationTargetException e1) {
                                throw e1.getTargetException();
                            }
                            if (!hasNext) {
                                break;
                            }
                            Object[] nextArgs = ArgumentPacker.packArgs();
                            Method nextMethod = ArgumentPacker.resolveMethod(-8952084851294041335L, lambdaKey);
                            Object next;
                            try {
                                next = nextMethod.invoke(iterator, nextArgs);
                            } catch (InvocationTargetException e1) {
                                throw e1.getTargetException();
                            }
                            Ku entry = (Ku) next;
                            Object[] loadArgs = ArgumentPacker.packArgs(loadKeyHigh, (byte) loadKeyByte, loadKeyLow);
                            Method loadMethod = ArgumentPacker.resolveMethod(-8989602774948184257L, lambdaKey);
                            Deferred pending;
                            try {
                                pending = (Deferred) loadMethod.invoke(entry, loadArgs);
                            } catch (InvocationTargetException e1) {
                                throw e1.getTargetException();
                            }
                            try {
                                Object[] awaitArgs = ArgumentPacker.packArgs(pending, awaitKey);
                                Method awaitMethod = ArgumentPacker.resolveMethod(-8983918465227831611L, lambdaKey);
                                try {
                                    awaitMethod.invoke(null, awaitArgs);
                                } catch (InvocationTargetException e1) {
                                    throw e1.getTargetException();
                                }
                                collected = results;
                                if (flagCopy == 0) {
                                    return collected;
                                }
                                Object[] addArgs = ArgumentPacker.packArgs(pending.getCompleted());
                                Method addMethod = ArgumentPacker.resolveMethod(-8991044258204146877L, lambdaKey);
                                SmartList destination = collected;
                                try {
                                    addMethod.invoke(destination, addArgs);
                                } catch (InvocationTargetException e1) {
                                    throw e1.getTargetException();
                                }
                                if (flagCopy != 0) {
                                    continue;
                                }
                            } catch (IllegalStateException e1) {
                                throw passThrough(e1);
                            }
                            break;
                        }
                        collected = results;
                        return collected;
                    } catch (Throwable thrown) {
                        throw sneakyThrow(thrown);
                    }
                });
                Method asyncMethod = ArgumentPacker.resolveMethod(-6738521082207405138L, key);
                Deferred deferred;
                try {
                    deferred = (Deferred) asyncMethod.invoke(null, asyncArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (keyLow >= 0 && deferred == null) {
                    Object[] failArgs = ArgumentPacker.packArgs(6);
                    Method fail = ArgumentPacker.resolveMethod(-6739315371117457598L, key);
                    try {
                        fail.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return deferred;
            } catch (IllegalStateException e) {
                throw passThrough(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void K(Future future, @NotNull int keyHigh, byte keyByte, int keyLow, @NotNull com.intellij.ide.K.G.i handler) {
        try {
            long key = (long) keyHigh << 32 | (long) keyByte << 56 >>> 32 | (long) keyLow << 40 >>> 40;
            try {
                if (handler == null) {
                    Object[] failArgs = ArgumentPacker.packArgs(7);
                    Method fail = ArgumentPacker.resolveMethod(-1970495654524384868L, key);
                    try {
                        fail.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalStateException e) {
                throw passThrough(e);
            }
            SwingUtilities.invokeLater(new KU(future, handler));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    static Iterator K(@NotNull long key, @NotNull Collection collection) {
        try {
            int flag = Ku.G();
            Object current;
            listed: {
                checked: {
                    IllegalStateException e;
                    try {
                        current = collection;
                        if (flag == 0) {
                            break listed;
                        }
                        if (current != null) {
                            break checked;
                        }
                    } catch (IllegalStateException e1) {
                        try {
                            throw passThrough(e1);
                        } catch (IllegalStateException e2) {
                            e = e2;
                            throw passThrough(e);
                        }
                    }
                    try {
                        Object[] failArgs = ArgumentPacker.packArgs(8);
                        Method fail = ArgumentPacker.resolveMethod(-6033367652306271874L, key);
                        try {
                            fail.invoke(null, failArgs);
                            break checked;
                        } catch (InvocationTargetException e1) {
                            throw e1.getTargetException();
                        }
                    } catch (IllegalStateException e1) {
                        e = e1;
                    }
                    throw passThrough(e);
                }
                CompletableFuture enabledPluginRawList = PluginManagerCore.INSTANCE.getEnabledPluginRawList();
                Object[] awaitArgs = ArgumentPacker.packArgs();
                Method awaitMethod = ArgumentPacker.resolveMethod(-6032048553568980178L, key);
                try {
                    current = (Object) awaitMethod.invoke(enabledPluginRawList, awaitArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            List enabledPlugins = (List) current;
            Object[] streamArgs = ArgumentPacker.packArgs();
            Method streamMethod = ArgumentPacker.resolveMethod(-6030581509773075210L, key);
            Object stream;
            try {
                stream = streamMethod.invoke(collection, streamArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] mapArgs = ArgumentPacker.packArgs((Function<com.intellij.ide.K.b.X, PluginId>) item -> {
                try {
                    long lambdaKey = 75901471625678L;
                    Object[] idArgs = ArgumentPacker.packArgs(lambdaKey ^ 0x33eafe15fbabL);
                    Method idMethod = ArgumentPacker.resolveMethod(1156582325565313154L, lambdaKey);
                    try {
                        return (PluginId) idMethod.invoke(item, idArgs);
                    } catch (InvocationTargetException e3) {
                        throw e3.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
            Method mapMethod = ArgumentPacker.resolveMethod(-6026132482612323198L, key);
            Object mapped;
            try {
                mapped = mapMethod.invoke(stream, mapArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] collectorArgs = ArgumentPacker.packArgs();
            Method collectorMethod = ArgumentPacker.resolveMethod(-6033663268901899993L, key);
            Object collector;
            try {
                collector = collectorMethod.invoke(null, collectorArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] collectArgs = ArgumentPacker.packArgs(collector);
            Method collectMethod = ArgumentPacker.resolveMethod(-6029949211686217864L, key);
            Object collected;
            try {
                collected = collectMethod.invoke(mapped, collectArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Set knownIds = (Set) collected;
            ArrayList result = new ArrayList<>(collection);
            Object[] iteratorArgs = ArgumentPacker.packArgs();
            Method iteratorMethod = ArgumentPacker.resolveMethod(-5994511075853905351L, key);
            Iterator iterator;
            try {
                iterator = (Iterator) iteratorMethod.invoke(enabledPlugins, iteratorArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            while (true) {
                Object[] hasNextArgs = ArgumentPacker.packArgs();
                Method hasNextMethod = ArgumentPacker.resolveMethod(-5995194537016151396L, key);
                boolean hasNext;
                try {
                    hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Iterator cursor = null;
                int finished;
                if (hasNext) {
                    cursor = iterator;
                    finished = 0;
                } else {
                    finished = 1;
                }
                while (true) {
                    if (finished != 0) {
                        Object[] resultArgs = ArgumentPacker.packArgs();
                        Method resultMethod = ArgumentPacker.resolveMethod(-5994511075853905351L, key);
                        try {
                            cursor = (Iterator) resultMethod.invoke(result, resultArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (key < 0L) {
                            finished = 0;
                            continue;
                        }
                    } else if (key >= 0L && flag != 0) {
                        Object[] nextArgs = ArgumentPacker.packArgs();
                        Method nextMethod = ArgumentPacker.resolveMethod(-5995253451937307642L, key);
                        Iterator source = cursor;
                        Object next;
                        try {
                            next = nextMethod.invoke(source, nextArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        IdeaPluginDescriptor descriptor = (IdeaPluginDescriptor) next;
                        Object[] containsArgs = ArgumentPacker.packArgs(descriptor.getPluginId());
                        Method containsMethod = ArgumentPacker.resolveMethod(-6027078252953358471L, key);
                        boolean known;
                        try {
                            known = (Boolean) containsMethod.invoke(knownIds, containsArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (!known) {
                            String productCode = descriptor.getProductCode();
                            try {
                                if (productCode != null) {
                                    Object[] convertArgs = ArgumentPacker.packArgs(descriptor);
                                    Method convertMethod = ArgumentPacker.resolveMethod(-6029424391894786530L, key);
                                    Object converted;
                                    try {
                                        converted = convertMethod.invoke(null, convertArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    Object[] addArgs = ArgumentPacker.packArgs(converted);
                                    Method addMethod = ArgumentPacker.resolveMethod(-6037569944084018100L, key);
                                    try {
                                        addMethod.invoke(result, addArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                }
                            } catch (IllegalStateException e) {
                                throw passThrough(e);
                            }
                        }
                        if (flag == 0) {
                            finished = 1;
                            continue;
                        }
                        break;
                    }
                    try {
                        if (key > 0L && cursor == null) {
                            Object[] failArgs = ArgumentPacker.packArgs(9);
                            Method fail = ArgumentPacker.resolveMethod(-6033367652306271874L, key);
                            try {
                                fail.invoke(null, failArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        return cursor;
                    } catch (IllegalStateException e) {
                        throw passThrough(e);
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Builds and throws the exception for a failed null check; the code selects the message parts.
    private static void G(int code) {
        long key = 43365874030293L;
        int flag = Ku.G();
        String format;
        formatChosen: {
            try {
                switch (code) {
                    case 1:
                    case 7:
                    case 8:
                        break;
                    default:
                        format = decodeString(-410773380 - 1197, 410773380 - 20905, (int) key);
                        break formatChosen;
                }
            } catch (IllegalStateException e) {
                throw passThrough(e);
            }
            format = decodeString(-410773380 - 1198, -410773380 - -12352, (int) key);
        }
        int size;
        sizeChosen: {
            IllegalStateException e;
            try {
                size = code;
                if (flag == 0) {
                    break sizeChosen;
                }
                switch (size) {
                    case 1:
                    case 7:
                    case 8:
                        size = 3;
                        break sizeChosen;
                    default:
                        break;
                }
            } catch (IllegalStateException e1) {
                try {
                    throw passThrough(e1);
                } catch (IllegalStateException e2) {
                    e = e2;
                    throw passThrough(e);
                }
            }
            try {
                size = 2;
                break sizeChosen;
            } catch (IllegalStateException e1) {
                e = e1;
            }
            throw passThrough(e);
        }
        Object[] args;
        argZeroSet: {
            IllegalStateException e;
            argZeroLast: {
                IllegalStateException e1;
                argZeroError2: {
                    argZeroMiddle: {
                        IllegalStateException e2;
                        argZeroError1: {
                            try {
                                args = new Object[size];
                                if (flag == 0) {
                                    break argZeroSet;
                                }
                                switch (code) {
                                    case 1:
                                    case 7:
                                        break argZeroMiddle;
                                    case 8:
                                        break argZeroLast;
                                    default:
                                        break;
                                }
                            } catch (IllegalStateException e3) {
                                try {
                                    throw passThrough(e3);
                                } catch (IllegalStateException e4) {
                                    e2 = e4;
                                    break argZeroError1;
                                }
                            }
                            try {
                                try {
                                    args[0] = decodeString(-410773380 - 1203, 410773380 - 5325, (int) key);
                                    if (flag == 0) {
                                        break argZeroMiddle;
                                    }
                                    break argZeroSet;
                                } catch (IllegalStateException e3) {
                                    e2 = e3;
                                }
                            } catch (IllegalStateException e3) {
                                e1 = e3;
                                break argZeroError2;
                            }
                        }
                        try {
                            throw passThrough(e2);
                        } catch (IllegalStateException e3) {
                            e1 = e3;
                            break argZeroError2;
                        }
                    }
                    try {
                        try {
                            args[0] = decodeString(-410773380 - 1204, 410773380 - 143, (int) key);
                            if (flag == 0) {
                                break argZeroLast;
                            }
                            break argZeroSet;
                        } catch (IllegalStateException e2) {
                            e1 = e2;
                        }
                    } catch (IllegalStateException e2) {
                        e = e2;
                        throw passThrough(e);
                    }
                }
                try {
                    throw passThrough(e1);
                } catch (IllegalStateException e2) {
                    e = e2;
                    throw passThrough(e);
                }
            }
            try {
                args[0] = decodeString(-410773380 - 1201, 410773380 - 26156, (int) key);
                break argZeroSet;
            } catch (IllegalStateException e1) {
                e = e1;
            }
            throw passThrough(e);
        }
        argOneSet: {
            IllegalStateException e;
            argOneCase9: {
                IllegalStateException e1;
                argOneError4: {
                    argOneCase6: {
                        IllegalStateException e2;
                        argOneError3: {
                            argOneCase45: {
                                IllegalStateException e3;
                                argOneError2: {
                                    argOneCase23: {
                                        IllegalStateException e4;
                                        argOneError1: {
                                            try {
                                                switch (code) {
                                                    case 1:
                                                    case 7:
                                                    case 8:
                                                        break;
                                                    case 2:
                                                    case 3:
                                                        break argOneCase23;
                                                    case 4:
                                                    case 5:
                                                        break argOneCase45;
                                                    case 6:
                                                        break argOneCase6;
                                                    case 9:
                                                        break argOneCase9;
                                                    default:
                                                        args[1] = decodeString(-410773380 - 1202, 410773380 - 17145, (int) key);
                                                        if (flag == 0) {
                                                            break;
                                                        }
                                                        break argOneSet;
                                                }
                                            } catch (IllegalStateException e5) {
                                                try {
                                                    throw passThrough(e5);
                                                } catch (IllegalStateException e6) {
                                                    e4 = e6;
                                                    break argOneError1;
                                                }
                                            }
                                            try {
                                                try {
                                                    args[1] = decodeString(-410773380 - 1207, -410773380 - 5411, (int) key);
                                                    if (flag == 0) {
                                                        break argOneCase23;
                                                    }
                                                    break argOneSet;
                                                } catch (IllegalStateException e5) {
                                                    e4 = e5;
                                                }
                                            } catch (IllegalStateException e5) {
                                                e3 = e5;
                                                break argOneError2;
                                            }
                                        }
                                        try {
                                            throw passThrough(e4);
                                        } catch (IllegalStateException e5) {
                                            e3 = e5;
                                            break argOneError2;
                                        }
                                    }
                                    try {
                                        try {
                                            args[1] = decodeString(-410773380 - 1208, 410773380 - 6277, (int) key);
                                            if (flag == 0) {
                                                break argOneCase45;
                                            }
                                            break argOneSet;
                                        } catch (IllegalStateException e4) {
                                            e3 = e4;
                                        }
                                    } catch (IllegalStateException e4) {
                                        e2 = e4;
                                        break argOneError3;
                                    }
                                }
                                try {
                                    throw passThrough(e3);
                                } catch (IllegalStateException e4) {
                                    e2 = e4;
                                    break argOneError3;
                                }
                            }
                            try {
                                try {
                                    args[1] = decodeString(-410773380 - 1205, 410773380 - 115, (int) key);
                                    if (flag == 0) {
                                        break argOneCase6;
                                    }
                                    break argOneSet;
                                } catch (IllegalStateException e3) {
                                    e2 = e3;
                                }
                            } catch (IllegalStateException e3) {
                                e1 = e3;
                                break argOneError4;
                            }
                        }
                        try {
                            throw passThrough(e2);
                        } catch (IllegalStateException e3) {
                            e1 = e3;
                            break argOneError4;
                        }
                    }
                    try {
                        try {
                            args[1] = decodeString(-410773380 - 1206, -410773380 - 496, (int) key);
                            if (flag == 0) {
                                break argOneCase9;
                            }
                            break argOneSet;
                        } catch (IllegalStateException e2) {
                            e1 = e2;
                        }
                    } catch (IllegalStateException e2) {
                        e = e2;
                        throw passThrough(e);
                    }
                }
                try {
                    throw passThrough(e1);
                } catch (IllegalStateException e2) {
                    e = e2;
                    throw passThrough(e);
                }
            }
            try {
                args[1] = decodeString(-410773380 - 1211, 410773380 + 103, (int) key);
                break argOneSet;
            } catch (IllegalStateException e1) {
                e = e1;
            }
            throw passThrough(e);
        }
        argTwoSet: {
            IllegalStateException e;
            argTwoCase8: {
                IllegalStateException e1;
                argTwoError2: {
                    argTwoCase7: {
                        IllegalStateException e2;
                        argTwoError1: {
                            try {
                                switch (code) {
                                    case 1:
                                        break;
                                    case 7:
                                        break argTwoCase7;
                                    case 8:
                                        break argTwoCase8;
                                    default:
                                        if (flag == 0) {
                                            break;
                                        }
                                        break argTwoSet;
                                }
                            } catch (IllegalStateException e3) {
                                try {
                                    throw passThrough(e3);
                                } catch (IllegalStateException e4) {
                                    e2 = e4;
                                    break argTwoError1;
                                }
                            }
                            try {
                                try {
                                    args[2] = decodeString(-410773380 - 1212, -410773380 - -6881, (int) key);
                                    if (flag == 0) {
                                        break argTwoCase7;
                                    }
                                    break argTwoSet;
                                } catch (IllegalStateException e3) {
                                    e2 = e3;
                                }
                            } catch (IllegalStateException e3) {
                                e1 = e3;
                                break argTwoError2;
                            }
                        }
                        try {
                            throw passThrough(e2);
                        } catch (IllegalStateException e3) {
                            e1 = e3;
                            break argTwoError2;
                        }
                    }
                    try {
                        try {
                            args[2] = decodeString(-410773380 - 1209, -410773380 - 5689, (int) key);
                            if (flag == 0) {
                                break argTwoCase8;
                            }
                            break argTwoSet;
                        } catch (IllegalStateException e2) {
                            e1 = e2;
                        }
                    } catch (IllegalStateException e2) {
                        e = e2;
                        throw passThrough(e);
                    }
                }
                try {
                    throw passThrough(e1);
                } catch (IllegalStateException e2) {
                    e = e2;
                    throw passThrough(e);
                }
            }
            try {
                args[2] = decodeString(-410773380 - 1210, 410773380 + 226, (int) key);
                break argTwoSet;
            } catch (IllegalStateException e1) {
                e = e1;
            }
            throw passThrough(e);
        }
        RuntimeException failure;
        exceptionChosen: {
            String message;
            try {
                message = String.format(format, args);
                switch (code) {
                    case 1:
                    case 7:
                    case 8:
                        break;
                    default:
                        failure = new IllegalStateException(message);
                        break exceptionChosen;
                }
            } catch (IllegalStateException e1) {
                throw passThrough(e1);
            }
            failure = new IllegalArgumentException(message);
        }
        throw failure;
    }

    private static IllegalStateException passThrough(IllegalStateException e) {
        return e;
    }

    private static String decodeString(int id, int salt, int seed) {
        int key = (id ^ seed ^ 0x4518) & 0xffff;
        if (decodedStrings[key] == null) {
            if (K9.encodedStrings[key] == null) return null; // hidden table: left empty
            char[] chars = K9.encodedStrings[key].toCharArray();
            int re;
            switch (chars[0] & 0xff) {
                case 0: re = 96; break;
                case 1: re = 11; break;
                case 2: re = 148; break;
                case 3: re = 107; break;
                case 4: re = 221; break;
                case 5: re = 252; break;
                case 6: re = 248; break;
                case 7: re = 69; break;
                case 8: re = 199; break;
                case 9: re = 123; break;
                case 10: re = 206; break;
                case 11: re = 64; break;
                case 12: re = 28; break;
                case 13: re = 108; break;
                case 14: re = 115; break;
                case 15: re = 55; break;
                case 16: re = 138; break;
                case 17: re = 181; break;
                case 18: re = 145; break;
                case 19: re = 4; break;
                case 20: re = 8; break;
                case 21: re = 231; break;
                case 22: re = 51; break;
                case 23: re = 1; break;
                case 24: re = 99; break;
                case 25: re = 255; break;
                case 26: re = 143; break;
                case 27: re = 84; break;
                case 28: re = 152; break;
                case 29: re = 26; break;
                case 30: re = 222; break;
                case 31: re = 104; break;
                case 32: re = 53; break;
                case 33: re = 16; break;
                case 34: re = 122; break;
                case 35: re = 6; break;
                case 36: re = 126; break;
                case 37: re = 72; break;
                case 38: re = 205; break;
                case 39: re = 214; break;
                case 40: re = 135; break;
                case 41: re = 237; break;
                case 42: re = 56; break;
                case 43: re = 150; break;
                case 44: re = 202; break;
                case 45: re = 219; break;
                case 46: re = 193; break;
                case 47: re = 223; break;
                case 48: re = 125; break;
                case 49: re = 22; break;
                case 50: re = 87; break;
                case 51: re = 43; break;
                case 52: re = 57; break;
                case 53: re = 216; break;
                case 54: re = 15; break;
                case 55: re = 83; break;
                case 56: re = 3; break;
                case 57: re = 224; break;
                case 58: re = 36; break;
                case 59: re = 90; break;
                case 60: re = 238; break;
                case 61: re = 196; break;
                case 62: re = 188; break;
                case 63: re = 48; break;
                case 64: re = 65; break;
                case 65: re = 63; break;
                case 66: re = 159; break;
                case 67: re = 61; break;
                case 68: re = 67; break;
                case 69: re = 227; break;
                case 70: re = 20; break;
                case 71: re = 186; break;
                case 72: re = 9; break;
                case 73: re = 243; break;
                case 74: re = 176; break;
                case 75: re = 169; break;
                case 76: re = 54; break;
                case 77: re = 70; break;
                case 78: re = 24; break;
                case 79: re = 35; break;
                case 80: re = 21; break;
                case 81: re = 133; break;
                case 82: re = 30; break;
                case 83: re = 217; break;
                case 84: re = 229; break;
                case 85: re = 73; break;
                case 86: re = 244; break;
                case 87: re = 82; break;
                case 88: re = 178; break;
                case 89: re = 204; break;
                case 90: re = 170; break;
                case 91: re = 71; break;
                case 92: re = 97; break;
                case 93: re = 246; break;
                case 94: re = 171; break;
                case 95: re = 47; break;
                case 96: re = 250; break;
                case 97: re = 136; break;
                case 98: re = 88; break;
                case 99: re = 251; break;
                case 100: re = 167; break;
                case 101: re = 157; break;
                case 102: re = 101; break;
                case 103: re = 254; break;
                case 104: re = 32; break;
                case 105: re = 207; break;
                case 106: re = 140; break;
                case 107: re = 37; break;
                case 108: re = 59; break;
                case 109: re = 46; break;
                case 110: re = 75; break;
                case 111: re = 208; break;
                case 112: re = 60; break;
                case 113: re = 77; break;
                case 114: re = 200; break;
                case 115: re = 25; break;
                case 116: re = 240; break;
                case 117: re = 106; break;
                case 118: re = 146; break;
                case 119: re = 245; break;
                case 120: re = 66; break;
                case 121: re = 114; break;
                case 122: re = 128; break;
                case 123: re = 38; break;
                case 124: re = 14; break;
                case 125: re = 164; break;
                case 126: re = 52; break;
                case 127: re = 161; break;
                case 128: re = 100; break;
                case 129: re = 110; break;
                case 130: re = 78; break;
                case 131: re = 151; break;
                case 132: re = 182; break;
                case 133: re = 124; break;
                case 134: re = 42; break;
                case 135: re = 44; break;
                case 136: re = 234; break;
                case 137: re = 147; break;
                case 138: re = 45; break;
                case 139: re = 184; break;
                case 140: re = 236; break;
                case 141: re = 172; break;
                case 142: re = 81; break;
                case 143: re = 247; break;
                case 144: re = 105; break;
                case 145: re = 111; break;
                case 146: re = 39; break;
                case 147: re = 120; break;
                case 148: re = 179; break;
                case 149: re = 89; break;
                case 150: re = 201; break;
                case 151: re = 7; break;
                case 152: re = 141; break;
                case 153: re = 173; break;
                case 154: re = 18; break;
                case 155: re = 160; break;
                case 156: re = 197; break;
                case 157: re = 228; break;
                case 158: re = 40; break;
                case 159: re = 168; break;
                case 160: re = 92; break;
                case 161: re = 180; break;
                case 162: re = 129; break;
                case 163: re = 13; break;
                case 164: re = 116; break;
                case 165: re = 33; break;
                case 166: re = 34; break;
                case 167: re = 191; break;
                case 168: re = 158; break;
                case 169: re = 241; break;
                case 170: re = 166; break;
                case 171: re = 149; break;
                case 172: re = 121; break;
                case 173: re = 194; break;
                case 174: re = 79; break;
                case 175: re = 86; break;
                case 176: re = 156; break;
                case 177: re = 95; break;
                case 178: re = 154; break;
                case 179: re = 76; break;
                case 180: re = 134; break;
                case 181: re = 174; break;
                case 182: re = 27; break;
                case 183: re = 144; break;
                case 184: re = 12; break;
                case 185: re = 242; break;
                case 186: re = 113; break;
                case 187: re = 183; break;
                case 188: re = 153; break;
                case 189: re = 210; break;
                case 190: re = 0; break;
                case 191: re = 102; break;
                case 192: re = 232; break;
                case 193: re = 50; break;
                case 194: re = 10; break;
                case 195: re = 235; break;
                case 196: re = 23; break;
                case 197: re = 155; break;
                case 198: re = 233; break;
                case 199: re = 94; break;
                case 200: re = 85; break;
                case 201: re = 212; break;
                case 202: re = 17; break;
                case 203: re = 132; break;
                case 204: re = 175; break;
                case 205: re = 117; break;
                case 206: re = 137; break;
                case 207: re = 215; break;
                case 208: re = 211; break;
                case 209: re = 230; break;
                case 210: re = 2; break;
                case 211: re = 5; break;
                case 212: re = 19; break;
                case 213: re = 163; break;
                case 214: re = 119; break;
                case 215: re = 142; break;
                case 216: re = 118; break;
                case 217: re = 31; break;
                case 218: re = 249; break;
                case 219: re = 190; break;
                case 220: re = 162; break;
                case 221: re = 91; break;
                case 222: re = 130; break;
                case 223: re = 203; break;
                case 224: re = 225; break;
                case 225: re = 218; break;
                case 226: re = 80; break;
                case 227: re = 195; break;
                case 228: re = 226; break;
                case 229: re = 139; break;
                case 230: re = 41; break;
                case 231: re = 177; break;
                case 232: re = 68; break;
                case 233: re = 185; break;
                case 234: re = 98; break;
                case 235: re = 74; break;
                case 236: re = 253; break;
                case 237: re = 165; break;
                case 238: re = 29; break;
                case 239: re = 239; break;
                case 240: re = 187; break;
                case 241: re = 209; break;
                case 242: re = 198; break;
                case 243: re = 131; break;
                case 244: re = 58; break;
                case 245: re = 220; break;
                case 246: re = 62; break;
                case 247: re = 93; break;
                case 248: re = 192; break;
                case 249: re = 213; break;
                case 250: re = 189; break;
                case 251: re = 49; break;
                case 252: re = 112; break;
                case 253: re = 103; break;
                case 254: re = 109; break;
                default: re = 127; break;
            }
            int offset = re;
            int mixed;
            int evenKey = ((mixed = salt ^ seed) & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int index = 0; index < chars.length; index++) {
                int parity = index % 2;
                int at = index;
                char ch = chars[at];
                if (parity == 0) {
                    chars[at] = (char) (ch ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xff;
                } else {
                    chars[at] = (char) (ch ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xff;
                }
            }
            decodedStrings[key] = new String(chars).intern();
        }
        return decodedStrings[key];
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
