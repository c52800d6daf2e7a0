package com.intellij.ide.remote;

import com.intellij.ide.coroutine.CacheStore;
import com.intellij.ide.coroutine.ClientEvent;
import com.intellij.ide.coroutine.SessionOwner;
import com.intellij.ide.buttons.ClientField;
import com.intellij.ide.buttons.RemoteSession;
import com.intellij.ide.statistics.eventlog.ActionRegistry;
import com.intellij.ide.remote.ChangeEvent;
import com.jetbrains.codeWithMe.model.ArgumentPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ReflectiveSessionBase extends RemoteProxy {
  @NotNull protected final SessionOwner owner;

  protected final RemoteSession source;
  private boolean initialized;

  protected ReflectiveSessionBase(@NotNull int reqId, @NotNull byte dstId, @NotNull int to, @NotNull SessionOwner owner, @NotNull ClientEvent id,
                                  @NotNull RemoteSession source, @NotNull ClientField field) {
    super((int) ((((long) reqId << 32 | (long) dstId << 56 >>> 32 | (long) to << 40 >>> 40) ^ 0x7b2820236b94L) >>> 32), field,
          (byte) (int) ((((long) reqId << 32 | (long) dstId << 56 >>> 32 | (long) to << 40 >>> 40) ^ 0x7b2820236b94L) << 32 >>> 56),
          (int) ((((long) reqId << 32 | (long) dstId << 56 >>> 32 | (long) to << 40 >>> 40) ^ 0x7b2820236b94L) << 40 >>> 40));
    long key = (long) reqId << 32 | (long) dstId << 56 >>> 32 | (long) to << 40 >>> 40;
    long initKey = key ^ 0x65af17d69d8aL;
    long valueKey = key ^ 0x3f8ca391a912L;
    long mergeKey = key ^ 0x56005697f421L;
    int mergeHigh = (int) (mergeKey >>> 32), mergeMid = (int) (mergeKey << 32 >>> 56), mergeLow = (int) (mergeKey << 40 >>> 40);
    long listenerKey = key ^ 0x7b1f9bad3cf6L;
    long bindKey = key ^ 0x291f64c2bd23L;
    int bindHigh = (int) (bindKey >>> 32), bindMid = (int) (bindKey << 32 >>> 56), bindLow = (int) (bindKey << 40 >>> 40);
    if (owner == null) throwInvalidArgument(0);
    if (id == null) throwInvalidArgument(1);
    if (source == null) throwInvalidArgument(2);
    if (field == null) throwInvalidArgument(3);
    try {
      this.owner = owner;
      this.source = source;
      Object[] arguments = ArgumentPacker.packArgs(ArgumentPacker.resolveField(736560105926076968L, key).get(null), null, initKey);
      Method method = ArgumentPacker.resolveMethod(735425800671713128L, key);
      try {
        method.invoke(this, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = ArgumentPacker.packArgs(ArgumentPacker.resolveField(776287498362542078L, key).get(null), null, initKey);
      method = ArgumentPacker.resolveMethod(735425800671713128L, key);
      try {
        method.invoke(this, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = ArgumentPacker.packArgs(ArgumentPacker.resolveField(738107444950623442L, key).get(null), null, valueKey);
      method = ArgumentPacker.resolveMethod(756145068523496469L, key);
      try {
        method.invoke(this, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = ArgumentPacker.packArgs(ArgumentPacker.resolveField(734539374812117642L, key).get(null), mergeHigh,
          ArgumentPacker.resolveField(776287498362542078L, key).get(null), (byte) mergeMid,
          ArgumentPacker.resolveField(736560105926076968L, key).get(null), mergeLow,
          (BiFunction<SessionValue, SessionValue, SessionValue>) (oldValue, newValue) -> {
            try {
              long flagKey = 92161484710357L;
              int[] flags = ClientSecurityToken.flags();
              if (flags != null) {
                return newValue;
              }
              if (newValue != null) {
                ArgumentPacker.resolveField(-1882246285532267791L, flagKey).setBoolean(this, true);
                return newValue;
              }
              ArgumentPacker.resolveField(-1882246285532267791L, flagKey).setBoolean(this, false);
              return oldValue;
            } catch (IllegalArgumentException e) {
              throw wrapException(e);
            } catch (Throwable undeclared) {
              throw sneakyThrow(undeclared);
            }
          });
      method = ArgumentPacker.resolveMethod(782390225546963489L, key);
      try {
        method.invoke(this, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = ArgumentPacker.packArgs(ArgumentPacker.resolveField(734539374812117642L, key).get(null), listenerKey,
          (Consumer<SessionValue>) value -> {
            try {
              long tokenKey = 26867151171L;
              long tokenArgKey = tokenKey ^ 0x615c9a18a487L;
              if (value != null) {
                return;
              }
              ClientSecurityToken token;
              if (ArgumentPacker.resolveField(3852470136718633575L, tokenKey).getBoolean(this)) {
                token = (ClientSecurityToken) ArgumentPacker.resolveField(3690081350632379173L, tokenKey).get(null);
              } else {
                token = (ClientSecurityToken) ArgumentPacker.resolveField(3731489226600476403L, tokenKey).get(null);
              }
              Object[] callArgs = ArgumentPacker.packArgs(token, null, tokenArgKey);
              Method callMethod = ArgumentPacker.resolveMethod(3691198166847188581L, tokenKey);
              try {
                callMethod.invoke(this, callArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (IllegalArgumentException e) {
              throw wrapException(e);
            } catch (Throwable undeclared) {
              throw sneakyThrow(undeclared);
            }
          });
      method = ArgumentPacker.resolveMethod(722423175137423523L, key);
      try {
        method.invoke(this, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = ArgumentPacker.packArgs(bindHigh, (byte) bindMid,
          ArgumentPacker.resolveField(730055198117703655L, key).get(null),
          ArgumentPacker.resolveField(736316377624623118L, key).get(null),
          (Function<ClientEvent, CardHandler>) this::createView, bindLow);
      method = ArgumentPacker.resolveMethod(782926405226801089L, key);
      try {
        method.invoke(this, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = ArgumentPacker.packArgs(ArgumentPacker.resolveField(735231266013212897L, key).get(null), null, valueKey);
      method = ArgumentPacker.resolveMethod(756145068523496469L, key);
      try {
        method.invoke(this, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = ArgumentPacker.packArgs(ArgumentPacker.resolveField(730055198117703655L, key).get(null), listenerKey,
          (Consumer<CardHandler>) handler -> {
            try {
              long handlerKey = 113947650851571L;
              long checkArgKey = handlerKey ^ 0x614890f601a6L;
              long valueArgKey = handlerKey ^ 0x615d4b93571bL;
              long updateArgKey = handlerKey ^ 0x5cdbee7723afL;
              int[] flags = ClientSecurityToken.flags();
              Object current = handler;
              if (flags == null) {
                Object[] callArgs = ArgumentPacker.packArgs(checkArgKey);
                Method callMethod = ArgumentPacker.resolveMethod(-9186534332376681540L, handlerKey);
                boolean skip;
                try {
                  skip = (Boolean) callMethod.invoke(handler, callArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (skip) {
                  return;
                }
                callArgs = ArgumentPacker.packArgs(valueArgKey);
                callMethod = ArgumentPacker.resolveMethod(-9179313709166813598L, handlerKey);
                try {
                  current = callMethod.invoke(handler, callArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              if (current != null) {
                Object[] callArgs = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-9184682801069491620L, handlerKey).get(null),
                    null, updateArgKey);
                Method callMethod = ArgumentPacker.resolveMethod(-9168415455094296920L, handlerKey);
                try {
                  callMethod.invoke(this, callArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
            } catch (IllegalArgumentException e) {
              throw wrapException(e);
            } catch (Throwable undeclared) {
              throw sneakyThrow(undeclared);
            }
          });
      method = ArgumentPacker.resolveMethod(722423175137423523L, key);
      try {
        method.invoke(this, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = ArgumentPacker.packArgs(bindHigh, (byte) bindMid,
          ArgumentPacker.resolveField(844470642092206297L, key).get(null),
          ArgumentPacker.resolveField(735231266013212897L, key).get(null),
          (Function<ChangeEvent, Runnable>) change -> {
            try {
              return change != null ? () -> {
                try {
                  long refreshKey = 105475195481452L;
                  long refreshArgKey = refreshKey ^ 0x263b559a94beL;
                  Object[] callArgs = ArgumentPacker.packArgs((int) (refreshArgKey >>> 32),
                      (byte) (int) (refreshArgKey << 32 >>> 56), (int) (refreshArgKey << 40 >>> 40));
                  Method callMethod = ArgumentPacker.resolveMethod(2979804593053638204L, refreshKey);
                  try {
                    callMethod.invoke(this, callArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                } catch (Throwable undeclared) {
                  throw sneakyThrow(undeclared);
                }
              } : null;
            } catch (IllegalArgumentException e) {
              throw wrapException(e);
            }
          }, bindLow);
      method = ArgumentPacker.resolveMethod(782926405226801089L, key);
      try {
        method.invoke(this, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = ArgumentPacker.packArgs(ArgumentPacker.resolveField(736316377624623118L, key).get(null), id, valueKey);
      method = ArgumentPacker.resolveMethod(756145068523496469L, key);
      try {
        method.invoke(this, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = ArgumentPacker.packArgs(bindHigh, (byte) bindMid,
          ArgumentPacker.resolveField(781259232775540584L, key).get(null),
          ArgumentPacker.resolveField(736316377624623118L, key).get(null),
          (Function<ClientEvent, String>) event -> {
            try {
              long nameKey = 78970317629283L;
              Object[] callArgs = ArgumentPacker.packArgs(event, source, nameKey ^ 0x4173e9fda54dL);
              Method callMethod = ArgumentPacker.resolveMethod(-2065313333068735922L, nameKey);
              try {
                return (String) callMethod.invoke(null, callArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (Throwable undeclared) {
              throw sneakyThrow(undeclared);
            }
          }, bindLow);
      method = ArgumentPacker.resolveMethod(782926405226801089L, key);
      try {
        method.invoke(this, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  protected final CardHandler<ChangeEvent> createView(@NotNull ClientEvent event) {
    try {
      long key = 40052951032059L;
      long partKey = key ^ 0x4f2817ea4b1fL;
      int high = (int) (partKey >>> 32), mid = (int) (partKey << 32 >>> 56), low = (int) (partKey << 40 >>> 40);
      int[] flags = ClientSecurityToken.flags();
      try {
        if (flags == null && event == null) {
          Object[] checkArgs = ArgumentPacker.packArgs(4);
          Method checkMethod = ArgumentPacker.resolveMethod(2652149119701766885L, key);
          try {
            checkMethod.invoke(null, checkArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw wrapException(e);
      }
      Object[] arguments = ArgumentPacker.packArgs(event, high, (byte) mid, low,
          ArgumentPacker.resolveField(2489251253284956246L, key).get(this));
      Method method = ArgumentPacker.resolveMethod(2538680676484985759L, key);
      Object view;
      try {
        view = method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = ArgumentPacker.packArgs(view);
      method = ArgumentPacker.resolveMethod(2489313627170906293L, key);
      try {
        return (CardHandler) method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Nullable
  public static ChangeEvent resolveHandler(@NotNull ClientEvent event,
  @NotNull int reqId, byte dstId, int to, @NotNull RemoteSession source) {
    try {
      long key = (long) reqId << 32 | (long) dstId << 56 >>> 32 | (long) to << 40 >>> 40;
      long partKey = key ^ 0x4c50535f207L;
      int high = (int) (partKey >>> 32), mid = (int) (partKey << 32 >>> 56), low = (int) (partKey << 40 >>> 40);
      int[] flags = ClientSecurityToken.flags();
      try {
        if (event == null) {
          Object[] checkArgs = ArgumentPacker.packArgs(5);
          Method checkMethod = ArgumentPacker.resolveMethod(8057252795895126522L, key);
          try {
            checkMethod.invoke(null, checkArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw wrapException(e);
      }
      Object result = source;
      if (flags == null) {
        if (result == null) {
          Object[] checkArgs = ArgumentPacker.packArgs(6);
          Method checkMethod = ArgumentPacker.resolveMethod(8057252795895126522L, key);
          try {
            checkMethod.invoke(null, checkArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] arguments = ArgumentPacker.packArgs(high, (byte) mid, low, event);
        Method method = ArgumentPacker.resolveMethod(7637657019227463837L, key);
        Object handlers;
        try {
          handlers = method.invoke(source, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        arguments = ArgumentPacker.packArgs(handlers);
        method = ArgumentPacker.resolveMethod(7616546657553326165L, key);
        Object wrapped;
        try {
          wrapped = method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        arguments = ArgumentPacker.packArgs((Function<CacheStore, ChangeEvent>) store -> {
          try {
            long storeKey = 136826642376323L;
            Object[] callArgs = ArgumentPacker.packArgs(storeKey ^ 0x78442d74861cL);
            Method callMethod = ArgumentPacker.resolveMethod(2880775771989389589L, storeKey);
            try {
              return (ChangeEvent) callMethod.invoke(store, callArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
          }
        });
        method = ArgumentPacker.resolveMethod(7616454083935671408L, key);
        Object mapped;
        try {
          mapped = method.invoke(wrapped, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        arguments = ArgumentPacker.packArgs(null);
        method = ArgumentPacker.resolveMethod(7563664055879629629L, key);
        try {
          result = method.invoke(mapped, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return (ChangeEvent) result;
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  protected static String resolveName(ClientEvent event, @NotNull RemoteSession session, long key){
    try {
      int[] flags = ClientSecurityToken.flags();
      Object result = session;
      if (key >= 0L) {
        if (flags == null && result == null) {
          Object[] checkArgs = ArgumentPacker.packArgs(7);
          Method checkMethod = ArgumentPacker.resolveMethod(5051756056818757680L, key);
          try {
            checkMethod.invoke(null, checkArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] arguments = ArgumentPacker.packArgs(event);
        Method method = ArgumentPacker.resolveMethod(4619599617236818215L, key);
        try {
          result = method.invoke(session, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return (String) result;
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  private void registerHandler(int reqId, byte dstId, int to){
    try {
      long key = (long) reqId << 32 | (long) dstId << 56 >>> 32 | (long) to << 40 >>> 40;
      long lookupKey = key ^ 0x7474253dba1fL, bindKey = key ^ 0x42afe122188eL;
      Object target = ArgumentPacker.resolveField(-4918546008825651589L, key).get(null);
      Object[] arguments = ArgumentPacker.packArgs(lookupKey, ArgumentPacker.resolveField(-4924565436759424643L, key).get(null));
      Method method = ArgumentPacker.resolveMethod(-4927704156044601173L, key);
      Object change;
      try {
        change = method.invoke(this, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = ArgumentPacker.packArgs((ChangeEvent) change);
      method = ArgumentPacker.resolveMethod(-4926220882827724388L, key);
      Object converted;
      try {
        converted = method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = ArgumentPacker.packArgs(target, converted, bindKey);
      method = ArgumentPacker.resolveMethod(-4908324582216034935L, key);
      try {
        method.invoke(this, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-4924565436759424643L, key).get(null), null, bindKey);
      method = ArgumentPacker.resolveMethod(-4908324582216034935L, key);
      try {
        method.invoke(this, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  boolean isSameFile(int reqId, byte dstId, int to) {
    try {
      long key = (long) reqId << 32 | (long) dstId << 56 >>> 32 | (long) to << 40 >>> 40;
      long targetKey = key ^ 0x7025b33087d5L, currentKey = key ^ 0x5ef05ff248d1L;
      Object[] arguments = ArgumentPacker.packArgs(targetKey, ArgumentPacker.resolveField(-8763562136914840488L, key).get(null));
      Method method = ArgumentPacker.resolveMethod(-8766463949618813599L, key);
      Object target;
      try {
        target = method.invoke(this, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ClientEvent f = (ClientEvent) target;
      Object holder = ArgumentPacker.resolveField(-8761540624201724747L, key).get(this);
      arguments = ArgumentPacker.packArgs(currentKey);
      method = ArgumentPacker.resolveMethod(-8790863614790937869L, key);
      ClientEvent current;
      try {
        current = (ClientEvent) method.invoke(holder, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return f.equals(current);
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  public boolean isEnabled(int reqId, byte dstId, int to) {
    try {
      long key = (long) reqId << 32 | (long) dstId << 56 >>> 32 | (long) to << 40 >>> 40;
      long partKey = key ^ 0x3a7df68c866cL;
      int high = (int) (partKey >>> 32), mid = (int) (partKey << 32 >>> 56), low = (int) (partKey << 40 >>> 40);
      int[] flags = ClientSecurityToken.flags();
      try {
        Object[] arguments = ArgumentPacker.packArgs(high, (byte) mid, low);
        Method method = ArgumentPacker.resolveMethod(1545819020597926L, key);
        boolean enabled;
        try {
          enabled = (Boolean) method.invoke(this, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (dstId <= 0 && flags == null) {
          if (!enabled) {
            return false;
          }
          Object target = ArgumentPacker.resolveField(1451466064069023L, key).get(this);
          arguments = ArgumentPacker.packArgs();
          method = ArgumentPacker.resolveMethod(6317211115473236L, key);
          try {
            enabled = (Boolean) method.invoke(target, arguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return enabled;
      } catch (IllegalArgumentException e) {
        throw wrapException(e);
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  void notifyUpdate(@NotNull ActionRegistry registry, long key){
    try {
      long partKey = key ^ 0x54c6673e8c04L;
      int high = (int) (partKey >>> 32), mid = (int) (partKey << 32 >>> 56), low = (int) (partKey << 40 >>> 40);
      long updateKey = key ^ 0x12381011a940L;
      int[] flags = ClientSecurityToken.flags();
      try {
        if (registry == null) {
          Object[] checkArgs = ArgumentPacker.packArgs(8);
          Method checkMethod = ArgumentPacker.resolveMethod(876335774415288834L, key);
          try {
            checkMethod.invoke(null, checkArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw wrapException(e);
      }
      Object target = flags;
      if (key >= 0L) {
        if (target == null) {
          Object[] checkArgs = ArgumentPacker.packArgs(high, (byte) mid, low);
          Method checkMethod = ArgumentPacker.resolveMethod(751277954007175374L, key);
          boolean enabled;
          try {
            enabled = (Boolean) checkMethod.invoke(this, checkArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (!enabled) {
            return;
          }
        }
        target = ArgumentPacker.resolveField(754746708856755968L, key).get(null);
      }
      Object[] arguments = ArgumentPacker.packArgs(target, registry, updateKey);
      Method method = ArgumentPacker.resolveMethod(733084378510500935L, key);
      try {
        method.invoke(this, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  private static void throwInvalidArgument(int i) {
    long key = 4295589123076L;
    int[] flags = ClientSecurityToken.flags();
    String f = lookupString(621796080 + 28235, 621796080 + 26432, (int) key);
    Object[] args = new Object[3];
    if (flags == null) {
      switch (i) {
        case 1:
          args[0] = lookupString(621796080 + 28233, -621796080 - 26739, (int) key);
          break;
        case 2:
          args[0] = lookupString(621796080 + 28232, 621796080 + (char) -30418, (int) key);
          break;
        case 3:
          args[0] = lookupString(621796080 + 28239, -621796080 - 10638, (int) key);
          break;
        case 4:
        case 5:
          args[0] = lookupString(621796080 + 28238, -621796080 - 29652, (int) key);
          break;
        case 6:
        case 7:
          args[0] = lookupString(621796080 + 28237, 621796080 + 16516, (int) key);
          break;
        case 8:
          args[0] = lookupString(621796080 + 28236, -621796080 + -(char) -23414, (int) key);
          break;
        default:
          args[0] = lookupString(621796080 + 28234, 621796080 + (char) -27098, (int) key);
          break;
      }
    }
    args[1] = lookupString(621796080 + 28227, -621796080 - 26548, (int) key);
    if (flags == null) {
      switch (i) {
        case 4:
          args[2] = lookupString(621796080 + 28225, 621796080 + 25867, (int) key);
          break;
        case 5:
        case 6:
          args[2] = lookupString(621796080 + 28224, 621796080 + (char) -24582, (int) key);
          break;
        case 7:
          args[2] = lookupString(621796080 + 28231, 621796080 + (char) -31850, (int) key);
          break;
        case 8:
          args[2] = lookupString(621796080 + 28230, 621796080 + 12347, (int) key);
          break;
        default:
          args[2] = lookupString(621796080 + 28226, -621796080 - 31141, (int) key);
          break;
      }
    }
    throw new IllegalArgumentException(String.format(f, args));
  }

 private static IllegalArgumentException wrapException(IllegalArgumentException n) {

  return n;
 }

 private static String lookupString(int index, int p1, int mask) {
  int lookupIndex=(index^mask^0x1d3f)&0xFFFF;
  if (stringCache[lookupIndex]==null) {
   if (stringTable[lookupIndex] == null) return null; // hidden table: left empty
   char[] c=stringTable[lookupIndex].toCharArray();
   int t;
   switch(c[0]&0xFF){
    case 0: t=33;break;
    case 1: t=211;break;
    case 2: t=87;break;
    case 3: t=94;break;
    case 4: t=243;break;
    case 5: t=77;break;
    case 6: t=71;break;
    case 7: t=120;break;
    case 8: t=239;break;
    case 9: t=20;break;
    case 10: t=135;break;
    case 11: t=98;break;
    case 12: t=201;break;
    case 13: t=174;break;
    case 14: t=113;break;
    case 15: t=175;break;
    case 16: t=17;break;
    case 17: t=157;break;
    case 18: t=192;break;
    case 19: t=149;break;
    case 20: t=16;break;
    case 21: t=218;break;
    case 22: t=183;break;
    case 23: t=182;break;
    case 24: t=222;break;
    case 25: t=208;break;
    case 26: t=61;break;
    case 27: t=138;break;
    case 28: t=111;break;
    case 29: t=1;break;
    case 30: t=168;break;
    case 31: t=173;break;
    case 32: t=5;break;
    case 33: t=219;break;
    case 34: t=40;break;
    case 35: t=240;break;
    case 36: t=204;break;
    case 37: t=133;break;
    case 38: t=209;break;
    case 39: t=60;break;
    case 40: t=44;break;
    case 41: t=91;break;
    case 42: t=206;break;
    case 43: t=41;break;
    case 44: t=68;break;
    case 45: t=141;break;
    case 46: t=184;break;
    case 47: t=6;break;
    case 48: t=235;break;
    case 49: t=55;break;
    case 50: t=212;break;
    case 51: t=148;break;
    case 52: t=158;break;
    case 53: t=37;break;
    case 54: t=207;break;
    case 55: t=19;break;
    case 56: t=228;break;
    case 57: t=223;break;
    case 58: t=8;break;
    case 59: t=82;break;
    case 60: t=107;break;
    case 61: t=179;break;
    case 62: t=59;break;
    case 63: t=180;break;
    case 64: t=181;break;
    case 65: t=42;break;
    case 66: t=114;break;
    case 67: t=231;break;
    case 68: t=170;break;
    case 69: t=217;break;
    case 70: t=100;break;
    case 71: t=130;break;
    case 72: t=191;break;
    case 73: t=194;break;
    case 74: t=14;break;
    case 75: t=200;break;
    case 76: t=86;break;
    case 77: t=193;break;
    case 78: t=32;break;
    case 79: t=199;break;
    case 80: t=176;break;
    case 81: t=250;break;
    case 82: t=18;break;
    case 83: t=186;break;
    case 84: t=110;break;
    case 85: t=167;break;
    case 86: t=99;break;
    case 87: t=103;break;
    case 88: t=38;break;
    case 89: t=96;break;
    case 90: t=63;break;
    case 91: t=49;break;
    case 92: t=15;break;
    case 93: t=3;break;
    case 94: t=241;break;
    case 95: t=53;break;
    case 96: t=166;break;
    case 97: t=112;break;
    case 98: t=56;break;
    case 99: t=150;break;
    case 100: t=189;break;
    case 101: t=125;break;
    case 102: t=105;break;
    case 103: t=238;break;
    case 104: t=66;break;
    case 105: t=144;break;
    case 106: t=202;break;
    case 107: t=255;break;
    case 108: t=136;break;
    case 109: t=106;break;
    case 110: t=155;break;
    case 111: t=236;break;
    case 112: t=251;break;
    case 113: t=115;break;
    case 114: t=215;break;
    case 115: t=24;break;
    case 116: t=177;break;
    case 117: t=109;break;
    case 118: t=65;break;
    case 119: t=117;break;
    case 120: t=79;break;
    case 121: t=62;break;
    case 122: t=226;break;
    case 123: t=35;break;
    case 124: t=147;break;
    case 125: t=81;break;
    case 126: t=188;break;
    case 127: t=248;break;
    case 128: t=46;break;
    case 129: t=30;break;
    case 130: t=161;break;
    case 131: t=54;break;
    case 132: t=57;break;
    case 133: t=227;break;
    case 134: t=36;break;
    case 135: t=171;break;
    case 136: t=70;break;
    case 137: t=116;break;
    case 138: t=225;break;
    case 139: t=131;break;
    case 140: t=142;break;
    case 141: t=205;break;
    case 142: t=119;break;
    case 143: t=154;break;
    case 144: t=0;break;
    case 145: t=73;break;
    case 146: t=197;break;
    case 147: t=247;break;
    case 148: t=203;break;
    case 149: t=233;break;
    case 150: t=134;break;
    case 151: t=92;break;
    case 152: t=140;break;
    case 153: t=254;break;
    case 154: t=169;break;
    case 155: t=156;break;
    case 156: t=146;break;
    case 157: t=51;break;
    case 158: t=69;break;
    case 159: t=139;break;
    case 160: t=85;break;
    case 161: t=10;break;
    case 162: t=102;break;
    case 163: t=165;break;
    case 164: t=163;break;
    case 165: t=50;break;
    case 166: t=246;break;
    case 167: t=232;break;
    case 168: t=151;break;
    case 169: t=95;break;
    case 170: t=216;break;
    case 171: t=198;break;
    case 172: t=21;break;
    case 173: t=185;break;
    case 174: t=164;break;
    case 175: t=214;break;
    case 176: t=118;break;
    case 177: t=124;break;
    case 178: t=26;break;
    case 179: t=101;break;
    case 180: t=129;break;
    case 181: t=22;break;
    case 182: t=23;break;
    case 183: t=74;break;
    case 184: t=160;break;
    case 185: t=237;break;
    case 186: t=47;break;
    case 187: t=190;break;
    case 188: t=245;break;
    case 189: t=43;break;
    case 190: t=137;break;
    case 191: t=27;break;
    case 192: t=159;break;
    case 193: t=195;break;
    case 194: t=132;break;
    case 195: t=34;break;
    case 196: t=210;break;
    case 197: t=221;break;
    case 198: t=78;break;
    case 199: t=230;break;
    case 200: t=126;break;
    case 201: t=90;break;
    case 202: t=45;break;
    case 203: t=252;break;
    case 204: t=13;break;
    case 205: t=89;break;
    case 206: t=52;break;
    case 207: t=145;break;
    case 208: t=11;break;
    case 209: t=29;break;
    case 210: t=152;break;
    case 211: t=93;break;
    case 212: t=196;break;
    case 213: t=83;break;
    case 214: t=84;break;
    case 215: t=244;break;
    case 216: t=12;break;
    case 217: t=122;break;
    case 218: t=153;break;
    case 219: t=76;break;
    case 220: t=9;break;
    case 221: t=108;break;
    case 222: t=4;break;
    case 223: t=72;break;
    case 224: t=172;break;
    case 225: t=7;break;
    case 226: t=213;break;
    case 227: t=242;break;
    case 228: t=39;break;
    case 229: t=249;break;
    case 230: t=28;break;
    case 231: t=143;break;
    case 232: t=75;break;
    case 233: t=2;break;
    case 234: t=229;break;
    case 235: t=104;break;
    case 236: t=253;break;
    case 237: t=88;break;
    case 238: t=220;break;
    case 239: t=97;break;
    case 240: t=178;break;
    case 241: t=64;break;
    case 242: t=234;break;
    case 243: t=162;break;
    case 244: t=187;break;
    case 245: t=121;break;
    case 246: t=123;break;
    case 247: t=58;break;
    case 248: t=128;break;
    case 249: t=25;break;
    case 250: t=67;break;
    case 251: t=80;break;
    case 252: t=48;break;
    case 253: t=224;break;
    case 254: t=31;break;
    default: t=127;break;
   }
   int t1=mask^p1;
   int t2=(t1&0xFF)-t;if(t2<0)t2+=256;
   int t3=((t1&0xFFFF)>>>8)-t;if(t3<0)t3+=256;
   for (int i=0; i<c.length; i++) {
    if (i%2==0) {
     char p=c[i];
     c[i]=(char)(p^t2);
     t2=((t2>>>3|t2<<5)^c[i])&0xFF;
    } else {
     char p=c[i];
     c[i]=(char)(p^t3);
     t3=((t3>>>3|t3<<5)^c[i])&0xFF;
    }
   }
   stringCache[lookupIndex]=new String(c).intern();
  }
  return stringCache[lookupIndex];
 }

private static final String[] stringTable;

static{
 String[] strings=new String[14];
 int count=0;
 String data="";
 int dataLength="".length();
 int chunkLength='>';
 int position=-1;
 int seed=117;
 boolean lastBlock=false;
 while(dataLength>0){ // hidden table: left empty
  position++;
  char[] chars=data.substring(position,position+chunkLength).toCharArray();
  int j=0;
  // XOR each char with the seed and a position-dependent mask
  do{
   int mask;
   switch(j%7){
    case 0: mask=73;break;
    case 1: mask=82;break;
    case 2: mask=57;break;
    case 3: mask=36;break;
    case 4: mask=25;break;
    case 5: mask=46;break;
    default: mask=42;break;
   }
   chars[j]=(char)(chars[j]^(seed^mask));
   j++;
  }while(j<chars.length);
  strings[count++]=new String(chars).intern();
  if ((position+=chunkLength)<dataLength){
   chunkLength=data.charAt(position);
   continue;
  }
  if (lastBlock){
   break;
  }
  data="";
  dataLength="".length();
  chunkLength='\u0007';
  position=-1;
  seed=7;
  lastBlock=true;
 }
 stringTable=strings;
 stringCache=new String[14];
}private static final String[] stringCache;

 private static <T extends Throwable>RuntimeException sneakyThrow(Throwable exception) throws T {
  throw (T)exception;
 }
}
