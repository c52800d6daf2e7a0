package com.intellij.ide.sharing.ui;

import com.intellij.icons.AllIcons;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBUI;
import com.intellij.ide.buttons.ActionLinkBase;
import com.intellij.ide.remote.ConsentStep;
import com.intellij.ide.remote.OptionItem;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class SharingOptionsPanel extends JBPanel<SharingOptionsPanel> {
  @NotNull
  private final AtomicBoolean updating = new AtomicBoolean(false);
  @Nullable
  private ActionLinkBase toggleLabel;
  @Nullable
  private JEditorPane detailsPane;
  final SharePanel sharePanel;
  private static final String[] encodedStrings;
  private static final String[] decodedCache;

  // Builds the encoded string table; each chunk is prefixed by its length
  static {
    String[] strings = new String[7];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    int chunkLength = '=';
    int offset = -1;
    int key = 111;
    boolean lastBlock = false;
    while (dataLength > 0) { // hidden table: left empty
      offset++;
      char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
      int pos = 0;
      do {
        int mask;
        switch (pos % 7) {
          case 0:  mask = 98;  break;
          case 1:  mask = 59;  break;
          case 2:  mask = 74;  break;
          case 3:  mask = 120;  break;
          case 4:  mask = 4;  break;
          case 5:  mask = 4;  break;
          default:  mask = 43;  break;
        }
        chars[pos] = (char) (chars[pos] ^ (key ^ mask));
        pos++;
      } while (pos < chars.length);
      strings[count++] = new String(chars).intern();
      offset += chunkLength;
      if (offset < dataLength) {
        chunkLength = data.charAt(offset);
        continue;
      }
      if (lastBlock) {
        break;
      }
      // the second block uses its own key
      lastBlock = true;
      data = "";
      dataLength = "".length();
      chunkLength = '\u0006';
      offset = -1;
      key = 55;
    }
    encodedStrings = strings;
    decodedCache = new String[7];
  }

  SharingOptionsPanel(@NotNull SharePanel panel, @NotNull ConsentStep options) {
    super(new GridBagLayout());
    this.sharePanel = panel;
    SharingComponents.setupPanel(this);
    options.adviseItems(SharePanel.LIFETIME, SharePanel.SCHEDULER, pair -> rebuild(options, pair));
  }

  private void rebuildItems(@NotNull ConsentStep options, List<OptionItem> items, boolean descriptionExpanded) {
    // key for the encrypted message keys below
    int stringKey = (int) (2018868752844L ^ 0x7b53ea9f7c9fL);
    GridBag gridBag =
      new GridBag().setDefaultAnchor(GridBagConstraints.NORTHWEST).setDefaultWeightX(1).setDefaultFill(GridBagConstraints.HORIZONTAL);
    if (descriptionExpanded) {
      JPanel constructed = sharePanel.createHeaderPanel();
      add(constructed, gridBag.nextLine().insetBottom(20));
    }
    if (items.isEmpty()) {
      sharePanel.setPreferredFocusedComponent(sharePanel.defaultFocusedComponent);
      return;
    }

    for (int i = 0; i < items.size(); i++) {
      OptionItem item = items.get(i);
      JCheckBox checkBox = SharingComponents.createCheckBox(item.bold());
      checkBox.setSelected(options.hasFlag(item.getKey(), 0, (byte) 0, 0));
      checkBox.addActionListener(l -> onOptionToggled(options, item, checkBox, l));

      add(checkBox, gridBag.nextLine().insetBottom(i < (items.size() - 1) ? 4 : 0));
      if (i == 0) sharePanel.setPreferredFocusedComponent(checkBox);
    }

    this.detailsPane = SimpleHtmlPane.construct(
      SharingBundle.message(decode(412346220 + (char) -25506, -412346220 + -(char) -19789, stringKey)), JBUI.Fonts.label());
    this.detailsPane.addHyperlinkListener(new BrowserHyperlinkListener());
    this.detailsPane.setVisible(false);
    this.updating.set(false);
    JEditorPane hintPane = SimpleHtmlPane.construct(
      SharingBundle.message(decode(412346220 + (char) -25505, 412346220 + (char) -10393, stringKey)), JBUI.Fonts.label());
    hintPane.addHyperlinkListener(new DetailsHyperlinkListener(this));
    hintPane.setFont(JBUI.Fonts.smallFont());
    this.toggleLabel = ActionLinkBase.create(null, AllIcons.General.ArrowRight, this::onArrowClicked);
    Box box = JBBox.createHorizontalBox();
    box.add(toggleLabel);
    box.add(hintPane);
    add(box, gridBag.nextLine().insetTop(15));
    add(this.detailsPane, gridBag.nextLine().insetTop(10));
  }

  private void updateExpansion() {
    this.updating.set(!updating.get());
    if (this.detailsPane != null) {
      this.detailsPane.setVisible(updating.get());
    }
    if (toggleLabel != null) {
      this.toggleLabel.setIcon(this.updating.get() ? AllIcons.General.ArrowDown : AllIcons.General.ArrowRight);
    }
    sharePanel.revalidate();
    sharePanel.repaint();
  }

  private void onArrowClicked() {
    this.updateExpansion();
  }

  private static void onOptionToggled(
    ConsentStep options,
    OptionItem item,
    JCheckBox checkBox,
    ActionEvent ev
  ) {
    options.setFlag(0L, item.getKey(), checkBox.isSelected());
  }

  private void rebuild(ConsentStep consent, Pair pair) {
    List items = (List) pair.first;
    Boolean state = (Boolean) pair.second;
    this.removeAll();
    this.rebuildItems(consent, items, Boolean.TRUE.equals(state));
    sharePanel.revalidate();
    sharePanel.repaint();
  }

  // Decodes and caches an entry of the encoded string table
  private static String decode(int id, int size, int clear) {
    int ord = (id ^ clear ^ 0xffff8e99) & 0xFFFF;

    if (decodedCache[ord] == null)
    {
      if (encodedStrings[ord] == null) return null; // hidden table: left empty
      char[] ch = encodedStrings[ord].toCharArray();

      int initialOffset = 0;
      int o = ch[0] & 0xFF;
      switch (o) {
        case 0:  initialOffset = 39;  break;
        case 1:  initialOffset = 170;  break;
        case 2:  initialOffset = 64;  break;
        case 3:  initialOffset = 16;  break;
        case 4:  initialOffset = 186;  break;
        case 5:  initialOffset = 11;  break;
        case 6:  initialOffset = 122;  break;
        case 7:  initialOffset = 155;  break;
        case 8:  initialOffset = 194;  break;
        case 9:  initialOffset = 21;  break;
        case 10:  initialOffset = 163;  break;
        case 11:  initialOffset = 224;  break;
        case 12:  initialOffset = 180;  break;
        case 13:  initialOffset = 111;  break;
        case 14:  initialOffset = 166;  break;
        case 15:  initialOffset = 106;  break;
        case 16:  initialOffset = 99;  break;
        case 17:  initialOffset = 181;  break;
        case 18:  initialOffset = 215;  break;
        case 19:  initialOffset = 216;  break;
        case 20:  initialOffset = 4;  break;
        case 21:  initialOffset = 167;  break;
        case 22:  initialOffset = 13;  break;
        case 23:  initialOffset = 102;  break;
        case 24:  initialOffset = 48;  break;
        case 25:  initialOffset = 213;  break;
        case 26:  initialOffset = 156;  break;
        case 27:  initialOffset = 80;  break;
        case 28:  initialOffset = 168;  break;
        case 29:  initialOffset = 77;  break;
        case 30:  initialOffset = 250;  break;
        case 31:  initialOffset = 165;  break;
        case 32:  initialOffset = 38;  break;
        case 33:  initialOffset = 228;  break;
        case 34:  initialOffset = 132;  break;
        case 35:  initialOffset = 212;  break;
        case 36:  initialOffset = 2;  break;
        case 37:  initialOffset = 58;  break;
        case 38:  initialOffset = 87;  break;
        case 39:  initialOffset = 196;  break;
        case 40:  initialOffset = 100;  break;
        case 41:  initialOffset = 86;  break;
        case 42:  initialOffset = 90;  break;
        case 43:  initialOffset = 230;  break;
        case 44:  initialOffset = 89;  break;
        case 45:  initialOffset = 6;  break;
        case 46:  initialOffset = 233;  break;
        case 47:  initialOffset = 218;  break;
        case 48:  initialOffset = 211;  break;
        case 49:  initialOffset = 175;  break;
        case 50:  initialOffset = 253;  break;
        case 51:  initialOffset = 241;  break;
        case 52:  initialOffset = 146;  break;
        case 53:  initialOffset = 70;  break;
        case 54:  initialOffset = 19;  break;
        case 55:  initialOffset = 62;  break;
        case 56:  initialOffset = 231;  break;
        case 57:  initialOffset = 204;  break;
        case 58:  initialOffset = 68;  break;
        case 59:  initialOffset = 85;  break;
        case 60:  initialOffset = 44;  break;
        case 61:  initialOffset = 119;  break;
        case 62:  initialOffset = 255;  break;
        case 63:  initialOffset = 200;  break;
        case 64:  initialOffset = 75;  break;
        case 65:  initialOffset = 41;  break;
        case 66:  initialOffset = 128;  break;
        case 67:  initialOffset = 138;  break;
        case 68:  initialOffset = 237;  break;
        case 69:  initialOffset = 133;  break;
        case 70:  initialOffset = 12;  break;
        case 71:  initialOffset = 78;  break;
        case 72:  initialOffset = 98;  break;
        case 73:  initialOffset = 222;  break;
        case 74:  initialOffset = 236;  break;
        case 75:  initialOffset = 125;  break;
        case 76:  initialOffset = 109;  break;
        case 77:  initialOffset = 23;  break;
        case 78:  initialOffset = 142;  break;
        case 79:  initialOffset = 245;  break;
        case 80:  initialOffset = 202;  break;
        case 81:  initialOffset = 47;  break;
        case 82:  initialOffset = 120;  break;
        case 83:  initialOffset = 124;  break;
        case 84:  initialOffset = 34;  break;
        case 85:  initialOffset = 178;  break;
        case 86:  initialOffset = 238;  break;
        case 87:  initialOffset = 29;  break;
        case 88:  initialOffset = 118;  break;
        case 89:  initialOffset = 131;  break;
        case 90:  initialOffset = 69;  break;
        case 91:  initialOffset = 114;  break;
        case 92:  initialOffset = 191;  break;
        case 93:  initialOffset = 137;  break;
        case 94:  initialOffset = 121;  break;
        case 95:  initialOffset = 219;  break;
        case 96:  initialOffset = 53;  break;
        case 97:  initialOffset = 225;  break;
        case 98:  initialOffset = 139;  break;
        case 99:  initialOffset = 35;  break;
        case 100:  initialOffset = 251;  break;
        case 101:  initialOffset = 127;  break;
        case 102:  initialOffset = 130;  break;
        case 103:  initialOffset = 206;  break;
        case 104:  initialOffset = 134;  break;
        case 105:  initialOffset = 51;  break;
        case 106:  initialOffset = 239;  break;
        case 107:  initialOffset = 1;  break;
        case 108:  initialOffset = 214;  break;
        case 109:  initialOffset = 148;  break;
        case 110:  initialOffset = 83;  break;
        case 111:  initialOffset = 42;  break;
        case 112:  initialOffset = 5;  break;
        case 113:  initialOffset = 192;  break;
        case 114:  initialOffset = 108;  break;
        case 115:  initialOffset = 115;  break;
        case 116:  initialOffset = 147;  break;
        case 117:  initialOffset = 152;  break;
        case 118:  initialOffset = 26;  break;
        case 119:  initialOffset = 162;  break;
        case 120:  initialOffset = 14;  break;
        case 121:  initialOffset = 249;  break;
        case 122:  initialOffset = 254;  break;
        case 123:  initialOffset = 173;  break;
        case 124:  initialOffset = 227;  break;
        case 125:  initialOffset = 201;  break;
        case 126:  initialOffset = 105;  break;
        case 127:  initialOffset = 96;  break;
        case 128:  initialOffset = 43;  break;
        case 129:  initialOffset = 45;  break;
        case 130:  initialOffset = 234;  break;
        case 131:  initialOffset = 17;  break;
        case 132:  initialOffset = 188;  break;
        case 133:  initialOffset = 150;  break;
        case 134:  initialOffset = 28;  break;
        case 135:  initialOffset = 203;  break;
        case 136:  initialOffset = 140;  break;
        case 137:  initialOffset = 205;  break;
        case 138:  initialOffset = 244;  break;
        case 139:  initialOffset = 18;  break;
        case 140:  initialOffset = 67;  break;
        case 141:  initialOffset = 81;  break;
        case 142:  initialOffset = 195;  break;
        case 143:  initialOffset = 184;  break;
        case 144:  initialOffset = 243;  break;
        case 145:  initialOffset = 49;  break;
        case 146:  initialOffset = 24;  break;
        case 147:  initialOffset = 79;  break;
        case 148:  initialOffset = 182;  break;
        case 149:  initialOffset = 240;  break;
        case 150:  initialOffset = 190;  break;
        case 151:  initialOffset = 198;  break;
        case 152:  initialOffset = 221;  break;
        case 153:  initialOffset = 235;  break;
        case 154:  initialOffset = 71;  break;
        case 155:  initialOffset = 33;  break;
        case 156:  initialOffset = 52;  break;
        case 157:  initialOffset = 151;  break;
        case 158:  initialOffset = 74;  break;
        case 159:  initialOffset = 63;  break;
        case 160:  initialOffset = 36;  break;
        case 161:  initialOffset = 246;  break;
        case 162:  initialOffset = 143;  break;
        case 163:  initialOffset = 8;  break;
        case 164:  initialOffset = 50;  break;
        case 165:  initialOffset = 164;  break;
        case 166:  initialOffset = 153;  break;
        case 167:  initialOffset = 30;  break;
        case 168:  initialOffset = 210;  break;
        case 169:  initialOffset = 123;  break;
        case 170:  initialOffset = 103;  break;
        case 171:  initialOffset = 159;  break;
        case 172:  initialOffset = 37;  break;
        case 173:  initialOffset = 171;  break;
        case 174:  initialOffset = 95;  break;
        case 175:  initialOffset = 0;  break;
        case 176:  initialOffset = 56;  break;
        case 177:  initialOffset = 172;  break;
        case 178:  initialOffset = 223;  break;
        case 179:  initialOffset = 73;  break;
        case 180:  initialOffset = 207;  break;
        case 181:  initialOffset = 208;  break;
        case 182:  initialOffset = 92;  break;
        case 183:  initialOffset = 179;  break;
        case 184:  initialOffset = 174;  break;
        case 185:  initialOffset = 232;  break;
        case 186:  initialOffset = 76;  break;
        case 187:  initialOffset = 112;  break;
        case 188:  initialOffset = 154;  break;
        case 189:  initialOffset = 22;  break;
        case 190:  initialOffset = 104;  break;
        case 191:  initialOffset = 20;  break;
        case 192:  initialOffset = 40;  break;
        case 193:  initialOffset = 57;  break;
        case 194:  initialOffset = 59;  break;
        case 195:  initialOffset = 161;  break;
        case 196:  initialOffset = 149;  break;
        case 197:  initialOffset = 82;  break;
        case 198:  initialOffset = 7;  break;
        case 199:  initialOffset = 197;  break;
        case 200:  initialOffset = 60;  break;
        case 201:  initialOffset = 129;  break;
        case 202:  initialOffset = 107;  break;
        case 203:  initialOffset = 176;  break;
        case 204:  initialOffset = 32;  break;
        case 205:  initialOffset = 248;  break;
        case 206:  initialOffset = 189;  break;
        case 207:  initialOffset = 9;  break;
        case 208:  initialOffset = 145;  break;
        case 209:  initialOffset = 88;  break;
        case 210:  initialOffset = 97;  break;
        case 211:  initialOffset = 91;  break;
        case 212:  initialOffset = 72;  break;
        case 213:  initialOffset = 183;  break;
        case 214:  initialOffset = 185;  break;
        case 215:  initialOffset = 157;  break;
        case 216:  initialOffset = 136;  break;
        case 217:  initialOffset = 187;  break;
        case 218:  initialOffset = 117;  break;
        case 219:  initialOffset = 242;  break;
        case 220:  initialOffset = 93;  break;
        case 221:  initialOffset = 160;  break;
        case 222:  initialOffset = 226;  break;
        case 223:  initialOffset = 252;  break;
        case 224:  initialOffset = 199;  break;
        case 225:  initialOffset = 229;  break;
        case 226:  initialOffset = 144;  break;
        case 227:  initialOffset = 27;  break;
        case 228:  initialOffset = 25;  break;
        case 229:  initialOffset = 31;  break;
        case 230:  initialOffset = 220;  break;
        case 231:  initialOffset = 247;  break;
        case 232:  initialOffset = 113;  break;
        case 233:  initialOffset = 209;  break;
        case 234:  initialOffset = 193;  break;
        case 235:  initialOffset = 110;  break;
        case 236:  initialOffset = 55;  break;
        case 237:  initialOffset = 126;  break;
        case 238:  initialOffset = 66;  break;
        case 239:  initialOffset = 101;  break;
        case 240:  initialOffset = 46;  break;
        case 241:  initialOffset = 3;  break;
        case 242:  initialOffset = 54;  break;
        case 243:  initialOffset = 116;  break;
        case 244:  initialOffset = 84;  break;
        case 245:  initialOffset = 177;  break;
        case 246:  initialOffset = 217;  break;
        case 247:  initialOffset = 65;  break;
        case 248:  initialOffset = 158;  break;
        case 249:  initialOffset = 94;  break;
        case 250:  initialOffset = 10;  break;
        case 251:  initialOffset = 135;  break;
        case 252:  initialOffset = 15;  break;
        case 253:  initialOffset = 169;  break;
        case 254:  initialOffset = 61;  break;
        default:  initialOffset = 141;  break;
      }

      int move = size ^ clear;
      int bot = (move) & 0xFF;
      bot = bot - initialOffset;
      if (bot < 0)
        bot = bot + 0x100;

      move = move & 0xFFFF;
      int top = (move >>> 8);
      top = top - initialOffset;
      if (top < 0)
        top = top + 0x100;

      for (int j = 0; j < ch.length; j++) {
        int need = j % 2;
        // decrypt pass, even and odd positions use separate rolling keys
        if (need == 0)
        {
          ch[j] = (char) (ch[j] ^ bot);
          int decodedChar = ch[j];

          int shiftedRight = (bot >>> 3);
          int shiftedLeft = (bot << 5);
          bot = (decodedChar ^ (shiftedRight | shiftedLeft)) & 0xff;
        } else {
          ch[j] = (char) (ch[j] ^ top);
          int decodedChar = ch[j];

          int shiftedRight = (top >>> 3);
          int shiftedLeft = (top << 5);
          top = (decodedChar ^ (shiftedRight | shiftedLeft)) & 0xff;
        }
      }
      decodedCache[ord] = new String(ch).intern();
    }
    return decodedCache[ord];
  }
}
