package com.intellij.ide.sharing.ui;

import com.intellij.ide.remote4.CardType;
import com.intellij.ide.buttons.ContentPanel;
import com.intellij.ide.remote.CardHandler;
import com.intellij.ide.remote.ConsentStep;
import com.intellij.ide.remote.PanelContext;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.SwingHelper;
import com.jetbrains.codeWithMe.model.ArgumentPacker;

import java.awt.BorderLayout;
import java.awt.GridBagLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.CompletionStage;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.Box;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;

class SharePanel extends BannerPanel<ConsentStep> {
  private JButton button;
  private static final String[] encodedStrings2;
  private static final String[] decodedCache;

  // Unpacks the two packed string tables into encodedStrings2
  static {
    String[] decoded = new String[16];
    int count = 0;
    String packed = "";
    int packedLength = ""
        .length();
    char chunkLength = '\u000f';
    int offset = -1;
    outer:
    while (!packed.isEmpty()) { // hidden table: left empty
      int xorKey = 40;
      offset++;
      String chunk = packed.substring(offset, offset + chunkLength);
      int table = -1;
      while (true) {
        char[] chars = chunk.toCharArray();
        int index = 0;
        do {
          int mask;
          switch (index % 7) {
            case 0:
              mask = 127;
              break;
            case 1:
              mask = 17;
              break;
            case 2:
              mask = 35;
              break;
            case 3:
              mask = 10;
              break;
            case 4:
              mask = 78;
              break;
            case 5:
              mask = 67;
              break;
            default:
              mask = 21;
              break;
          }
          chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
          index++;
        } while (index < chars.length);
        String value = new String(chars).intern();
        switch (table) {
          case 0:
            decoded[count++] = value;
            if ((offset += chunkLength) < packedLength) {
              chunkLength = packed.charAt(offset);
              break;
            }
            break outer;
          default:
            decoded[count++] = value;
            if ((offset += chunkLength) < packedLength) {
              chunkLength = packed.charAt(offset);
              continue outer;
            }
            packed = "";
            packedLength = ""
                .length();
            chunkLength = '\u0006';
            offset = -1;
            break;
        }
        xorKey = 86;
        offset++;
        chunk = packed.substring(offset, offset + chunkLength);
        table = 0;
      }
    }
    encodedStrings2 = decoded;
    decodedCache = new String[16];
  }

  SharePanel(@NotNull long key, @NotNull ConsentStep step) {
    super((int) ((key ^ 0x81f6a1ca1dL) >>> 32), requireConsent(step), (byte) ((key ^ 0x81f6a1ca1dL) << 32 >>> 56),
        (int) ((key ^ 0x81f6a1ca1dL) << 40 >>> 40));
  }

  // The null check has to run before the superclass constructor
  private static ConsentStep requireConsent(ConsentStep consentStep) {
    if (consentStep == null) {
      SharePanel.fail(0);
    }
    return consentStep;
  }

  @Override
  @NotNull
  JPanel createContentPanel(long l) {
    try {
      long panelKey = l ^ 0x4100861a2db5L;
      long infoKey = l ^ 0x158f5c3ced62L;
      long messageKey = l ^ 0x1492839862a4L;
      int messageKeyHigh = (int) (messageKey >>> 32);
      int messageKeyMid = (int) (messageKey << 32 >>> 56);
      int messageKeyLow = (int) (messageKey << 40 >>> 40);
      long buttonKey = l ^ 0x4f9a6249f7aL;
      int buttonKeyHigh = (int) (buttonKey >>> 32);
      int buttonKeyMid = (int) (buttonKey << 32 >>> 56);
      int buttonKeyLow = (int) (buttonKey << 40 >>> 40);
      long optionsKey = l ^ 0x4240178096b4L;
      int optionsKeyHigh = (int) (optionsKey >>> 32);
      int optionsKeyMid = (int) (optionsKey << 32 >>> 56);
      int optionsKeyLow = (int) (optionsKey << 40 >>> 40);
      long bindKey = l ^ 0x47634f0de81bL;
      int bindKeyHigh = (int) (bindKey >>> 32);
      int bindKeyMid = (int) (bindKey << 32 >>> 56);
      int bindKeyLow = (int) (bindKey << 40 >>> 40);
      long listenerKey = l ^ 0x3a02c141503dL;
      long secondButtonKey = l ^ 0x7e19277b16d1L;
      long buttonRowKey = l ^ 0x73bcadd483dbL;
      long checkKey = l ^ 0xfe0fd75c3cfL;
      int checkKeyHigh = (int) (checkKey >>> 32);
      int checkKeyMid = (int) (checkKey << 32 >>> 56);
      int checkKeyLow = (int) (checkKey << 40 >>> 40);
      long dialogKey = l ^ 0x7b4badf2228L;
      long contextKey = l ^ 0x73950ad62c03L;
      long resultKey = l ^ 0x7f63bcf270f7L;
      Object[] rootArgs = ArgumentPacker.packArgs(panelKey, new GridBagLayout());
      Method createRoot = ArgumentPacker.resolveMethod(-3229392735605882755L, l);
      JBPanel created;
      try {
        created = (JBPanel) createRoot.invoke(null, rootArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JBPanel root = created;
      String marker = Messages2.marker();
      GridBag gridBag = new GridBag().setDefaultFill(1).setDefaultAnchor(18).setDefaultWeightX(1.0);
      Object[] infoArgs = ArgumentPacker.packArgs(infoKey);
      Method createInfo = ArgumentPacker.resolveMethod(-3245889557066393141L, l);
      JPanel info;
      try {
        info = (JPanel) createInfo.invoke(this, infoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JPanel infoPanel = info;
      String checkMarker = marker;
      Object[] buttonTextArgs = ArgumentPacker.packArgs(messageKeyHigh, (byte) messageKeyMid, messageKeyLow,
          decryptString(1233237630 - (char) -10864, 1233106560 + (char) -2566, (int) l), new Object[0]);
      Method buttonTextMethod = ArgumentPacker.resolveMethod(-3399543979232294713L, l);
      Object buttonText;
      try {
        buttonText = buttonTextMethod.invoke(null, buttonTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buttonBusyTextArgs = ArgumentPacker.packArgs(messageKeyHigh, (byte) messageKeyMid, messageKeyLow,
          decryptString(1233237630 - (char) -10865, -1233237630 - -(char) -3178, (int) l), new Object[0]);
      Method buttonBusyTextMethod = ArgumentPacker.resolveMethod(-3399543979232294713L, l);
      Object buttonBusyText;
      try {
        buttonBusyText = buttonBusyTextMethod.invoke(null, buttonBusyTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ConsentStep consentStep = (ConsentStep) ArgumentPacker.resolveField(-3229639124702396993L, l).get(this);
      Object[] checkStepArgs = ArgumentPacker.packArgs(consentStep);
      Method checkStep = ArgumentPacker.resolveMethod(-3227144532173179039L, l);
      try {
        checkStep.invoke(null, checkStepArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buttonArgs = ArgumentPacker.packArgs(buttonKeyHigh, buttonText, buttonBusyText, (byte) buttonKeyMid, buttonKeyLow,
          (Supplier<CompletionStage>) () -> consentStep.fetchTips());
      Method createButton = ArgumentPacker.resolveMethod(-3295020841385458919L, l);
      Object createdButton;
      try {
        createdButton = createButton.invoke(this, buttonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ArgumentPacker.resolveField(-3245938288002252311L, l).set(this, createdButton);
      SharingOptionsPanel sharingOptionsPanel = new SharingOptionsPanel(this,
          (ConsentStep) ArgumentPacker.resolveField(-3229639124702396993L, l).get(this));
      Object[] bindArgs = ArgumentPacker.packArgs(bindKeyHigh,
          (ConsentStep) ArgumentPacker.resolveField(-3229639124702396993L, l).get(this),
          (byte) bindKeyMid, ArgumentPacker.resolveField(-3245938288002252311L, l).get(this), bindKeyLow);
      Method bind = ArgumentPacker.resolveMethod(-3044975940903588815L, l);
      try {
        bind.invoke(null, bindArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] cardArgs = ArgumentPacker.packArgs(panelKey, new BorderLayout());
      Method createCard = ArgumentPacker.resolveMethod(-3229392735605882755L, l);
      JBPanel cardPanel;
      try {
        cardPanel = (JBPanel) createCard.invoke(null, cardArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object owner;
      afterContext: {
        useContext: {
          checked: {
            try {
              root.add(cardPanel, gridBag.nextLine());
              ConsentStep listenerStep = (ConsentStep) ArgumentPacker.resolveField(-3229639124702396993L, l).get(this);
              Object[] listenArgs = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-3185282621188434095L, l).get(null),
                  ArgumentPacker.resolveField(-3265535341024110837L, l).get(null),
                  (Consumer<Pair>) pair -> {
                    try {
                      long lambdaKey = 62574158373223L;
                      long typeKey = lambdaKey ^ 0x3e16e4a8b48fL;
                      String lambdaMarker = Messages2.marker();
                      cardPanel.removeAll();
                      String currentMarker = lambdaMarker;
                      CardHandler handler = (CardHandler) pair.first;
                      Boolean visible = (Boolean) pair.second;
                      Object[] typeArgs = ArgumentPacker.packArgs(typeKey);
                      Method typeMethod = ArgumentPacker.resolveMethod(7136192870989889014L, lambdaKey);
                      Object typeValue;
                      try {
                        typeValue = typeMethod.invoke(handler, typeArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      CardType cardType = (CardType) typeValue;
                      shown: {
                        if (currentMarker != null) {
                          return;
                        }
                        if (cardType == null) {
                          break shown;
                        }
                        JPanel card;
                        chosen: {
                          other: {
                            if (cardType != (CardType) ArgumentPacker.resolveField(7143827385571835559L, lambdaKey).get(null)) {
                              break other;
                            }
                            card = sharingOptionsPanel;
                            if (currentMarker == null) {
                              break chosen;
                            }
                          }
                          card = visible.booleanValue() ? infoPanel : null;
                        }
                        JPanel target = card;
                        if (currentMarker == null) {
                          if (target == null) {
                            break shown;
                          }
                          target = cardPanel;
                        }
                        target.add(card,
                            decryptString(779866500 - (char) -32438, 779866500 - (char) -15244, (int) lambdaKey));
                      }
                      revalidate();
                      repaint();
                    } catch (Throwable throwable) {
                      throw rethrow(throwable);
                    }
                  }, listenerKey);
              Method listen = ArgumentPacker.resolveMethod(-3229194806782868500L, l);
              try {
                listen.invoke(listenerStep, listenArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              JComponent[] components = new JComponent[2];
              components[0] = (JButton) ArgumentPacker.resolveField(-3245938288002252311L, l)
                  .get(this);
              Object[] secondButtonArgs = ArgumentPacker.packArgs(secondButtonKey);
              Method createSecondButton = ArgumentPacker.resolveMethod(-3220897844939309731L, l);
              JButton secondButton;
              try {
                secondButton = (JButton) createSecondButton.invoke(this, secondButtonArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              components[1] = secondButton;
              Object[] rowArgs = ArgumentPacker.packArgs(buttonRowKey, components);
              Method createRow = ArgumentPacker.resolveMethod(-3237536499396292994L, l);
              JComponent buttonRow;
              try {
                buttonRow = (JComponent) createRow.invoke(null, rowArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              root.add(buttonRow, gridBag.nextLine().insetTop(22));
              root.add(Box.createVerticalGlue(), gridBag.nextLine().weighty(1.0).fillCell());
              owner = this;
              if (l <= 0L) {
                break afterContext;
              }
              if (checkMarker != null) {
                break useContext;
              }
              ConsentStep checkedStep = (ConsentStep) ArgumentPacker.resolveField(-3229639124702396993L, l).get(owner);
              Object[] checkArgs = ArgumentPacker.packArgs(checkKeyHigh, (byte) checkKeyMid, checkKeyLow);
              Method check = ArgumentPacker.resolveMethod(-3044863783805514113L, l);
              boolean accepted;
              try {
                accepted = (Boolean) check.invoke(checkedStep, checkArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (!accepted) {
                break checked;
              }
            } catch (IllegalArgumentException e) {
              throw unwrap(e);
            }
            try {
              PanelContext context = (PanelContext) ArgumentPacker.resolveField(-3229639124702396993L, l).get(this);
              Object[] titleArgs = ArgumentPacker.packArgs(messageKeyHigh, (byte) messageKeyMid, messageKeyLow,
                  decryptString(1233237630 - (char) -10862, 1233106560 + (char) -12549, (int) l),
                  new Object[0]);
              Method titleMethod = ArgumentPacker.resolveMethod(-3399543979232294713L, l);
              Object confirmTitle;
              try {
                confirmTitle = titleMethod.invoke(null, titleArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] textArgs = ArgumentPacker.packArgs(messageKeyHigh, (byte) messageKeyMid, messageKeyLow,
                  decryptString(1233237630 - (char) -10863, 1233237630 - (char) -11361, (int) l),
                  new Object[0]);
              Method textMethod = ArgumentPacker.resolveMethod(-3399543979232294713L, l);
              Object confirmText;
              try {
                confirmText = textMethod.invoke(null, textArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] confirmArgs = ArgumentPacker.pack(context, root, confirmTitle, false, confirmText, dialogKey,
                  false, null, true);
              Method showConfirmation = ArgumentPacker.resolveMethod(-3229914654195990967L, l);
              ContentPanel confirmation;
              try {
                confirmation = (ContentPanel) showConfirmation.invoke(this, confirmArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (confirmation != null) {
                return confirmation;
              }
              Object[] failArgs = ArgumentPacker.packArgs(1);
              Method reportNull = ArgumentPacker.resolveMethod(-3044767712531540778L, l);
              try {
                reportNull.invoke(null, failArgs);
                return confirmation;
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (IllegalArgumentException e) {
              throw unwrap(e);
            }
          }
          owner = this;
        }
        try {
          owner = ArgumentPacker.resolveField(-3229929761394467219L, l).get(owner);
        } catch (IllegalArgumentException e) {
          throw unwrap(e);
        }
      }
      try {
        Object source = owner;
        PanelContext context = (PanelContext) ArgumentPacker.resolveField(-3229639124702396993L, l).get(this);
        Object[] prepareArgs = ArgumentPacker.packArgs(contextKey,
            (ConsentStep) ArgumentPacker.resolveField(-3229639124702396993L, l).get(this));
        Method prepareContext = ArgumentPacker.resolveMethod(-3044824813408522578L, l);
        Object prepared;
        try {
          prepared = prepareContext.invoke(null, prepareArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] resultArgs = ArgumentPacker.pack(resultKey, source, context, root, root, prepared, null, false);
        Method createResult = ArgumentPacker.resolveMethod(-3292347384263606378L, l);
        ContentPanel result;
        try {
          result = (ContentPanel) createResult.invoke(null, resultArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (l >= 0L && result == null) {
          Object[] failArgs = ArgumentPacker.packArgs(2);
          Method reportNull = ArgumentPacker.resolveMethod(-3044767712531540778L, l);
          try {
            reportNull.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return result;
      } catch (IllegalArgumentException e) {
        throw unwrap(e);
      }
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  @NotNull
  private static JComponent createConsentComponent(@NotNull long l, @NotNull ConsentStep consentStep) {
    try {
      long panelKey = l ^ 0x1979c27e76a4L;
      long componentKey = l ^ 0x23bfa8885dd3L;
      try {
        if (consentStep == null) {
          Object[] failArgs = ArgumentPacker.packArgs(3);
          Method reportNull = ArgumentPacker.resolveMethod(-450997195287775019L, l);
          try {
            reportNull.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw unwrap(e);
      }
      Object[] panelArgs = ArgumentPacker.packArgs(panelKey);
      Method createPanel = ArgumentPacker.resolveMethod(-58818771157996221L, l);
      JBPanel created;
      try {
        created = (JBPanel) createPanel.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JBPanel jBPanel = created;
      GroupLayout groupLayout = new GroupLayout(jBPanel);
      jBPanel.setLayout(groupLayout);
      GroupLayout.SequentialGroup sequentialGroup = groupLayout.createSequentialGroup();
      GroupLayout.SequentialGroup sequentialGroup2 = groupLayout.createSequentialGroup();
      groupLayout.setHorizontalGroup(sequentialGroup);
      groupLayout.setVerticalGroup(sequentialGroup2);
      Object[] componentArgs = ArgumentPacker.packArgs(componentKey, consentStep);
      Method createComponent = ArgumentPacker.resolveMethod(-451397282318869201L, l);
      JComponent jComponent;
      try {
        jComponent = (JComponent) createComponent.invoke(null, componentArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      try {
        sequentialGroup.addComponent(jComponent, -1, -1, -2).addGap(0, 0, 32767);
        sequentialGroup2.addComponent(jComponent, -1, -1, -2).addGap(0, 0, 32767);
        if (l > 0L && jBPanel == null) {
          Object[] failArgs = ArgumentPacker.packArgs(4);
          Method reportNull = ArgumentPacker.resolveMethod(-450997195287775019L, l);
          try {
            reportNull.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return jBPanel;
      } catch (IllegalArgumentException e) {
        throw unwrap(e);
      }
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  @NotNull
  private JPanel createHtmlPanel(long l) {
    try {
      long panelKey = l ^ 0x548fda26c0d7L;
      long textKey = l ^ 0x2fc942b7086cL;
      Object[] panelArgs = ArgumentPacker.packArgs(panelKey, new BorderLayout());
      Method createPanel = ArgumentPacker.resolveMethod(4489228897078013215L, l);
      JPanel created;
      try {
        created = (JBPanel) createPanel.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JPanel jBPanel2 = created;
      JEditorPane jEditorPane = new SwingHelper.HtmlViewerBuilder().create();
      try {
        ConsentStep consentStep = (ConsentStep) ArgumentPacker.resolveField(4488982567576670429L,
            l).get(this);
        Object[] listenArgs = ArgumentPacker.packArgs(ArgumentPacker.resolveField(4489459860023196658L,
            l).get(null), textKey, (Consumer<String>) value -> {
          try {
            long lambdaKey = 72488860942232L;
            long bundleKey = lambdaKey ^ 0x4cc166d42b28L;
            int bundleKeyHigh = (int) (bundleKey >>> 32);
            int bundleKeyMid = (int) (bundleKey << 32 >>> 56);
            int bundleKeyLow = (int) (bundleKey << 40 >>> 40);
            long builderKey = lambdaKey ^ 0x7b103f064691L;
            long formatKey = lambdaKey ^ 0x67febf91fdbaL;
            int formatKeyHigh = (int) (formatKey >>> 32);
            int formatKeyMid = (int) (formatKey << 32 >>> 56);
            int formatKeyLow = (int) (formatKey << 40 >>> 40);
            Object[] bundleArgs = ArgumentPacker.packArgs(bundleKeyHigh, (byte) bundleKeyMid, bundleKeyLow);
            Method bundleMethod = ArgumentPacker.resolveMethod(9145885194770870068L, lambdaKey);
            Object bundle;
            try {
              bundle = bundleMethod.invoke(null, bundleArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] builderArgs = ArgumentPacker.packArgs(builderKey);
            Method builderMethod = ArgumentPacker.resolveMethod(9087269364680081209L, lambdaKey);
            Object builder;
            try {
              builder = builderMethod.invoke(bundle, builderArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] formatArgs = ArgumentPacker.packArgs(formatKeyHigh, (byte) formatKeyMid, formatKeyLow, value);
            Method formatMethod = ArgumentPacker.resolveMethod(8904022147445080931L, lambdaKey);
            String text;
            try {
              text = (String) formatMethod.invoke(builder, formatArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            jEditorPane.setText(text);
          } catch (Throwable throwable) {
            throw rethrow(throwable);
          }
        });
        Method listen = ArgumentPacker.resolveMethod(4518025676156206769L, l);
        try {
          listen.invoke(consentStep, listenArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        jBPanel2.add(jEditorPane, decryptString(364636740 + 9028, 364636740 + 23152, (int) l));
        if (l > 0L && jBPanel2 == null) {
          Object[] failArgs = ArgumentPacker.packArgs(5);
          Method reportNull = ArgumentPacker.resolveMethod(4097389913740573108L, l);
          try {
            reportNull.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return jBPanel2;
      } catch (IllegalArgumentException e) {
        throw unwrap(e);
      }
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  private static void fail(int n2) {
    long l = 53450855025762L;
    String marker = Messages2.marker();
    String format;
    switch (n2) {
      case 1:
      case 2:
      case 4:
      case 5:
        format = SharePanel.decryptString(-12975930 - -15479, 12975930 - 27998, (int) l);
        break;
      default:
        format = SharePanel.decryptString(-12975930 - -15478, -12975930 - -22978, (int) l);
        break;
    }
    int size = n2;
    if (marker == null) {
      switch (n2) {
        case 1:
        case 2:
        case 4:
        case 5:
          size = 2;
          break;
        default:
          size = 3;
          break;
      }
    }
    Object[] arrobject = new Object[size];
    if (marker == null) {
      switch (n2) {
        default:
          arrobject[0] = SharePanel.decryptString(-12975930 - -15468, -12975930 - -13243, (int) l);
          if (marker == null) {
            break;
          }
          // falls through
        case 1:
        case 2:
        case 4:
        case 5:
          arrobject[0] = SharePanel.decryptString(-12975930 - -15469, 12975930 - 7493, (int) l);
      }
    }
    switch (n2) {
      default:
        arrobject[1] = SharePanel.decryptString(-12975930 - -15466, -12975930 - -28940, (int) l);
        if (marker == null) {
          break;
        }
        // falls through
      case 1:
      case 2:
        arrobject[1] = SharePanel.decryptString(-12975930 - -15467, 12975930 - 11304, (int) l);
        if (marker == null) {
          break;
        }
        // falls through
      case 4:
        arrobject[1] = SharePanel.decryptString(-12975930 - -15472, 12975930 - 22276, (int) l);
        if (marker == null) {
          break;
        }
        // falls through
      case 5:
        arrobject[1] = SharePanel.decryptString(-12975930 - -15473, -12975930 - -16420, (int) l);
    }
    switch (n2) {
      default:
        arrobject[2] = SharePanel.decryptString(-12975930 - -15470, 12975930 - 4644, (int) l);
        if (marker == null) {
          break;
        }
        // falls through
      case 1:
      case 2:
      case 4:
      case 5:
        if (marker == null) {
          break;
        }
        // falls through
      case 3:
        arrobject[2] = SharePanel.decryptString(-12975930 - -15471, -12975930 - -15148, (int) l);
    }
    String message = String.format(format, arrobject);
    RuntimeException exception;
    switch (n2) {
      case 1:
      case 2:
      case 4:
      case 5:
        exception = new IllegalStateException(message);
        break;
      default:
        exception = new IllegalArgumentException(message);
        break;
    }
    throw exception;
  }

  private static IllegalArgumentException unwrap(IllegalArgumentException illegalArgumentException) {
    return illegalArgumentException;
  }

  private static String decryptString(int key2, int key3, int seed) {
    int lookupKey = ((key2 ^ seed) ^ 0x3158) & 0xFFFF;
    if (decodedCache[lookupKey] == null) {

      if (encodedStrings2[lookupKey] == null) return null; // hidden table: left empty
      char[] chars = encodedStrings2[lookupKey].toCharArray();

      // Determine base shift value based on switch on chars[0] & 0xFF
      int base;
      switch (chars[0] & 0xFF) {
        case 0: base = 52; break;
        case 1: base = 69; break;
        case 2: base = 31; break;
        case 3: base = 149; break;
        case 4: base = 34; break;
        case 5: base = 145; break;
        case 6: base = 54; break;
        case 7: base = 232; break;
        case 8: base = 180; break;
        case 9: base = 194; break;
        case 10: base = 65; break;
        case 11: base = 18; break;
        case 12: base = 253; break;
        case 13: base = 174; break;
        case 14: base = 112; break;
        case 15: base = 95; break;
        case 16: base = 206; break;
        case 17: base = 162; break;
        case 18: base = 60; break;
        case 19: base = 17; break;
        case 20: base = 105; break;
        case 21: base = 75; break;
        case 22: base = 88; break;
        case 23: base = 229; break;
        case 24: base = 251; break;
        case 25: base = 78; break;
        case 26: base = 121; break;
        case 27: base = 108; break;
        case 28: base = 23; break;
        case 29: base = 0; break;
        case 30: base = 170; break;
        case 31: base = 165; break;
        case 32: base = 84; break;
        case 33: base = 235; break;
        case 34: base = 47; break;
        case 35: base = 124; break;
        case 36: base = 131; break;
        case 37: base = 85; break;
        case 38: base = 8; break;
        case 39: base = 9; break;
        case 40: base = 113; break;
        case 41: base = 21; break;
        case 42: base = 4; break;
        case 43: base = 154; break;
        case 44: base = 151; break;
        case 45: base = 76; break;
        case 46: base = 67; break;
        case 47: base = 240; break;
        case 48: base = 126; break;
        case 49: base = 50; break;
        case 50: base = 210; break;
        case 51: base = 245; break;
        case 52: base = 73; break;
        case 53: base = 169; break;
        case 54: base = 146; break;
        case 55: base = 226; break;
        case 56: base = 230; break;
        case 57: base = 249; break;
        case 58: base = 104; break;
        case 59: base = 77; break;
        case 60: base = 248; break;
        case 61: base = 152; break;
        case 62: base = 25; break;
        case 63: base = 72; break;
        case 64: base = 116; break;
        case 65: base = 176; break;
        case 66: base = 246; break;
        case 67: base = 254; break;
        case 68: base = 184; break;
        case 69: base = 26; break;
        case 70: base = 100; break;
        case 71: base = 181; break;
        case 72: base = 64; break;
        case 73: base = 150; break;
        case 74: base = 203; break;
        case 75: base = 148; break;
        case 76: base = 129; break;
        case 77: base = 241; break;
        case 78: base = 99; break;
        case 79: base = 68; break;
        case 80: base = 143; break;
        case 81: base = 213; break;
        case 82: base = 204; break;
        case 83: base = 27; break;
        case 84: base = 42; break;
        case 85: base = 83; break;
        case 86: base = 1; break;
        case 87: base = 212; break;
        case 88: base = 196; break;
        case 89: base = 66; break;
        case 90: base = 7; break;
        case 91: base = 122; break;
        case 92: base = 141; break;
        case 93: base = 94; break;
        case 94: base = 40; break;
        case 95: base = 48; break;
        case 96: base = 128; break;
        case 97: base = 163; break;
        case 98: base = 70; break;
        case 99: base = 33; break;
        case 100: base = 178; break;
        case 101: base = 14; break;
        case 102: base = 159; break;
        case 103: base = 15; break;
        case 104: base = 43; break;
        case 105: base = 10; break;
        case 106: base = 144; break;
        case 107: base = 62; break;
        case 108: base = 153; break;
        case 109: base = 74; break;
        case 110: base = 242; break;
        case 111: base = 147; break;
        case 112: base = 156; break;
        case 113: base = 130; break;
        case 114: base = 80; break;
        case 115: base = 11; break;
        case 116: base = 101; break;
        case 117: base = 171; break;
        case 118: base = 55; break;
        case 119: base = 244; break;
        case 120: base = 37; break;
        case 121: base = 58; break;
        case 122: base = 182; break;
        case 123: base = 138; break;
        case 124: base = 29; break;
        case 125: base = 247; break;
        case 126: base = 3; break;
        case 127: base = 118; break;
        case 128: base = 24; break;
        case 129: base = 109; break;
        case 130: base = 90; break;
        case 131: base = 168; break;
        case 132: base = 114; break;
        case 133: base = 103; break;
        case 134: base = 195; break;
        case 135: base = 123; break;
        case 136: base = 157; break;
        case 137: base = 237; break;
        case 138: base = 192; break;
        case 139: base = 92; break;
        case 140: base = 231; break;
        case 141: base = 183; break;
        case 142: base = 41; break;
        case 143: base = 28; break;
        case 144: base = 44; break;
        case 145: base = 198; break;
        case 146: base = 46; break;
        case 147: base = 45; break;
        case 148: base = 214; break;
        case 149: base = 137; break;
        case 150: base = 202; break;
        case 151: base = 39; break;
        case 152: base = 197; break;
        case 153: base = 225; break;
        case 154: base = 239; break;
        case 155: base = 98; break;
        case 156: base = 175; break;
        case 157: base = 5; break;
        case 158: base = 193; break;
        case 159: base = 93; break;
        case 160: base = 2; break;
        case 161: base = 61; break;
        case 162: base = 243; break;
        case 163: base = 119; break;
        case 164: base = 166; break;
        case 165: base = 96; break;
        case 166: base = 217; break;
        case 167: base = 250; break;
        case 168: base = 160; break;
        case 169: base = 133; break;
        case 170: base = 207; break;
        case 171: base = 255; break;
        case 172: base = 71; break;
        case 173: base = 227; break;
        case 174: base = 218; break;
        case 175: base = 142; break;
        case 176: base = 16; break;
        case 177: base = 117; break;
        case 178: base = 106; break;
        case 179: base = 186; break;
        case 180: base = 205; break;
        case 181: base = 167; break;
        case 182: base = 236; break;
        case 183: base = 134; break;
        case 184: base = 136; break;
        case 185: base = 221; break;
        case 186: base = 120; break;
        case 187: base = 132; break;
        case 188: base = 224; break;
        case 189: base = 51; break;
        case 190: base = 215; break;
        case 191: base = 209; break;
        case 192: base = 53; break;
        case 193: base = 219; break;
        case 194: base = 233; break;
        case 195: base = 32; break;
        case 196: base = 91; break;
        case 197: base = 59; break;
        case 198: base = 228; break;
        case 199: base = 49; break;
        case 200: base = 97; break;
        case 201: base = 57; break;
        case 202: base = 86; break;
        case 203: base = 115; break;
        case 204: base = 110; break;
        case 205: base = 220; break;
        case 206: base = 79; break;
        case 207: base = 173; break;
        case 208: base = 172; break;
        case 209: base = 102; break;
        case 210: base = 127; break;
        case 211: base = 177; break;
        case 212: base = 234; break;
        case 213: base = 87; break;
        case 214: base = 158; break;
        case 215: base = 155; break;
        case 216: base = 200; break;
        case 217: base = 188; break;
        case 218: base = 22; break;
        case 219: base = 35; break;
        case 220: base = 111; break;
        case 221: base = 252; break;
        case 222: base = 81; break;
        case 223: base = 107; break;
        case 224: base = 185; break;
        case 225: base = 190; break;
        case 226: base = 222; break;
        case 227: base = 208; break;
        case 228: base = 201; break;
        case 229: base = 63; break;
        case 230: base = 30; break;
        case 231: base = 211; break;
        case 232: base = 223; break;
        case 233: base = 140; break;
        case 234: base = 191; break;
        case 235: base = 125; break;
        case 236: base = 238; break;
        case 237: base = 139; break;
        case 238: base = 187; break;
        case 239: base = 135; break;
        case 240: base = 89; break;
        case 241: base = 20; break;
        case 242: base = 179; break;
        case 243: base = 12; break;
        case 244: base = 216; break;
        case 245: base = 82; break;
        case 246: base = 38; break;
        case 247: base = 161; break;
        case 248: base = 6; break;
        case 249: base = 36; break;
        case 250: base = 19; break;
        case 251: base = 199; break;
        case 252: base = 164; break;
        case 253: base = 13; break;
        case 254: base = 189; break;
        default: base = 56; break;
      }

      // Compute keys
      int v1 = ((key3 ^ seed) & 0xFF) - base;
      if (v1 < 0) v1 += 256;
      int v2 = (((key3 ^ seed) & 0xFFFF) >>> 8) - base;
      if (v2 < 0) v2 += 256;

      // Decrypt
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] ^= v1;
          v1 = (chars[i] ^ ((v1 << 5 | v1 >>> 3))) & 0xFF;
        } else {
          chars[i] ^= v2;
          v2 = (chars[i] ^ ((v2 << 5 | v2 >>> 3))) & 0xFF;
        }
      }

      decodedCache[lookupKey] = new String(chars).intern();
    }
    return decodedCache[lookupKey];
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
    throw (T)throwable;
  }
}
