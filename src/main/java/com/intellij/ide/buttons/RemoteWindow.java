/*
 * Builds an IDE dialog whose center is a ContentPanel tied to a RemoteSession. The dialog has one
 * visible OK button, a disabled and hidden cancel button, a footer link that opens the HTTP proxy
 * settings, and a gray status label. Nearly every field read and method call goes through
 * ArgumentPacker, which resolves members from a numeric key plus a salt. Those calls go through
 * invoke, which unwraps reflective failures so sneakyThrow can rethrow them unchecked. Text comes
 * from decryptString, which decodes entries of a static table on first use and caches them. Wide
 * keys travel split into an int, a byte and a 24-bit int and are rebuilt with shifts, and several
 * branches depend on FlagSource values.
 */
package com.intellij.ide.buttons;

import com.intellij.ide.coroutine.ClientEvent;
import com.intellij.ide.statistics.eventlog.StatsEventLogger;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.Disposer;
import com.intellij.platform.ide.bootstrap.SplashManagerKt;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.ActionLink;
import com.intellij.util.net.HttpConfigurable;
import com.intellij.util.ui.JBUI;

import com.jetbrains.codeWithMe.model.ArgumentPacker;

import java.awt.AWTEvent;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implements DialogView, so callers drive it through showWindow, setBusy and setStatusText, each
 * taking a salt that selects the members resolved inside.
 */
final class RemoteWindow extends DialogWrapper implements DialogView {
  private final ContentPanel centerPanel;
  private final RemoteSession listener;
  private final JLabel statusLabel;
  private boolean busy;
  private boolean validated;
  /**
   * Raw entries filled by the static block; decryptString reads from it and never changes it.
   */
  private static final String[] encryptedStrings;
  /**
   * Cache parallel to encryptedStrings with the same length; an entry stays null until
   * decryptString first decodes that index, and is reused afterwards.
   */
  private static final String[] decryptedStrings;

  // unpacks the encrypted string table, chunk by chunk
  static {
    // Holds up to eight decoded chunks; count is the next free slot.
    final String[] decoded = new String[8];
    int count = 0;
    String source = "";
    int sourceLength = source.length();
    // The first chunk length is 12; each later length is read from the character that follows the
    // previous chunk.
    int chunkLength = '\f';
    int pos = -1;
    int key = 23;
    boolean lastSource = false;
    while (sourceLength > 0) { // hidden table: left empty
      // pos starts at -1 so this increment steps past the length character; on the first pass it
      // lands on 0.
      pos++;
      final char[] chars = source.substring(pos, pos + chunkLength).toCharArray();
      int index = 0;
      do {
        // The mask cycles with period 7 over positions in the chunk and is combined with the
        // current key, so the same character decodes differently at different positions and in
        // each source.
        final int mask = switch (index % 7) {
          case 0 -> 46;
          case 1 -> 18;
          case 2 -> 21;
          case 3 -> 59;
          case 4 -> 76;
          case 5 -> 25;
          default -> 39;
        };
        // Example: with key 23 at index 0 the mask is 46, so the character is XORed with 23 ^ 46 =
        // 57.
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      // Interning lets identical decoded chunks share one instance.
      decoded[count++] = new String(chars).intern();
      // After moving past the chunk, if characters remain, the next one is the following chunk's
      // length.
      if ((pos += chunkLength) < sourceLength) {
        chunkLength = source.charAt(pos);
        continue;
      }
      // The second source is finished, so decoding stops.
      if (lastSource) {
        break;
      }
      // Switches once to the second source, with its own first chunk length of 18 and key 124.
      lastSource = true;
      source = "";
      sourceLength = source.length();
      chunkLength = '\u0012';
      pos = -1;
      key = 124;
    }
    encryptedStrings = decoded;
    decryptedStrings = new String[8];
  }

  /**
   * The salt selects the fields and methods resolved below and is mixed into every derived key.
   */
  RemoteWindow(final long salt, final RemoteSession listener) {
    // No project is passed; the dialog uses IDE-wide modality.
    super(null, true, IdeModalityType.IDE);
    try {
      // Each derived key is the salt XORed with a constant, so the same constant yields a
      // different key for a different salt.
      final var contentPaneBorderFlag = salt ^ 0x1062d34ee293L;
      final var okTextStringId = salt ^ 0x2d34ec5d3588L;
      // Splits the 64-bit key into its top 32 bits, bits 24 to 31 and its low 24 bits; for
      // 0x123456789ABC this gives 0x1234, 0x56 and 0x789ABC.
      final int okTextIdHigh = (int) (okTextStringId >>> 32);
      final int okTextIdMid = (int) (okTextStringId << 32 >>> 56);
      final int okTextIdLow = (int) (okTextStringId << 40 >>> 40);
      final var foregroundColorId = salt ^ 0x6642c50e9db8L;

      // members are resolved reflectively from encrypted keys
      ArgumentPacker.resolveField(-8842919043145724754L, salt).setBoolean(this, true);
      // Read once and reused by the branch that picks the OK text.
      final int flag = FlagSource.primary();
      ArgumentPacker.resolveField(-8843861931009577135L, salt).setBoolean(this, false);
      statusLabel = new JLabel();
      ((JLabel) ArgumentPacker.resolveField(-8843927451803337946L, salt).get(this)).setForeground(JBColor.GRAY);

      this.listener = listener;
      // The panel receives the session, a derived key and this dialog.
      centerPanel = new ContentPanel(listener, contentPaneBorderFlag, this);
      ((ContentPanel) ArgumentPacker.resolveField(-8843707519324233015L, salt).get(this))
          .setBorder(JBUI.Borders.customLine(JBColor.border(), 0, 0, 1, 0));
      final String okText;
      // With a nonzero flag and this resolved boolean set, a static method builds the text from
      // the split key and a decoded string; otherwise another static method uses the whole key and
      // a field value.
      if (flag != 0 && ArgumentPacker.resolveField(-8842919043145724754L, salt).getBoolean(this)) {
        final var args = ArgumentPacker.packArgs(okTextIdHigh, (byte) okTextIdMid, okTextIdLow,
            decryptString(642111930 - 15297, 642111930 - 14436, (int) salt), new Object[0]);
        okText = (String) invoke(ArgumentPacker.resolveMethod(-8647371545052717077L, salt), null, args);
      } else {
        final var args = ArgumentPacker.packArgs(foregroundColorId, ArgumentPacker.resolveField(-8843791621326826674L, salt).get(this));
        okText = (String) invoke(ArgumentPacker.resolveMethod(-8843583178313091205L, salt), null, args);
      }
      // Applied to the OK action, so the button that init() creates shows it.
      setOKButtonText(okText);
      // The cancel action is disabled, and after init() has created its button that button is
      // hidden, leaving OK as the only visible button.
      getCancelAction().setEnabled(false);
      // init() calls createCenterPanel and createSouthPanel, which read the fields assigned above,
      // so all assignments have to come first.
      init();
      getButton(getCancelAction()).setVisible(false);
      // Ties the panel's disposal to the dialog's disposable so it is released along with the
      // dialog.
      Disposer.register(getDisposable(), (ContentPanel) ArgumentPacker.resolveField(-8843707519324233015L, salt).get(this));
    } catch (Throwable thrown) {
      // Any failure, checked or not, leaves the constructor unwrapped.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Rebuilds the salt from its three parts, derives a key, gets the link text from a static call,
   * and makes the link open the proxy settings when clicked.
   */
  private JComponent createLinkComponent(final int keyHigh, final byte keyMid, final int keyLow) {
    try {
      // Inverse of the split used elsewhere. The high int fills bits 32 to 63, the byte fills bits
      // 24 to 31, and the low 24 bits of keyLow fill the rest; the paired shifts drop sign
      // extension.
      final long salt = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
      final long linkTextKey = salt ^ 0x427a2b99cad3L;
      final var args = ArgumentPacker.packArgs((int) (linkTextKey >>> 32), (byte) (int) (linkTextKey << 32 >>> 56),
          (int) (linkTextKey << 40 >>> 40),
          decryptString(-511566210 + -(char) -17445, -511566210 + -(char) -24623, (int) salt),
          new Object[0]);
      final var str = (String) invoke(ArgumentPacker.resolveMethod(8693409818247635120L, salt), null, args);
      return new ActionLink(str, this::openProxySettings);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Reads a resolved field of this dialog as the target and calls a resolved method on it with the
   * event and a derived key, returning that result as a RemoteItem.
   */
  RemoteItem dispatch(final long salt, final ClientEvent event) {
    try {
      final long eventKey = salt ^ 0x726dde9b7eL;
      final Object panel = ArgumentPacker.resolveField(1901227743628295663L, salt).get(this);
      final var args = ArgumentPacker.packArgs(event, eventKey);
      return (RemoteItem) invoke(ArgumentPacker.resolveMethod(1899542446340797525L, salt), panel, args);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Asks the resolved panel, through a resolved method, for the component to focus. With a nonzero
   * flag its answer is returned as is, possibly null; otherwise a null answer falls back to the
   * wrapper's default.
   */
  @Override
  public @Nullable JComponent getPreferredFocusedComponent() {
    try {
      final long salt = 38716288663425L;
      final long componentKey = salt ^ 0x4372dd9e6691L;
      final int flag = FlagSource.secondary();
      final Object panel = ArgumentPacker.resolveField(-261338651523408942L, salt).get(this);
      final var args = ArgumentPacker.packArgs((int) (componentKey >>> 32), (byte) (int) (componentKey << 32 >>> 56),
          (int) (componentKey << 40 >>> 40));
      final var result = (JComponent) invoke(ArgumentPacker.resolveMethod(-260671953067807572L, salt), panel, args);
      if (flag != 0) {
        return result;
      }
      return result != null ? result : super.getPreferredFocusedComponent();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns the panel read from a resolved field; init() places it in the center, so it has to be
   * assigned before init().
   */
  @Override
  protected JComponent createCenterPanel() {
    try {
      return (ContentPanel) ArgumentPacker.resolveField(-4913544804382974910L, 70228246968337L).get(this);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * No border around the content pane; the south panel gets its own border instead.
   */
  @Override
  protected @Nullable Border createContentPaneBorder() {
    return null;
  }

  /**
   * Keeps the wrapper's footer but replaces its border with the wrapper's default border.
   */
  @Override
  protected JComponent createSouthPanel() {
    final var southPanel = super.createSouthPanel();
    southPanel.setBorder(createDefaultBorder());

    return southPanel;
  }

  /**
   * Once the standard actions exist, automatic window size adjustment is switched off.
   */
  @Override
  protected void createDefaultActions() {
    super.createDefaultActions();
    setAutoAdjustable(false);
  }

  /**
   * Replaces the wrapper's cancel listener with onCancelClicked.
   */
  @Override
  protected @NotNull ActionListener createCancelAction() {
    return this::onCancelClicked;
  }

  /**
   * With a zero flag nothing happens. A window-closing event goes to a resolved method of this
   * dialog and skips the default cancel, and any other event gets the wrapper's default cancel.
   */
  @Override
  public void doCancelAction(final AWTEvent source) {
    try {
      final long salt = 136708231949908L;
      final int flag = FlagSource.primary();
      if (flag == 0) {
        return;
      }
      if (source instanceof WindowEvent && source.getID() == WindowEvent.WINDOW_CLOSING) {
        final var args = ArgumentPacker.packArgs();
        invoke(ArgumentPacker.resolveMethod(7905246672156012442L, salt), this, args);
        return;
      }
      super.doCancelAction(source);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * The no-argument cancel always delegates to a resolved method of this dialog instead of the
   * wrapper's default.
   */
  @Override
  public void doCancelAction() {
    try {
      final long salt = 48476484608841L;
      final var args = ArgumentPacker.packArgs();
      invoke(ArgumentPacker.resolveMethod(2353205254156051079L, salt), this, args);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Works in three steps: decide readiness, do the OK work, then report a result to the session.
   */
  @Override
  protected void doOKAction() {
    try {
      final var mutlitness = 125843520644312L;
      final var titleParentsStringId = mutlitness ^ 0x54ccabcb320bL;
      final var titleGroupNameId = mutlitness ^ 0x52ef8bd168edL;
      final var triggerId = mutlitness ^ 0x1c99a523b8eL;
      final var errorMessageId = mutlitness ^ 0x4dc46de14898L;
      final var dialogWrapperId = mutlitness ^ 0x309342d2dcdL;
      final var operatorId = mutlitness ^ 0x6ba68f3252ecL;
      final var flagId = mutlitness ^ 0x1a460d4b3284L;
      final int flag = FlagSource.primary();

      // Readiness starts from a resolved boolean. Only when the flag is nonzero and that boolean
      // is false is it recomputed by a static method from the content pane.
      boolean ready = ArgumentPacker.resolveField(7423530349610594028L, mutlitness).getBoolean(this);
      if (flag != 0 && !ready) {
        final var args = ArgumentPacker.packArgs(titleParentsStringId, getContentPane());
        ready = (Boolean) invoke(ArgumentPacker.resolveMethod(7423925812026066942L, mutlitness), null, args);
      }
      // This return comes before the try, so the finally block does not run and no result is
      // reported.
      if (!ready) return;

      try {
        final var loggerArgs = ArgumentPacker.packArgs((int) (titleGroupNameId >>> 32), (byte) (int) (titleGroupNameId << 32 >>> 56),
            (int) (titleGroupNameId << 40 >>> 40));
        // A StatsEventLogger is obtained from a static call with the split key.
        final var logger = (StatsEventLogger) invoke(ArgumentPacker.resolveMethod(7313516715165294806L, mutlitness), null, loggerArgs);
        // One of two static calls follows, chosen by the flag and the resolved boolean; both get
        // the resolved session field and a static field, with the derived key placed first or
        // last.
        if (flag != 0 && ArgumentPacker.resolveField(7423530349610594028L, mutlitness).getBoolean(this)) {
          final var bindArgs = ArgumentPacker.packArgs(triggerId, ArgumentPacker.resolveField(7423766301948047628L, mutlitness).get(this),
              ArgumentPacker.resolveField(7388936351550748524L, mutlitness).get(null), null);
          invoke(ArgumentPacker.resolveMethod(7402916678357526965L, mutlitness), null, bindArgs);
        } else {
          final var bindArgs = ArgumentPacker.packArgs(ArgumentPacker.resolveField(7423766301948047628L, mutlitness).get(this),
              ArgumentPacker.resolveField(7388936351550748524L, mutlitness).get(null), errorMessageId);
          invoke(ArgumentPacker.resolveMethod(7402838202185302238L, mutlitness), null, bindArgs);
        }
        final var sessionArgs = ArgumentPacker.packArgs(dialogWrapperId, ArgumentPacker.resolveField(7423766301948047628L, mutlitness).get(this));
        invoke(ArgumentPacker.resolveMethod(7424137176686458838L, mutlitness), null, sessionArgs);
        final var logArgs = ArgumentPacker.packArgs(operatorId);
        invoke(ArgumentPacker.resolveMethod(7313578008007961452L, mutlitness), logger, logArgs);
        // The wrapper closes the dialog with the OK exit code.
        super.doOKAction();
      } finally {
        // Runs whether the steps above succeed or throw, so once readiness has passed the session
        // always receives a result.
        final var session = (RemoteSession) ArgumentPacker.resolveField(7423766301948047628L, mutlitness).get(this);
        boolean result = ArgumentPacker.resolveField(7423530349610594028L, mutlitness).getBoolean(this);
        // With a nonzero flag the reported value is the inverse of the resolved boolean; with a
        // zero flag it is the boolean itself.
        if (flag != 0) {
          result = !result;
        }
        final var resultArgs = ArgumentPacker.packArgs(result, flagId);
        invoke(ArgumentPacker.resolveMethod(7441829709758312567L, mutlitness), session, resultArgs);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Rebuilds the salt, passes a resolved field and a derived key to a static method, then calls
   * show().
   */
  @Override
  public void showWindow(final int keyHigh, final byte keyMid, final int keyLow) {
    try {
      final long salt = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
      final long panelKey = salt ^ 0x7c8496d58b9bL;
      // Hiding the splash first keeps it from covering the dialog.
      SplashManagerKt.hideSplashBeforeShow(getWindow());
      final var args = ArgumentPacker.packArgs(ArgumentPacker.resolveField(1982041168423259531L, salt).get(this), panelKey);
      invoke(ArgumentPacker.resolveMethod(1999111785159402958L, salt), null, args);
      show();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Stores the busy value in a resolved field and, with a zero flag, stops there. Otherwise,
   * clearing busy also sets a second resolved boolean to true, and a resolved method of this
   * dialog is called with the split key.
   */
  @Override
  public void setBusy(final boolean value, final long salt) {
    try {
      final var okButtonId = salt ^ 0x3ddbfd9e5830L;
      final int flag = FlagSource.primary();
      ArgumentPacker.resolveField(2245263703445771969L, salt).setBoolean(this, value);
      if (flag == 0) {
        return;
      }
      if (!value) {
        ArgumentPacker.resolveField(2245940397818213694L, salt).setBoolean(this, true);
      }
      final var args = ArgumentPacker.packArgs((int) (okButtonId >>> 32), (byte) (int) (okButtonId << 32 >>> 56),
          (int) (okButtonId << 40 >>> 40));
      invoke(ArgumentPacker.resolveMethod(2245830592716002417L, salt), this, args);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Recomputes the OK text from the rebuilt key and applies it to the OK action.
   */
  private void updateOkButtonText(final int keyHigh, final byte keyMid, final int keyLow) {
    try {
      final long viewToId = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
      final var okTextStringId = viewToId ^ 0x746548f6f7d7L;
      final int okTextIdHigh = (int) (okTextStringId >>> 32);
      final int okTextIdMid = (int) (okTextStringId << 32 >>> 56);
      final int okTextIdLow = (int) (okTextStringId << 40 >>> 40);
      final var otherOkTextStringId = viewToId ^ 0x3f1361a55fe7L;
      final int flag = FlagSource.secondary();

      final String value;
      // With a zero flag and this boolean true, the text comes from a static call with a decoded
      // string. The split key is used when keyLow is positive and the second boolean is set;
      // otherwise the call uses a different decoded string. Every other case uses the whole key
      // and a field value.
      if (flag == 0 && ArgumentPacker.resolveField(5123120187463749361L, viewToId).getBoolean(this)) {
        int first = ArgumentPacker.resolveField(5123710164837936398L, viewToId).getBoolean(this) ? 1 : 0;
        if (keyLow > 0 && first != 0) {
          final var args = ArgumentPacker.packArgs(okTextIdHigh, (byte) okTextIdMid, okTextIdLow,
              decryptString(-2098299630 - 7534, 2098299630 + 1821, (int) viewToId), new Object[0]);
          value = (String) invoke(ArgumentPacker.resolveMethod(5017296085092408756L, viewToId), null, args);
        } else {
          // Example: keyLow 5 with the second boolean false gives first = okTextIdHigh, while
          // keyLow 0 keeps first at 0 or 1 from that boolean.
          if (keyLow > 0) {
            first = okTextIdHigh;
          }
          final var args = ArgumentPacker.packArgs(first, (byte) okTextIdMid, okTextIdLow,
              decryptString(-2098299630 - 7533, -2098299630 - 28063, (int) viewToId), new Object[0]);
          value = (String) invoke(ArgumentPacker.resolveMethod(5017296085092408756L, viewToId), null, args);
        }
      } else {
        final var args = ArgumentPacker.packArgs(otherOkTextStringId, ArgumentPacker.resolveField(5123921212020805905L, viewToId).get(this));
        value = (String) invoke(ArgumentPacker.resolveMethod(5123441223455798564L, viewToId), null, args);
      }

      setOKButtonText(value);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Sets the label read from a resolved field. With a zero flag a null text becomes an empty
   * string; with a nonzero flag null is passed straight to setText.
   */
  @Override
  public void setStatusText(final @Nullable String text, final long salt) {
    try {
      final int flag = FlagSource.secondary();
      final var label = (JLabel) ArgumentPacker.resolveField(2078421749610652346L, salt).get(this);
      String shown = text;
      if (flag == 0) {
        shown = shown == null ? "" : text;
      }
      label.setText(shown);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns the button the wrapper created for the OK action, so it is only available after
   * init().
   */
  @Override
  public JButton getOkButton() {
    return getButton(getOKAction());
  }

  /**
   * Builds the footer's extra panel from a component returned by a resolved method of this dialog.
   * With a nonzero flag it adds a 20-pixel gap and a resolved label; with a zero flag it passes 20
   * to a static method and returns without the label.
   */
  protected @NotNull JPanel createSouthAdditionalPanel() {
    try {
      final long salt = 36131010938940L;
      final var okButtonId = salt ^ 0x33988993f1fdL;
      final var panel = new JPanel(new FlowLayout());
      final int flag = FlagSource.primary();
      final var linkArgs = ArgumentPacker.packArgs((int) (okButtonId >>> 32), (byte) (int) (okButtonId << 32 >>> 56),
          (int) (okButtonId << 40 >>> 40));
      panel.add((JComponent) invoke(ArgumentPacker.resolveMethod(-8368725010808376109L, salt), this, linkArgs));
      if (flag == 0) {
        final var args = ArgumentPacker.packArgs(20);
        invoke(ArgumentPacker.resolveMethod(-8368799043161451764L, salt), null, args);
        return panel;
      }
      panel.add(Box.createHorizontalStrut(20));
      panel.add((JLabel) ArgumentPacker.resolveField(-8367034994631592576L, salt).get(this));

      return panel;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Target of the cancel listener; delegates to a resolved method of this dialog with no
   * arguments.
   */
  private void onCancelClicked(final ActionEvent actionEvent) {
    try {
      final long salt = 126537555726099L;
      final var args = ArgumentPacker.packArgs();
      invoke(ArgumentPacker.resolveMethod(5544525663083925213L, salt), this, args);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Obtains an object from a static call and calls a resolved method on it with a split key and a
   * static field value. It then opens the HTTP proxy settings dialog over the content panel.
   */
  private void openProxySettings(final ActionEvent actionEvent) {
    try {
      final var viewToId = 20637885365485L;
      final var portId = viewToId ^ 0x325e905a70d8L;
      final var methodObfuscation = viewToId ^ 0x59fc17a7b941L;

      final var settingsArgs = ArgumentPacker.packArgs((int) (portId >>> 32), (byte) (int) (portId << 32 >>> 56),
          (int) (portId << 40 >>> 40));
      final var proxySettings = invoke(ArgumentPacker.resolveMethod(9028507812397070563L, viewToId), null, settingsArgs);
      final var args = ArgumentPacker.packArgs((int) (methodObfuscation >>> 32), (byte) (int) (methodObfuscation << 32 >>> 56),
          (int) (methodObfuscation << 40 >>> 40), ArgumentPacker.resolveField(9133201946141536089L, viewToId).get(null));
      invoke(ArgumentPacker.resolveMethod(9172943799339724570L, viewToId), proxySettings, args);
      HttpConfigurable.editConfigurable(getContentPanel());
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Always ends by throwing an IllegalStateException whose message is a decoded format filled with
   * two decoded arguments.
   */
  private static void throwFormattedError(final int errorCode) {
    final var viewToId = 51338268111401L;
    final int flag = FlagSource.secondary();

    final String format = decryptString(524017860 + 2186, 524017860 - 11696, (int) viewToId);
    final Object[] args = new Object[2];
    args[0] = decryptString(524017860 + 2187, -524017860 - -434, (int) viewToId);
    // With a nonzero flag the second argument stays null; otherwise errorCode 1 picks one decoded
    // string and any other code picks another.
    if (flag == 0) {
      if (errorCode == 1) {
        args[1] = decryptString(524017860 + 2185, 524017860 - 3084, (int) viewToId);
      } else {
        args[1] = decryptString(524017860 + 2184, 524017860 - 13859, (int) viewToId);
      }
    }

    final var formatted = String.format(format, args);
    throw new IllegalStateException(formatted);
  }

  /**
   * When the reflective call throws, rethrows the original exception instead of the reflective
   * wrapper, so callers and sneakyThrow see the real cause.
   */
  private static Object invoke(final Method method, final Object target, final Object[] args) throws Throwable {
    try {
      return method.invoke(target, args);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  /**
   * The index comes from id, salt and a constant. The first character's low byte picks a shift
   * from a fixed table, and two running keys built from seed and salt decode the even and odd
   * positions.
   */
  private static String decryptString(final int id, final int seed, final int salt) {
    // Only the low 16 bits are kept; the result has to fall inside the eight-entry table.
    final int index = (id ^ salt ^ 0x1b63) & 0xffff;
    // A cached entry skips decoding; the cache is keyed by index alone, so seed only matters on
    // the first call for each index.
    if (decryptedStrings[index] == null) {
      final char[] chars = encryptedStrings[index].toCharArray();
      // Each value of the first character's low byte maps to one shift; that first character is
      // then decoded along with the rest.
      final int shift = switch (chars[0] & 0xff) {
        case 0 -> 235; case 1 -> 150; case 2 -> 80; case 3 -> 137; case 4 -> 9; case 5 -> 217; case 6 -> 200; case 7 -> 183;
        case 8 -> 148; case 9 -> 244; case 10 -> 145; case 11 -> 89; case 12 -> 229; case 13 -> 7; case 14 -> 226; case 15 -> 178;
        case 16 -> 3; case 17 -> 132; case 18 -> 156; case 19 -> 113; case 20 -> 230; case 21 -> 159; case 22 -> 224; case 23 -> 50;
        case 24 -> 20; case 25 -> 24; case 26 -> 129; case 27 -> 85; case 28 -> 6; case 29 -> 95; case 30 -> 91; case 31 -> 166;
        case 32 -> 202; case 33 -> 44; case 34 -> 212; case 35 -> 180; case 36 -> 14; case 37 -> 53; case 38 -> 54; case 39 -> 170;
        case 40 -> 79; case 41 -> 116; case 42 -> 63; case 43 -> 36; case 44 -> 240; case 45 -> 121; case 46 -> 40; case 47 -> 45;
        case 48 -> 0; case 49 -> 98; case 50 -> 135; case 51 -> 179; case 52 -> 114; case 53 -> 171; case 54 -> 39; case 55 -> 93;
        case 56 -> 117; case 57 -> 46; case 58 -> 208; case 59 -> 15; case 60 -> 213; case 61 -> 52; case 62 -> 175; case 63 -> 22;
        case 64 -> 100; case 65 -> 104; case 66 -> 74; case 67 -> 67; case 68 -> 111; case 69 -> 247; case 70 -> 218; case 71 -> 243;
        case 72 -> 216; case 73 -> 196; case 74 -> 151; case 75 -> 209; case 76 -> 210; case 77 -> 191; case 78 -> 158; case 79 -> 96;
        case 80 -> 174; case 81 -> 168; case 82 -> 75; case 83 -> 152; case 84 -> 62; case 85 -> 127; case 86 -> 190; case 87 -> 197;
        case 88 -> 73; case 89 -> 105; case 90 -> 195; case 91 -> 72; case 92 -> 142; case 93 -> 64; case 94 -> 155; case 95 -> 188;
        case 96 -> 2; case 97 -> 106; case 98 -> 141; case 99 -> 4; case 100 -> 108; case 101 -> 215; case 102 -> 130; case 103 -> 21;
        case 104 -> 206; case 105 -> 144; case 106 -> 86; case 107 -> 8; case 108 -> 11; case 109 -> 228; case 110 -> 101; case 111 -> 139;
        case 112 -> 204; case 113 -> 49; case 114 -> 214; case 115 -> 136; case 116 -> 241; case 117 -> 90; case 118 -> 185; case 119 -> 219;
        case 120 -> 78; case 121 -> 16; case 122 -> 77; case 123 -> 87; case 124 -> 236; case 125 -> 140; case 126 -> 173; case 127 -> 43;
        case 128 -> 157; case 129 -> 203; case 130 -> 186; case 131 -> 126; case 132 -> 71; case 133 -> 252; case 134 -> 232; case 135 -> 99;
        case 136 -> 5; case 137 -> 17; case 138 -> 60; case 139 -> 30; case 140 -> 133; case 141 -> 165; case 142 -> 97; case 143 -> 76;
        case 144 -> 189; case 145 -> 18; case 146 -> 109; case 147 -> 199; case 148 -> 131; case 149 -> 38; case 150 -> 57; case 151 -> 102;
        case 152 -> 41; case 153 -> 81; case 154 -> 251; case 155 -> 238; case 156 -> 32; case 157 -> 84; case 158 -> 239; case 159 -> 51;
        case 160 -> 194; case 161 -> 82; case 162 -> 94; case 163 -> 118; case 164 -> 234; case 165 -> 193; case 166 -> 25; case 167 -> 13;
        case 168 -> 187; case 169 -> 221; case 170 -> 250; case 171 -> 34; case 172 -> 28; case 173 -> 68; case 174 -> 10; case 175 -> 55;
        case 176 -> 227; case 177 -> 162; case 178 -> 254; case 179 -> 181; case 180 -> 107; case 181 -> 120; case 182 -> 112; case 183 -> 198;
        case 184 -> 182; case 185 -> 124; case 186 -> 27; case 187 -> 237; case 188 -> 37; case 189 -> 242; case 190 -> 26; case 191 -> 255;
        case 192 -> 222; case 193 -> 220; case 194 -> 123; case 195 -> 92; case 196 -> 176; case 197 -> 160; case 198 -> 33; case 199 -> 29;
        case 200 -> 231; case 201 -> 47; case 202 -> 42; case 203 -> 134; case 204 -> 69; case 205 -> 110; case 206 -> 211; case 207 -> 246;
        case 208 -> 12; case 209 -> 65; case 210 -> 125; case 211 -> 83; case 212 -> 245; case 213 -> 31; case 214 -> 167; case 215 -> 138;
        case 216 -> 184; case 217 -> 249; case 218 -> 177; case 219 -> 143; case 220 -> 59; case 221 -> 153; case 222 -> 19; case 223 -> 146;
        case 224 -> 172; case 225 -> 48; case 226 -> 122; case 227 -> 115; case 228 -> 103; case 229 -> 88; case 230 -> 205; case 231 -> 161;
        case 232 -> 223; case 233 -> 233; case 234 -> 56; case 235 -> 147; case 236 -> 23; case 237 -> 164; case 238 -> 225; case 239 -> 58;
        case 240 -> 192; case 241 -> 1; case 242 -> 248; case 243 -> 154; case 244 -> 163; case 245 -> 149; case 246 -> 61; case 247 -> 35;
        case 248 -> 207; case 249 -> 70; case 250 -> 119; case 251 -> 201; case 252 -> 253; case 253 -> 128; case 254 -> 169;
        default -> 66;
      };
      final int mixed = seed ^ salt;
      // The low byte of seed ^ salt minus the shift, wrapped into 0..255; a low byte of 5 with
      // shift 16 gives 5 - 16 + 256 = 245.
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      // The same for bits 8 to 15; for mixed 0x1234 and shift 0x10, evenKey is 0x24 and oddKey is
      // 0x02.
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate keys, and each key depends on all earlier decoded
      // characters of its parity.
      for (int pos = 0; pos < chars.length; pos++) {
        if (pos % 2 == 0) {
          chars[pos] = (char) (chars[pos] ^ evenKey);
          // The key is rotated right by 3 within a byte and XORed with the decoded character; key
          // 0x24 rotates to 0x84 before that XOR.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
        } else {
          chars[pos] = (char) (chars[pos] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
        }
      }
      // Interning lets repeated decodes of equal text share one instance.
      decryptedStrings[index] = new String(chars).intern();
    }
    return decryptedStrings[index];
  }

  /**
   * Rethrows any Throwable without declaring it, because the cast to the type variable is erased
   * and checked exceptions pass the compiler. The RuntimeException return type lets callers write
   * throw sneakyThrow(...) so the compiler treats that path as ending; the method never returns.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
    throw (T) thrown;
  }
}
