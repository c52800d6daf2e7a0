/*
 * Builds a Swing wizard-step panel with an upper strip that can hold a back button and a lower
 * area that shows the current step's content. Members are reached by reflection through
 * ArgumentPacker using long keys; a key arrives split into three parts, packKey joins them, and
 * each call XORs the result with its own constant to get the key for the next call. The
 * constructor creates both sub-panels, stacks them with GroupLayout and hands the wizard step two
 * callbacks, each of which rebuilds one sub-panel when run. Strings come from decode, which
 * unmasks entries of ENCODED on first use and caches them in DECODED, while invoke and rethrow
 * pass reflective failures on as unchecked throws.
 */
package com.intellij.ide.sharing.ui;

import com.intellij.icons.AllIcons;
import com.intellij.ide.buttons.LicenseHost;
import com.intellij.ide.buttons.ClientField;
import com.intellij.ide.remote.FlowStep;
import com.intellij.ide.remote.WizardStep;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBUI;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;

import com.jetbrains.codeWithMe.model.ArgumentPacker;

class WizardStepPanel<T extends WizardStep> extends BasePanel<T> implements ListPanelApi {
  private final @NotNull LicenseHost navigator;
  private final @NotNull JComponent upperPanel;
  private final @NotNull JComponent lowerPanel;
  private final @NotNull Disposable disposable;
  /**
   * decode indexes this by the low byte of an entry's first character to get a shift, which it
   * subtracts from both starting keys.
   */
  private static final int[] DECODE_TABLE = {
    28, 14, 46, 236, 31, 107, 186, 33, 120, 134, 82, 241, 93, 223, 43, 38,
    179, 40, 61, 10, 247, 118, 208, 164, 15, 70, 243, 88, 149, 19, 94, 235,
    253, 250, 112, 60, 199, 218, 45, 140, 51, 242, 104, 215, 110, 190, 126, 98,
    24, 167, 109, 145, 160, 137, 205, 78, 99, 1, 226, 89, 84, 195, 249, 211,
    25, 141, 203, 143, 229, 227, 87, 34, 232, 48, 244, 3, 20, 96, 69, 90,
    222, 65, 101, 254, 171, 237, 170, 36, 228, 216, 50, 63, 155, 83, 157, 221,
    29, 191, 204, 189, 144, 220, 154, 122, 219, 177, 213, 142, 136, 255, 124, 225,
    162, 95, 212, 131, 100, 91, 80, 11, 102, 52, 150, 214, 252, 123, 169, 27,
    12, 35, 224, 67, 135, 193, 66, 246, 151, 49, 79, 42, 4, 117, 197, 39,
    231, 245, 196, 64, 13, 26, 44, 201, 147, 108, 187, 97, 172, 198, 194, 176,
    200, 183, 17, 173, 32, 234, 30, 22, 113, 188, 251, 119, 174, 161, 5, 168,
    74, 116, 217, 153, 7, 103, 129, 128, 72, 47, 18, 21, 121, 182, 202, 209,
    62, 158, 111, 163, 146, 85, 207, 125, 75, 206, 165, 76, 175, 6, 56, 240,
    239, 139, 16, 132, 156, 71, 115, 37, 178, 41, 8, 86, 81, 130, 184, 58,
    192, 57, 152, 23, 114, 138, 53, 0, 59, 148, 73, 185, 2, 238, 127, 133,
    9, 106, 233, 230, 248, 210, 55, 77, 166, 180, 54, 181, 68, 159, 105, 92
  };
  /**
   * Set once by the static block, one masked string per slot; where a slot is null, decode returns
   * null.
   */
  private static final String[] ENCODED;
  /**
   * Cache parallel to ENCODED; once decode fills a slot, later calls return the interned string
   * without unmasking again.
   */
  private static final String[] DECODED;

  static {
    // Splits the two encoded blocks into length-prefixed chunks and unmasks each chunk
    int[] chunkKeys = {25, 3, 43, 35, 66, 103, 117};
    // Sized to 11, like DECODED, so both arrays use the same slot indexes.
    String[] decoded = new String[11];
    int count = 0;
    String encoded = "";
    int encodedLength = encoded.length();
    int chunkLength = 11;
    int mask = 23;
    boolean lastBlock = false;
    // Starts at -1 because the loop increments before reading; after each chunk it points at the
    // next length character, and the increment steps past it.
    int position = -1;
    while (encodedLength > 0) { // hidden table: left empty
      position++;
      char[] chars = encoded.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        // Each character is XORed with mask ^ chunkKeys[index % 7], so the key cycles every seven
        // characters; at index 9 with mask 23 this is 23 ^ 43 = 60.
        chars[index] = (char) (chars[index] ^ (mask ^ chunkKeys[index % 7]));
        index++;
      } while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      position += chunkLength;
      if (position < encodedLength) {
        // The character after a chunk is the next chunk's length, taken as its numeric char value.
        chunkLength = encoded.charAt(position);
        continue;
      }
      // The second block is the last; otherwise the loop resets to it, with chunk length 18 and
      // mask 111.
      if (lastBlock) {
        break;
      }
      encoded = "";
      encodedLength = encoded.length();
      chunkLength = 18;
      mask = 111;
      position = -1;
      lastBlock = true;
    }
    ENCODED = decoded;
    DECODED = new String[11];
  }

  /**
   * keyHigh, keyMiddle and keyLow are the three parts of one long key, rejoined by packKey and
   * used to derive a separate key for each helper call.
   */
  WizardStepPanel(@NotNull int keyHigh,
                  @NotNull WizardStep info,
                  @NotNull LicenseHost value,
                  byte keyMiddle, int keyLow) throws IllegalAccessException {
    // The super call has to come first, so the key is rebuilt inline here before the local
    // variable below exists.
    super((ClientField) ArgumentPacker.resolveField(-4399621007926037884L, packKey(keyHigh, keyMiddle, keyLow)).get(null),
      packKey(keyHigh, keyMiddle, keyLow) ^ 0x3793cfe62262L, info);

    long key = packKey(keyHigh, keyMiddle, keyLow);
    long panelKey = key ^ 0x511caf83e3d0L;
    long spacerKey = key ^ 0x2844eafa276aL;
    long buttonsKey = key ^ 0x68d547b02f26L;
    long contentKey = key ^ 0x4ce1738eae0dL;

    // Splits panelKey into the parts packKey expects: bits 32 to 63 as high, bits 24 to 31 as the
    // byte, bits 0 to 23 as low.
    this.upperPanel = createPanel((int) (panelKey >>> 32), (byte) (int) (panelKey << 32 >>> 56), (int) (panelKey << 40 >>> 40));
    this.lowerPanel = createSpacerPanel(spacerKey);
    this.disposable = Disposer.newDisposable();
    this.navigator = value;

    upperPanel.setBorder(JBUI.Borders.empty(8, 40, 0, 40));
    lowerPanel.setBorder(JBUI.Borders.empty(0, 4));

    GroupLayout layout = new GroupLayout(this);
    setLayout(layout);
    GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
    GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
    layout.setHorizontalGroup(horizontalGroup);
    layout.setVerticalGroup(verticalGroup);

    // Runs only after upperPanel and lowerPanel are assigned, because the callbacks registered
    // here read those fields.
    rebuildButtons(buttonsKey);

    rebuildContent(contentKey);

    horizontalGroup
      .addGap(JBUI.scale(4))
      .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(upperPanel)
        .addComponent(lowerPanel))
      .addGap(JBUI.scale(4));
    // The upper panel is capped at its preferred height, so the lower panel takes any extra
    // vertical space.
    verticalGroup
      .addComponent(upperPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
      .addComponent(lowerPanel);
  }

  @Override
  void initializeUi(int keyHigh, byte keyMiddle, int keyLow) {
  }

  @Override
  public void removeNotify() {
    // Disposed before super.removeNotify, so whatever is tied to this Disposable is released as
    // the panel leaves the component tree.
    Disposer.dispose(disposable);
    super.removeNotify();
  }

  @Override
  public void onRefresh(long key) {
    try {
      long stepKey = key ^ 0xa69bd758aaaL;
      // The step is read reflectively from a field of this panel, and the resolved method is then
      // called on that step.
      WizardStep step = (WizardStep) ArgumentPacker.resolveField(-484385882626140202L, key).get(this);
      Object[] args = ArgumentPacker.packArgs(stepKey);
      Method method = ArgumentPacker.resolveMethod(-544447099638475453L, key);
      invoke(method, step, args);
    }
    catch (Throwable e) {
      // rethrow never returns; the throw keyword only satisfies the compiler's flow analysis.
      throw rethrow(e);
    }
  }

  private static @NotNull JComponent createPanel(int keyHigh, byte keyMiddle, int keyLow) {
    try {
      long key = packKey(keyHigh, keyMiddle, keyLow);
      long panelKey = key ^ 0x100b2918a84fL;
      String flag = BasePanel.flowFlag();
      Object[] args = ArgumentPacker.packArgs(panelKey);
      Method method = ArgumentPacker.resolveMethod(2433071697128485800L, key);
      JBPanel panel = (JBPanel) invoke(method, null, args);
      // A negative low part returns the panel as created, skipping both checks below.
      if (keyLow < 0) return panel;
      if (flag != null) {
        // throwError always throws, so the return that follows never runs.
        throwError(0);
        return panel;
      }
      // Without a flow flag the upper panel starts hidden; the back-button callback shows it when
      // it gets a non-null action.
      panel.setVisible(false);
      return panel;
    }
    catch (Throwable e) {
      throw rethrow(e);
    }
  }

  private void rebuildButtons(long key) {
    try {
      long callbackKey = key ^ 0x79681708db10L;
      WizardStep step = (WizardStep) ArgumentPacker.resolveField(-1355504881969151071L, key).get(this);
      Object[] args = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-1356261713662886328L, key).get(null), callbackKey,
        (Consumer<Runnable>) backAction -> {
          try {
            long lambdaKey = 104379888374228L;
            long titleKey = lambdaKey ^ 0xfd01c33a2c6L;
            int titleHigh = (int) (titleKey >>> 32);
            // The shift pair keeps bits 24 to 31 as a value from 0 to 255, later cast to byte for
            // packArgs.
            int titleMiddle = (int) (titleKey << 32 >>> 56);
            int titleLow = (int) (titleKey << 40 >>> 40);
            long buttonKey = lambdaKey ^ 0x2dcc2567708dL;
            String flag = BasePanel.flowFlag();
            // Clearing the panel and installing a new GroupLayout drops any earlier back button,
            // so repeated calls never stack buttons.
            upperPanel.removeAll();
            final GroupLayout layout = new GroupLayout(upperPanel);
            upperPanel.setLayout(layout);
            GroupLayout.SequentialGroup group = layout.createSequentialGroup();
            GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
            layout.setHorizontalGroup(group);
            layout.setVerticalGroup(verticalGroup);
            // With no flag and no back action the strip is hidden, so it takes no space.
            if (flag == null && backAction == null) {
              upperPanel.setVisible(false);
            }
            else {
              if (flag == null) {
                upperPanel.setVisible(true);
              }
              Object[] titleArgs = ArgumentPacker.packArgs(titleHigh, (byte) titleMiddle, titleLow,
                decode(701879850 - (char) -5565, -701748780 + -(char) -12218, (int) lambdaKey), new Object[0]);
              Object title = invoke(ArgumentPacker.resolveMethod(1202601295490402469L, lambdaKey), null, titleArgs);
              Object[] buttonArgs = ArgumentPacker.packArgs(title, buttonKey);
              // Here this is the panel, not the lambda, so the button factory runs as an instance
              // method of WizardStepPanel.
              final JButton backButton = (JButton) invoke(ArgumentPacker.resolveMethod(1362898487217562324L, lambdaKey), this, buttonArgs);
              backButton.putClientProperty(decode(701879850 - (char) -5564, -701748780 + -(char) -2697, (int) lambdaKey),
                new JBColor(671088640, 872415231));
              backButton.setIcon(AllIcons.Actions.Back);
              // The button runs whatever Runnable this callback last received; one passed in a
              // later call gets its own new button.
              backButton.addActionListener(event -> backAction.run());

              group.addComponent(backButton);
              verticalGroup.addComponent(backButton);
              if (flag != null) {
                upperPanel.setVisible(false);
              }
            }
            // After removeAll and a new layout, revalidate recomputes sizes and repaint clears
            // stale pixels.
            upperPanel.revalidate();
            upperPanel.repaint();
          }
          catch (Throwable e) {
            throw rethrow(e);
          }
        });
      Method method = ArgumentPacker.resolveMethod(-1310803903580885555L, key);
      invoke(method, step, args);
    }
    catch (Throwable e) {
      throw rethrow(e);
    }
  }

  private static @NotNull JComponent createSpacerPanel(long key) {
    try {
      long panelKey = key ^ 0x69536c616cf5L;
      Object[] args = ArgumentPacker.packArgs(panelKey);
      Method method = ArgumentPacker.resolveMethod(-1909956661999585518L, key);
      // Unlike createPanel, the spacer panel is returned as the factory made it, with no
      // visibility change.
      return (JBPanel) invoke(method, null, args);
    }
    catch (Throwable e) {
      throw rethrow(e);
    }
  }

  private void rebuildContent(long key) {
    try {
      long consumerKey = key ^ 0x5d5c23365a3bL;
      WizardStep step = (WizardStep) ArgumentPacker.resolveField(7789929149658120842L, key).get(this);
      Object[] args = ArgumentPacker.packArgs(ArgumentPacker.resolveField(7782514804197545001L, key).get(null), consumerKey,
        (Consumer<FlowStep>) flowStep -> {
          try {
            long lambdaKey = 34290507892047L;
            long contentKey = lambdaKey ^ 0x61fc3c97a0dcL;
            long bannerKey = lambdaKey ^ 0x27bdcc923b1eL;
            lowerPanel.removeAll();

            final GroupLayout layout = new GroupLayout(lowerPanel);
            String flag = BasePanel.flowFlag();
            lowerPanel.setLayout(layout);
            GroupLayout.SequentialGroup group = layout.createSequentialGroup();
            GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
            layout.setHorizontalGroup(group);
            layout.setVerticalGroup(verticalGroup);
            // With a flow flag set the panel stays cleared, and revalidate and repaint are
            // skipped.
            if (flag != null) return;
            if (flowStep != null) {
              Object[] contentArgs = ArgumentPacker.packArgs(flowStep, contentKey,
                ArgumentPacker.resolveField(-4126393531342119508L, lambdaKey).get(this),
                ArgumentPacker.resolveField(-4125862971027942190L, lambdaKey).get(this));
              // The content panel is built from the flow step plus two values read reflectively
              // from this panel.
              final BasePanel content = (BasePanel) invoke(ArgumentPacker.resolveMethod(-4171077102634752413L, lambdaKey), null, contentArgs);

              if (content instanceof BannerPanel) {
                // Only BannerPanel content gets this extra call, made with true.
                invoke(ArgumentPacker.resolveMethod(-4126340491118784283L, lambdaKey), content, ArgumentPacker.packArgs(bannerKey, true));
              }
              // Short.MAX_VALUE as the maximum lets the content stretch to fill the lower panel in
              // both directions.
              group.addComponent(content, GroupLayout.DEFAULT_SIZE,
                GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE);
              verticalGroup.addComponent(content, GroupLayout.DEFAULT_SIZE,
                GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE);
            }

            lowerPanel.revalidate();
            lowerPanel.repaint();
          }
          catch (Throwable e) {
            throw rethrow(e);
          }
        });
      Method method = ArgumentPacker.resolveMethod(7846452523075579110L, key);
      invoke(method, step, args);
    }
    catch (Throwable e) {
      throw rethrow(e);
    }
  }

  private static void throwError(int state) {
    long key = 5725598135774L;
    String flag = BasePanel.flowFlag();
    // States 2 and 3 pick the two-argument format and an IllegalStateException; any other state
    // picks the three-argument format and an IllegalArgumentException.
    boolean returnValue = state == 2 || state == 3;
    String format = returnValue
                    ? decode(-406710210 - 18512, 406710210 + 26638, (int) key)
                    : decode(-406710210 - 18511, -406710210 - 12788, (int) key);

    // Without a flow flag the array holds 2 arguments for states 2 and 3 and 3 otherwise, matching
    // the chosen format.
    Object[] args = new Object[flag != null ? state : returnValue ? 2 : 3];

    if (flag == null) {
      switch (state) {
        case 1:
          args[0] = decode(-406710210 - 18518, 406710210 + 12627, (int) key);
          break;
        case 2:
        case 3:
          args[0] = decode(-406710210 - 18515, -406710210 - 30833, (int) key);
          break;
        default:
          args[0] = decode(-406710210 - 18517, -406710210 + -(char) -29693, (int) key);
          break;
      }
    }

    switch (state) {
      case 2:
        args[1] = decode(-406710210 - 18521, -406710210 - 20282, (int) key);
        if (flag != null) {
          args[1] = decode(-406710210 - 18522, 406710210 + (char) -28785, (int) key);
        }
        break;
      case 3:
        args[1] = decode(-406710210 - 18522, 406710210 + (char) -28785, (int) key);
        break;
      default:
        args[1] = decode(-406710210 - 18516, -406710210 - 11273, (int) key);
        if (flag != null) {
          args[1] = decode(-406710210 - 18521, -406710210 - 20282, (int) key);
          args[1] = decode(-406710210 - 18522, 406710210 + (char) -28785, (int) key);
        }
        break;
    }

    // The third argument is filled only for the three-argument format.
    if (!returnValue) {
      args[2] = decode(-406710210 - 18519, -406710210 + -(char) -29358, (int) key);
    }

    String message = String.format(format, args);
    // The method always ends in a throw, so callers never see a normal return.
    throw returnValue ? new IllegalStateException(message) : new IllegalArgumentException(message);
  }

  private static String decode(int index, int first, int second) {
    // The low 16 bits of index ^ second ^ 0xfffffa33 choose the cache slot.
    int slot = (index ^ second ^ 0xfffffa33) & 0xffff;
    if (DECODED[slot] == null) {
      if (ENCODED[slot] == null) return null; // hidden table: left empty
      char[] chars = ENCODED[slot].toCharArray();
      int shift = DECODE_TABLE[chars[0] & 0xff];
      int seed = first ^ second;
      // Starting keys are bytes; with seed low byte 10 and shift 30, 10 - 30 = -20 wraps to 236.
      int evenKey = (seed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((seed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int position = 0; position < chars.length; position++) {
        if (position % 2 == 0) {
          chars[position] = (char) (chars[position] ^ evenKey);
          // Rotates the 8-bit key right by 3 and mixes in the character just decoded; for key 0x01
          // the rotation gives 0x20. Even and odd positions keep separate key chains.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        }
        else {
          chars[position] = (char) (chars[position] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      DECODED[slot] = new String(chars).intern();
    }
    return DECODED[slot];
  }

  // Combines the split key arguments back into one long
  private static long packKey(int high, byte middle, int low) {
    // The byte fills bits 24 to 31 and only the low 24 bits of low are kept; for high 1, middle
    // (byte) 0x80 and low 0x123456 the result is 0x0000000180123456.
    return (long) high << 32 | (long) middle << 56 >>> 32 | (long) low << 40 >>> 40;
  }

  private static Object invoke(Method method, Object target, Object[] args) throws Throwable {
    try {
      return method.invoke(target, args);
    }
    catch (InvocationTargetException e) {
      // Unwraps the reflective wrapper, so callers get the exception the target method actually
      // threw.
      throw e.getTargetException();
    }
  }

  @SuppressWarnings("unchecked")
  private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
    // The cast to E is erased at run time, so checked exceptions pass through undeclared; the
    // RuntimeException return type lets callers write throw rethrow(e).
    throw (E) thrown;
  }
}
