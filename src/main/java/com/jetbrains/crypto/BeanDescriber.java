package com.jetbrains.crypto;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.annotation.Annotation;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.Nullable;

import com.jetbrains.codeWithMe.model.ArgumentPacker;

public class BeanDescriber {

    private static final ConcurrentHashMap<Class, List<PropertyInfo>> propertyCache;

    private static final ConcurrentHashMap<Class, MethodHandle> handleCache;

    private static Set<String> ignoredNames;

    private static final String[] encodedStrings;

    private static final String[] decodedStrings;

    // Decodes the string table, then fills the caches and the ignored names through reflective access.
    static {
        try {
            long key = 131270756965240L;
            String[] strings = new String[10];
            int count = 0;
            String data = "";
            int dataLength = ""
                    .length();
            char chunkLength = '\u0016';
            int position = -1;
            outer:
            while (dataLength > 0) { // hidden table: left empty
                int mask = 43;
                position++;
                String chunk = data.substring(position, position + chunkLength);
                int mode = -1;
                while (true) {
                    char[] chars = chunk.toCharArray();
                    int index = 0;
                    do {
                        int salt;
                        switch (index % 7) {
                            case 0:
                                salt = 76;
                                break;
                            case 1:
                                salt = 5;
                                break;
                            case 2:
                                salt = 73;
                                break;
                            case 3:
                                salt = 12;
                                break;
                            case 4:
                                salt = 71;
                                break;
                            case 5:
                                salt = 50;
                                break;
                            default:
                                salt = 28;
                                break;
                        }
                        chars[index] = (char) (chars[index] ^ (mask ^ salt));
                        index++;
                    } while (index < chars.length);
                    String decoded = new String(chars).intern();
                    switch (mode) {
                        case 0:
                            strings[count++] = decoded;
                            if ((position += chunkLength) < dataLength) {
                                chunkLength = data.charAt(position);
                                break;
                            }
                            break outer;
                        default:
                            strings[count++] = decoded;
                            if ((position += chunkLength) < dataLength) {
                                chunkLength = data.charAt(position);
                                continue outer;
                            }
                            data = "";
                            dataLength = ""
                                    .length();
                            chunkLength = '\u0007';
                            position = -1;
                            break;
                    }
                    mask = 105;
                    position++;
                    chunk = data.substring(position, position + chunkLength);
                    mode = 0;
                }
            }
            encodedStrings = strings;
            decodedStrings = new String[10];
            propertyCache = new ConcurrentHashMap<>();
            handleCache = new ConcurrentHashMap<>();
            HashSet set = new HashSet<>(Arrays.asList(new String[]{
                    decodeString(623499990 - (char) -15461, 623499990 - 29757, (int) key),
                    decodeString(623499990 - (char) -15460, -623499990 - -(char) -27417, (int) key),
                    decodeString(623499990 - (char) -15459, -623499990 - -25556, (int) key),
                    decodeString(623499990 - (char) -15458, 623499990 - (char) -13993, (int) key),
                    decodeString(623499990 - (char) -15457, 623499990 - (char) -20262, (int) key),
                    decodeString(623499990 - (char) -15456, -623499990 - -(char) -30115, (int) key)}));
            ArgumentPacker.resolveField(-7440012253133488160L, key).set(null, set);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static boolean containsName(long key, String name) {
        try {
            return ((Set) ArgumentPacker.resolveField(3034476916423134531L, key).get(null)).contains(name);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static List getProperties(long key, Class cls) {
        try {
            long loadKey = key ^ 0x6b77cc6dc171L;
            String[] flags = ControlFlags.current();
            List cached = (List) ((ConcurrentHashMap) ArgumentPacker.resolveField(2970367268455747673L, key)
                    .get(null)).get(cls);
            if (flags != null) {
                return cached;
            }
            if (cached == null) {
                Object[] arguments = ArgumentPacker.packArgs(loadKey, cls);
                Method loader = ArgumentPacker.resolveMethod(2969893714528547943L, key);
                List loaded;
                try {
                    loaded = (List) loader.invoke(null, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                ((ConcurrentHashMap) ArgumentPacker.resolveField(2970367268455747673L, key).get(null)).put(cls, loaded);
                cached = loaded;
            }
            return cached;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static List loadProperties(long key, Class cls) {
        try {
            long nameKey = key ^ 0x5214e823c255L;
            long infoKey = key ^ 0x3f8cb41c83bL;
            String[] flags = ControlFlags.current();
            try {
                ArrayList list = new ArrayList<>();
                PropertyDescriptor[] propertyDescriptors = Introspector.getBeanInfo(cls).getPropertyDescriptors();
                int length = propertyDescriptors.length;
                int i = 0;
                do {
                    if (i >= length) {
                        return list;
                    }
                    PropertyDescriptor propertyDescriptor = propertyDescriptors[i];
                    String name = propertyDescriptor.getName();
                    Object[] arguments = ArgumentPacker.packArgs(nameKey, name);
                    Method ignoredCheck = ArgumentPacker.resolveMethod(-1709647106979119462L, key);
                    boolean ignored;
                    try {
                        ignored = (Boolean) ignoredCheck.invoke(null, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (flags == null) {
                        if (!ignored) {
                            list.add(new PropertyInfo(infoKey, name, propertyDescriptor.getPropertyType(),
                                    propertyDescriptor.getReadMethod(), propertyDescriptor.getWriteMethod()));
                        } else if (key < 0L) {
                            // retries the same descriptor without advancing
                            continue;
                        }
                    }
                    i++;
                } while (flags == null);
                return list;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Nullable
    private static MethodHandle findHandle(Class cls, long key) throws NoSuchMethodException, IllegalAccessException {
        try {
            String[] flags = ControlFlags.current();
            Object cache = (ConcurrentHashMap) ArgumentPacker.resolveField(9002694559913893156L, key).get(null);
            if (key < 0L) {
                return (MethodHandle) cache;
            }
            if (flags == null) {
                if (((ConcurrentHashMap) cache).containsKey(cls)) {
                    cache = (ConcurrentHashMap) ArgumentPacker.resolveField(9002694559913893156L, key).get(null);
                } else {
                    Object[] lookupArguments = ArgumentPacker.packArgs();
                    Method lookupFactory = ArgumentPacker.resolveMethod(8976590844753113350L, key);
                    MethodHandles.Lookup lookup;
                    try {
                        lookup = (MethodHandles.Lookup) lookupFactory.invoke(null, lookupArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }

                    try {
                        String methodName = decodeString(2051376570 + 28083, 2051376570 + 240, (int) key);
                        Object[] typeArguments = ArgumentPacker.pack(String.class, String.class, new Class[]{Object.class});
                        Method typeFactory = ArgumentPacker.resolveMethod(9001620763225220184L, key);
                        Object methodType;
                        try {
                            methodType = typeFactory.invoke(null, typeArguments);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }

                        Object[] findArguments = ArgumentPacker.pack(cls, methodName, methodType);
                        Method finder = ArgumentPacker.resolveMethod(9001646061111590776L, key);
                        MethodHandle handle;
                        try {
                            handle = (MethodHandle) finder.invoke(lookup, findArguments);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }

                        ((ConcurrentHashMap) ArgumentPacker.resolveField(9002694559913893156L, key).get(null))
                                .put(cls, handle);
                        return handle;
                    } catch (ReflectiveOperationException e) {
                        return null;
                    }
                }
            }
            return (MethodHandle) ((ConcurrentHashMap) cache).get(cls);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static Exception passThrough(Exception exception) {
        return exception;
    }

    public static String describe(Object object, long key) {
        try {
            long listKey = key ^ 0x69a50bdfa810L;
            long nameKey = key ^ 0x62f343ecfe6dL;
            long getterKey = key ^ 0x5399dde56c22L;
            int getterKeyHigh = (int) (getterKey >>> 32);
            int getterKeyMiddle = (int) (getterKey << 32 >>> 56);
            int getterKeyLow = (int) (getterKey << 40 >>> 40);
            long handleKey = key ^ 0x6b50a517fdc5L;
            StringBuilder builder = new StringBuilder();
            String[] flags = ControlFlags.current();
            Class type = object.getClass();
            builder.append(type.getSimpleName());
            builder.append("");
            Boolean isFirst = true;
            Object[] listArguments = ArgumentPacker.packArgs(listKey, type);
            Method propertiesGetter = ArgumentPacker.resolveMethod(-9209766551592937748L, key);
            List props;
            try {
                props = (List) propertiesGetter.invoke(null, listArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            Iterator iterator = props.iterator();
            while (iterator.hasNext()) {
                PropertyInfo prop = (PropertyInfo) iterator.next();

                try {
                    Object[] nameArguments = ArgumentPacker.packArgs(nameKey);
                    Method nameGetter = ArgumentPacker.resolveMethod(-9209810692347804658L, key);
                    String propName;
                    try {
                        propName = (String) nameGetter.invoke(prop, nameArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }

                    Object[] getterArguments = ArgumentPacker.packArgs(getterKeyHigh, (byte) getterKeyMiddle, getterKeyLow);
                    Method readMethodGetter = ArgumentPacker.resolveMethod(-9209645056384445808L, key);
                    Method readMethod;
                    try {
                        readMethod = (Method) readMethodGetter.invoke(prop, getterArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }

                    Object[] readArguments = ArgumentPacker.packArgs(object, new Object[0]);
                    Method reader = ArgumentPacker.resolveMethod(-9159654498333979660L, key);
                    Object value;
                    try {
                        value = reader.invoke(readMethod, readArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }

                    Object found = flags;
                    if (key > 0L) {
                        if (found != null) {
                            break;
                        }
                        Object[] annotationArguments = ArgumentPacker.packArgs(Tag.class);
                        Method annotationGetter = ArgumentPacker.resolveMethod(-9139507476437824817L, key);
                        try {
                            found = annotationGetter.invoke(readMethod, annotationArguments);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    Annotation tagAnnotation = (Annotation) found;

                    String stringValue;
                    if (key <= 0L) {
                        stringValue = "";
                    } else if (tagAnnotation != null) {
                        // tagged properties never show their own text
                        if (value == null) {
                            stringValue = "";
                        } else {
                            stringValue = value.toString();
                            if (!stringValue.isEmpty()) {
                                stringValue = decodeString(-548265810 - 4613, 548265810 - 8642, (int) key);
                            } else {
                                stringValue = "";
                            }
                        }
                    } else {
                        Object[] handleArguments = ArgumentPacker.packArgs(type, handleKey);
                        Method handleFinder = ArgumentPacker.resolveMethod(-9139578966801046299L, key);
                        MethodHandle handle;
                        try {
                            handle = (MethodHandle) handleFinder.invoke(null, handleArguments);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }

                        if (handle != null) {
                            Object[] bindArguments = ArgumentPacker.packArgs(object);
                            Method binder = ArgumentPacker.resolveMethod(-9139968090928045094L, key);
                            Object bound;
                            try {
                                bound = binder.invoke(handle, bindArguments);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }

                            Object[] callArguments = ArgumentPacker.packArgs(Arrays.asList(propName, value));
                            Method caller = ArgumentPacker.resolveMethod(-9140011136295582595L, key);
                            Object result;
                            try {
                                result = caller.invoke(bound, callArguments);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }

                            stringValue = (String) result;
                        } else {
                            stringValue = String.valueOf(value);
                        }
                    }

                    // separator before every property but the first
                    if (key >= 0L && flags == null) {
                        if (!isFirst) {
                            builder.append(decodeString(-548265810 - 4612, 548265810 - 1916, (int) key));
                        }
                        isFirst = false;
                    }

                    builder.append(propName).append(decodeString(-548265810 - 4611, -548265810 - -21871, (int) key))
                            .append(stringValue).append("");
                } catch (ReflectiveOperationException e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    throw new RuntimeException(e);
                }

                if (flags != null) {
                    break;
                }
            }

            builder.append("");
            return builder.toString();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static String decodeString(int index, int seed, int key) {
        int slot = (index ^ key ^ 0xffff8c47) & 0xffff;
        if (decodedStrings[slot] == null) {
            if (encodedStrings[slot] == null) return null; // hidden table: left empty
            char[] chars = encodedStrings[slot].toCharArray();
            int offset;
            switch (chars[0] & 0xff) {
                case 0:
                    offset = 36;
                    break;
                case 1:
                    offset = 4;
                    break;
                case 2:
                    offset = 102;
                    break;
                case 3:
                    offset = 84;
                    break;
                case 4:
                    offset = 28;
                    break;
                case 5:
                    offset = 52;
                    break;
                case 6:
                    offset = 126;
                    break;
                case 7:
                    offset = 125;
                    break;
                case 8:
                    offset = 227;
                    break;
                case 9:
                    offset = 141;
                    break;
                case 10:
                    offset = 22;
                    break;
                case 11:
                    offset = 181;
                    break;
                case 12:
                    offset = 233;
                    break;
                case 13:
                    offset = 61;
                    break;
                case 14:
                    offset = 222;
                    break;
                case 15:
                    offset = 85;
                    break;
                case 16:
                    offset = 150;
                    break;
                case 17:
                    offset = 148;
                    break;
                case 18:
                    offset = 155;
                    break;
                case 19:
                    offset = 10;
                    break;
                case 20:
                    offset = 75;
                    break;
                case 21:
                    offset = 41;
                    break;
                case 22:
                    offset = 115;
                    break;
                case 23:
                    offset = 37;
                    break;
                case 24:
                    offset = 138;
                    break;
                case 25:
                    offset = 105;
                    break;
                case 26:
                    offset = 32;
                    break;
                case 27:
                    offset = 229;
                    break;
                case 28:
                    offset = 169;
                    break;
                case 29:
                    offset = 50;
                    break;
                case 30:
                    offset = 207;
                    break;
                case 31:
                    offset = 13;
                    break;
                case 32:
                    offset = 241;
                    break;
                case 33:
                    offset = 154;
                    break;
                case 34:
                    offset = 92;
                    break;
                case 35:
                    offset = 165;
                    break;
                case 36:
                    offset = 146;
                    break;
                case 37:
                    offset = 18;
                    break;
                case 38:
                    offset = 230;
                    break;
                case 39:
                    offset = 178;
                    break;
                case 40:
                    offset = 11;
                    break;
                case 41:
                    offset = 120;
                    break;
                case 42:
                    offset = 109;
                    break;
                case 43:
                    offset = 26;
                    break;
                case 44:
                    offset = 236;
                    break;
                case 45:
                    offset = 137;
                    break;
                case 46:
                    offset = 255;
                    break;
                case 47:
                    offset = 194;
                    break;
                case 48:
                    offset = 48;
                    break;
                case 49:
                    offset = 3;
                    break;
                case 50:
                    offset = 245;
                    break;
                case 51:
                    offset = 77;
                    break;
                case 52:
                    offset = 108;
                    break;
                case 53:
                    offset = 58;
                    break;
                case 54:
                    offset = 149;
                    break;
                case 55:
                    offset = 16;
                    break;
                case 56:
                    offset = 235;
                    break;
                case 57:
                    offset = 45;
                    break;
                case 58:
                    offset = 251;
                    break;
                case 59:
                    offset = 38;
                    break;
                case 60:
                    offset = 111;
                    break;
                case 61:
                    offset = 39;
                    break;
                case 62:
                    offset = 49;
                    break;
                case 63:
                    offset = 42;
                    break;
                case 64:
                    offset = 196;
                    break;
                case 65:
                    offset = 24;
                    break;
                case 66:
                    offset = 136;
                    break;
                case 67:
                    offset = 80;
                    break;
                case 68:
                    offset = 104;
                    break;
                case 69:
                    offset = 204;
                    break;
                case 70:
                    offset = 34;
                    break;
                case 71:
                    offset = 226;
                    break;
                case 72:
                    offset = 134;
                    break;
                case 73:
                    offset = 160;
                    break;
                case 74:
                    offset = 156;
                    break;
                case 75:
                    offset = 116;
                    break;
                case 76:
                    offset = 6;
                    break;
                case 77:
                    offset = 185;
                    break;
                case 78:
                    offset = 237;
                    break;
                case 79:
                    offset = 145;
                    break;
                case 80:
                    offset = 72;
                    break;
                case 81:
                    offset = 249;
                    break;
                case 82:
                    offset = 53;
                    break;
                case 83:
                    offset = 97;
                    break;
                case 84:
                    offset = 228;
                    break;
                case 85:
                    offset = 214;
                    break;
                case 86:
                    offset = 59;
                    break;
                case 87:
                    offset = 164;
                    break;
                case 88:
                    offset = 83;
                    break;
                case 89:
                    offset = 98;
                    break;
                case 90:
                    offset = 101;
                    break;
                case 91:
                    offset = 139;
                    break;
                case 92:
                    offset = 12;
                    break;
                case 93:
                    offset = 90;
                    break;
                case 94:
                    offset = 91;
                    break;
                case 95:
                    offset = 15;
                    break;
                case 96:
                    offset = 250;
                    break;
                case 97:
                    offset = 118;
                    break;
                case 98:
                    offset = 20;
                    break;
                case 99:
                    offset = 188;
                    break;
                case 100:
                    offset = 198;
                    break;
                case 101:
                    offset = 140;
                    break;
                case 102:
                    offset = 94;
                    break;
                case 103:
                    offset = 212;
                    break;
                case 104:
                    offset = 110;
                    break;
                case 105:
                    offset = 74;
                    break;
                case 106:
                    offset = 186;
                    break;
                case 107:
                    offset = 51;
                    break;
                case 108:
                    offset = 82;
                    break;
                case 109:
                    offset = 206;
                    break;
                case 110:
                    offset = 179;
                    break;
                case 111:
                    offset = 68;
                    break;
                case 112:
                    offset = 114;
                    break;
                case 113:
                    offset = 0;
                    break;
                case 114:
                    offset = 218;
                    break;
                case 115:
                    offset = 63;
                    break;
                case 116:
                    offset = 220;
                    break;
                case 117:
                    offset = 43;
                    break;
                case 118:
                    offset = 205;
                    break;
                case 119:
                    offset = 231;
                    break;
                case 120:
                    offset = 142;
                    break;
                case 121:
                    offset = 244;
                    break;
                case 122:
                    offset = 112;
                    break;
                case 123:
                    offset = 152;
                    break;
                case 124:
                    offset = 158;
                    break;
                case 125:
                    offset = 232;
                    break;
                case 126:
                    offset = 73;
                    break;
                case 127:
                    offset = 135;
                    break;
                case 128:
                    offset = 221;
                    break;
                case 129:
                    offset = 79;
                    break;
                case 130:
                    offset = 67;
                    break;
                case 131:
                    offset = 195;
                    break;
                case 132:
                    offset = 25;
                    break;
                case 133:
                    offset = 171;
                    break;
                case 134:
                    offset = 159;
                    break;
                case 135:
                    offset = 167;
                    break;
                case 136:
                    offset = 93;
                    break;
                case 137:
                    offset = 213;
                    break;
                case 138:
                    offset = 40;
                    break;
                case 139:
                    offset = 31;
                    break;
                case 140:
                    offset = 123;
                    break;
                case 141:
                    offset = 47;
                    break;
                case 142:
                    offset = 1;
                    break;
                case 143:
                    offset = 78;
                    break;
                case 144:
                    offset = 33;
                    break;
                case 145:
                    offset = 128;
                    break;
                case 146:
                    offset = 223;
                    break;
                case 147:
                    offset = 200;
                    break;
                case 148:
                    offset = 239;
                    break;
                case 149:
                    offset = 7;
                    break;
                case 150:
                    offset = 143;
                    break;
                case 151:
                    offset = 64;
                    break;
                case 152:
                    offset = 133;
                    break;
                case 153:
                    offset = 238;
                    break;
                case 154:
                    offset = 21;
                    break;
                case 155:
                    offset = 174;
                    break;
                case 156:
                    offset = 57;
                    break;
                case 157:
                    offset = 107;
                    break;
                case 158:
                    offset = 81;
                    break;
                case 159:
                    offset = 173;
                    break;
                case 160:
                    offset = 151;
                    break;
                case 161:
                    offset = 87;
                    break;
                case 162:
                    offset = 180;
                    break;
                case 163:
                    offset = 247;
                    break;
                case 164:
                    offset = 132;
                    break;
                case 165:
                    offset = 76;
                    break;
                case 166:
                    offset = 119;
                    break;
                case 167:
                    offset = 177;
                    break;
                case 168:
                    offset = 60;
                    break;
                case 169:
                    offset = 219;
                    break;
                case 170:
                    offset = 153;
                    break;
                case 171:
                    offset = 54;
                    break;
                case 172:
                    offset = 170;
                    break;
                case 173:
                    offset = 216;
                    break;
                case 174:
                    offset = 5;
                    break;
                case 175:
                    offset = 23;
                    break;
                case 176:
                    offset = 2;
                    break;
                case 177:
                    offset = 117;
                    break;
                case 178:
                    offset = 29;
                    break;
                case 179:
                    offset = 144;
                    break;
                case 180:
                    offset = 240;
                    break;
                case 181:
                    offset = 70;
                    break;
                case 182:
                    offset = 182;
                    break;
                case 183:
                    offset = 225;
                    break;
                case 184:
                    offset = 211;
                    break;
                case 185:
                    offset = 100;
                    break;
                case 186:
                    offset = 215;
                    break;
                case 187:
                    offset = 189;
                    break;
                case 188:
                    offset = 248;
                    break;
                case 189:
                    offset = 201;
                    break;
                case 190:
                    offset = 122;
                    break;
                case 191:
                    offset = 147;
                    break;
                case 192:
                    offset = 96;
                    break;
                case 193:
                    offset = 121;
                    break;
                case 194:
                    offset = 129;
                    break;
                case 195:
                    offset = 161;
                    break;
                case 196:
                    offset = 89;
                    break;
                case 197:
                    offset = 176;
                    break;
                case 198:
                    offset = 168;
                    break;
                case 199:
                    offset = 9;
                    break;
                case 200:
                    offset = 62;
                    break;
                case 201:
                    offset = 95;
                    break;
                case 202:
                    offset = 242;
                    break;
                case 203:
                    offset = 184;
                    break;
                case 204:
                    offset = 55;
                    break;
                case 205:
                    offset = 210;
                    break;
                case 206:
                    offset = 35;
                    break;
                case 207:
                    offset = 202;
                    break;
                case 208:
                    offset = 243;
                    break;
                case 209:
                    offset = 209;
                    break;
                case 210:
                    offset = 172;
                    break;
                case 211:
                    offset = 88;
                    break;
                case 212:
                    offset = 69;
                    break;
                case 213:
                    offset = 252;
                    break;
                case 214:
                    offset = 113;
                    break;
                case 215:
                    offset = 253;
                    break;
                case 216:
                    offset = 162;
                    break;
                case 217:
                    offset = 193;
                    break;
                case 218:
                    offset = 254;
                    break;
                case 219:
                    offset = 66;
                    break;
                case 220:
                    offset = 106;
                    break;
                case 221:
                    offset = 208;
                    break;
                case 222:
                    offset = 27;
                    break;
                case 223:
                    offset = 183;
                    break;
                case 224:
                    offset = 17;
                    break;
                case 225:
                    offset = 103;
                    break;
                case 226:
                    offset = 65;
                    break;
                case 227:
                    offset = 124;
                    break;
                case 228:
                    offset = 8;
                    break;
                case 229:
                    offset = 166;
                    break;
                case 230:
                    offset = 157;
                    break;
                case 231:
                    offset = 190;
                    break;
                case 232:
                    offset = 44;
                    break;
                case 233:
                    offset = 246;
                    break;
                case 234:
                    offset = 99;
                    break;
                case 235:
                    offset = 175;
                    break;
                case 236:
                    offset = 30;
                    break;
                case 237:
                    offset = 234;
                    break;
                case 238:
                    offset = 127;
                    break;
                case 239:
                    offset = 197;
                    break;
                case 240:
                    offset = 217;
                    break;
                case 241:
                    offset = 56;
                    break;
                case 242:
                    offset = 71;
                    break;
                case 243:
                    offset = 14;
                    break;
                case 244:
                    offset = 203;
                    break;
                case 245:
                    offset = 191;
                    break;
                case 246:
                    offset = 46;
                    break;
                case 247:
                    offset = 199;
                    break;
                case 248:
                    offset = 163;
                    break;
                case 249:
                    offset = 224;
                    break;
                case 250:
                    offset = 187;
                    break;
                case 251:
                    offset = 86;
                    break;
                case 252:
                    offset = 131;
                    break;
                case 253:
                    offset = 192;
                    break;
                case 254:
                    offset = 19;
                    break;
                default:
                    offset = 130;
                    break;
            }

            int mixed = seed ^ key;
            int evenMask = (mixed & 0xff) - offset;
            if (evenMask < 0) {
                evenMask += 256;
            }
            int oddMask = ((mixed & 0xffff) >>> 8) - offset;
            if (oddMask < 0) {
                oddMask += 256;
            }

            for (int i = 0; i < chars.length; i++) {
                char current = chars[i];
                if (i % 2 == 0) {
                    chars[i] = (char) (current ^ evenMask);
                    evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (current ^ oddMask);
                    oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[i]) & 0xff;
                }
            }

            decodedStrings[slot] = new String(chars).intern();
        }
        return decodedStrings[slot];
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
