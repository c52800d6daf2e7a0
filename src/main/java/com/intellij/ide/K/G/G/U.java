package com.intellij.ide.K.G.G;

import com.jetbrains.codeWithMe.model.ArgumentPacker;

import com.intellij.ide.K.G.K.KQ;
import com.intellij.openapi.ui.MessageDialogBuilder;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class U extends Y<KQ> {

  private final @NotNull com.intellij.ide.K.G.g o;
  private final @NotNull com.intellij.ide.K.E N;
  private static final String[] j;
  private static final String[] k;

  // Builds the encoded string table used by d(int, int, int).
  static {
    String[] table = new String[11];
    int count = 0;
    String data = "";
    int dataLength = ""
        .length();
    char chunkLength = '\r';
    int position = -1;
    if (dataLength == 0) { // hidden table: left empty
      j = table;
      k = new String[11];
    } else
    decode: while (true) {
      int xorBase = 106;
      position++;
      String chunk = data.substring(position, position + chunkLength);
      int phase = -1;
      while (true) {
        int currentPhase = phase;
        int phaseCopy = phase;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int index = 0;
        int limit = charCount;
        char[] buffer = chars;
        int base = xorBase;
        int pending;
        if (charCount <= 1) {
          pending = 0;
        } else {
          pending = 1;
        }
        while (true) {
          if (pending != 0) {
            int limitCopy = limit;
            char[] bufferCopy = buffer;
            int baseCopy = base;
            limit = limitCopy;
            if (limitCopy <= index) {
              String decoded = new String(buffer).intern();
              int remaining = limit;
              switch (currentPhase) {
                case 0:
                  table[count++] = decoded;
                  if ((position += chunkLength) < dataLength) {
                    chunkLength = data.charAt(position);
                    break;
                  }
                  j = table;
                  k = new String[11];
                  break decode;
                default:
                  table[count++] = decoded;
                  if ((position += chunkLength) < dataLength) {
                    chunkLength = data.charAt(position);
                    continue decode;
                  }
                  data = "";
                  dataLength = ""
                      .length();
                  chunkLength = '\u0006';
                  position = -1;
                  break;
              }
              xorBase = 74;
              position++;
              chunk = data.substring(position, position + chunkLength);
              phase = 0;
              break;
            }
            pending = 0;
            continue;
          }
          int keyBase = base;
          char[] target = buffer;
          int targetIndex = index;
          while (true) {
            char[] slotArray = target;
            int slot = targetIndex;
            int slotBase = keyBase;
            char value = target[targetIndex];
            int mask;
            switch (index % 7) {
              case 0:
                mask = 114;
                break;
              case 1:
                mask = 25;
                break;
              case 2:
                mask = 6;
                break;
              case 3:
                mask = 13;
                break;
              case 4:
                mask = 104;
                break;
              case 5:
                mask = 44;
                break;
              default:
                mask = 15;
                break;
            }
            slotArray[slot] = (char) (value ^ (slotBase ^ mask));
            index++;
            if (base != 0) {
              pending = 1;
              break;
            }
            keyBase = base;
            target = buffer;
            targetIndex = base;
          }
        }
      }
    }
  }

  U(@NotNull final KQ session, @NotNull final com.intellij.ide.K.G.g presenter, long key) {
    long superKey = key ^ 0x6ace4202d57eL;
    int superKeyHigh = (int) (superKey >>> 32);
    int superKeyMid = (int) (superKey << 32 >>> 56);
    int superKeyLow = (int) (superKey << 40 >>> 40);
    long lookupKey = key ^ 0x9173ad43c15L;
    int lookupKeyHigh = (int) (lookupKey >>> 32);
    int lookupKeyMid = (int) (lookupKey << 32 >>> 56);
    int lookupKeyLow = (int) (lookupKey << 40 >>> 40);
    long getterKey = key ^ 0x3ec6630651acL;
    if (session == null) {
      g(0);
    }
    if (presenter == null) {
      g(1);
    }
    super(superKeyHigh, session, (byte) superKeyMid, superKeyLow);
    try {
      this.o = presenter;
      Object[] lookupArgs = ArgumentPacker.packArgs(lookupKeyHigh, (byte) lookupKeyMid, lookupKeyLow);
      Method lookupMethod = ArgumentPacker.resolveMethod(7625143886076344329L, key);
      Object owner;
      try {
        owner = lookupMethod.invoke(null, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] getterArgs = ArgumentPacker.packArgs(getterKey);
      Method getterMethod = ArgumentPacker.resolveMethod(7575391579457431556L, key);
      com.intellij.ide.K.E model;
      try {
        model = (com.intellij.ide.K.E) getterMethod.invoke(owner, getterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      N = model;
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  // Creates the panel and refills it whenever one of the three watched values changes.
  @Override
  @NotNull
  JPanel K_6(long key) {
    try {
      long panelKey = key ^ 0x6aecc8a85aa7L;
      long listenerKey = key ^ 0x3a461e8be50eL;
      Object[] panelArgs = ArgumentPacker.packArgs(panelKey);
      Method createPanel = ArgumentPacker.resolveMethod(-3230071357956521664L, key);
      JBPanel panel;
      try {
        panel = (JBPanel) createPanel.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      try {
        KQ cardOwner = (KQ) ArgumentPacker.resolveField(-3229639124702396993L, key).get(this);
        Object[] cardListenerArgs = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-3181252124753431009L,
            key).get(null), listenerKey, (Consumer<com.intellij.ide.K.G.K.KS>) card -> {
          try {
            long lambdaKey = 128123882410559L;
            Object[] populateArgs = ArgumentPacker.packArgs(panel, lambdaKey ^ 0x5edc793bcd11L);
            Method populatePanel = ArgumentPacker.resolveMethod(-7944007800201467400L, lambdaKey);
            try {
              populatePanel.invoke(this, populateArgs);
              return;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
          }
        });
        Method registerCardListener = ArgumentPacker.resolveMethod(-3183669017837661229L, key);
        try {
          registerCardListener.invoke(cardOwner, cardListenerArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        KQ eventOwner = (KQ) ArgumentPacker.resolveField(-3229639124702396993L, key).get(this);
        Object[] eventListenerArgs = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-3184138937686236682L,
            key).get(null), listenerKey, (Consumer<com.intellij.ide.K.F>) clientEvent -> {
          try {
            long lambdaKey = 72861763006568L;
            Object[] populateArgs = ArgumentPacker.packArgs(panel, lambdaKey ^ 0x681f20c42f46L);
            Method populatePanel = ArgumentPacker.resolveMethod(8328844826786188207L, lambdaKey);
            try {
              populatePanel.invoke(this, populateArgs);
              return;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
          }
        });
        Method registerEventListener = ArgumentPacker.resolveMethod(-3183669017837661229L, key);
        try {
          registerEventListener.invoke(eventOwner, eventListenerArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        KQ flagOwner = (KQ) ArgumentPacker.resolveField(-3229639124702396993L, key).get(this);
        Object[] flagListenerArgs = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-3291118882388171580L,
            key).get(null), listenerKey, (Consumer<Boolean>) sharedRemotely -> {
          try {
            long lambdaKey = 56898480483581L;
            Object[] populateArgs = ArgumentPacker.packArgs(panel, lambdaKey ^ 0x19e4e6f3f3d3L);
            Method populatePanel = ArgumentPacker.resolveMethod(-5835695596122990790L, lambdaKey);
            try {
              populatePanel.invoke(this, populateArgs);
              return;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
          }
        });
        Method registerFlagListener = ArgumentPacker.resolveMethod(-3183669017837661229L, key);
        try {
          registerFlagListener.invoke(flagOwner, flagListenerArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (key >= 0L && panel == null) {
          Object[] reportArgs = ArgumentPacker.packArgs(2);
          Method report = ArgumentPacker.resolveMethod(-3293582391258549447L, key);
          try {
            report.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return panel;
      } catch (IllegalArgumentException e) {
        throw a(e);
      }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  // Rebuilds the panel content from the current state.
  private void K_7(@NotNull JPanel panel, long key) {
    try {
      long stateKey = key ^ 0x27f9f86c5ce3L;
      long changeKey = key ^ 0x2ca499978ac6L;
      long controllerKey = key ^ 0x6a0297690253L;
      long createKey = key ^ 0x1ff9509f51b0L;
      int createKeyHigh = (int) (createKey >>> 32);
      int createKeyMid = (int) (createKey << 32 >>> 56);
      int createKeyLow = (int) (createKey << 40 >>> 40);
      long fontKey = key ^ 0x42de761f2169L;
      long styleKey = key ^ 0x8fd21fbd7d6L;
      int styleKeyHigh = (int) (styleKey >>> 32);
      int styleKeyMid = (int) (styleKey << 32 >>> 56);
      int styleKeyLow = (int) (styleKey << 40 >>> 40);
      long stepKey = key ^ 0x25decb61acc9L;
      long componentKey = key ^ 0x2b5bb8cda3f4L;
      long firstTextKey = key ^ 0x4f490fcfb64aL;
      long buttonKey = key ^ 0x5979a0083e77L;
      long secondTextKey = key ^ 0x90ccf0e6589L;
      String guard = F.K();
      Object current;
      resolved: {
        checked: {
          IllegalArgumentException failure;
          try {
            current = panel;
            if (guard != null) {
              break resolved;
            }
            if (current != null) {
              break checked;
            }
          } catch (IllegalArgumentException e) {
            try {
              throw a(e);
            } catch (IllegalArgumentException rethrown) {
              failure = rethrown;
              throw a(failure);
            }
          }
          try {
            Object[] reportArgs = ArgumentPacker.packArgs(3);
            Method report = ArgumentPacker.resolveMethod(6688610384351985057L, key);
            try {
              report.invoke(null, reportArgs);
              break checked;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (IllegalArgumentException e) {
            failure = e;
          }
          throw a(failure);
        }
        KQ cardOwner = (KQ) ArgumentPacker.resolveField(6752703046790968103L, key).get(this);
        Object[] cardArgs = ArgumentPacker.packArgs(stateKey,
            ArgumentPacker.resolveField(6719797233909889159L, key).get(null));
        Method readCard = ArgumentPacker.resolveMethod(6722383485460592828L, key);
        try {
          current = readCard.invoke(cardOwner, cardArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      com.intellij.ide.K.G.K.KS card = (com.intellij.ide.K.G.K.KS) current;
      KQ eventOwner = (KQ) ArgumentPacker.resolveField(6752703046790968103L, key).get(this);
      Object[] eventArgs = ArgumentPacker.packArgs(stateKey,
          ArgumentPacker.resolveField(6726061682276986734L, key).get(null));
      Method readEvent = ArgumentPacker.resolveMethod(6722383485460592828L, key);
      Object eventValue;
      try {
        eventValue = readEvent.invoke(eventOwner, eventArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      com.intellij.ide.K.F clientEvent = (com.intellij.ide.K.F) eventValue;
      KQ flagOwner = (KQ) ArgumentPacker.resolveField(6752703046790968103L, key).get(this);
      Object[] flagArgs = ArgumentPacker.packArgs(stateKey,
          ArgumentPacker.resolveField(6686709820238113372L, key).get(null));
      Method readFlag = ArgumentPacker.resolveMethod(6722383485460592828L, key);
      Object flagValue;
      try {
        flagValue = readFlag.invoke(flagOwner, flagArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Boolean sharedRemotely = (Boolean) flagValue;
      Object[] changeArgs = ArgumentPacker.packArgs(changeKey);
      Method readChange = ArgumentPacker.resolveMethod(6719875496390804415L, key);
      Object changeValue;
      try {
        changeValue = readChange.invoke(card, changeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      com.intellij.K.g.Z changeEvent = (com.intellij.K.g.Z) changeValue;
      present: {
        cleared: {
          IllegalArgumentException failure;
          try {
            if (guard != null) {
              break present;
            }
            if (changeEvent != null) {
              break cleared;
            }
          } catch (IllegalArgumentException e) {
            try {
              throw a(e);
            } catch (IllegalArgumentException rethrown) {
              failure = rethrown;
              throw a(failure);
            }
          }
          try {
            return;
          } catch (IllegalArgumentException e) {
            failure = e;
          }
          throw a(failure);
        }
        panel.removeAll();
      }
      GroupLayout layout = new GroupLayout(panel);
      panel.setLayout(layout);
      GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);
      K sharingController = new K((com.intellij.ide.K.G.g) ArgumentPacker.resolveField(6688656249789028694L, key).get(this),
          controllerKey);
      Object[] createArgs = ArgumentPacker.packArgs(createKeyHigh, clientEvent, (byte) createKeyMid, createKeyLow);
      Method create = ArgumentPacker.resolveMethod(6642776402601256115L, key);
      Object created;
      try {
        created = create.invoke(sharingController, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fontArgs = ArgumentPacker.packArgs(fontKey, JBFont.regular().biggerOn(7.0F));
      Method applyFont = ArgumentPacker.resolveMethod(6688742208565261628L, key);
      Object withFont;
      try {
        withFont = applyFont.invoke(created, fontArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] styleArgs = ArgumentPacker.packArgs(styleKeyHigh, (byte) styleKeyMid, styleKeyLow);
      Method applyStyle = ArgumentPacker.resolveMethod(6688782569450850485L, key);
      Object styled;
      try {
        styled = applyStyle.invoke(withFont, styleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] stepArgs = ArgumentPacker.packArgs(stepKey);
      Method applyStep = ArgumentPacker.resolveMethod(6688893311864528502L, key);
      Object prepared;
      try {
        prepared = applyStep.invoke(styled, stepArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] componentArgs = ArgumentPacker.packArgs(componentKey, changeEvent, true);
      Method buildComponent = ArgumentPacker.resolveMethod(6642706204315121989L, key);
      JComponent sharingControlComponent;
      try {
        sharingControlComponent = (JComponent) buildComponent.invoke(prepared, componentArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      buttons: {
        try {
          horizontalGroup.addComponent(sharingControlComponent);
          verticalGroup.addComponent(sharingControlComponent).addGap(JBUI.scale(18));
          if (guard != null) {
            return;
          }
          if (!sharedRemotely) {
            break buttons;
          }
        } catch (IllegalArgumentException e) {
          throw a(e);
        }
        Object firstTexts = ArgumentPacker.resolveField(6689426804310233586L, key).get(this);
        Object[] firstTextArgs = ArgumentPacker.packArgs(firstTextKey, clientEvent);
        Method readFirstText = ArgumentPacker.resolveMethod(6830903528757665988L, key);
        Object firstText;
        try {
          firstText = readFirstText.invoke(firstTexts, firstTextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] firstButtonArgs = ArgumentPacker.packArgs(firstText, buttonKey);
        Method createFirstButton = ArgumentPacker.resolveMethod(6634796491064634414L, key);
        JButton createdFirst;
        try {
          createdFirst = (JButton) createFirstButton.invoke(this, firstButtonArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        JButton firstButton = createdFirst;
        firstButton.addActionListener(event -> {
          try {
            long actionKey = 38634130626302L;
            long actionArgsKey = actionKey ^ 0x5c687b57c2f7L;
            int actionHigh = (int) (actionArgsKey >>> 32);
            int actionMid = (int) (actionArgsKey << 32 >>> 56);
            int actionLow = (int) (actionArgsKey << 40 >>> 40);
            KQ actionOwner = (KQ) ArgumentPacker.resolveField(-3141714990071153929L, actionKey).get(this);
            Object[] actionArgs = ArgumentPacker.packArgs(actionHigh, (byte) actionMid, actionLow);
            Method action = ArgumentPacker.resolveMethod(-3097392931449097545L, actionKey);
            try {
              action.invoke(actionOwner, actionArgs);
              return;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
          }
        });
        Object secondTexts = ArgumentPacker.resolveField(6689426804310233586L, key).get(this);
        Object[] secondTextArgs = ArgumentPacker.packArgs(secondTextKey, clientEvent);
        Method readSecondText = ArgumentPacker.resolveMethod(6830996998256290154L, key);
        Object secondText;
        try {
          secondText = readSecondText.invoke(secondTexts, secondTextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] secondButtonArgs = ArgumentPacker.packArgs(secondText, buttonKey);
        Method createSecondButton = ArgumentPacker.resolveMethod(6634796491064634414L, key);
        JButton createdSecond;
        try {
          createdSecond = (JButton) createSecondButton.invoke(this, secondButtonArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        JButton secondButton = createdSecond;
        secondButton.addActionListener(event -> {
          try {
            long handlerKey = 86361639844970L;
            long handlerArgsKey = handlerKey ^ 0x4825902c4337L;
            Object[] handlerArgs = ArgumentPacker.packArgs(clientEvent, (int) (handlerArgsKey >>> 32),
                (byte) (int) (handlerArgsKey << 32 >>> 56), (int) (handlerArgsKey << 40 >>> 40));
            Method handler = ArgumentPacker.resolveMethod(9193081682223727018L, handlerKey);
            try {
              handler.invoke(this, handlerArgs);
              return;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
          }
        });
        horizontalGroup.addGroup(layout.createSequentialGroup().addComponent(firstButton).addGap(JBUI.scale(16))
            .addComponent(secondButton));
        verticalGroup.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(firstButton)
            .addComponent(secondButton));
      }
      panel.revalidate();
      panel.repaint();
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  // Shows a yes/no dialog and runs the confirmed action on "yes".
  private void K(@Nullable com.intellij.ide.K.F clientEvent, int keyHigh, byte keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
      long stateKey = key ^ 0xb0c99d93c90L;
      long yesKey = key ^ 0x46164afe601L;
      long noKey = key ^ 0x2d3e8492f1fcL;
      long titleKey = key ^ 0x2b06d0300741L;
      long promptKey = key ^ 0x26e7c7adc6caL;
      long fallbackYesKey = key ^ 0x25f9aebb05faL;
      long fallbackNoKey = key ^ 0x5790f8e98c4fL;
      int fallbackNoHigh = (int) (fallbackNoKey >>> 32);
      int fallbackNoMid = (int) (fallbackNoKey << 32 >>> 56);
      int fallbackNoLow = (int) (fallbackNoKey << 40 >>> 40);
      long confirmKey = key ^ 0x40f9012218c5L;
      KQ stateOwner = (KQ) ArgumentPacker.resolveField(4451042222763742036L, key).get(this);
      Object[] stateArgs = ArgumentPacker.packArgs(stateKey,
          ArgumentPacker.resolveField(4450846682854439035L, key).get(null));
      Method readState = ArgumentPacker.resolveMethod(4411725383588763855L, key);
      Object stateValue;
      try {
        stateValue = readState.invoke(stateOwner, stateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String hint = (String) stateValue;
      Object yesTexts = ArgumentPacker.resolveField(4370377068598669697L, key).get(this);
      Object[] yesArgs = ArgumentPacker.packArgs(yesKey, clientEvent);
      Method readYes = ArgumentPacker.resolveMethod(4370416381134882688L, key);
      String yesResult;
      try {
        yesResult = (String) readYes.invoke(yesTexts, yesArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String yesText = yesResult;
      String guard = F.K();
      Object noTexts = ArgumentPacker.resolveField(4370377068598669697L, key).get(this);
      Object[] noArgs = ArgumentPacker.packArgs(noKey, clientEvent);
      Method readNo = ArgumentPacker.resolveMethod(4368833284494157628L, key);
      String noText;
      String guardCopy;
      try {
        noText = (String) readNo.invoke(noTexts, noArgs);
        guardCopy = guard;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      MessageDialogBuilder.YesNo dialog;
      String yesLabel;
      yesChosen: {
        yesPresent: {
          IllegalArgumentException failure;
          try {
            Object titleTexts = ArgumentPacker.resolveField(4370377068598669697L, key).get(this);
            Object[] titleArgs = ArgumentPacker.packArgs(titleKey, clientEvent);
            Method readTitle = ArgumentPacker.resolveMethod(4521588135101282126L, key);
            String title;
            try {
              title = (String) readTitle.invoke(titleTexts, titleArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object promptTexts = ArgumentPacker.resolveField(4370377068598669697L, key).get(this);
            Object[] promptArgs = ArgumentPacker.packArgs(clientEvent, hint, promptKey);
            Method readPrompt = ArgumentPacker.resolveMethod(4521092143684500828L, key);
            String prompt;
            try {
              prompt = (String) readPrompt.invoke(promptTexts, promptArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            dialog = MessageDialogBuilder.yesNo(title, prompt);
            yesLabel = yesText;
            if (guardCopy != null) {
              break yesChosen;
            }
            if (yesLabel != null) {
              break yesPresent;
            }
          } catch (IllegalArgumentException e) {
            try {
              throw a(e);
            } catch (IllegalArgumentException rethrown) {
              failure = rethrown;
              throw a(failure);
            }
          }
          try {
            Object fallbackTexts = ArgumentPacker.resolveField(4370377068598669697L, key).get(this);
            Object[] fallbackArgs = ArgumentPacker.packArgs(fallbackYesKey, clientEvent);
            Method readFallbackYes = ArgumentPacker.resolveMethod(4521542997982447897L, key);
            try {
              yesLabel = (String) readFallbackYes.invoke(fallbackTexts, fallbackArgs);
              break yesChosen;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (IllegalArgumentException e) {
            failure = e;
          }
          throw a(failure);
        }
        yesLabel = yesText;
      }
      MessageDialogBuilder.YesNo withYes;
      String noLabel;
      noChosen: {
        noPresent: {
          IllegalArgumentException failure;
          try {
            withYes = dialog.yesText(yesLabel);
            noLabel = noText;
            if (guardCopy != null) {
              break noChosen;
            }
            if (noLabel != null) {
              break noPresent;
            }
          } catch (IllegalArgumentException e) {
            try {
              throw a(e);
            } catch (IllegalArgumentException rethrown) {
              failure = rethrown;
              throw a(failure);
            }
          }
          try {
            Object[] fallbackNoArgs = ArgumentPacker.packArgs(fallbackNoHigh, (byte) fallbackNoMid, fallbackNoLow,
                d(-854707470 - -(char) -27393, 854707470 - (char) -30203, (int) key), new Object[0]);
            Method formatFallbackNo = ArgumentPacker.resolveMethod(4483658615331972652L, key);
            try {
              noLabel = (String) formatFallbackNo.invoke(null, fallbackNoArgs);
              break noChosen;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (IllegalArgumentException e) {
            failure = e;
          }
          throw a(failure);
        }
        noLabel = noText;
      }
      try {
        MessageDialogBuilder.YesNo withNo = withYes.noText(noLabel);
        if (keyLow > 0 && withNo.ask(this)) {
          KQ confirmOwner = (KQ) ArgumentPacker.resolveField(4451042222763742036L, key).get(this);
          Object[] confirmArgs = ArgumentPacker.packArgs(confirmKey);
          Method confirm = ArgumentPacker.resolveMethod(4368855188045991554L, key);
          try {
            confirm.invoke(confirmOwner, confirmArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return;
      } catch (IllegalArgumentException e) {
        throw a(e);
      }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  // Throws for a null argument (IllegalArgumentException) or a null result (IllegalStateException, index 2).
  private static void g(int index) {
    long key = 17611460674343L;
    String guard = F.K();
    String format;
    chooseFormat: {
      try {
        switch (index) {
          case 2:
            break;
          default:
            format = d(-2094760740 - 338, 2094760740 + 25474, (int) key);
            break chooseFormat;
        }
      } catch (IllegalArgumentException e) {
        throw a(e);
      }
      format = d(-2094760740 - 339, -2094760740 - 20319, (int) key);
    }
    int size;
    chooseSize: {
      IllegalArgumentException failure;
      try {
        size = index;
        if (guard != null) {
          break chooseSize;
        }
        switch (size) {
          case 2:
            size = 2;
            break chooseSize;
          default:
            break;
        }
      } catch (IllegalArgumentException e) {
        try {
          throw a(e);
        } catch (IllegalArgumentException rethrown) {
          failure = rethrown;
          throw a(failure);
        }
      }
      try {
        size = 3;
        break chooseSize;
      } catch (IllegalArgumentException e) {
        failure = e;
      }
      throw a(failure);
    }
    Object[] args;
    filled: {
      IllegalArgumentException lastFailure;
      caseThree: {
        IllegalArgumentException thirdFailure;
        failedTwo: {
          caseTwo: {
            IllegalArgumentException secondFailure;
            failedOne: {
              caseOne: {
                IllegalArgumentException firstFailure;
                failedDefault: {
                  try {
                    args = new Object[size];
                    if (guard != null) {
                      break filled;
                    }
                    switch (index) {
                      case 1:
                        break caseOne;
                      case 2:
                        break caseTwo;
                      case 3:
                        break caseThree;
                      default:
                        break;
                    }
                  } catch (IllegalArgumentException e) {
                    try {
                      throw a(e);
                    } catch (IllegalArgumentException rethrown) {
                      firstFailure = rethrown;
                      break failedDefault;
                    }
                  }
                  try {
                    try {
                      args[0] = d(-2094760740 - 340, 2094760740 + 25702, (int) key);
                      if (guard != null) {
                        break caseOne;
                      }
                      break filled;
                    } catch (IllegalArgumentException e) {
                      firstFailure = e;
                    }
                  } catch (IllegalArgumentException e) {
                    secondFailure = e;
                    break failedOne;
                  }
                }
                try {
                  throw a(firstFailure);
                } catch (IllegalArgumentException e) {
                  secondFailure = e;
                  break failedOne;
                }
              }
              try {
                try {
                  args[0] = d(-2094760740 - 333, 2094760740 + 4301, (int) key);
                  if (guard != null) {
                    break caseTwo;
                  }
                  break filled;
                } catch (IllegalArgumentException e) {
                  secondFailure = e;
                }
              } catch (IllegalArgumentException e) {
                thirdFailure = e;
                break failedTwo;
              }
            }
            try {
              throw a(secondFailure);
            } catch (IllegalArgumentException e) {
              thirdFailure = e;
              break failedTwo;
            }
          }
          try {
            try {
              args[0] = d(-2094760740 - 334, -2094760740 - 28624, (int) key);
              if (guard != null) {
                break caseThree;
              }
              break filled;
            } catch (IllegalArgumentException e) {
              thirdFailure = e;
            }
          } catch (IllegalArgumentException e) {
            lastFailure = e;
            throw a(lastFailure);
          }
        }
        try {
          throw a(thirdFailure);
        } catch (IllegalArgumentException e) {
          lastFailure = e;
          throw a(lastFailure);
        }
      }
      try {
        args[0] = d(-2094760740 - 335, -2094760740 - 2687, (int) key);
        break filled;
      } catch (IllegalArgumentException e) {
        lastFailure = e;
      }
      throw a(lastFailure);
    }
    secondArg: {
      IllegalArgumentException failure;
      try {
        switch (index) {
          case 2:
            break;
          default:
            args[1] = d(-2094760740 - 336, 2094760740 + 26514, (int) key);
            if (guard != null) {
              break;
            }
            break secondArg;
        }
      } catch (IllegalArgumentException e) {
        try {
          throw a(e);
        } catch (IllegalArgumentException rethrown) {
          failure = rethrown;
          throw a(failure);
        }
      }
      try {
        args[1] = d(-2094760740 - 345, -2094760740 - 25658, (int) key);
        break secondArg;
      } catch (IllegalArgumentException e) {
        failure = e;
      }
      throw a(failure);
    }
    thirdArg: {
      IllegalArgumentException failure;
      thirdArgCaseThree: {
        IllegalArgumentException innerFailure;
        thirdArgFailed: {
          try {
            switch (index) {
              case 2:
                break;
              case 3:
                break thirdArgCaseThree;
              default:
                args[2] = d(-2094760740 - 346, 2094760740 + 5419, (int) key);
                if (guard != null) {
                  break;
                }
                break thirdArg;
            }
          } catch (IllegalArgumentException e) {
            try {
              throw a(e);
            } catch (IllegalArgumentException rethrown) {
              innerFailure = rethrown;
              break thirdArgFailed;
            }
          }
          try {
            try {
              if (guard != null) {
                break thirdArgCaseThree;
              }
              break thirdArg;
            } catch (IllegalArgumentException e) {
              innerFailure = e;
            }
          } catch (IllegalArgumentException e) {
            failure = e;
            throw a(failure);
          }
        }
        try {
          throw a(innerFailure);
        } catch (IllegalArgumentException e) {
          failure = e;
          throw a(failure);
        }
      }
      try {
        args[2] = d(-2094760740 - 347, 2094760740 + 9843, (int) key);
        break thirdArg;
      } catch (IllegalArgumentException e) {
        failure = e;
      }
      throw a(failure);
    }
    RuntimeException exception;
    build: {
      String message;
      try {
        message = String.format(format, args);
        switch (index) {
          case 2:
            break;
          default:
            exception = new IllegalArgumentException(message);
            break build;
        }
      } catch (IllegalArgumentException e) {
        throw a(e);
      }
      exception = new IllegalStateException(message);
    }
    throw exception;
  }

  private static IllegalArgumentException a(IllegalArgumentException e) {
    return e;
  }

  // Decodes one entry of the string table and caches it.
  private static String d(int id, int seed, int salt) {
    int slot = (id ^ salt ^ 0xfffff8ac) & 0xffff;
    if (k[slot] == null) {
      if (j[slot] == null) return null; // hidden table: left empty
      char[] chars = j[slot].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0:
          shift = 152;
          break;
        case 1:
          shift = 221;
          break;
        case 2:
          shift = 208;
          break;
        case 3:
          shift = 20;
          break;
        case 4:
          shift = 192;
          break;
        case 5:
          shift = 130;
          break;
        case 6:
          shift = 129;
          break;
        case 7:
          shift = 254;
          break;
        case 8:
          shift = 228;
          break;
        case 9:
          shift = 117;
          break;
        case 10:
          shift = 126;
          break;
        case 11:
          shift = 148;
          break;
        case 12:
          shift = 3;
          break;
        case 13:
          shift = 74;
          break;
        case 14:
          shift = 102;
          break;
        case 15:
          shift = 93;
          break;
        case 16:
          shift = 210;
          break;
        case 17:
          shift = 92;
          break;
        case 18:
          shift = 100;
          break;
        case 19:
          shift = 227;
          break;
        case 20:
          shift = 178;
          break;
        case 21:
          shift = 44;
          break;
        case 22:
          shift = 33;
          break;
        case 23:
          shift = 160;
          break;
        case 24:
          shift = 52;
          break;
        case 25:
          shift = 10;
          break;
        case 26:
          shift = 172;
          break;
        case 27:
          shift = 57;
          break;
        case 28:
          shift = 249;
          break;
        case 29:
          shift = 124;
          break;
        case 30:
          shift = 235;
          break;
        case 31:
          shift = 131;
          break;
        case 32:
          shift = 28;
          break;
        case 33:
          shift = 169;
          break;
        case 34:
          shift = 94;
          break;
        case 35:
          shift = 78;
          break;
        case 36:
          shift = 72;
          break;
        case 37:
          shift = 81;
          break;
        case 38:
          shift = 204;
          break;
        case 39:
          shift = 194;
          break;
        case 40:
          shift = 86;
          break;
        case 41:
          shift = 27;
          break;
        case 42:
          shift = 66;
          break;
        case 43:
          shift = 50;
          break;
        case 44:
          shift = 137;
          break;
        case 45:
          shift = 198;
          break;
        case 46:
          shift = 230;
          break;
        case 47:
          shift = 243;
          break;
        case 48:
          shift = 85;
          break;
        case 49:
          shift = 191;
          break;
        case 50:
          shift = 64;
          break;
        case 51:
          shift = 38;
          break;
        case 52:
          shift = 182;
          break;
        case 53:
          shift = 168;
          break;
        case 54:
          shift = 223;
          break;
        case 55:
          shift = 48;
          break;
        case 56:
          shift = 4;
          break;
        case 57:
          shift = 253;
          break;
        case 58:
          shift = 25;
          break;
        case 59:
          shift = 7;
          break;
        case 60:
          shift = 128;
          break;
        case 61:
          shift = 147;
          break;
        case 62:
          shift = 51;
          break;
        case 63:
          shift = 46;
          break;
        case 64:
          shift = 42;
          break;
        case 65:
          shift = 212;
          break;
        case 66:
          shift = 121;
          break;
        case 67:
          shift = 34;
          break;
        case 68:
          shift = 24;
          break;
        case 69:
          shift = 31;
          break;
        case 70:
          shift = 60;
          break;
        case 71:
          shift = 119;
          break;
        case 72:
          shift = 0;
          break;
        case 73:
          shift = 251;
          break;
        case 74:
          shift = 23;
          break;
        case 75:
          shift = 171;
          break;
        case 76:
          shift = 96;
          break;
        case 77:
          shift = 12;
          break;
        case 78:
          shift = 239;
          break;
        case 79:
          shift = 118;
          break;
        case 80:
          shift = 133;
          break;
        case 81:
          shift = 156;
          break;
        case 82:
          shift = 65;
          break;
        case 83:
          shift = 179;
          break;
        case 84:
          shift = 45;
          break;
        case 85:
          shift = 58;
          break;
        case 86:
          shift = 163;
          break;
        case 87:
          shift = 75;
          break;
        case 88:
          shift = 6;
          break;
        case 89:
          shift = 104;
          break;
        case 90:
          shift = 200;
          break;
        case 91:
          shift = 207;
          break;
        case 92:
          shift = 76;
          break;
        case 93:
          shift = 141;
          break;
        case 94:
          shift = 112;
          break;
        case 95:
          shift = 226;
          break;
        case 96:
          shift = 95;
          break;
        case 97:
          shift = 216;
          break;
        case 98:
          shift = 153;
          break;
        case 99:
          shift = 26;
          break;
        case 100:
          shift = 55;
          break;
        case 101:
          shift = 165;
          break;
        case 102:
          shift = 220;
          break;
        case 103:
          shift = 201;
          break;
        case 104:
          shift = 139;
          break;
        case 105:
          shift = 255;
          break;
        case 106:
          shift = 41;
          break;
        case 107:
          shift = 63;
          break;
        case 108:
          shift = 69;
          break;
        case 109:
          shift = 105;
          break;
        case 110:
          shift = 242;
          break;
        case 111:
          shift = 123;
          break;
        case 112:
          shift = 219;
          break;
        case 113:
          shift = 106;
          break;
        case 114:
          shift = 114;
          break;
        case 115:
          shift = 22;
          break;
        case 116:
          shift = 97;
          break;
        case 117:
          shift = 174;
          break;
        case 118:
          shift = 107;
          break;
        case 119:
          shift = 203;
          break;
        case 120:
          shift = 115;
          break;
        case 121:
          shift = 244;
          break;
        case 122:
          shift = 70;
          break;
        case 123:
          shift = 82;
          break;
        case 124:
          shift = 164;
          break;
        case 125:
          shift = 195;
          break;
        case 126:
          shift = 80;
          break;
        case 127:
          shift = 190;
          break;
        case 128:
          shift = 146;
          break;
        case 129:
          shift = 193;
          break;
        case 130:
          shift = 157;
          break;
        case 131:
          shift = 59;
          break;
        case 132:
          shift = 167;
          break;
        case 133:
          shift = 9;
          break;
        case 134:
          shift = 188;
          break;
        case 135:
          shift = 231;
          break;
        case 136:
          shift = 202;
          break;
        case 137:
          shift = 199;
          break;
        case 138:
          shift = 89;
          break;
        case 139:
          shift = 143;
          break;
        case 140:
          shift = 32;
          break;
        case 141:
          shift = 14;
          break;
        case 142:
          shift = 180;
          break;
        case 143:
          shift = 234;
          break;
        case 144:
          shift = 110;
          break;
        case 145:
          shift = 140;
          break;
        case 146:
          shift = 132;
          break;
        case 147:
          shift = 197;
          break;
        case 148:
          shift = 18;
          break;
        case 149:
          shift = 83;
          break;
        case 150:
          shift = 125;
          break;
        case 151:
          shift = 49;
          break;
        case 152:
          shift = 90;
          break;
        case 153:
          shift = 185;
          break;
        case 154:
          shift = 135;
          break;
        case 155:
          shift = 73;
          break;
        case 156:
          shift = 5;
          break;
        case 157:
          shift = 99;
          break;
        case 158:
          shift = 16;
          break;
        case 159:
          shift = 233;
          break;
        case 160:
          shift = 189;
          break;
        case 161:
          shift = 187;
          break;
        case 162:
          shift = 120;
          break;
        case 163:
          shift = 88;
          break;
        case 164:
          shift = 158;
          break;
        case 165:
          shift = 1;
          break;
        case 166:
          shift = 116;
          break;
        case 167:
          shift = 103;
          break;
        case 168:
          shift = 108;
          break;
        case 169:
          shift = 37;
          break;
        case 170:
          shift = 136;
          break;
        case 171:
          shift = 53;
          break;
        case 172:
          shift = 47;
          break;
        case 173:
          shift = 79;
          break;
        case 174:
          shift = 39;
          break;
        case 175:
          shift = 145;
          break;
        case 176:
          shift = 183;
          break;
        case 177:
          shift = 43;
          break;
        case 178:
          shift = 29;
          break;
        case 179:
          shift = 205;
          break;
        case 180:
          shift = 13;
          break;
        case 181:
          shift = 84;
          break;
        case 182:
          shift = 241;
          break;
        case 183:
          shift = 21;
          break;
        case 184:
          shift = 30;
          break;
        case 185:
          shift = 113;
          break;
        case 186:
          shift = 222;
          break;
        case 187:
          shift = 62;
          break;
        case 188:
          shift = 161;
          break;
        case 189:
          shift = 237;
          break;
        case 190:
          shift = 245;
          break;
        case 191:
          shift = 122;
          break;
        case 192:
          shift = 15;
          break;
        case 193:
          shift = 252;
          break;
        case 194:
          shift = 154;
          break;
        case 195:
          shift = 36;
          break;
        case 196:
          shift = 211;
          break;
        case 197:
          shift = 246;
          break;
        case 198:
          shift = 166;
          break;
        case 199:
          shift = 54;
          break;
        case 200:
          shift = 196;
          break;
        case 201:
          shift = 209;
          break;
        case 202:
          shift = 177;
          break;
        case 203:
          shift = 247;
          break;
        case 204:
          shift = 149;
          break;
        case 205:
          shift = 218;
          break;
        case 206:
          shift = 215;
          break;
        case 207:
          shift = 68;
          break;
        case 208:
          shift = 173;
          break;
        case 209:
          shift = 150;
          break;
        case 210:
          shift = 175;
          break;
        case 211:
          shift = 225;
          break;
        case 212:
          shift = 186;
          break;
        case 213:
          shift = 71;
          break;
        case 214:
          shift = 206;
          break;
        case 215:
          shift = 134;
          break;
        case 216:
          shift = 151;
          break;
        case 217:
          shift = 127;
          break;
        case 218:
          shift = 142;
          break;
        case 219:
          shift = 67;
          break;
        case 220:
          shift = 214;
          break;
        case 221:
          shift = 248;
          break;
        case 222:
          shift = 56;
          break;
        case 223:
          shift = 2;
          break;
        case 224:
          shift = 17;
          break;
        case 225:
          shift = 138;
          break;
        case 226:
          shift = 238;
          break;
        case 227:
          shift = 229;
          break;
        case 228:
          shift = 101;
          break;
        case 229:
          shift = 61;
          break;
        case 230:
          shift = 87;
          break;
        case 231:
          shift = 8;
          break;
        case 232:
          shift = 250;
          break;
        case 233:
          shift = 176;
          break;
        case 234:
          shift = 181;
          break;
        case 235:
          shift = 170;
          break;
        case 236:
          shift = 162;
          break;
        case 237:
          shift = 91;
          break;
        case 238:
          shift = 232;
          break;
        case 239:
          shift = 217;
          break;
        case 240:
          shift = 35;
          break;
        case 241:
          shift = 144;
          break;
        case 242:
          shift = 98;
          break;
        case 243:
          shift = 155;
          break;
        case 244:
          shift = 77;
          break;
        case 245:
          shift = 159;
          break;
        case 246:
          shift = 224;
          break;
        case 247:
          shift = 40;
          break;
        case 248:
          shift = 240;
          break;
        case 249:
          shift = 236;
          break;
        case 250:
          shift = 11;
          break;
        case 251:
          shift = 109;
          break;
        case 252:
          shift = 213;
          break;
        case 253:
          shift = 19;
          break;
        case 254:
          shift = 111;
          break;
        default:
          shift = 184;
          break;
      }
      int offset = shift;
      int mixed;
      int evenKey = ((mixed = seed ^ salt) & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int index = 0; index < chars.length; index++) {
        int parity = index % 2;
        int position = index;
        char current = chars[position];
        if (parity == 0) {
          chars[position] = (char) (current ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xff;
        } else {
          chars[position] = (char) (current ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xff;
        }
      }
      k[slot] = new String(chars).intern();
    }
    return k[slot];
  }

  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
