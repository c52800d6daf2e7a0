package com.intellij.ide.sharing.ui;

import com.intellij.ide.coroutine.ClientEvent;
import com.intellij.ide.buttons.ClientField;
import com.intellij.ide.buttons.LicenseHost;
import com.intellij.ide.buttons.RemoteSession;
import com.intellij.ide.remote.FlowStep;
import com.intellij.ide.remote.SelectionPresenter;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBUI;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Consumer;

import javax.accessibility.AccessibleContext;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.jetbrains.codeWithMe.model.ArgumentPacker;

// Fields and methods are reached through ArgumentPacker by numeric key.
class SelectableListPanel extends BasePanel<SelectionPresenter> implements ListPanelApi {
  @NotNull
  private final LicenseHost host;
  @NotNull
  private final DefaultListModel<ClientEvent> listModel = new DefaultListModel<>();
  @NotNull
  private final SelectableList list;
  @NotNull
  private final JPanel panel;
  @NotNull
  private final Disposable disposable;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  static {
    String[] strings = new String[9];
    int count = 0;
    String data = "";
    int dataLength = data.length();
    int chunkLength = '"';
    int pos = -1;
    int xorKey = 48;
    boolean lastPart = false;
    while (dataLength > 0) { // hidden table: left empty
      String chunk = data.substring(++pos, pos + chunkLength);
      char[] chars = chunk.toCharArray();
      int j = 0;
      do {
        int mask;
        switch (j % 7) {
          case 0:
            mask = 81;
            break;
          case 1:
            mask = 114;
            break;
          case 2:
            mask = 4;
            break;
          case 3:
            mask = 104;
            break;
          case 4:
            mask = 125;
            break;
          case 5:
            mask = 92;
            break;
          default:
            mask = 102;
            break;
        }
        chars[j] = (char) (chars[j] ^ (xorKey ^ mask));
        j++;
      } while (j < chars.length);
      strings[count++] = new String(chars).intern();
      if ((pos += chunkLength) < dataLength) {
        chunkLength = data.charAt(pos);
        continue;
      }
      if (lastPart) {
        break;
      }
      // the second block of data is decoded with another key
      data = "";
      dataLength = data.length();
      chunkLength = '\u0006';
      pos = -1;
      xorKey = 53;
      lastPart = true;
    }
    encodedStrings = strings;
    decodedStrings = new String[9];
  }

  SelectableListPanel(@NotNull SelectionPresenter presenter, @NotNull RemoteSession client2,
                             @NotNull LicenseHost host, long key) throws IllegalAccessException {
    super((ClientField) ArgumentPacker.resolveField(294411747921969068L, key).get(null), key ^ 0x5dae51c7e47eL, presenter);
    long panelKey = key ^ 0x2b2a18ba8d83L;
    long listKey = key ^ 0x3991d9232a38L;
    long setupKey = key ^ 0x75c533260db2L;
    int setupHigh = (int)(setupKey >>> 32);
    int setupMid = (int)(setupKey << 32 >>> 56);
    int setupLow = (int)(setupKey << 40 >>> 40);
    long nameKey = key ^ 0x5554538ab580L;
    int nameHigh = (int)(nameKey >>> 32);
    int nameMid = (int)(nameKey << 32 >>> 56);
    int nameLow = (int)(nameKey << 40 >>> 40);
    long scrollKey = key ^ 0x136203258b0bL;
    int scrollHigh = (int)(scrollKey >>> 32);
    int scrollMid = (int)(scrollKey << 32 >>> 56);
    int scrollLow = (int)(scrollKey << 40 >>> 40);
    long listenerKey = key ^ 0x7b80ce99322aL;
    try {
      Object[] panelArgs = ArgumentPacker.packArgs(panelKey);
      Method createPanel = ArgumentPacker.resolveMethod(290546980541978212L, key);
      JBPanel createdPanel;
      try {
        createdPanel = (JBPanel) createPanel.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.panel = createdPanel;
      this.disposable = Disposer.newDisposable();
      this.host = host;
      this.list = new SelectableList((DefaultListModel) ArgumentPacker.resolveField(378129152308979885L, key).get(this), client2, listKey);
      Object[] setupArgs = ArgumentPacker.packArgs(ArgumentPacker.resolveField(378179217711112409L, key).get(this), setupHigh,
                                                 (byte) setupMid, setupLow);
      Method setupList = ArgumentPacker.resolveMethod(291016799439567870L, key);
      try {
        setupList.invoke(null, setupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ((SelectableList) ArgumentPacker.resolveField(378179217711112409L, key).get(this)).setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      ((SelectableList) ArgumentPacker.resolveField(378179217711112409L, key).get(this)).setExpandableItemsEnabled(true);
      AccessibleContext accessibleContext = ((SelectableList) ArgumentPacker.resolveField(378179217711112409L, key).get(this))
        .getAccessibleContext();
      Object[] nameArgs = ArgumentPacker.packArgs(nameHigh, (byte) nameMid, nameLow,
                                                decodeString(1718458770 + 3513, -1718458770 - 24893, (int) key), new Object[0]);
      Method message = ArgumentPacker.resolveMethod(573686710229557219L, key);
      String accessibleName;
      try {
        accessibleName = (String) message.invoke(null, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      accessibleContext.setAccessibleName(accessibleName);
      Object[] scrollArgs = ArgumentPacker.packArgs(scrollHigh, (byte) scrollMid,
                                                  ArgumentPacker.resolveField(378179217711112409L, key).get(this), scrollLow);
      Method createScrollPane = ArgumentPacker.resolveMethod(317809868052797439L, key);
      JScrollPane pane;
      try {
        pane = (JScrollPane) createScrollPane.invoke(null, scrollArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      pane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
      pane.setBorder(JBUI.Borders.compound(JBUI.Borders.customLine(JBUI.CurrentTheme.LicenseDialog.getSeparatorColor(), 1,
                                                                   0, 1, 1),
                                           JBUI.Borders.emptyTop(4)));
      ((JPanel) ArgumentPacker.resolveField(377305408297354682L, key).get(this))
        .setBorder(JBUI.Borders.compound(JBUI.Borders.customLine(JBUI.CurrentTheme.LicenseDialog.getSeparatorColor(), 1,
                                                                 0, 1, 0),
                                         JBUI.Borders.emptyRight(20)));
      GroupLayout layout = new GroupLayout(this);
      this.setLayout(layout);
      GroupLayout.SequentialGroup sequentialGroup = layout.createSequentialGroup();
      GroupLayout.ParallelGroup parallelGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      layout.setHorizontalGroup(sequentialGroup);
      layout.setVerticalGroup(parallelGroup);
      sequentialGroup.addComponent(pane, GroupLayout.PREFERRED_SIZE, -2, GroupLayout.PREFERRED_SIZE)
        .addComponent((JPanel) ArgumentPacker.resolveField(377305408297354682L, key).get(this));
      parallelGroup.addComponent(pane).addComponent((JPanel) ArgumentPacker.resolveField(377305408297354682L, key).get(this));
      ((SelectableList) ArgumentPacker.resolveField(378179217711112409L, key).get(this)).getSelectionModel().addListSelectionListener(event -> {
        try {
          long lambdaKey = 33783911215853L;
          Object[] callArgs = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-1020737940555136477L, lambdaKey).get(null),
                                                    (ClientEvent) ((SelectableList) ArgumentPacker.resolveField(-1062685487886510938L, lambdaKey)
                                                      .get(this)).getSelectedValue(),
                                                    lambdaKey ^ 0x25c0813153b1L);
          Method target = ArgumentPacker.resolveMethod(-1115337971924235838L, lambdaKey);
          try {
            target.invoke(presenter, callArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      Object[] itemArgs = ArgumentPacker.packArgs(ArgumentPacker.resolveField(408486677611648409L, key).get(null), listenerKey,
                                                (Consumer<List>) items -> {
        try {
          long lambdaKey = 60478120538216L;
          long updateKey = lambdaKey ^ 0x4bde6325d5fcL;
          List safeItems = items;
          if (safeItems == null) {
            // a missing list is replaced with an empty one
            Object[] fallbackArgs = ArgumentPacker.packArgs();
            Method fallback = ArgumentPacker.resolveMethod(3600887665828231673L, lambdaKey);
            try {
              safeItems = (List) fallback.invoke(null, fallbackArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          Object[] callArgs = ArgumentPacker.packArgs(updateKey, safeItems);
          Method target = ArgumentPacker.resolveMethod(3730814480571304656L, lambdaKey);
          try {
            target.invoke(this, callArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      Method addItemListener = ArgumentPacker.resolveMethod(357213889043907831L, key);
      try {
        addItemListener.invoke(presenter, itemArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] defaultItemArgs = ArgumentPacker.packArgs(ArgumentPacker.resolveField(408286683153725020L, key).get(null), listenerKey,
                                                       (Consumer<ClientEvent>) item -> {
        try {
          long lambdaKey = 44373876237012L;
          long selectKey = lambdaKey ^ 0x61b0aa8ef96L;
          Object[] callArgs = ArgumentPacker.packArgs(item, (int)(selectKey >>> 32), (byte)(int)(selectKey << 32 >>> 56),
                                                    (int)(selectKey << 40 >>> 40));
          Method target = ArgumentPacker.resolveMethod(7024434452093062525L, lambdaKey);
          try {
            target.invoke(this, callArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      Method addDefaultItemListener = ArgumentPacker.resolveMethod(357213889043907831L, key);
      try {
        addDefaultItemListener.invoke(presenter, defaultItemArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] stepsArgs = ArgumentPacker.packArgs(ArgumentPacker.resolveField(408278320993577234L, key).get(null), listenerKey,
                                                 (Consumer<FlowStep>) steps -> {
        try {
          long lambdaKey = 88304449779067L;
          Object[] callArgs = ArgumentPacker.packArgs(lambdaKey ^ 0x7e15be7be160L, steps);
          Method target = ArgumentPacker.resolveMethod(8562710967141014796L, lambdaKey);
          try {
            target.invoke(this, callArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      Method addStepsListener = ArgumentPacker.resolveMethod(357213889043907831L, key);
      try {
        addStepsListener.invoke(presenter, stepsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  void initializeUi(int keyHigh, byte keyMid, int keyLow) {
  }

  @Override
  public void removeNotify() {
    try {
      Disposer.dispose((Disposable) ArgumentPacker.resolveField(4635713060602051212L, 79962926236666L).get(this));
      super.removeNotify();
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public void onRefresh(long key) {
    try {
      long refreshKey = key ^ 0xa69bd758aaaL;
      SelectionPresenter presenter = (SelectionPresenter) ArgumentPacker.resolveField(-484385882626140202L, key).get(this);
      Object[] refreshArgs = ArgumentPacker.packArgs(refreshKey);
      Method refresh = ArgumentPacker.resolveMethod(-544447099638475453L, key);
      try {
        refresh.invoke(presenter, refreshArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void updateItems(@NotNull long key, @NotNull List items) {
    try {
      long selectedKey = key ^ 0x717de0e9e659L;
      long refreshKey = key ^ 0x771aa8acc1f5L;
      SelectionPresenter presenter = (SelectionPresenter) ArgumentPacker.resolveField(-1797994940070245987L, key).get(this);
      Object[] selectedArgs = ArgumentPacker.packArgs(selectedKey, ArgumentPacker.resolveField(-1824804305908689574L, key).get(null));
      Method getSelected = ArgumentPacker.resolveMethod(-1733636620284788218L, key);
      Object selected;
      try {
        selected = getSelected.invoke(presenter, selectedArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ClientEvent clientEvent = (ClientEvent) selected;
      ((DefaultListModel) ArgumentPacker.resolveField(-1857423958424728661L, key).get(this)).clear();
      ((DefaultListModel) ArgumentPacker.resolveField(-1857423958424728661L, key).get(this)).addAll(items);
      Object itemList = ArgumentPacker.resolveField(-1857181467683535905L, key).get(this);
      Object[] refreshArgs = ArgumentPacker.packArgs(refreshKey);
      Method refresh = ArgumentPacker.resolveMethod(-1857058880780751829L, key);
      try {
        refresh.invoke(itemList, refreshArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (clientEvent != null) {
        Object[] containsArgs = ArgumentPacker.packArgs(clientEvent);
        Method contains = ArgumentPacker.resolveMethod(-1756749804685972215L, key);
        boolean contained;
        try {
          contained = (Boolean) contains.invoke(items, containsArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (contained) {
          ((SelectableList) ArgumentPacker.resolveField(-1857181467683535905L, key).get(this)).setSelectedValue(clientEvent, true);
          return;
        }
      }
      // without a usable selection the first row is selected
      Object[] emptyArgs = ArgumentPacker.packArgs();
      Method isEmpty = ArgumentPacker.resolveMethod(-2015145291490908025L, key);
      boolean empty;
      try {
        empty = (Boolean) isEmpty.invoke(items, emptyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (!empty) {
        ((SelectableList) ArgumentPacker.resolveField(-1857181467683535905L, key).get(this)).setSelectedIndex(0);
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void selectItem(@Nullable ClientEvent item, int keyHigh, byte keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
      if (item != null) {
        ((SelectableList) ArgumentPacker.resolveField(-8147110868136449271L, key).get(this)).setSelectedValue(item, true);
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void addEntry(@Nullable long key, @Nullable FlowStep step) {
    try {
      long headerKey = key ^ 0x5089983af188L;
      ((JPanel) ArgumentPacker.resolveField(-7514995443629009101L, key).get(this)).removeAll();
      GroupLayout layout = new GroupLayout((JPanel) ArgumentPacker.resolveField(-7514995443629009101L, key).get(this));
      ((JPanel) ArgumentPacker.resolveField(-7514995443629009101L, key).get(this)).setLayout(layout);
      GroupLayout.SequentialGroup sequentialGroup = layout.createSequentialGroup();
      GroupLayout.SequentialGroup vGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(sequentialGroup);
      layout.setVerticalGroup(vGroup);
      sequentialGroup.addGap(JBUI.scale(20));
      vGroup.addGap(JBUI.scale(20));
      if (step != null) {
        Object[] headerArgs = ArgumentPacker.packArgs(step, headerKey,
                                                    ArgumentPacker.resolveField(-7515306868320927544L, key).get(this),
                                                    ArgumentPacker.resolveField(-7515317470221750931L, key).get(this));
        Method createHeader = ArgumentPacker.resolveMethod(-7545383097385224393L, key);
        StepPanel header;
        try {
          header = (StepPanel) createHeader.invoke(null, headerArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        sequentialGroup.addComponent(header);
        vGroup.addComponent(header);
      }

      vGroup.addGap(JBUI.scale(8));
      ((JPanel) ArgumentPacker.resolveField(-7514995443629009101L, key).get(this)).revalidate();
      ((JPanel) ArgumentPacker.resolveField(-7514995443629009101L, key).get(this)).repaint();
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static String decodeString(int id, int mask, int key) {
    int slot = (id ^ key ^ 0xFFFFA1D9) & 0xFFFF;
    if (decodedStrings[slot] == null) {
      if (encodedStrings[slot] == null) return null; // hidden table: left empty
      char[] cArray = encodedStrings[slot].toCharArray();
      int shift = switch (cArray[0] & 0xFF) {
          case 0 -> 120;
          case 1 -> 167;
          case 2 -> 1;
          case 3 -> 140;
          case 4 -> 202;
          case 5 -> 53;
          case 6 -> 227;
          case 7 -> 82;
          case 8 -> 198;
          case 9 -> 74;
          case 10 -> 210;
          case 11 -> 196;
          case 12 -> 252;
          case 13 -> 154;
          case 14 -> 174;
          case 15 -> 129;
          case 16 -> 149;
          case 17 -> 15;
          case 18 -> 231;
          case 19 -> 43;
          case 20 -> 127;
          case 21 -> 42;
          case 22 -> 212;
          case 23 -> 40;
          case 24 -> 190;
          case 25 -> 117;
          case 26 -> 26;
          case 27 -> 58;
          case 28 -> 225;
          case 29 -> 90;
          case 30 -> 211;
          case 31 -> 143;
          case 32 -> 31;
          case 33 -> 18;
          case 34 -> 247;
          case 35 -> 147;
          case 36 -> 2;
          case 37 -> 188;
          case 38 -> 71;
          case 39 -> 57;
          case 40 -> 213;
          case 41 -> 124;
          case 42 -> 0;
          case 43 -> 191;
          case 44 -> 62;
          case 45 -> 153;
          case 46 -> 54;
          case 47 -> 45;
          case 48 -> 224;
          case 49 -> 181;
          case 50 -> 10;
          case 51 -> 172;
          case 52 -> 251;
          case 53 -> 98;
          case 54 -> 148;
          case 55 -> 179;
          case 56 -> 52;
          case 57 -> 78;
          case 58 -> 234;
          case 59 -> 244;
          case 60 -> 239;
          case 61 -> 59;
          case 62 -> 6;
          case 63 -> 163;
          case 64 -> 207;
          case 65 -> 209;
          case 66 -> 85;
          case 67 -> 61;
          case 68 -> 141;
          case 69 -> 168;
          case 70 -> 92;
          case 71 -> 220;
          case 72 -> 66;
          case 73 -> 9;
          case 74 -> 203;
          case 75 -> 142;
          case 76 -> 63;
          case 77 -> 139;
          case 78 -> 20;
          case 79 -> 237;
          case 80 -> 12;
          case 81 -> 221;
          case 82 -> 255;
          case 83 -> 135;
          case 84 -> 242;
          case 85 -> 72;
          case 86 -> 65;
          case 87 -> 77;
          case 88 -> 176;
          case 89 -> 113;
          case 90 -> 184;
          case 91 -> 128;
          case 92 -> 110;
          case 93 -> 27;
          case 94 -> 162;
          case 95 -> 118;
          case 96 -> 112;
          case 97 -> 91;
          case 98 -> 115;
          case 99 -> 89;
          case 100 -> 189;
          case 101 -> 104;
          case 102 -> 187;
          case 103 -> 199;
          case 104 -> 253;
          case 105 -> 73;
          case 106 -> 145;
          case 107 -> 157;
          case 108 -> 170;
          case 109 -> 44;
          case 110 -> 246;
          case 111 -> 86;
          case 112 -> 164;
          case 113 -> 218;
          case 114 -> 155;
          case 115 -> 100;
          case 116 -> 186;
          case 117 -> 169;
          case 118 -> 166;
          case 119 -> 132;
          case 120 -> 150;
          case 121 -> 87;
          case 122 -> 204;
          case 123 -> 114;
          case 124 -> 37;
          case 125 -> 183;
          case 126 -> 180;
          case 127 -> 60;
          case 128 -> 194;
          case 129 -> 93;
          case 130 -> 249;
          case 131 -> 130;
          case 132 -> 243;
          case 133 -> 232;
          case 134 -> 178;
          case 135 -> 5;
          case 136 -> 21;
          case 137 -> 48;
          case 138 -> 177;
          case 139 -> 8;
          case 140 -> 133;
          case 141 -> 76;
          case 142 -> 106;
          case 143 -> 30;
          case 144 -> 69;
          case 145 -> 205;
          case 146 -> 107;
          case 147 -> 19;
          case 148 -> 50;
          case 149 -> 55;
          case 150 -> 185;
          case 151 -> 79;
          case 152 -> 105;
          case 153 -> 23;
          case 154 -> 67;
          case 155 -> 226;
          case 156 -> 131;
          case 157 -> 165;
          case 158 -> 235;
          case 159 -> 192;
          case 160 -> 36;
          case 161 -> 56;
          case 162 -> 137;
          case 163 -> 70;
          case 164 -> 175;
          case 165 -> 193;
          case 166 -> 125;
          case 167 -> 152;
          case 168 -> 14;
          case 169 -> 102;
          case 170 -> 99;
          case 171 -> 248;
          case 172 -> 84;
          case 173 -> 28;
          case 174 -> 250;
          case 175 -> 97;
          case 176 -> 51;
          case 177 -> 111;
          case 178 -> 68;
          case 179 -> 245;
          case 180 -> 80;
          case 181 -> 201;
          case 182 -> 39;
          case 183 -> 219;
          case 184 -> 160;
          case 185 -> 223;
          case 186 -> 214;
          case 187 -> 24;
          case 188 -> 241;
          case 189 -> 171;
          case 190 -> 22;
          case 191 -> 41;
          case 192 -> 32;
          case 193 -> 96;
          case 194 -> 240;
          case 195 -> 123;
          case 196 -> 229;
          case 197 -> 228;
          case 198 -> 75;
          case 199 -> 156;
          case 200 -> 134;
          case 201 -> 94;
          case 202 -> 138;
          case 203 -> 83;
          case 204 -> 46;
          case 205 -> 233;
          case 206 -> 17;
          case 207 -> 13;
          case 208 -> 144;
          case 209 -> 195;
          case 210 -> 7;
          case 211 -> 116;
          case 212 -> 33;
          case 213 -> 146;
          case 214 -> 236;
          case 215 -> 95;
          case 216 -> 206;
          case 217 -> 216;
          case 218 -> 197;
          case 219 -> 119;
          case 220 -> 215;
          case 221 -> 173;
          case 222 -> 230;
          case 223 -> 103;
          case 224 -> 11;
          case 225 -> 136;
          case 226 -> 159;
          case 227 -> 34;
          case 228 -> 3;
          case 229 -> 88;
          case 230 -> 208;
          case 231 -> 182;
          case 232 -> 25;
          case 233 -> 109;
          case 234 -> 38;
          case 235 -> 222;
          case 236 -> 47;
          case 237 -> 151;
          case 238 -> 254;
          case 239 -> 29;
          case 240 -> 16;
          case 241 -> 64;
          case 242 -> 101;
          case 243 -> 35;
          case 244 -> 121;
          case 245 -> 238;
          case 246 -> 108;
          case 247 -> 217;
          case 248 -> 161;
          case 249 -> 126;
          case 250 -> 122;
          case 251 -> 81;
          case 252 -> 158;
          case 253 -> 49;
          case 254 -> 200;
          default -> 4;
      };
      int mixed = mask ^ key;
      int evenKey = (mixed & 0xFF) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xFFFF) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int j = 0; j < cArray.length; j++) {
        if (j % 2 == 0) {
          cArray[j] = (char)(cArray[j] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ cArray[j]) & 0xFF;
        } else {
          cArray[j] = (char)(cArray[j] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ cArray[j]) & 0xFF;
        }
      }
      decodedStrings[slot] = new String(cArray).intern();
    }
    return decodedStrings[slot];
  }

  // rethrows checked exceptions unchanged without declaring them
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
