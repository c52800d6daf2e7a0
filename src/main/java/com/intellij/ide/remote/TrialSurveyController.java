package com.intellij.ide.remote;

import com.intellij.ide.BrowserUtil;
import com.intellij.ide.coroutine.ClientEvent;
import com.intellij.ide.coroutine.ClientModel;
import com.intellij.ide.remote4.CardType;
import com.intellij.ide.buttons.ClientContext;
import com.intellij.ide.buttons.ClientField;
import com.intellij.ide.buttons.RemoteFrontendProxy;
import com.intellij.ide.buttons.RemoteSession;
import com.intellij.ide.remote.model.ClientRegistry;
import com.intellij.ide.trial.state.StepState;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.platform.experiment.ab.temporary.ShowTrialSurveyOption;
import com.intellij.ide.remote.ChangeEvent;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.codeWithMe.model.ArgumentPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

public class TrialSurveyController extends AbstractFlow implements SurveyHost {
  private static final Logger LOG;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Unpacks the encoded string table used by decode.
  static {
    String[] strings = new String[22];
    int count = 0;
    String source = "";
    int sourceLength = "".length();
    char chunkLength = '\u001b';
    int position = -1;
    if (sourceLength == 0) { // hidden table: left empty
      encodedStrings = strings;
      decodedStrings = new String[22];
      LOG = Logger.getInstance(TrialSurveyController.class);
    } else
    outer:
    while (true) {
      int key = 48;
      position++;
      String chunk = source.substring(position, position + chunkLength);
      int pass = -1;
      while (true) {
        char[] chars = chunk.toCharArray();
        int index = 0;
        boolean checkDone = chars.length > 1;
        while (true) {
          if (checkDone) {
            if (chars.length <= index) {
              String decoded = new String(chars).intern();
              switch (pass) {
                case 0:
                  strings[count++] = decoded;
                  if ((position += chunkLength) < sourceLength) {
                    chunkLength = source.charAt(position);
                    break;
                  }
                  encodedStrings = strings;
                  decodedStrings = new String[22];
                  LOG = Logger.getInstance(TrialSurveyController.class);
                  break outer;
                default:
                  strings[count++] = decoded;
                  if ((position += chunkLength) < sourceLength) {
                    chunkLength = source.charAt(position);
                    continue outer;
                  }
                  source = "";
                  sourceLength = "".length();
                  chunkLength = '\u0006';
                  position = -1;
                  break;
              }
              key = 57;
              position++;
              chunk = source.substring(position, position + chunkLength);
              pass = 0;
              break;
            }
            checkDone = false;
            continue;
          }
          char current = chars[index];
          int mask;
          switch (index % 7) {
            case 0:
              mask = 19;
              break;
            case 1:
              mask = 45;
              break;
            case 2:
              mask = 12;
              break;
            case 3:
              mask = 68;
              break;
            case 4:
              mask = 115;
              break;
            case 5:
              mask = 110;
              break;
            default:
              mask = 90;
              break;
          }
          chars[index] = (char) (current ^ (key ^ mask));
          index++;
          checkDone = true;
        }
      }
    }
  }

  @NotNull
  private static SharingItem createOption(String title, Supplier supplier, long key) {
    try {
      try {
        Object[] arguments = ArgumentPacker.pack(title, title, supplier);
        Method method = ArgumentPacker.resolveMethod(-5253007335279358972L, key);
        SharingItem item;
        try {
          item = (SharingItem) method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (key >= 0L && item == null) {
          arguments = ArgumentPacker.packArgs(8);
          method = ArgumentPacker.resolveMethod(-5253100904564533035L, key);
          try {
            method.invoke(null, arguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return item;
      } catch (IllegalArgumentException e) {
        throw wrap(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private final List<FlowStep> questions;

  private final RemoteFrontendProxy survey;
  private final Executor executor;

  public TrialSurveyController(@NotNull int keyPart, @NotNull Scope context, @NotNull byte keyByte, @NotNull ClientEvent event,
                               @NotNull RemoteSession session, @NotNull int keyTail, @NotNull ClientRegistry registry,
                               @NotNull SharingState sharingState, @NotNull List steps, @NotNull Executor executor) throws IllegalAccessException {
    long key = (long) keyPart << 32 | (long) keyByte << 56 >>> 32 | (long) keyTail << 40 >>> 40;
    long superKey = key ^ 0x1ede885a9197L;
    int superKeyPart = (int) (superKey >>> 32);
    int superKeyByte = (int) (superKey << 32 >>> 56);
    int superKeyTail = (int) (superKey << 40 >>> 40);
    long checkKey = key ^ 0x2c227840ef6fL;
    long listenerKey = key ^ 0x700b2b5242L;
    long stepKey = key ^ 0x700b2b5242L;
    long proxyKey = key ^ 0x48137f5f2220L;
    long scheduleKey = key ^ 0x9380c867b45L;
    int[] flags = ClientSecurityToken.flags();
    if (context == null) {
      fail(0);
    }

    if (event == null) {
      fail(1);
    }

    if (session == null) {
      fail(2);
    }

    if (registry == null) {
      fail(3);
    }

    if (sharingState == null) {
      fail(4);
    }

    if (steps == null) {
      fail(5);
    }

    if (executor == null) {
      fail(6);
    }

    super(context, event, superKeyPart, session, registry, (byte) superKeyByte,
          (ClientField) ArgumentPacker.resolveField(7243329500286244080L, key).get(null), superKeyTail);
    try {
      this.executor = executor;
      Object[] arguments = ArgumentPacker.packArgs(checkKey, steps);
      Method method = ArgumentPacker.resolveMethod(7235880029599301181L, key);

      try {
        method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      questions = new ArrayList<>();
      arguments = ArgumentPacker.packArgs(ArgumentPacker.resolveField(7243442712369747006L, key).get(null), listenerKey,
                                        (Consumer<StepEvent>) stepEvent -> {
        try {
          long callKey = 69599669959098L;
          Object[] callArguments = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-4916347417725891714L, callKey).get(null), stepEvent,
                                                         callKey ^ 0x43580ad18e6L);
          Method callMethod = ArgumentPacker.resolveMethod(-4912679580928589163L, callKey);

          try {
            callMethod.invoke(sharingState, callArguments);
            return;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      });
      method = ArgumentPacker.resolveMethod(7256120761341255191L, key);

      try {
        method.invoke(this, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      arguments = ArgumentPacker.packArgs(ArgumentPacker.resolveField(7243442712369747006L, key).get(null), stepKey,
                                        (Consumer<StepEvent>) stepEvent -> {
        try {
          long callKey = 26955577610652L;
          Object[] callArguments = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-3178547538597747880L, callKey).get(null), stepEvent,
                                                         callKey ^ 0x23fd7a9770c0L);
          Method callMethod = ArgumentPacker.resolveMethod(-3194105885210739257L, callKey);

          try {
            callMethod.invoke(this, callArguments);
            return;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      });
      method = ArgumentPacker.resolveMethod(7250073929060852895L, key);

      try {
        method.invoke(sharingState, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object client = ArgumentPacker.resolveField(7236134264479723974L, key).get(this);
      arguments = ArgumentPacker.packArgs(sharingState);
      method = ArgumentPacker.resolveMethod(7445883019981539119L, key);

      try {
        method.invoke(client, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      client = ArgumentPacker.resolveField(7236134264479723974L, key).get(this);
      arguments = ArgumentPacker.packArgs(steps);
      method = ArgumentPacker.resolveMethod(7429837329565933111L, key);

      try {
        method.invoke(client, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      survey = new RemoteFrontendProxy(proxyKey, registry, session, event);
      arguments = ArgumentPacker.packArgs(event, scheduleKey);
      method = ArgumentPacker.resolveMethod(7236038487552371800L, key);

      try {
        method.invoke(this, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      arguments = ArgumentPacker.packArgs();
      method = ArgumentPacker.resolveMethod(7470379795445291354L, key);
      Iterator iterator;
      try {
        iterator = (Iterator) method.invoke(steps, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      while (true) {
        arguments = ArgumentPacker.packArgs();
        method = ArgumentPacker.resolveMethod(7471440320377059839L, key);
        boolean hasNext;
        try {
          hasNext = (Boolean) method.invoke(iterator, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!hasNext) {
          break;
        }

        arguments = ArgumentPacker.packArgs();
        method = ArgumentPacker.resolveMethod(7471398699307331429L, key);
        Object next;
        try {
          next = method.invoke(iterator, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        FlowStep step = (FlowStep) next;

        try {
          arguments = ArgumentPacker.packArgs(ArgumentPacker.resolveField(7247934720971751763L, key).get(null), stepKey,
                                            (Consumer<StepOutcome>) outcome -> {
            try {
              long callKey = 43091206283730L;
              Object[] callArguments = ArgumentPacker.packArgs(ArgumentPacker.resolveField(2575371313578673787L, callKey).get(null), outcome,
                                                             callKey ^ 0x1c499b3c808eL);
              Method callMethod = ArgumentPacker.resolveMethod(2585767855868644745L, callKey);

              try {
                callMethod.invoke(this, callArguments);
                return;
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (Throwable thrown) {
              throw rethrow(thrown);
            }
          });
          method = ArgumentPacker.resolveMethod(7250073929060852895L, key);
          try {
            method.invoke(step, arguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          arguments = ArgumentPacker.packArgs(ArgumentPacker.resolveField(7243442712369747006L, key).get(null), stepKey,
                                            (Consumer<StepEvent>) stepEvent -> {
            try {
              long callKey = 76036452406267L;
              Object[] callArguments = ArgumentPacker.packArgs(ArgumentPacker.resolveField(5874060028233441599L, callKey).get(null), stepEvent,
                                                             callKey ^ 0x7e5ef28bf2a7L);
              Method callMethod = ArgumentPacker.resolveMethod(5893835587023798176L, callKey);

              try {
                callMethod.invoke(this, callArguments);
                return;
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (Throwable thrown) {
              throw rethrow(thrown);
            }
          });
          method = ArgumentPacker.resolveMethod(7250073929060852895L, key);
          try {
            method.invoke(step, arguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          arguments = ArgumentPacker.packArgs(ArgumentPacker.resolveField(7250567771762407910L, key).get(null), stepKey,
                                            (Consumer<CardType>) card -> {
            try {
              long callKey = 24164027469389L;
              Object[] callArguments = ArgumentPacker.packArgs(ArgumentPacker.resolveField(876049742238142801L, callKey).get(null), card,
                                                             callKey ^ 0x2e834f71af11L);
              Method callMethod = ArgumentPacker.resolveMethod(899960029474562582L, callKey);

              try {
                callMethod.invoke(this, callArguments);
                return;
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (Throwable thrown) {
              throw rethrow(thrown);
            }
          });
          method = ArgumentPacker.resolveMethod(7250073929060852895L, key);
          try {
            method.invoke(step, arguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          int[] current = flags;
          if (keyByte >= 0) {
            if (current != null) {
              return;
            }
            current = flags;
          }

          if (current == null) {
            continue;
          }
        } catch (IllegalArgumentException e) {
          throw wrap(e);
        }

        break;
      }

      arguments = ArgumentPacker.packArgs(ArgumentPacker.resolveField(7250724753481583250L, key).get(null), listenerKey,
                                        (Consumer<ClientContext>) clientContext -> {
        try {
          long callKey = 50539638054067L;
          long supplierKey = callKey ^ 0x29e678ac87b4L;
          long notifyKey = callKey ^ 0x168e421bfdefL;
          Object[] callArguments = ArgumentPacker.packArgs(ArgumentPacker.resolveField(6788464150999179713L, callKey).get(null),
                                                         (Supplier<ClientField>) () -> {
            try {
              return (ClientField) ArgumentPacker.resolveField(6524425579214236414L, 118923198617844L).get(null);
            } catch (Throwable thrown) {
              throw rethrow(thrown);
            }
          }, supplierKey);
          Method callMethod = ArgumentPacker.resolveMethod(6833493591261538470L, callKey);

          try {
            callMethod.invoke(clientContext, callArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          callArguments = ArgumentPacker.packArgs(ArgumentPacker.resolveField(6833910971827417307L, callKey).get(null), clientContext, notifyKey);
          callMethod = ArgumentPacker.resolveMethod(6835256183962019740L, callKey);

          try {
            callMethod.invoke(sharingState, callArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          steps.forEach((Consumer<FlowStep>) item -> {
            try {
              long itemKey = 120010186759796L;
              Object[] itemArguments = ArgumentPacker.packArgs(ArgumentPacker.resolveField(2022587936596013596L, itemKey).get(null), clientContext,
                                                             itemKey ^ 0x565f63babf28L);
              Method itemMethod = ArgumentPacker.resolveMethod(2025763974057321819L, itemKey);

              try {
                itemMethod.invoke(item, itemArguments);
                return;
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (Throwable thrown) {
              throw rethrow(thrown);
            }
          });
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      });
      method = ArgumentPacker.resolveMethod(7256120761341255191L, key);

      try {
        method.invoke(this, arguments);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static void checkList(long key, List steps) {
    try {
      int[] flags = ClientSecurityToken.flags();
      boolean result;
      done:
      {
        search:
        {
          IllegalArgumentException error;
          try {
            Object[] arguments = ArgumentPacker.packArgs();
            Method method = ArgumentPacker.resolveMethod(-8644119144192326522L, key);
            try {
              result = (Boolean) method.invoke(steps, arguments);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (flags != null) {
              break done;
            }
            if (!result) {
              break search;
            }
          } catch (IllegalArgumentException e) {
            try {
              throw wrap(e);
            } catch (IllegalArgumentException inner) {
              error = inner;
              throw wrap(error);
            }
          }
          try {
            throw new IllegalArgumentException(decode(-610261920 + -(char) -2926, 610261920 + (char) -101, (int) key));
          } catch (IllegalArgumentException e) {
            error = e;
          }
          throw wrap(error);
        }
        result = ContainerUtil.exists(steps, step -> isExtendedEntryAlt((FlowStep) step));
      }

      try {
        if (!result) {
          throw new IllegalStateException(decode(-610261920 + -(char) -2927, -610261920 + -(char) -2880, (int) key));
        }
        return;
      } catch (IllegalArgumentException e) {
        throw wrap(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private void scheduleSurvey(ClientEvent event, long key) {
    try {
      long stepKey = key ^ 0x5b48f8c2a8d2L;
      int stepKeyPart = (int) (stepKey >>> 32);
      int stepKeyByte = (int) (stepKey << 32 >>> 56);
      int stepKeyTail = (int) (stepKey << 40 >>> 40);
      long moveKey = key ^ 0x4ddb3f91bce3L;
      Object[] arguments = ArgumentPacker.packArgs(stepKeyPart, (byte) stepKeyByte,
                                                 ArgumentPacker.resolveField(2250364986143329375L, key).get(null),
                                                 ArgumentPacker.resolveField(2251060869929805589L, key).get(null),
                                                 (Function<FlowStep, Runnable>) step -> {
        try {
          if (step instanceof SharingState) {
            return null;
          }
        } catch (IllegalArgumentException e) {
          throw wrap(e);
        }

        return () -> {
          try {
            long callKey = 90860404908034L;
            Object[] callArguments = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-6737248778375652696L, callKey).get(null),
                (FlowStep) ContainerUtil.find((List) ArgumentPacker.resolveField(-6731820418101905602L, callKey).get(this),
                                              candidate -> isSharingStateAlt((FlowStep) candidate)),
                callKey ^ 0x69da791f015eL);
            Method callMethod = ArgumentPacker.resolveMethod(-6759327197866029991L, callKey);
            try {
              callMethod.invoke(this, callArguments);
              return;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable thrown) {
            throw rethrow(thrown);
          }
        };
      }, stepKeyTail);
      Method method = ArgumentPacker.resolveMethod(2246435559533785648L, key);
      try {
        method.invoke(this, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = ArgumentPacker.packArgs(ArgumentPacker.resolveField(2289686303221886463L, key).get(null), event, moveKey);
      method = ArgumentPacker.resolveMethod(2274088806783234532L, key);
      try {
        method.invoke(this, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = ArgumentPacker.packArgs(ArgumentPacker.resolveField(2251060869929805589L, key).get(null),
          (FlowStep) ContainerUtil.find((List) ArgumentPacker.resolveField(2246980647004326531L, key).get(this),
                                        candidate -> isSharingState((FlowStep) candidate)),
          moveKey);
      method = ArgumentPacker.resolveMethod(2274088806783234532L, key);
      try {
        method.invoke(this, arguments);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Builds the survey options offered for the given steps.
  static List collectSurveys(@NotNull SurveyHost host, int keyPart, byte keyByte, List steps, int keyTail) {
    try {
      long key = (long) keyPart << 32 | (long) keyByte << 56 >>> 32 | (long) keyTail << 40 >>> 40;
      long messageKey = key ^ 0x432ed041e3d3L;
      int messageKeyPart = (int) (messageKey >>> 32);
      int messageKeyByte = (int) (messageKey << 32 >>> 56);
      int messageKeyTail = (int) (messageKey << 40 >>> 40);
      long optionKey = key ^ 0x1500aa40e54aL;
      int[] flags = ClientSecurityToken.flags();
      try {
        if (host == null) {
          Object[] arguments = ArgumentPacker.packArgs(7);
          Method method = ArgumentPacker.resolveMethod(5932130830958017951L, key);
          try {
            method.invoke(null, arguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw wrap(e);
      }

      ArrayList options = new ArrayList<>();
      Object[] arguments = ArgumentPacker.packArgs();
      Method method = ArgumentPacker.resolveMethod(5879294636102299489L, key);
      Iterator iterator;
      try {
        iterator = (Iterator) method.invoke(steps, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      while (true) {
        arguments = ArgumentPacker.packArgs();
        method = ArgumentPacker.resolveMethod(5878480543240409028L, key);
        boolean hasNext;
        try {
          hasNext = (Boolean) method.invoke(iterator, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object next = null;
        int finished;
        if (hasNext) {
          arguments = ArgumentPacker.packArgs();
          method = ArgumentPacker.resolveMethod(5878552122277910878L, key);
          try {
            next = method.invoke(iterator, arguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          finished = 0;
        } else {
          finished = 1;
        }

        while (true) {
          if (finished != 0) {
            next = options;
            if (keyByte > 0) {
              return (List) next;
            }
            finished = 0;
            continue;
          }

          FlowStep step = (FlowStep) next;
          IllegalArgumentException error;
          IllegalArgumentException rethrown;
          failed:
          {
            boolean matches;
            int[] current;
            consentCheck:
            {
              skipSession:
              {
                afterSession:
                {
                  IllegalArgumentException sessionError;
                  try {
                    matches = step instanceof ClientSession;
                    current = flags;
                    if (keyPart <= 0) {
                      break consentCheck;
                    }
                    if (current != null) {
                      break skipSession;
                    }
                    if (!matches) {
                      break afterSession;
                    }
                  } catch (IllegalArgumentException e) {
                    try {
                      throw wrap(e);
                    } catch (IllegalArgumentException inner) {
                      sessionError = inner;
                      throw wrap(sessionError);
                    }
                  }
                  try {
                    arguments = ArgumentPacker.packArgs(messageKeyPart, (byte) messageKeyByte, messageKeyTail,
                                                      decode(-442099110 - -(char) -9154, 442099110 - 27839, (int) key), new Object[0]);
                    method = ArgumentPacker.resolveMethod(5883165110869100976L, key);
                    Object title;
                    try {
                      title = method.invoke(null, arguments);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    arguments = ArgumentPacker.packArgs(host);
                    method = ArgumentPacker.resolveMethod(5927219353834534422L, key);
                    try {
                      method.invoke(null, arguments);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    arguments = ArgumentPacker.packArgs(title, (Supplier<CompletionStage>) () -> host.prepareSurvey(), optionKey);
                    method = ArgumentPacker.resolveMethod(5932186936834717925L, key);
                    Object option;
                    try {
                      option = method.invoke(null, arguments);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    arguments = ArgumentPacker.packArgs(option);
                    method = ArgumentPacker.resolveMethod(5867762202247033108L, key);
                    try {
                      method.invoke(options, arguments);
                      break afterSession;
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                  } catch (IllegalArgumentException e) {
                    sessionError = e;
                  }
                  throw wrap(sessionError);
                }
                matches = step instanceof ConsentStep;
              }
              try {
                current = flags;
              } catch (IllegalArgumentException e) {
                error = e;
                break failed;
              }
            }

            IllegalArgumentException secondError;
            IllegalArgumentException thirdError;
            reported:
            {
              entryCheck:
              {
                skipConsent:
                {
                  afterConsent:
                  {
                    try {
                      if (keyByte < 0) {
                        break entryCheck;
                      }
                      if (current != null) {
                        break skipConsent;
                      }
                      if (!matches) {
                        break afterConsent;
                      }
                    } catch (IllegalArgumentException e) {
                      error = e;
                      break failed;
                    }
                    try {
                      arguments = ArgumentPacker.packArgs(messageKeyPart, (byte) messageKeyByte, messageKeyTail,
                                                        decode(-442099110 - -(char) -9153, 442099110 - (char) -23568, (int) key),
                                                        new Object[0]);
                      method = ArgumentPacker.resolveMethod(5883165110869100976L, key);
                      Object title;
                      try {
                        title = method.invoke(null, arguments);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      arguments = ArgumentPacker.packArgs(messageKeyPart, (byte) messageKeyByte, messageKeyTail,
                                                        decode(-442099110 - -(char) -9148, 442099110 - (char) -10298, (int) key),
                                                        new Object[0]);
                      method = ArgumentPacker.resolveMethod(5883165110869100976L, key);
                      Object description;
                      try {
                        description = method.invoke(null, arguments);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      arguments = ArgumentPacker.packArgs(host);
                      method = ArgumentPacker.resolveMethod(5927219353834534422L, key);
                      try {
                        method.invoke(null, arguments);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      arguments = ArgumentPacker.pack(title, description, (Supplier<CompletionStage>) () -> host.askForTrial());
                      method = ArgumentPacker.resolveMethod(5932230998386796878L, key);
                      Object option;
                      try {
                        option = method.invoke(null, arguments);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      arguments = ArgumentPacker.packArgs(option);
                      method = ArgumentPacker.resolveMethod(5867762202247033108L, key);
                      try {
                        method.invoke(options, arguments);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                    } catch (IllegalArgumentException e) {
                      rethrown = e;
                      throw wrap(rethrown);
                    }
                  }
                  matches = step instanceof ExtendedEntry;
                }
                try {
                  current = flags;
                } catch (IllegalArgumentException e) {
                  secondError = e;
                  break reported;
                }
              }
              afterEntry:
              {
                try {
                  try {
                    if (current != null || !matches) {
                      break afterEntry;
                    }
                  } catch (IllegalArgumentException e) {
                    secondError = e;
                    break reported;
                  }
                  arguments = ArgumentPacker.packArgs(messageKeyPart, (byte) messageKeyByte, messageKeyTail,
                                                    decode(-442099110 - -(char) -9147, -442099110 - -30038, (int) key), new Object[0]);
                  method = ArgumentPacker.resolveMethod(5883165110869100976L, key);
                  Object title;
                  try {
                    title = method.invoke(null, arguments);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  arguments = ArgumentPacker.packArgs(host);
                  method = ArgumentPacker.resolveMethod(5927219353834534422L, key);
                  try {
                    method.invoke(null, arguments);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  arguments = ArgumentPacker.packArgs(title, (Supplier<CompletionStage>) () -> host.showSurvey(), optionKey);
                  method = ArgumentPacker.resolveMethod(5932186936834717925L, key);
                  Object option;
                  try {
                    option = method.invoke(null, arguments);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  arguments = ArgumentPacker.packArgs(option);
                  method = ArgumentPacker.resolveMethod(5867762202247033108L, key);
                  try {
                    ((Boolean) method.invoke(options, arguments)).booleanValue();
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                } catch (IllegalArgumentException e) {
                  thirdError = e;
                  throw wrap(thirdError);
                }
              }
              if (flags != null) {
                finished = 1;
                continue;
              }
              break;
            }
            try {
              throw wrap(secondError);
            } catch (IllegalArgumentException e) {
              thirdError = e;
            }
            throw wrap(thirdError);
          }
          try {
            throw wrap(error);
          } catch (IllegalArgumentException e) {
            rethrown = e;
          }
          throw wrap(rethrown);
        }
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public CompletionStage<Void> showSurvey() {
    try {
      long key = 33775621658046L;
      long moveKey = key ^ 0x25ce90d9f4e2L;
      long stateKey = key ^ 0x131554c65673L;
      long statusKey = key ^ 0x1848353d8056L;
      long resetKey = key ^ 0x3b6d226bc299L;
      ExtendedEntry entry = (ExtendedEntry) ContainerUtil.find((List) ArgumentPacker.resolveField(6282390552375100034L, key).get(this),
                                                               candidate -> isExtendedEntry((FlowStep) candidate));
      int[] flags = ClientSecurityToken.flags();
      Object[] arguments = ArgumentPacker.packArgs(ArgumentPacker.resolveField(6285960729211891476L, key).get(null), entry, moveKey);
      Method method = ArgumentPacker.resolveMethod(6309058937208044005L, key);
      int[] current;
      try {
        method.invoke(this, arguments);
        current = flags;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      done:
      {
        ExtendedEntry target;
        reset:
        {
          IllegalArgumentException error;
          try {
            target = entry;
            if (current != null) {
              break reset;
            }
            arguments = ArgumentPacker.packArgs(stateKey, ArgumentPacker.resolveField(6324110845206336345L, key).get(null));
            method = ArgumentPacker.resolveMethod(6330513811472036396L, key);
            Object result;
            try {
              result = method.invoke(target, arguments);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            StepOutcome outcome = (StepOutcome) result;
            arguments = ArgumentPacker.packArgs(statusKey);
            method = ArgumentPacker.resolveMethod(6328120176052259119L, key);
            Object status;
            try {
              status = method.invoke(outcome, arguments);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (status != (StepState) ArgumentPacker.resolveField(6339625125593369214L, key).get(null)) {
              break done;
            }
          } catch (IllegalArgumentException e) {
            try {
              throw wrap(e);
            } catch (IllegalArgumentException inner) {
              error = inner;
              throw wrap(error);
            }
          }
          try {
            target = entry;
            break reset;
          } catch (IllegalArgumentException e) {
            error = e;
          }
          throw wrap(error);
        }
        arguments = ArgumentPacker.packArgs(resetKey);
        method = ArgumentPacker.resolveMethod(6285485517319252442L, key);
        try {
          method.invoke(target, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      arguments = ArgumentPacker.packArgs(null);
      method = ArgumentPacker.resolveMethod(6317890380082041492L, key);
      try {
        return (CompletableFuture) method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public CompletionStage<Void> prepareSurvey() {
    try {
      long key = 18311442840317L;
      long messageKey = key ^ 0x4199bd1309efL;
      int messageKeyPart = (int) (messageKey >>> 32);
      int messageKeyByte = (int) (messageKey << 32 >>> 56);
      int messageKeyTail = (int) (messageKey << 40 >>> 40);
      long notifyKey = key ^ 0x51ea9ffe0f32L;
      long moveKey = key ^ 0x2bde183c1ba1L;
      int[] flags = ClientSecurityToken.flags();
      FlowStep session = (FlowStep) ContainerUtil.find((List) ArgumentPacker.resolveField(-5157599058663871039L, key).get(this),
                                                       candidate -> isClientSession((FlowStep) candidate));
      int[] current = flags;
      done:
      {
        found:
        {
          try {
            if (current != null) {
              break done;
            }
            if (session != null) {
              break found;
            }
          } catch (IllegalArgumentException e) {
            throw wrap(e);
          }
          Object[] arguments = ArgumentPacker.packArgs(messageKeyPart, (byte) messageKeyByte, messageKeyTail,
                                                     decode(-1997244660 - 23148, 1997244660 + 21679, (int) key), new Object[0]);
          Method method = ArgumentPacker.resolveMethod(-4928853581831740532L, key);
          String message;
          try {
            message = (String) method.invoke(null, arguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          arguments = ArgumentPacker.packArgs(notifyKey, ArgumentPacker.resolveField(-5148777858329536357L, key).get(null), message,
                                            new PromptAction[0]);
          method = ArgumentPacker.resolveMethod(-5149151092757757463L, key);
          try {
            method.invoke(this, arguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          arguments = ArgumentPacker.packArgs(new IllegalArgumentException(message));
          method = ArgumentPacker.resolveMethod(-5156669499724500782L, key);
          try {
            return (CompletableFuture) method.invoke(null, arguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] arguments = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-5152335771094548393L, key).get(null), session, moveKey);
        Method method = ArgumentPacker.resolveMethod(-5130363321258862938L, key);
        try {
          method.invoke(this, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] arguments = ArgumentPacker.packArgs(null);
      Method method = ArgumentPacker.resolveMethod(-5120969070446887465L, key);
      try {
        return (CompletableFuture) method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public CompletionStage<Void> askForTrial() {
    try {
      long key = 133191522731854L;
      long stateKey = key ^ 0x28b5f9eefb64L;
      long moveKey = key ^ 0x425a7e51e612L;
      long outcomeKey = key ^ 0x7481ba4e4483L;
      long statusKey = key ^ 0x7fdcdbb592a6L;
      long requestKey = key ^ 0x203f019a4db3L;
      long fallbackKey = key ^ 0x1e369ee5cd47L;
      int fallbackKeyPart = (int) (fallbackKey >>> 32);
      int fallbackKeyByte = (int) (fallbackKey << 32 >>> 56);
      int fallbackKeyTail = (int) (fallbackKey << 40 >>> 40);
      int[] flags = ClientSecurityToken.flags();
      Object status;
      resolved:
      {
        notEnabled:
        {
          IllegalArgumentException error;
          try {
            if (!ShowTrialSurveyOption.isTrialSurveyEnabled()) {
              break notEnabled;
            }
            Object[] arguments = ArgumentPacker.packArgs(stateKey);
            Method method = ArgumentPacker.resolveMethod(5029418261129389381L, key);
            try {
              status = (ClientField) method.invoke(this, arguments);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (flags != null) {
              break resolved;
            }
          } catch (IllegalArgumentException e) {
            try {
              throw wrap(e);
            } catch (IllegalArgumentException inner) {
              error = inner;
              throw wrap(error);
            }
          }
          try {
            if (status != (ClientField) ArgumentPacker.resolveField(4985906402744431940L, key).get(null)) {
              break notEnabled;
            }
          } catch (IllegalArgumentException e) {
            error = e;
            throw wrap(error);
          }
          ConsentStep consent = (ConsentStep) ContainerUtil.find((List) ArgumentPacker.resolveField(5035006237433827442L, key).get(this),
                                                                 candidate -> isConsentStep((FlowStep) candidate));
          Object[] arguments = ArgumentPacker.packArgs(ArgumentPacker.resolveField(5029483319359897060L, key).get(null), consent, moveKey);
          Method method = ArgumentPacker.resolveMethod(5007475268588268309L, key);
          try {
            method.invoke(this, arguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          arguments = ArgumentPacker.packArgs(null);
          method = ArgumentPacker.resolveMethod(4998362574038614116L, key);
          try {
            return (CompletableFuture) method.invoke(null, arguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] arguments = ArgumentPacker.packArgs(outcomeKey, ArgumentPacker.resolveField(4986512668974121385L, key).get(null));
        Method method = ArgumentPacker.resolveMethod(4972334456696022583L, key);
        Object result;
        try {
          result = method.invoke(this, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        StepOutcome outcome = (StepOutcome) result;
        arguments = ArgumentPacker.packArgs(statusKey);
        method = ArgumentPacker.resolveMethod(4981430138036804575L, key);
        try {
          status = method.invoke(outcome, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      boolean positive;
      try {
        positive = status == (StepState) ArgumentPacker.resolveField(4974992020975802510L, key).get(null);
      } catch (IllegalArgumentException e) {
        throw wrap(e);
      }

      CompletableFuture future;
      started:
      {
        TrialSurveyController controller;
        fallback:
        {
          request:
          {
            IllegalArgumentException error;
            try {
              controller = this;
              if (flags != null) {
                break fallback;
              }
              Object stateField = ArgumentPacker.resolveField(4981491925853659367L, key).get(null);
              Object[] arguments = ArgumentPacker.packArgs();
              Method method = ArgumentPacker.resolveMethod(4987216859511395447L, key);
              Object value;
              try {
                value = method.invoke(null, arguments);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              arguments = ArgumentPacker.packArgs(stateField, value, moveKey);
              method = ArgumentPacker.resolveMethod(5007475268588268309L, key);
              try {
                method.invoke(controller, arguments);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (!positive) {
                break request;
              }
            } catch (IllegalArgumentException e) {
              try {
                throw wrap(e);
              } catch (IllegalArgumentException inner) {
                error = inner;
                throw wrap(error);
              }
            }
            try {
              Object service = ArgumentPacker.resolveField(5034256390141799572L, key).get(this);
              Object[] arguments = ArgumentPacker.packArgs();
              Method method = ArgumentPacker.resolveMethod(5110805879669114318L, key);
              Object value;
              try {
                value = method.invoke(null, arguments);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              arguments = ArgumentPacker.packArgs(value, requestKey);
              method = ArgumentPacker.resolveMethod(5029587177444776351L, key);
              try {
                future = (CompletableFuture) method.invoke(service, arguments);
                break started;
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (IllegalArgumentException e) {
              error = e;
            }
            throw wrap(error);
          }
          controller = this;
        }
        Object service = ArgumentPacker.resolveField(5034256390141799572L, key).get(controller);
        Object[] arguments = ArgumentPacker.packArgs(fallbackKeyPart, (byte) fallbackKeyByte, fallbackKeyTail);
        Method method = ArgumentPacker.resolveMethod(5029813351133789433L, key);
        try {
          future = (CompletableFuture) method.invoke(service, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Object[] arguments = ArgumentPacker.packArgs((BiFunction<ChangeEvent, Throwable, Void>) (change, failure) -> {
        try {
          long callKey = 110406692582325L;
          long resultKey = callKey ^ 0x4d2b70973ba9L;
          long reportKey = callKey ^ 0x5f13608692e9L;
          long resetKey = callKey ^ 0x530d4c1a671L;
          long errorKey = callKey ^ 0x54899d003b7bL;
          int[] callFlags = ClientSecurityToken.flags();
          reported:
          {
            IllegalArgumentException error;
            failedCase:
            {
              IllegalArgumentException caught;
              IllegalArgumentException rethrown;
              broken:
              {
                try {
                  if (callFlags != null) {
                    break reported;
                  }
                  if (failure != null) {
                    break failedCase;
                  }
                } catch (IllegalArgumentException e) {
                  try {
                    throw wrap(e);
                  } catch (IllegalArgumentException inner) {
                    caught = inner;
                    break broken;
                  }
                }
                CardType card;
                chosen:
                {
                  declined:
                  {
                    try {
                      try {
                        if (!positive) {
                          break declined;
                        }
                      } catch (IllegalArgumentException e) {
                        caught = e;
                        break broken;
                      }
                      card = (CardType) ArgumentPacker.resolveField(3587504971273320651L, callKey).get(null);
                      break chosen;
                    } catch (IllegalArgumentException e) {
                      rethrown = e;
                      throw wrap(rethrown);
                    }
                  }
                  card = (CardType) ArgumentPacker.resolveField(3544811606169790795L, callKey).get(null);
                }
                try {
                  Object[] callArguments = ArgumentPacker.packArgs(card, resultKey);
                  Method callMethod = ArgumentPacker.resolveMethod(3589126862784682959L, callKey);
                  try {
                    callMethod.invoke(this, callArguments);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  Object eventField = ArgumentPacker.resolveField(3592409922080117788L, callKey).get(null);
                  callArguments = ArgumentPacker.packArgs(change);
                  callMethod = ArgumentPacker.resolveMethod(3586432698288550907L, callKey);
                  Object payload;
                  try {
                    payload = callMethod.invoke(null, callArguments);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  callArguments = ArgumentPacker.packArgs(eventField, payload, reportKey);
                  callMethod = ArgumentPacker.resolveMethod(3568325834279657454L, callKey);
                  try {
                    callMethod.invoke(this, callArguments);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  callArguments = ArgumentPacker.packArgs(ArgumentPacker.resolveField(3585895667356504531L, callKey).get(null), null, resetKey);
                  callMethod = ArgumentPacker.resolveMethod(3589264729734311059L, callKey);
                  try {
                    callMethod.invoke(this, callArguments);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  if (callFlags != null) {
                    break failedCase;
                  }
                  return null;
                } catch (IllegalArgumentException e) {
                  error = e;
                  throw wrap(error);
                }
              }
              try {
                throw wrap(caught);
              } catch (IllegalArgumentException e) {
                rethrown = e;
              }
              throw wrap(rethrown);
            }
            try {
              Object eventField = ArgumentPacker.resolveField(3592409922080117788L, callKey).get(null);
              Object[] callArguments = ArgumentPacker.packArgs(null);
              Method callMethod = ArgumentPacker.resolveMethod(3586432698288550907L, callKey);
              Object payload;
              try {
                payload = callMethod.invoke(null, callArguments);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              callArguments = ArgumentPacker.packArgs(eventField, payload, reportKey);
              callMethod = ArgumentPacker.resolveMethod(3568325834279657454L, callKey);
              try {
                callMethod.invoke(this, callArguments);
                break reported;
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (IllegalArgumentException e) {
              error = e;
            }
            throw wrap(error);
          }
          Object resetField = ArgumentPacker.resolveField(3585895667356504531L, callKey).get(null);
          Object[] callArguments = ArgumentPacker.packArgs(failure, errorKey);
          Method callMethod = ArgumentPacker.resolveMethod(3589340990861340455L, callKey);
          Object converted;
          try {
            converted = callMethod.invoke(null, callArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          callArguments = ArgumentPacker.packArgs(resetField, converted, reportKey);
          callMethod = ArgumentPacker.resolveMethod(3568325834279657454L, callKey);
          try {
            callMethod.invoke(this, callArguments);
            return null;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      }, ArgumentPacker.resolveField(5034210465636981232L, key).get(this));
      Method method = ArgumentPacker.resolveMethod(4987306761586375878L, key);
      try {
        return (CompletableFuture) method.invoke(future, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static SharingItem newOption(String title, String description, Supplier<CompletionStage<Void>> action) {
    return new SurveyOptionImpl(action, title, description);
  }

  @Override
  public void openSurveyUrl(long key) {
    try {
      long modelKey = key ^ 0x6cf0938f487cL;
      long eventKey = key ^ 0x5bafa76f72b8L;
      long urlKey = key ^ 0x1ef3bcc54662L;
      int urlKeyPart = (int) (urlKey >>> 32);
      int urlKeyByte = (int) (urlKey << 32 >>> 56);
      int urlKeyTail = (int) (urlKey << 40 >>> 40);
      Object source = ArgumentPacker.resolveField(8287812909270332062L, key).get(this);
      Object[] arguments = ArgumentPacker.packArgs(modelKey);
      Method method = ArgumentPacker.resolveMethod(8138392343154962900L, key);

      ClientModel model;
      try {
        model = (ClientModel) method.invoke(source, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      arguments = ArgumentPacker.packArgs(eventKey, ArgumentPacker.resolveField(8290204564972323125L, key).get(null));
      method = ArgumentPacker.resolveMethod(8303064269300961292L, key);

      Object event;
      try {
        event = method.invoke(this, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      arguments = ArgumentPacker.packArgs(urlKeyPart, (byte) urlKeyByte, (ClientEvent) event, false, urlKeyTail);
      method = ArgumentPacker.resolveMethod(8139013946738888189L, key);

      String url;
      try {
        url = (String) method.invoke(model, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      BrowserUtil.browse(url);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static boolean isConsentStep(FlowStep step) {
    return step instanceof ConsentStep;
  }

  private static boolean isClientSession(FlowStep step) {
    return step instanceof ClientSession;
  }

  private static boolean isExtendedEntry(FlowStep step) {
    return step instanceof ExtendedEntry;
  }

  private static boolean isSharingState(FlowStep step) {
    return step instanceof SharingState;
  }

  private static boolean isSharingStateAlt(FlowStep step) {
    return step instanceof SharingState;
  }

  private static boolean isExtendedEntryAlt(FlowStep step) {
    return step instanceof ExtendedEntry;
  }

  // Throws the contract violation for the parameter or result with the given index.
  private static void fail(int index) {
    long key = 110948394077208L;
    int[] flags = ClientSecurityToken.flags();
    String format;
    try {
      switch (index) {
        case 8:
          format = decode(-798871650 + -(char) -31405, -798871650 + -(char) -30543, (int) key);
          break;
        default:
          format = decode(-798871650 + -(char) -31398, 798871650 + 18729, (int) key);
          break;
      }
    } catch (IllegalArgumentException e) {
      throw wrap(e);
    }

    int size = index;
    if (flags == null) {
      switch (size) {
        case 8:
          size = 2;
          break;
        default:
          size = 3;
          break;
      }
    }

    Object[] values = new Object[size];
    if (flags == null) {
      switch (index) {
        case 1:
          values[0] = decode(-798871650 + -(char) -31403, -798871650 + -(char) -31399, (int) key);
          break;
        case 2:
          values[0] = decode(-798871650 + -(char) -31402, 798871650 + 20664, (int) key);
          break;
        case 3:
          values[0] = decode(-798871650 + -(char) -31409, -798871650 + -(char) -22438, (int) key);
          break;
        case 4:
          values[0] = decode(-798871650 + -(char) -31408, 798871650 + 20037, (int) key);
          break;
        case 5:
          values[0] = decode(-798871650 + -(char) -31407, 798871650 + 14264, (int) key);
          break;
        case 6:
          values[0] = decode(-798871650 + -(char) -31406, -798871650 + -(char) -30145, (int) key);
          break;
        case 7:
          values[0] = decode(-798871650 + -(char) -31413, 798871650 + (char) -27073, (int) key);
          break;
        case 8:
          values[0] = decode(-798871650 + -(char) -31412, -798871650 - 32533, (int) key);
          break;
        default:
          values[0] = decode(-798871650 + -(char) -31404, -798871650 + -(char) -25365, (int) key);
          break;
      }
    }

    switch (index) {
      default:
        values[1] = decode(-798871650 + -(char) -31411, -798871650 - 28894, (int) key);
        if (flags == null) {
          break;
        }
      case 8:
        values[1] = decode(-798871650 + -(char) -31410, -798871650 - 29236, (int) key);
        break;
    }

    switch (index) {
      case 8:
        break;
      default:
        values[2] = decode(-798871650 + -(char) -31417, 798871650 + (char) -27278, (int) key);
        if (flags == null) {
          break;
        }
      case 7:
        values[2] = decode(-798871650 + -(char) -31416, -798871650 + -(char) -26389, (int) key);
        break;
    }

    String message = String.format(format, values);
    RuntimeException error;
    switch (index) {
      case 8:
        error = new IllegalStateException(message);
        break;
      default:
        error = new IllegalArgumentException(message);
        break;
    }
    throw error;
  }

  private static IllegalArgumentException wrap(IllegalArgumentException error) {
    return error;
  }

  // Decrypts the string stored at the slot derived from the arguments and caches it.
  private static String decode(int index, int seed, int key) {
    int slot = (index ^ key ^ 0xffffa65b) & 0xffff;
    if (decodedStrings[slot] == null) {
      if (encodedStrings[slot] == null) return null; // hidden table: left empty
      char[] chars = encodedStrings[slot].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0:
          shift = 226;
          break;
        case 1:
          shift = 31;
          break;
        case 2:
          shift = 89;
          break;
        case 3:
          shift = 94;
          break;
        case 4:
          shift = 145;
          break;
        case 5:
          shift = 141;
          break;
        case 6:
          shift = 134;
          break;
        case 7:
          shift = 121;
          break;
        case 8:
          shift = 176;
          break;
        case 9:
          shift = 27;
          break;
        case 10:
          shift = 46;
          break;
        case 11:
          shift = 223;
          break;
        case 12:
          shift = 7;
          break;
        case 13:
          shift = 243;
          break;
        case 14:
          shift = 225;
          break;
        case 15:
          shift = 186;
          break;
        case 16:
          shift = 126;
          break;
        case 17:
          shift = 109;
          break;
        case 18:
          shift = 32;
          break;
        case 19:
          shift = 240;
          break;
        case 20:
          shift = 235;
          break;
        case 21:
          shift = 53;
          break;
        case 22:
          shift = 254;
          break;
        case 23:
          shift = 38;
          break;
        case 24:
          shift = 218;
          break;
        case 25:
          shift = 234;
          break;
        case 26:
          shift = 20;
          break;
        case 27:
          shift = 12;
          break;
        case 28:
          shift = 77;
          break;
        case 29:
          shift = 221;
          break;
        case 30:
          shift = 113;
          break;
        case 31:
          shift = 57;
          break;
        case 32:
          shift = 6;
          break;
        case 33:
          shift = 9;
          break;
        case 34:
          shift = 21;
          break;
        case 35:
          shift = 70;
          break;
        case 36:
          shift = 1;
          break;
        case 37:
          shift = 26;
          break;
        case 38:
          shift = 178;
          break;
        case 39:
          shift = 123;
          break;
        case 40:
          shift = 236;
          break;
        case 41:
          shift = 116;
          break;
        case 42:
          shift = 252;
          break;
        case 43:
          shift = 129;
          break;
        case 44:
          shift = 189;
          break;
        case 45:
          shift = 255;
          break;
        case 46:
          shift = 47;
          break;
        case 47:
          shift = 216;
          break;
        case 48:
          shift = 65;
          break;
        case 49:
          shift = 246;
          break;
        case 50:
          shift = 193;
          break;
        case 51:
          shift = 162;
          break;
        case 52:
          shift = 61;
          break;
        case 53:
          shift = 103;
          break;
        case 54:
          shift = 183;
          break;
        case 55:
          shift = 62;
          break;
        case 56:
          shift = 206;
          break;
        case 57:
          shift = 242;
          break;
        case 58:
          shift = 135;
          break;
        case 59:
          shift = 137;
          break;
        case 60:
          shift = 18;
          break;
        case 61:
          shift = 108;
          break;
        case 62:
          shift = 198;
          break;
        case 63:
          shift = 207;
          break;
        case 64:
          shift = 119;
          break;
        case 65:
          shift = 110;
          break;
        case 66:
          shift = 192;
          break;
        case 67:
          shift = 133;
          break;
        case 68:
          shift = 164;
          break;
        case 69:
          shift = 66;
          break;
        case 70:
          shift = 118;
          break;
        case 71:
          shift = 83;
          break;
        case 72:
          shift = 130;
          break;
        case 73:
          shift = 52;
          break;
        case 74:
          shift = 64;
          break;
        case 75:
          shift = 33;
          break;
        case 76:
          shift = 28;
          break;
        case 77:
          shift = 177;
          break;
        case 78:
          shift = 233;
          break;
        case 79:
          shift = 76;
          break;
        case 80:
          shift = 239;
          break;
        case 81:
          shift = 93;
          break;
        case 82:
          shift = 122;
          break;
        case 83:
          shift = 111;
          break;
        case 84:
          shift = 241;
          break;
        case 85:
          shift = 23;
          break;
        case 86:
          shift = 219;
          break;
        case 87:
          shift = 42;
          break;
        case 88:
          shift = 39;
          break;
        case 89:
          shift = 37;
          break;
        case 90:
          shift = 78;
          break;
        case 91:
          shift = 43;
          break;
        case 92:
          shift = 91;
          break;
        case 93:
          shift = 101;
          break;
        case 94:
          shift = 147;
          break;
        case 95:
          shift = 160;
          break;
        case 96:
          shift = 204;
          break;
        case 97:
          shift = 244;
          break;
        case 98:
          shift = 156;
          break;
        case 99:
          shift = 202;
          break;
        case 100:
          shift = 171;
          break;
        case 101:
          shift = 48;
          break;
        case 102:
          shift = 159;
          break;
        case 103:
          shift = 194;
          break;
        case 104:
          shift = 112;
          break;
        case 105:
          shift = 29;
          break;
        case 106:
          shift = 51;
          break;
        case 107:
          shift = 80;
          break;
        case 108:
          shift = 49;
          break;
        case 109:
          shift = 237;
          break;
        case 110:
          shift = 251;
          break;
        case 111:
          shift = 5;
          break;
        case 112:
          shift = 224;
          break;
        case 113:
          shift = 41;
          break;
        case 114:
          shift = 128;
          break;
        case 115:
          shift = 68;
          break;
        case 116:
          shift = 24;
          break;
        case 117:
          shift = 69;
          break;
        case 118:
          shift = 181;
          break;
        case 119:
          shift = 196;
          break;
        case 120:
          shift = 60;
          break;
        case 121:
          shift = 13;
          break;
        case 122:
          shift = 184;
          break;
        case 123:
          shift = 144;
          break;
        case 124:
          shift = 102;
          break;
        case 125:
          shift = 87;
          break;
        case 126:
          shift = 138;
          break;
        case 127:
          shift = 74;
          break;
        case 128:
          shift = 96;
          break;
        case 129:
          shift = 131;
          break;
        case 130:
          shift = 63;
          break;
        case 131:
          shift = 205;
          break;
        case 132:
          shift = 187;
          break;
        case 133:
          shift = 140;
          break;
        case 134:
          shift = 105;
          break;
        case 135:
          shift = 25;
          break;
        case 136:
          shift = 168;
          break;
        case 137:
          shift = 157;
          break;
        case 138:
          shift = 97;
          break;
        case 139:
          shift = 238;
          break;
        case 140:
          shift = 71;
          break;
        case 141:
          shift = 173;
          break;
        case 142:
          shift = 107;
          break;
        case 143:
          shift = 197;
          break;
        case 144:
          shift = 67;
          break;
        case 145:
          shift = 174;
          break;
        case 146:
          shift = 79;
          break;
        case 147:
          shift = 175;
          break;
        case 148:
          shift = 124;
          break;
        case 149:
          shift = 56;
          break;
        case 150:
          shift = 81;
          break;
        case 151:
          shift = 16;
          break;
        case 152:
          shift = 253;
          break;
        case 153:
          shift = 35;
          break;
        case 154:
          shift = 209;
          break;
        case 155:
          shift = 125;
          break;
        case 156:
          shift = 152;
          break;
        case 157:
          shift = 199;
          break;
        case 158:
          shift = 98;
          break;
        case 159:
          shift = 34;
          break;
        case 160:
          shift = 72;
          break;
        case 161:
          shift = 232;
          break;
        case 162:
          shift = 120;
          break;
        case 163:
          shift = 40;
          break;
        case 164:
          shift = 17;
          break;
        case 165:
          shift = 230;
          break;
        case 166:
          shift = 100;
          break;
        case 167:
          shift = 158;
          break;
        case 168:
          shift = 250;
          break;
        case 169:
          shift = 185;
          break;
        case 170:
          shift = 90;
          break;
        case 171:
          shift = 214;
          break;
        case 172:
          shift = 59;
          break;
        case 173:
          shift = 36;
          break;
        case 174:
          shift = 148;
          break;
        case 175:
          shift = 146;
          break;
        case 176:
          shift = 245;
          break;
        case 177:
          shift = 210;
          break;
        case 178:
          shift = 139;
          break;
        case 179:
          shift = 229;
          break;
        case 180:
          shift = 4;
          break;
        case 181:
          shift = 212;
          break;
        case 182:
          shift = 211;
          break;
        case 183:
          shift = 179;
          break;
        case 184:
          shift = 215;
          break;
        case 185:
          shift = 165;
          break;
        case 186:
          shift = 3;
          break;
        case 187:
          shift = 58;
          break;
        case 188:
          shift = 180;
          break;
        case 189:
          shift = 127;
          break;
        case 190:
          shift = 143;
          break;
        case 191:
          shift = 163;
          break;
        case 192:
          shift = 208;
          break;
        case 193:
          shift = 30;
          break;
        case 194:
          shift = 55;
          break;
        case 195:
          shift = 161;
          break;
        case 196:
          shift = 220;
          break;
        case 197:
          shift = 88;
          break;
        case 198:
          shift = 22;
          break;
        case 199:
          shift = 2;
          break;
        case 200:
          shift = 84;
          break;
        case 201:
          shift = 203;
          break;
        case 202:
          shift = 92;
          break;
        case 203:
          shift = 73;
          break;
        case 204:
          shift = 50;
          break;
        case 205:
          shift = 45;
          break;
        case 206:
          shift = 136;
          break;
        case 207:
          shift = 190;
          break;
        case 208:
          shift = 150;
          break;
        case 209:
          shift = 15;
          break;
        case 210:
          shift = 170;
          break;
        case 211:
          shift = 10;
          break;
        case 212:
          shift = 191;
          break;
        case 213:
          shift = 231;
          break;
        case 214:
          shift = 188;
          break;
        case 215:
          shift = 249;
          break;
        case 216:
          shift = 82;
          break;
        case 217:
          shift = 86;
          break;
        case 218:
          shift = 227;
          break;
        case 219:
          shift = 149;
          break;
        case 220:
          shift = 195;
          break;
        case 221:
          shift = 151;
          break;
        case 222:
          shift = 95;
          break;
        case 223:
          shift = 172;
          break;
        case 224:
          shift = 85;
          break;
        case 225:
          shift = 75;
          break;
        case 226:
          shift = 104;
          break;
        case 227:
          shift = 11;
          break;
        case 228:
          shift = 0;
          break;
        case 229:
          shift = 153;
          break;
        case 230:
          shift = 166;
          break;
        case 231:
          shift = 169;
          break;
        case 232:
          shift = 154;
          break;
        case 233:
          shift = 213;
          break;
        case 234:
          shift = 106;
          break;
        case 235:
          shift = 54;
          break;
        case 236:
          shift = 44;
          break;
        case 237:
          shift = 132;
          break;
        case 238:
          shift = 228;
          break;
        case 239:
          shift = 167;
          break;
        case 240:
          shift = 14;
          break;
        case 241:
          shift = 222;
          break;
        case 242:
          shift = 247;
          break;
        case 243:
          shift = 8;
          break;
        case 244:
          shift = 217;
          break;
        case 245:
          shift = 155;
          break;
        case 246:
          shift = 200;
          break;
        case 247:
          shift = 117;
          break;
        case 248:
          shift = 114;
          break;
        case 249:
          shift = 115;
          break;
        case 250:
          shift = 182;
          break;
        case 251:
          shift = 248;
          break;
        case 252:
          shift = 99;
          break;
        case 253:
          shift = 142;
          break;
        case 254:
          shift = 19;
          break;
        default:
          shift = 201;
          break;
      }

      int offset = shift;
      int mixed;
      int evenKey = ((mixed = seed ^ key) & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }

      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }

      for (int i = 0; i < chars.length; i++) {
        char current = chars[i];
        if (i % 2 == 0) {
          chars[i] = (char) (current ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (current ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }

      decodedStrings[slot] = new String(chars).intern();
    }

    return decodedStrings[slot];
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
