package com.intellij.ide.sharing.ui;

import com.intellij.ide.IdeBundle;
import com.intellij.ide.remote.ActionEntry;
import com.intellij.ide.remote.ActionHook;
import com.intellij.ide.remote.ClientSecurityToken;
import com.intellij.ide.remote.FlowStep;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.HtmlChunk;
import com.intellij.ui.EditorNotificationPanel;
import com.intellij.ui.InlineBanner;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.accessibility.AccessibleAnnouncerUtil;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

abstract class BannerPanel<T extends FlowStep> extends BasePanel<T> {
  private final @NlsContexts.DialogTitle @Nullable String title;

  private JLabel label;

  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  static {
    // Both blocks are lists of length-prefixed chunks, each block masked with its own seed.
    final String[] strings = new String[17];
    int count = unpackStrings("", '\u0005', 97, strings, 0);
    unpackStrings("", '\u0006', 91, strings, count);
    encodedStrings = strings;
    decodedStrings = new String[17];
  }

  // The long key passed around is split into (int, byte, int) parts for some calls.
  BannerPanel(int keyHigh, @NotNull FlowStep flowStep, byte keyMid, int keyLow) {
    this(flowStep, null, ((long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40) ^ 0x2bef30a7e361L);
  }

  BannerPanel(@NotNull FlowStep flowStep, @NlsContexts.DialogTitle @Nullable String title, long key) {
    super(flowStep, key ^ 0x1d2b3649d6b0L);
    this.title = title;

    setLayout(new BorderLayout());
  }

  static @NotNull JBFont createBoldFont(long key) {
    return JBFont.regular().biggerOn(7f).asBold();
  }

  void updateLabelVisibility(long key, boolean visible) {
    label.setVisible(visible && label.getText() != null);
  }

  @Override
  final void initializeUi(int keyHigh, byte keyMid, int keyLow) {
    final long key = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;

    label = createHeaderLabel(key ^ 0x3191a21a2f13L);
    add(label, lookupString(-1854247290 - -(char) -22172, -1854247290 - -(char) -26118, (int)key));

    final JPanel contentPanel = createContentPanel(key ^ 0xbde2704198dL);
    add(contentPanel, lookupString(-1854247290 - -(char) -22171, 1854247290 - (char) -23879, (int)key));

    final JPanel panel = createPanel(contentPanel, key ^ 0x5786f38fc49cL);
    if (keyMid >= 0 && panel != null) {
      add(panel, lookupString(-1854247290 - -(char) -22174, -1854116220 + -(char) -3086, (int)key));
    }
  }

  @NotNull JLabel createHeaderLabel(long key) {
    final long insetKey = key ^ 0x2b126762800aL;
    final JLabel jLabel = new JLabel(title);
    jLabel.setFont(createBoldFont(key ^ 0x5c99c32b0339L));
    jLabel.setBorder(JBUI.Borders.empty(24,
                                         getContentInset((int) (insetKey >>> 32), (byte) (insetKey << 32 >>> 56), (int) (insetKey << 40 >>> 40)),
                                         20,
                                         0));
    // Shown later through updateLabelVisibility
    jLabel.setVisible(false);
    return jLabel;
  }

  abstract @NotNull JPanel createContentPanel(long key);

  protected boolean shouldShowBanner() {
    return false;
  }

  @Nullable JPanel createPanel(@Nullable JPanel contentPanel, long key) {
    final JBPanel panel = createNotificationPanel(key ^ 0x36b41c2387b6L);
    configurator.invokeWithConsumerPair(
      ClientSecurityToken.ERROR,
      ClientSecurityToken.INFO,
      (pair) -> {
        final long notificationKey = 102518674913837L ^ 0x7d6172b85e95L;
        final ActionEntry first = (ActionEntry) pair.first;
        final ActionEntry second = (ActionEntry) pair.second;
        if (first != null) {
          showNotifications(first,
                            notificationKey,
                            panel,
                            contentPanel,
                            ClientSecurityToken.ERROR,
                            EditorNotificationPanel.Status.Error);
        }
        else if (second != null) {
          showNotifications(second,
                            notificationKey,
                            panel,
                            contentPanel,
                            ClientSecurityToken.INFO,
                            EditorNotificationPanel.Status.Info);
        }
        else {
          showNotifications(null,
                            notificationKey,
                            panel,
                            contentPanel,
                            null,
                            null);
        }
      },
      key ^ 0x665a15ca8d2cL
    );

    panel.setBorder(JBUI.Borders.empty(1));

    return panel;
  }

  private void showNotifications(@NlsSafe @Nullable ActionEntry notification,
                                 long key,
                                 @NotNull JPanel panel,
                                 @Nullable JComponent contentPanel,
                                 @Nullable ClientSecurityToken informButton,
                                 @Nullable EditorNotificationPanel.Status status) {
    panel.removeAll();
    final GroupLayout layout = new GroupLayout(panel);

    panel.setLayout(layout);

    final GroupLayout.SequentialGroup hGroup = layout.createSequentialGroup();
    final GroupLayout.SequentialGroup vGroup = layout.createSequentialGroup();

    layout.setHorizontalGroup(hGroup);
    layout.setVerticalGroup(vGroup);

    final long insetKey = key ^ 0x74ada477439aL;
    int borderSize = shouldShowTitleLabel()
                     ? 0
                     : getContentInset((int) (insetKey >>> 32), (byte) (insetKey << 32 >>> 56), (int) (insetKey << 40 >>> 40));

    if (contentPanel != null) {
      contentPanel.setBorder(JBUI.Borders.empty(0, borderSize));
    }

    if (notification != null && informButton != null && status != null) {
      InlineBanner banner;

      // Width of the text inside the banner and width of the banner itself
      final int textWidth = switch (clientField) {
        case FULL -> 450;
        case LITE -> 320;
      };
      final int preferredWidth = JBUI.scale(switch (clientField) {
        case FULL -> 660;
        case LITE -> 480;
      });

      final String notificationText = notification.getNotificationText();
      final HtmlChunk rawChunk = HtmlChunk.raw(notificationText);
      final HtmlChunk.Element divChunk = HtmlChunk.div(lookupString(-260829300 - -(char) -5154, -260829300 - -(char) -15643, (int)key)
                                                       + textWidth
                                                       + lookupString(-260829300 - -(char) -5151, 260829300 - (char) -14994, (int)key));
      final HtmlChunk rawDiv = rawChunk.wrapWith(divChunk);

      final String infoContent = rawDiv.wrapWith(HtmlChunk.html()).toString();
      banner = new HtmlInlineBanner(this, infoContent, status);

      for (ActionHook action : notification.getActionHooks()) {
        banner.addAction(action.getName(), () -> {
          action.getHandler().processAction(configurator.callWithResult(110250695590455L ^ 0x69e716a401faL, DEFAULT_FLOW));
        });
      }

      final long bannerKey = key ^ 0x51f3a53f2f98L;
      configureBanner(banner, (int) (bannerKey >>> 32), (byte) (bannerKey << 32 >>> 56), (int) (bannerKey << 40 >>> 40));

      final boolean closable = notification.isClosable();
      if (closable) {
        banner.setCloseAction(() -> {
          configurator.forwardCall(informButton, null, 58103171229368L ^ 0xfa15dd607e4L);
        });
      }

      banner.showCloseButton(closable);

      hGroup.addComponent(banner, preferredWidth, preferredWidth, preferredWidth);
      vGroup.addComponent(banner);

      if (contentPanel != null && showContent()) {
        contentPanel.setBorder(JBUI.Borders.empty(JBInsets.create(
          () -> {
            return new Insets(panel.getHeight(), borderSize, 0, borderSize);
          },
          new Insets(0, 0, 0, 0))));
      }

      if (AccessibleAnnouncerUtil.isAnnouncingAvailable()) {
        AccessibleAnnouncerUtil.announce(
          banner,
          IdeBundle.message(lookupString(-260829300 - -(char) -5152, 260829300 - (char) -5856, (int)key), new Object[0])
          + lookupString(-260829300 - -(char) -5149, -260829300 - -(char) -16140, (int)key)
          + notificationText,
          false);
      }
    }

    revalidate();
    repaint();
  }

  private static int unpackStrings(String data, int chunkLength, int seed, String[] target, int count) {
    if (data.isEmpty()) return count; // hidden table: left empty
    int pos = -1;
    while (true) {
      pos++;
      final char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
      int ind = 0;
      do {
        int mask;
        switch (ind % 7) {
          case 0: { mask = 42; break; }
          case 1: { mask = 110; break; }
          case 2: { mask = 63; break; }
          case 3: { mask = 34; break; }
          case 4: { mask = 58; break; }
          case 5: { mask = 87; break; }
          default: { mask = 45; break; }
        }
        chars[ind] = (char) (chars[ind] ^ (seed ^ mask));
        ind++;
      } while (ind < chars.length);
      target[count++] = new String(chars).intern();
      if ((pos += chunkLength) >= data.length()) {
        return count;
      }
      chunkLength = data.charAt(pos);
    }
  }

  private static String lookupString(int offset, int length, int fullKey) {
    int offsetCall = (offset ^ fullKey ^ 0xffffdfd1) & 0xffff;
    if (BannerPanel.decodedStrings[offsetCall] == null) {
      if (encodedStrings[offsetCall] == null) return null; // hidden table: left empty
      var charArr = encodedStrings[offsetCall].toCharArray();
      int resultInit;
      switch (charArr[0] & 255) {
        case 0: { resultInit = 230; break; }
        case 1: { resultInit = 234; break; }
        case 2: { resultInit = 157; break; }
        case 3: { resultInit = 82; break; }
        case 4: { resultInit = 114; break; }
        case 5: { resultInit = 137; break; }
        case 6: { resultInit = 135; break; }
        case 7: { resultInit = 153; break; }
        case 8: { resultInit = 168; break; }
        case 9: { resultInit = 96; break; }
        case 10: { resultInit = 133; break; }
        case 11: { resultInit = 196; break; }
        case 12: { resultInit = 170; break; }
        case 13: { resultInit = 126; break; }
        case 14: { resultInit = 84; break; }
        case 15: { resultInit = 138; break; }
        case 16: { resultInit = 128; break; }
        case 17: { resultInit = 195; break; }
        case 18: { resultInit = 10; break; }
        case 19: { resultInit = 89; break; }
        case 20: { resultInit = 250; break; }
        case 21: { resultInit = 67; break; }
        case 22: { resultInit = 140; break; }
        case 23: { resultInit = 83; break; }
        case 24: { resultInit = 51; break; }
        case 25: { resultInit = 249; break; }
        case 26: { resultInit = 175; break; }
        case 27: { resultInit = 0; break; }
        case 28: { resultInit = 62; break; }
        case 29: { resultInit = 163; break; }
        case 30: { resultInit = 251; break; }
        case 31: { resultInit = 147; break; }
        case 32: { resultInit = 176; break; }
        case 33: { resultInit = 244; break; }
        case 34: { resultInit = 66; break; }
        case 35: { resultInit = 152; break; }
        case 36: { resultInit = 52; break; }
        case 37: { resultInit = 65; break; }
        case 38: { resultInit = 208; break; }
        case 39: { resultInit = 70; break; }
        case 40: { resultInit = 104; break; }
        case 41: { resultInit = 112; break; }
        case 42: { resultInit = 87; break; }
        case 43: { resultInit = 9; break; }
        case 44: { resultInit = 110; break; }
        case 45: { resultInit = 154; break; }
        case 46: { resultInit = 182; break; }
        case 47: { resultInit = 63; break; }
        case 48: { resultInit = 103; break; }
        case 49: { resultInit = 207; break; }
        case 50: { resultInit = 107; break; }
        case 51: { resultInit = 27; break; }
        case 52: { resultInit = 181; break; }
        case 53: { resultInit = 53; break; }
        case 54: { resultInit = 71; break; }
        case 55: { resultInit = 199; break; }
        case 56: { resultInit = 189; break; }
        case 57: { resultInit = 227; break; }
        case 58: { resultInit = 88; break; }
        case 59: { resultInit = 56; break; }
        case 60: { resultInit = 37; break; }
        case 61: { resultInit = 17; break; }
        case 62: { resultInit = 100; break; }
        case 63: { resultInit = 148; break; }
        case 64: { resultInit = 238; break; }
        case 65: { resultInit = 172; break; }
        case 66: { resultInit = 184; break; }
        case 67: { resultInit = 229; break; }
        case 68: { resultInit = 91; break; }
        case 69: { resultInit = 113; break; }
        case 70: { resultInit = 121; break; }
        case 71: { resultInit = 245; break; }
        case 72: { resultInit = 94; break; }
        case 73: { resultInit = 29; break; }
        case 74: { resultInit = 6; break; }
        case 75: { resultInit = 64; break; }
        case 76: { resultInit = 31; break; }
        case 77: { resultInit = 171; break; }
        case 78: { resultInit = 39; break; }
        case 79: { resultInit = 159; break; }
        case 80: { resultInit = 144; break; }
        case 81: { resultInit = 79; break; }
        case 82: { resultInit = 77; break; }
        case 83: { resultInit = 92; break; }
        case 84: { resultInit = 81; break; }
        case 85: { resultInit = 198; break; }
        case 86: { resultInit = 127; break; }
        case 87: { resultInit = 253; break; }
        case 88: { resultInit = 40; break; }
        case 89: { resultInit = 247; break; }
        case 90: { resultInit = 141; break; }
        case 91: { resultInit = 109; break; }
        case 92: { resultInit = 212; break; }
        case 93: { resultInit = 38; break; }
        case 94: { resultInit = 97; break; }
        case 95: { resultInit = 246; break; }
        case 96: { resultInit = 236; break; }
        case 97: { resultInit = 166; break; }
        case 98: { resultInit = 183; break; }
        case 99: { resultInit = 99; break; }
        case 100: { resultInit = 60; break; }
        case 101: { resultInit = 192; break; }
        case 102: { resultInit = 55; break; }
        case 103: { resultInit = 180; break; }
        case 104: { resultInit = 50; break; }
        case 105: { resultInit = 162; break; }
        case 106: { resultInit = 5; break; }
        case 107: { resultInit = 228; break; }
        case 108: { resultInit = 36; break; }
        case 109: { resultInit = 248; break; }
        case 110: { resultInit = 108; break; }
        case 111: { resultInit = 1; break; }
        case 112: { resultInit = 28; break; }
        case 113: { resultInit = 223; break; }
        case 114: { resultInit = 120; break; }
        case 115: { resultInit = 186; break; }
        case 116: { resultInit = 136; break; }
        case 117: { resultInit = 34; break; }
        case 118: { resultInit = 57; break; }
        case 119: { resultInit = 155; break; }
        case 120: { resultInit = 75; break; }
        case 121: { resultInit = 35; break; }
        case 122: { resultInit = 204; break; }
        case 123: { resultInit = 214; break; }
        case 124: { resultInit = 201; break; }
        case 125: { resultInit = 44; break; }
        case 126: { resultInit = 242; break; }
        case 127: { resultInit = 116; break; }
        case 128: { resultInit = 30; break; }
        case 129: { resultInit = 217; break; }
        case 130: { resultInit = 85; break; }
        case 131: { resultInit = 203; break; }
        case 132: { resultInit = 2; break; }
        case 133: { resultInit = 69; break; }
        case 134: { resultInit = 235; break; }
        case 135: { resultInit = 59; break; }
        case 136: { resultInit = 26; break; }
        case 137: { resultInit = 167; break; }
        case 138: { resultInit = 49; break; }
        case 139: { resultInit = 202; break; }
        case 140: { resultInit = 143; break; }
        case 141: { resultInit = 215; break; }
        case 142: { resultInit = 11; break; }
        case 143: { resultInit = 43; break; }
        case 144: { resultInit = 146; break; }
        case 145: { resultInit = 164; break; }
        case 146: { resultInit = 161; break; }
        case 147: { resultInit = 33; break; }
        case 148: { resultInit = 216; break; }
        case 149: { resultInit = 209; break; }
        case 150: { resultInit = 179; break; }
        case 151: { resultInit = 158; break; }
        case 152: { resultInit = 15; break; }
        case 153: { resultInit = 58; break; }
        case 154: { resultInit = 68; break; }
        case 155: { resultInit = 3; break; }
        case 156: { resultInit = 142; break; }
        case 157: { resultInit = 233; break; }
        case 158: { resultInit = 86; break; }
        case 159: { resultInit = 188; break; }
        case 160: { resultInit = 24; break; }
        case 161: { resultInit = 19; break; }
        case 162: { resultInit = 239; break; }
        case 163: { resultInit = 187; break; }
        case 164: { resultInit = 221; break; }
        case 165: { resultInit = 46; break; }
        case 166: { resultInit = 54; break; }
        case 167: { resultInit = 80; break; }
        case 168: { resultInit = 149; break; }
        case 169: { resultInit = 32; break; }
        case 170: { resultInit = 21; break; }
        case 171: { resultInit = 237; break; }
        case 172: { resultInit = 124; break; }
        case 173: { resultInit = 76; break; }
        case 174: { resultInit = 156; break; }
        case 175: { resultInit = 90; break; }
        case 176: { resultInit = 160; break; }
        case 177: { resultInit = 111; break; }
        case 178: { resultInit = 119; break; }
        case 179: { resultInit = 42; break; }
        case 180: { resultInit = 115; break; }
        case 181: { resultInit = 106; break; }
        case 182: { resultInit = 145; break; }
        case 183: { resultInit = 12; break; }
        case 184: { resultInit = 16; break; }
        case 185: { resultInit = 232; break; }
        case 186: { resultInit = 193; break; }
        case 187: { resultInit = 125; break; }
        case 188: { resultInit = 165; break; }
        case 189: { resultInit = 61; break; }
        case 190: { resultInit = 197; break; }
        case 191: { resultInit = 226; break; }
        case 192: { resultInit = 98; break; }
        case 193: { resultInit = 123; break; }
        case 194: { resultInit = 122; break; }
        case 195: { resultInit = 190; break; }
        case 196: { resultInit = 131; break; }
        case 197: { resultInit = 72; break; }
        case 198: { resultInit = 173; break; }
        case 199: { resultInit = 118; break; }
        case 200: { resultInit = 222; break; }
        case 201: { resultInit = 218; break; }
        case 202: { resultInit = 14; break; }
        case 203: { resultInit = 254; break; }
        case 204: { resultInit = 241; break; }
        case 205: { resultInit = 93; break; }
        case 206: { resultInit = 95; break; }
        case 207: { resultInit = 225; break; }
        case 208: { resultInit = 139; break; }
        case 209: { resultInit = 174; break; }
        case 210: { resultInit = 73; break; }
        case 211: { resultInit = 102; break; }
        case 212: { resultInit = 210; break; }
        case 213: { resultInit = 243; break; }
        case 214: { resultInit = 178; break; }
        case 215: { resultInit = 177; break; }
        case 216: { resultInit = 8; break; }
        case 217: { resultInit = 47; break; }
        case 218: { resultInit = 18; break; }
        case 219: { resultInit = 78; break; }
        case 220: { resultInit = 41; break; }
        case 221: { resultInit = 48; break; }
        case 222: { resultInit = 194; break; }
        case 223: { resultInit = 130; break; }
        case 224: { resultInit = 7; break; }
        case 225: { resultInit = 200; break; }
        case 226: { resultInit = 231; break; }
        case 227: { resultInit = 105; break; }
        case 228: { resultInit = 252; break; }
        case 229: { resultInit = 132; break; }
        case 230: { resultInit = 134; break; }
        case 231: { resultInit = 169; break; }
        case 232: { resultInit = 191; break; }
        case 233: { resultInit = 20; break; }
        case 234: { resultInit = 213; break; }
        case 235: { resultInit = 220; break; }
        case 236: { resultInit = 206; break; }
        case 237: { resultInit = 224; break; }
        case 238: { resultInit = 13; break; }
        case 239: { resultInit = 211; break; }
        case 240: { resultInit = 219; break; }
        case 241: { resultInit = 240; break; }
        case 242: { resultInit = 129; break; }
        case 243: { resultInit = 150; break; }
        case 244: { resultInit = 74; break; }
        case 245: { resultInit = 255; break; }
        case 246: { resultInit = 117; break; }
        case 247: { resultInit = 185; break; }
        case 248: { resultInit = 22; break; }
        case 249: { resultInit = 151; break; }
        case 250: { resultInit = 4; break; }
        case 251: { resultInit = 205; break; }
        case 252: { resultInit = 25; break; }
        case 253: { resultInit = 23; break; }
        case 254: { resultInit = 45; break; }
        default: { resultInit = 101; break; }
      }

      int seed = length ^ fullKey;
      int curr1 = (seed & 255) - resultInit;
      if (curr1 < 0) curr1 += 256;
      int curr2 = ((seed & 0xffff) >>> 8) - resultInit;
      if (curr2 < 0) curr2 += 256;
      for (int ind = 0; ind < charArr.length; ind++) {
        if (ind % 2 == 0) {
          charArr[ind] ^= curr1;
          curr1 = ((curr1 >>> 3 | curr1 << 5) ^ charArr[ind]) & 0xff;
        }
        else {
          charArr[ind] ^= curr2;
          curr2 = ((curr2 >>> 3 | curr2 << 5) ^ charArr[ind]) & 0xff;
        }
      }
      BannerPanel.decodedStrings[offsetCall] = new String(charArr).intern();
    }
    return BannerPanel.decodedStrings[offsetCall];
  }

}
