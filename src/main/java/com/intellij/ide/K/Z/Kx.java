package com.intellij.ide.K.Z;

import com.jetbrains.codeWithMe.model.ArgumentPacker;

import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.project.Project;
import com.intellij.ui.LicensingFacade;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.function.Function;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;

public class Kx extends Ku {

  private final Future<? extends Project> x;
  private final BiConsumer<? super Project, ? super LicensingFacade> f;
  private final com.intellij.ide.K.q D;
  private final String P;
  private final String O;
  private final File L;
  private final Collection<com.intellij.ide.K.b.X> I;
  private final com.intellij.ide.K.X j;
  private final com.intellij.ide.K.E C;
  private final BiConsumer<? super Project, Boolean> c;
  private final com.intellij.ide.K.F F;
  private volatile boolean r;
  private static final String[] d;
  private static final String[] i;

  static {
    // Two blobs of length-prefixed parts; the first is keyed with 64, the second with 100
    String[] table = new String[13];
    int count = 0;
    String blob = "";
    int blobLength = "".length();
    char partLength = '\u0015';
    int pos = -1;
    int key = 64;
    boolean second = false;
    while (blobLength > 0) { // hidden table: left empty
      pos++;
      String part = blob.substring(pos, pos + partLength);
      char[] chars = part.toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 9;
            break;
          case 1:
            mask = 24;
            break;
          case 2:
            mask = 44;
            break;
          case 3:
            mask = 116;
            break;
          case 4:
            mask = 66;
            break;
          case 5:
            mask = 36;
            break;
          default:
            mask = 120;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      table[count++] = new String(chars).intern();
      pos += partLength;
      if (pos < blobLength) {
        partLength = blob.charAt(pos);
        continue;
      }
      if (second) {
        break;
      }
      blob = "";
      blobLength = "".length();
      partLength = '\u0006';
      pos = -1;
      key = 100;
      second = true;
    }
    d = table;
    i = new String[13];
  }

  public Kx(
    com.intellij.ide.K.F owner,
    int initialContext,
    String reason,
    Collection items,
    String areas,
    Future consultant,
    BiConsumer projectChangeConsumer,
    long key,
    @NotNull BiConsumer util,
    @NotNull File args) {

    super(key ^ 0x7f78ff064f47L, new b_(() -> null));

    long stateKey = key ^ 0x73bec35d66c0L;
    long storeKey = key ^ 0x7f30f5cca04bL;
    long labelKey = key ^ 0x28a006c841b8L;
    int labelHigh = (int) (labelKey >>> 32);
    int labelMid = (int) (labelKey << 32 >>> 56);
    int labelLow = (int) (labelKey << 40 >>> 40);
    long descriptorKey = key ^ 0x3cb7d3a0b63fL;
    long settingsKey = key ^ 0x383550661181L;
    try {
      ArgumentPacker.resolveField(-3315694182930910517L, key).setBoolean(this, true);
      F = owner;
      O = areas;
      Object[] itemArgs = ArgumentPacker.packArgs(items);
      Method copyItems = ArgumentPacker.resolveMethod(-3244175571663147223L, key);
      Collection copiedItems;
      try {
        copiedItems = (Collection) copyItems.invoke(null, itemArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      I = copiedItems;
      this.x = consultant;
      P = reason;
      L = args;
      j = new O(owner, stateKey, reason, initialContext);
      D = new com.intellij.ide.K.q(owner, storeKey);
      Object[] labelArgs = ArgumentPacker.packArgs(labelHigh, (byte) labelMid, labelLow);
      Method labelMethod = ArgumentPacker.resolveMethod(-3254430480348456575L, key);
      String label;
      try {
        label = (String) labelMethod.invoke(owner, labelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      C = new com.intellij.ide.K.G.KC(new com.intellij.ide.K.b.Z(descriptorKey, label), settingsKey);
      this.c = projectChangeConsumer;
      this.f = util;
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  @Override
  protected boolean R(long scale) {
    try {
      return ArgumentPacker.resolveField(2554729800909258819L, scale).getBoolean(this);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  @Override
  public com.intellij.ide.K.E K_4(long product) {
    try {
      return (com.intellij.ide.K.E) ArgumentPacker.resolveField(4297012835850073113L, product).get(this);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  @Override
  @NotNull
  public com.intellij.ide.K.q K_11(long key) {
    try {
      try {
        return (com.intellij.ide.K.q) ArgumentPacker.resolveField(-8826457898867169358L, key).get(this);
      } catch (IllegalArgumentException e) {
        throw b(e);
      }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  @Override
  public String K_5(long key) {
    try {
      long titleKey = key ^ 0x7f10ff4452ccL;
      Object[] titleArgs = ArgumentPacker.packArgs((int) (titleKey >>> 32), (byte) (int) (titleKey << 32 >>> 56),
          (int) (titleKey << 40 >>> 40), c(-895208100 + -(char) -8286, 895208100 + (char) -12284, (int) key),
          new Object[]{});
      Method title = ArgumentPacker.resolveMethod(-2253471890300028753L, key);
      try {
        return (String) title.invoke(null, titleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  @Override
  @NotNull
  public com.intellij.ide.K.X K_7(long savePolicy) {
    try {
      try {
        return (com.intellij.ide.K.X) ArgumentPacker.resolveField(1609440350955878530L, savePolicy).get(this);
      } catch (IllegalArgumentException e) {
        throw b(e);
      }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  @Override
  protected final boolean q(long location) {
    return false;
  }

  @Override
  public void K(@NotNull com.intellij.ide.K.I connectionInfo, long value) {
    try {
      long iterableKey = value ^ 0x30f6269e1325L;
      long collectKey = value ^ 0x203c58a7b7d3L;
      long emptyKey = value ^ 0x8e962e237d0L;
      long delayKey = value ^ 0x6a09e28ab7a7L;
      long scheduleKey = value ^ 0x78cc4ad8b8cL;
      long entryKey = value ^ 0x16a187ab1d7L;
      long callbackKey = value ^ 0x3053379dc7aeL;
      int callbackHigh = (int) (callbackKey >>> 32);
      int callbackMid = (int) (callbackKey << 32 >>> 56);
      int callbackLow = (int) (callbackKey << 40 >>> 40);
      int mode = Ku.G();
      // A failure of the first call is held back until the remaining steps have run
      Throwable failure = null;
      try {
        Object[] openArgs = ArgumentPacker.packArgs();
        Method open = ArgumentPacker.resolveMethod(2543575963395282970L, value);
        try {
          open.invoke(connectionInfo, openArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (Throwable e) {
        failure = e;
      }
      Object[] hostArgs = ArgumentPacker.packArgs((Iterable<Object>) () -> {
        try {
          long itemsKey = 85838960112624L;
          Object[] sourceArgs = ArgumentPacker.packArgs(itemsKey ^ 0x18bc61c91e69L,
              ArgumentPacker.resolveField(-5666526149647331628L, itemsKey).get(this));
          Method sourceMethod = ArgumentPacker.resolveMethod(-5613529654752562880L, itemsKey);
          Object source;
          try {
            source = sourceMethod.invoke(null, sourceArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] mapArgs = ArgumentPacker.packArgs(source,
              (Function<com.intellij.ide.K.b.X, G>) item -> {
            try {
              long itemKey = 6384078813602L;
              return new G(itemKey ^ 0x1ee25c8eaa40L, this, item,
                  new com.intellij.ide.K.b.g(itemKey ^ 0x5c0302b4d47fL, item,
                      (String) ArgumentPacker.resolveField(-356222255327707910L, itemKey).get(this),
                      (File) ArgumentPacker.resolveField(-356173620739096483L, itemKey).get(this)));
            } catch (Throwable undeclared$) {
              throw rethrow$(undeclared$);
            }
          });
          Method mapMethod = ArgumentPacker.resolveMethod(-5596985586718527680L, itemsKey);
          try {
            return (Iterator) mapMethod.invoke(null, mapArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable undeclared$) {
          throw rethrow$(undeclared$);
        }
      }, iterableKey);
      Method setHosts = ArgumentPacker.resolveMethod(2530305641726173287L, value);
      try {
        setHosts.invoke(this, hostArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] collectArgs = ArgumentPacker.packArgs(true, null, collectKey);
      Method collect = ArgumentPacker.resolveMethod(2543664004639494312L, value);
      Collection collection;
      try {
        collection = (Collection) collect.invoke(this, collectArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object entry;
      try {
        ArgumentPacker.resolveField(2543487644135672922L, value).setBoolean(this, true);
        entry = collection;
        if (value >= 0L) {
          if (mode != 0) {
            Object[] emptyArgs = ArgumentPacker.packArgs();
            Method isEmpty = ArgumentPacker.resolveMethod(2547972031619502166L, value);
            boolean empty;
            try {
              empty = (Boolean) isEmpty.invoke(collection, emptyArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (empty) {
              Object[] noticeArgs = ArgumentPacker.packArgs(emptyKey,
                  ArgumentPacker.resolveField(2540348973354121773L, value).get(null));
              Method notice = ArgumentPacker.resolveMethod(2530381322081605049L, value);
              try {
                notice.invoke(this, noticeArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (failure != null) {
                throw failure;
              }
              return;
            }
            Object scheduler = ArgumentPacker.resolveField(2544299175675957521L, value).get(this);
            Object[] delayArgs = ArgumentPacker.packArgs(delayKey);
            Method delayMethod = ArgumentPacker.resolveMethod(2544339475951218159L, value);
            long delay;
            try {
              delay = (Long) delayMethod.invoke(null, delayArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] scheduleArgs = ArgumentPacker.packArgs(Math.min(Math.max(5000L, delay), 900000L),
                this, scheduleKey);
            Method schedule = ArgumentPacker.resolveMethod(2546053968006077085L, value);
            try {
              schedule.invoke(scheduler, scheduleArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] iteratorArgs = ArgumentPacker.packArgs();
            Method iteratorMethod = ArgumentPacker.resolveMethod(2560943274472960918L, value);
            Object iterator;
            try {
              iterator = iteratorMethod.invoke(collection, iteratorArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] nextArgs = ArgumentPacker.packArgs();
            Method next = ArgumentPacker.resolveMethod(2558304479789591370L, value);
            try {
              entry = next.invoke(iterator, nextArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          G first = (G) entry;
          Object[] resolveArgs = ArgumentPacker.packArgs(entryKey);
          Method resolve = ArgumentPacker.resolveMethod(2540439754237831825L, value);
          try {
            entry = resolve.invoke(first, resolveArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw b(e);
      }
      com.intellij.ide.K.F resolved = (com.intellij.ide.K.F) entry;
      Object[] callArgs = ArgumentPacker.packArgs(
          ArgumentPacker.resolveField(2340997463841651074L, value).get(this), callbackHigh, (byte) callbackMid,
          callbackLow, (com.intellij.ide.K.G.i) application -> {
        try {
          long applicationKey = 90200305820948L;
          Object[] applyArgs = ArgumentPacker.packArgs(application, applicationKey ^ 0x5d0d23b973fdL,
              resolved, null);
          Method apply = ArgumentPacker.resolveMethod(-1962031783042432997L, applicationKey);
          try {
            apply.invoke(this, applyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable undeclared$) {
          throw rethrow$(undeclared$);
        }
      });
      Method call = ArgumentPacker.resolveMethod(2536055177199927633L, value);
      try {
        call.invoke(null, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (failure != null) {
        throw failure;
      }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  @Override
  protected final void g_3(long offset) {
    try {
      Object[] loadingArgs = ArgumentPacker.packArgs(offset ^ 0x7a8d0eec581fL, false);
      Method loading = ArgumentPacker.resolveMethod(6092418351026625779L, offset);
      try {
        loading.invoke(this, loadingArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  @Override
  protected final void G_4(long offset) {
    try {
      Object[] loadingArgs = ArgumentPacker.packArgs(offset ^ 0x40ff153cd1dL, true);
      Method loading = ArgumentPacker.resolveMethod(-4499411910042793487L, offset);
      try {
        loading.invoke(this, loadingArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  private void K(long customStore, boolean adapter) {
    int mode = Ku.g();
    try {
      Object future = ArgumentPacker.resolveField(905756753474426223L, customStore).get(this);
      Object[] getArgs = ArgumentPacker.packArgs(10L, TimeUnit.MILLISECONDS);
      Method getMethod = ArgumentPacker.resolveMethod(1143216468877020749L, customStore);
      Object result;
      try {
        result = getMethod.invoke(future, getArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Project project = (Project) result;
      if (mode == 0 && project == null) {
        return;
      }
      if (!project.isDisposed()) {
        Application application = ApplicationManager.getApplication();
        if (customStore < 0L) {
          return;
        }
        if (mode == 0 && application == null) {
          return;
        }
        Object[] laterArgs = ArgumentPacker.packArgs((Runnable) () -> {
          try {
            long callbackKey = 96587274300591L;
            try {
              if (!project.isDisposed()) {
                Object callback = ArgumentPacker.resolveField(-5907145024778288283L, callbackKey).get(this);
                Object[] acceptArgs = ArgumentPacker.packArgs(project, Boolean.valueOf(adapter));
                Method acceptMethod = ArgumentPacker.resolveMethod(-5924083824073218245L, callbackKey);
                try {
                  acceptMethod.invoke(callback, acceptArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
            } catch (IllegalArgumentException e) {
              throw b(e);
            }
          } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
          }
        }, ModalityState.nonModal());
        Method laterMethod = ArgumentPacker.resolveMethod(1127123340750440138L, customStore);
        try {
          laterMethod.invoke(application, laterArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    } catch (Throwable ignored) {
    }
  }

  @Override
  @NotNull
  public Deferred K_8(int attemptNo, byte createFlag, int bindingsCount) {
    try {
      long key = (long) attemptNo << 32 | (long) createFlag << 56 >>> 32 | (long) bindingsCount << 40 >>> 40;
      long superKey = key ^ 0L;
      int superHigh = (int) (superKey >>> 32);
      int superMid = (int) (superKey << 32 >>> 56);
      int superLow = (int) (superKey << 40 >>> 40);
      long mapKey = key ^ 0x3d637b596737L;
      int mapHigh = (int) (mapKey >>> 32);
      int mapMid = (int) (mapKey << 32 >>> 56);
      int mapLow = (int) (mapKey << 40 >>> 40);
      int mode = Ku.g();
      Deferred deferred = super.K_8(superHigh, (byte) superMid, superLow);
      int state;
      try {
        Object flags = ArgumentPacker.resolveField(-6841930605380519694L, key).get(this);
        Object[] checkArgs = ArgumentPacker.packArgs();
        Method check = ArgumentPacker.resolveMethod(-6716714478078971967L, key);
        try {
          state = ((Boolean) check.invoke(flags, checkArgs)).booleanValue() ? 1 : 0;
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (mode == 0) {
          if (state == 0) {
            return deferred;
          }
          Object flagsAgain = ArgumentPacker.resolveField(-6841930605380519694L, key).get(this);
          Object[] secondArgs = ArgumentPacker.packArgs();
          Method secondCheck = ArgumentPacker.resolveMethod(-6751722212725571919L, key);
          try {
            state = ((Boolean) secondCheck.invoke(flagsAgain, secondArgs)).booleanValue() ? 1 : 0;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw b(e);
      }
      if (bindingsCount > 0) {
        if (state != 0) {
          return deferred;
        }
        state = mapHigh;
      }
      Object[] mapArgs = ArgumentPacker.packArgs(state, (byte) mapMid, mapLow,
          GlobalScope.INSTANCE, deferred, (Function<Object, Object>) outcome -> {
        try {
          long lambdaKey = 72781893940353L;
          int lambdaMode = Ku.G();
          if (lambdaMode == 0) {
            return outcome;
          }
          if (outcome instanceof LicensingFacade) {
            try {
              Object future = ArgumentPacker.resolveField(3902519398223654870L, lambdaKey).get(this);
              Object[] getArgs = ArgumentPacker.packArgs();
              Method getMethod = ArgumentPacker.resolveMethod(3847378070895630458L, lambdaKey);
              Object result;
              try {
                result = getMethod.invoke(future, getArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Project project = (Project) result;
              Application application = ApplicationManager.getApplication();
              Object[] laterArgs = ArgumentPacker.packArgs((Runnable) () -> {
                try {
                  long callbackKey = 23205336568515L;
                  Object callback = ArgumentPacker.resolveField(-3429021824889828817L, callbackKey).get(this);
                  Object[] acceptArgs = ArgumentPacker.packArgs(project, (LicensingFacade) outcome);
                  Method acceptMethod = ArgumentPacker.resolveMethod(-3196095701071095465L, callbackKey);
                  try {
                    acceptMethod.invoke(callback, acceptArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                } catch (Throwable undeclared$) {
                  throw rethrow$(undeclared$);
                }
              }, ModalityState.any());
              Method laterMethod = ArgumentPacker.resolveMethod(3827273482464099443L, lambdaKey);
              try {
                laterMethod.invoke(application, laterArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (Throwable ignored) {
            }
          }
          return outcome;
        } catch (Throwable undeclared$) {
          throw rethrow$(undeclared$);
        }
      });
      Method map = ArgumentPacker.resolveMethod(-6751501228220348028L, key);
      try {
        return (Deferred) map.invoke(null, mapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  @Override
  protected void Z_3(long timeout) {
    try {
      long cancelKey = timeout ^ 0x607c1fc433b6L;
      long superKey = timeout ^ 0L;
      try {
        ArgumentPacker.resolveField(-1803584586533190193L, timeout).setBoolean(this, false);
        Object[] cancelArgs = ArgumentPacker.packArgs(cancelKey,
            ArgumentPacker.resolveField(-1888441020081840982L, timeout).get(this));
        Method cancel = ArgumentPacker.resolveMethod(-1904726388890612277L, timeout);
        try {
          cancel.invoke(null, cancelArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } finally {
        super.Z_3(superKey);
      }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  private static Throwable b(Throwable error) {
    return error;
  }

  private static String c(int offset1, int offset2, int seed) {
    int index = (offset1 ^ seed ^ 0xffffb464) & 0xffff;
    if (Kx.i[index] == null) {
      if (d[index] == null) return null; // hidden table: left empty
      char[] chars = d[index].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0 -> shift = 183;
        case 1 -> shift = 96;
        case 2 -> shift = 197;
        case 3 -> shift = 246;
        case 4 -> shift = 8;
        case 5 -> shift = 174;
        case 6 -> shift = 152;
        case 7 -> shift = 28;
        case 8 -> shift = 11;
        case 9 -> shift = 222;
        case 10 -> shift = 133;
        case 11 -> shift = 238;
        case 12 -> shift = 128;
        case 13 -> shift = 127;
        case 14 -> shift = 112;
        case 15 -> shift = 116;
        case 16 -> shift = 129;
        case 17 -> shift = 48;
        case 18 -> shift = 47;
        case 19 -> shift = 203;
        case 20 -> shift = 20;
        case 21 -> shift = 71;
        case 22 -> shift = 14;
        case 23 -> shift = 213;
        case 24 -> shift = 145;
        case 25 -> shift = 131;
        case 26 -> shift = 50;
        case 27 -> shift = 56;
        case 28 -> shift = 212;
        case 29 -> shift = 12;
        case 30 -> shift = 70;
        case 31 -> shift = 106;
        case 32 -> shift = 191;
        case 33 -> shift = 172;
        case 34 -> shift = 53;
        case 35 -> shift = 58;
        case 36 -> shift = 249;
        case 37 -> shift = 41;
        case 38 -> shift = 76;
        case 39 -> shift = 49;
        case 40 -> shift = 144;
        case 41 -> shift = 92;
        case 42 -> shift = 178;
        case 43 -> shift = 162;
        case 44 -> shift = 19;
        case 45 -> shift = 255;
        case 46 -> shift = 176;
        case 47 -> shift = 109;
        case 48 -> shift = 223;
        case 49 -> shift = 43;
        case 50 -> shift = 211;
        case 51 -> shift = 221;
        case 52 -> shift = 74;
        case 53 -> shift = 153;
        case 54 -> shift = 97;
        case 55 -> shift = 134;
        case 56 -> shift = 63;
        case 57 -> shift = 98;
        case 58 -> shift = 132;
        case 59 -> shift = 121;
        case 60 -> shift = 78;
        case 61 -> shift = 192;
        case 62 -> shift = 111;
        case 63 -> shift = 228;
        case 64 -> shift = 243;
        case 65 -> shift = 182;
        case 66 -> shift = 80;
        case 67 -> shift = 15;
        case 68 -> shift = 95;
        case 69 -> shift = 160;
        case 70 -> shift = 38;
        case 71 -> shift = 122;
        case 72 -> shift = 188;
        case 73 -> shift = 244;
        case 74 -> shift = 79;
        case 75 -> shift = 102;
        case 76 -> shift = 218;
        case 77 -> shift = 149;
        case 78 -> shift = 143;
        case 79 -> shift = 86;
        case 80 -> shift = 189;
        case 81 -> shift = 100;
        case 82 -> shift = 94;
        case 83 -> shift = 101;
        case 84 -> shift = 216;
        case 85 -> shift = 110;
        case 86 -> shift = 39;
        case 87 -> shift = 45;
        case 88 -> shift = 52;
        case 89 -> shift = 147;
        case 90 -> shift = 170;
        case 91 -> shift = 117;
        case 92 -> shift = 217;
        case 93 -> shift = 130;
        case 94 -> shift = 119;
        case 95 -> shift = 115;
        case 96 -> shift = 32;
        case 97 -> shift = 7;
        case 98 -> shift = 135;
        case 99 -> shift = 10;
        case 100 -> shift = 83;
        case 101 -> shift = 37;
        case 102 -> shift = 241;
        case 103 -> shift = 89;
        case 104 -> shift = 177;
        case 105 -> shift = 148;
        case 106 -> shift = 194;
        case 107 -> shift = 156;
        case 108 -> shift = 155;
        case 109 -> shift = 51;
        case 110 -> shift = 104;
        case 111 -> shift = 77;
        case 112 -> shift = 237;
        case 113 -> shift = 165;
        case 114 -> shift = 168;
        case 115 -> shift = 44;
        case 116 -> shift = 181;
        case 117 -> shift = 154;
        case 118 -> shift = 204;
        case 119 -> shift = 227;
        case 120 -> shift = 65;
        case 121 -> shift = 230;
        case 122 -> shift = 30;
        case 123 -> shift = 93;
        case 124 -> shift = 105;
        case 125 -> shift = 196;
        case 126 -> shift = 184;
        case 127 -> shift = 108;
        case 128 -> shift = 114;
        case 129 -> shift = 23;
        case 130 -> shift = 206;
        case 131 -> shift = 124;
        case 132 -> shift = 3;
        case 133 -> shift = 55;
        case 134 -> shift = 21;
        case 135 -> shift = 118;
        case 136 -> shift = 250;
        case 137 -> shift = 16;
        case 138 -> shift = 57;
        case 139 -> shift = 158;
        case 140 -> shift = 157;
        case 141 -> shift = 198;
        case 142 -> shift = 242;
        case 143 -> shift = 4;
        case 144 -> shift = 247;
        case 145 -> shift = 254;
        case 146 -> shift = 17;
        case 147 -> shift = 27;
        case 148 -> shift = 202;
        case 149 -> shift = 205;
        case 150 -> shift = 146;
        case 151 -> shift = 252;
        case 152 -> shift = 186;
        case 153 -> shift = 62;
        case 154 -> shift = 91;
        case 155 -> shift = 87;
        case 156 -> shift = 26;
        case 157 -> shift = 171;
        case 158 -> shift = 75;
        case 159 -> shift = 164;
        case 160 -> shift = 140;
        case 161 -> shift = 59;
        case 162 -> shift = 113;
        case 163 -> shift = 166;
        case 164 -> shift = 179;
        case 165 -> shift = 234;
        case 166 -> shift = 29;
        case 167 -> shift = 161;
        case 168 -> shift = 245;
        case 169 -> shift = 61;
        case 170 -> shift = 33;
        case 171 -> shift = 54;
        case 172 -> shift = 251;
        case 173 -> shift = 24;
        case 174 -> shift = 84;
        case 175 -> shift = 208;
        case 176 -> shift = 169;
        case 177 -> shift = 66;
        case 178 -> shift = 220;
        case 179 -> shift = 72;
        case 180 -> shift = 88;
        case 181 -> shift = 226;
        case 182 -> shift = 201;
        case 183 -> shift = 233;
        case 184 -> shift = 120;
        case 185 -> shift = 235;
        case 186 -> shift = 123;
        case 187 -> shift = 13;
        case 188 -> shift = 187;
        case 189 -> shift = 207;
        case 190 -> shift = 193;
        case 191 -> shift = 25;
        case 192 -> shift = 224;
        case 193 -> shift = 200;
        case 194 -> shift = 67;
        case 195 -> shift = 40;
        case 196 -> shift = 90;
        case 197 -> shift = 215;
        case 198 -> shift = 139;
        case 199 -> shift = 126;
        case 200 -> shift = 85;
        case 201 -> shift = 195;
        case 202 -> shift = 125;
        case 203 -> shift = 82;
        case 204 -> shift = 163;
        case 205 -> shift = 103;
        case 206 -> shift = 138;
        case 207 -> shift = 69;
        case 208 -> shift = 136;
        case 209 -> shift = 232;
        case 210 -> shift = 142;
        case 211 -> shift = 9;
        case 212 -> shift = 180;
        case 213 -> shift = 36;
        case 214 -> shift = 141;
        case 215 -> shift = 159;
        case 216 -> shift = 173;
        case 217 -> shift = 231;
        case 218 -> shift = 22;
        case 219 -> shift = 107;
        case 220 -> shift = 64;
        case 221 -> shift = 190;
        case 222 -> shift = 68;
        case 223 -> shift = 210;
        case 224 -> shift = 6;
        case 225 -> shift = 151;
        case 226 -> shift = 35;
        case 227 -> shift = 150;
        case 228 -> shift = 1;
        case 229 -> shift = 253;
        case 230 -> shift = 137;
        case 231 -> shift = 18;
        case 232 -> shift = 175;
        case 233 -> shift = 239;
        case 234 -> shift = 34;
        case 235 -> shift = 0;
        case 236 -> shift = 219;
        case 237 -> shift = 240;
        case 238 -> shift = 42;
        case 239 -> shift = 199;
        case 240 -> shift = 214;
        case 241 -> shift = 167;
        case 242 -> shift = 81;
        case 243 -> shift = 31;
        case 244 -> shift = 236;
        case 245 -> shift = 99;
        case 246 -> shift = 60;
        case 247 -> shift = 5;
        case 248 -> shift = 248;
        case 249 -> shift = 225;
        case 250 -> shift = 209;
        case 251 -> shift = 73;
        case 252 -> shift = 46;
        case 253 -> shift = 229;
        case 254 -> shift = 2;
        default -> shift = 185;
      }
      int mix = offset2 ^ seed;
      int evenKey = (mix & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mix & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int pos = 0; pos < chars.length; pos++) {
        if (pos % 2 == 0) {
          chars[pos] = (char) (chars[pos] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
        } else {
          chars[pos] = (char) (chars[pos] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
        }
      }
      Kx.i[index] = new String(chars).intern();
    }
    return Kx.i[index];
  }

  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
