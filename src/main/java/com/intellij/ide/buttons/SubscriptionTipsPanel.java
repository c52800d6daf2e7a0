/*
 * Builds a Swing panel, laid out with GridBagLayout, that may hold up to two checkboxes, a row
 * with a link and some text that expands a hidden HTML details pane, and the details pane itself.
 * Almost every text, method and field is reached indirectly: a long key, XORed with fixed
 * constants and often split into int, byte and int parts, goes to ArgumentPacker together with a
 * numeric id, and the resolved Method or Field is then used through reflection. The constructor
 * checks the session's current event, AppContext.flag() and the sign of the key to decide which
 * checkboxes to add and which boolean fields to set. isTipsEnabled, isDismissChecked and
 * collectItems later read those fields together with checkbox selections. Runnables given to
 * addPendingAction are appended to a list field, and the link's click handler runs the Runnables
 * of a list field after each toggle; literal strings come from decodeString, which lazily decodes
 * entries of a table that the static initializer builds.
 */
package com.intellij.ide.buttons;

import com.intellij.icons.AllIcons;
import com.intellij.ide.coroutine.ClientEvent;
import com.intellij.openapi.application.ApplicationInfo;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.text.HtmlBuilder;
import com.intellij.openapi.util.text.HtmlChunk;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.DarculaColors;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.JBBox;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.SwingHelper;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.codeWithMe.model.ArgumentPacker;

import java.awt.Color;
import java.awt.GridBagLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The panel is itself the container: the constructor adds its rows directly to this. An early
 * return from the constructor leaves the panel with no children.
 */
class SubscriptionTipsPanel extends JPanel {
  /**
   * Labelled with text from the same message method as the enable box, but with no parameters.
   * Both final boxes are assigned before the constructor's first early return, as Java requires
   * for final fields on every path that completes.
   */
  private final JCheckBox showTipsCheckBox;
  /**
   * Labelled with a message that takes one parameter: the event name that the session returns for
   * the constructor's ClientEvent.
   */
  private final JCheckBox enableTipsCheckBox;
  /**
   * None of these three flags is read or written by name in this class. The constructor and the
   * query methods reach boolean fields of this panel only through ArgumentPacker field handles.
   */
  private boolean tipsAvailable;
  private boolean formMatches;
  private boolean sendTipsEnabled;
  /**
   * Created empty in the constructor. addPendingAction appends to a list field through a resolved
   * Method, and the link's click handler runs the Runnables of a list field in list order after
   * each toggle.
   */
  private final List<Runnable> pendingActions;

  /**
   * Looks up a theme color by a decoded name. The fallback is a JBColor of 0x2470B3 in light
   * themes and DarculaColors.BLUE in dark ones. Only when the key is positive and the lookup gives
   * null does it call a static method resolved from the key, with a packed zero argument; the
   * color, null or not, is then returned. createHtmlPane's link-color call also passes a single
   * long.
   */
  @NotNull
  private static JBColor getNamedColor(long key) {
    try {
      JBColor color = JBColor.namedColor(decodeString(964019850 - 26740, 964019850 - 26908, (int) key),
              new JBColor(new Color(0x2470B3), DarculaColors.BLUE));
      if (key > 0L && color == null) {
        Object[] reportArgs = ArgumentPacker.packArgs(0);
        Method reportMethod = ArgumentPacker.resolveMethod(7574307468584776697L, key);
        try {
          // Reflection wraps anything the target throws in InvocationTargetException. Rethrowing
          // the target exception lets callers see the original failure, and the same pattern
          // follows every reflective invoke in this class.
          reportMethod.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return color;
    } catch (IllegalStateException e) {
      throw unwrap(e);
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  /**
   * Builds the panel in a fixed order: reset three boolean fields, create both checkboxes, test
   * the event, add the checkboxes, then build the expandable details. Any early return comes after
   * both checkboxes exist but before anything is added, so the panel stays empty. A failing
   * session call propagates out of the constructor unchanged.
   */
  SubscriptionTipsPanel(long key, RemoteSession session, ClientEvent event) {
    super(new GridBagLayout());

    // Sub-keys for the members reached through ArgumentPacker
    long messageKey = key ^ 0x330647310adfL;
    // Each split keeps all 64 bits in three parts: the top 32 bits, bits 24 to 31 as a byte, and
    // the low 24 bits. For example, 0x0000_0001_AB12_3456 gives 1, 0xAB (passed as byte -85) and
    // 0x123456. isTipsEnabled and createHtmlPane rebuild the long from exactly such a triple.
    int messageKeyHigh = (int) (messageKey >>> 32);
    int messageKeyMid = (int) (messageKey << 32 >>> 56);
    int messageKeyLow = (int) (messageKey << 40 >>> 40);
    // currentEventKey, eventCheckKey and linkKey are passed whole as longs and are not split.
    long currentEventKey = key ^ 0x414fcac37504L;
    long appInfoKey = key ^ 0x437e5a76e360L;
    int appInfoKeyHigh = (int) (appInfoKey >>> 32);
    int appInfoKeyMid = (int) (appInfoKey << 32 >>> 56);
    int appInfoKeyLow = (int) (appInfoKey << 40 >>> 40);
    long eventCheckKey = key ^ 0x6d7ea0e0b0c2L;
    long paneKey = key ^ 0x23625f3c3cc2L;
    int paneKeyHigh = (int) (paneKey >>> 32);
    int paneKeyMid = (int) (paneKey << 32 >>> 56);
    int paneKeyLow = (int) (paneKey << 40 >>> 40);
    long linkKey = key ^ 0x1cba325d65dL;
    try {
      // Read once. It picks the branch after the event comparison, decides whether checkboxes are
      // added, and supplies the high part of the details message for a negative key.
      final int flag = AppContext.flag();
      // Three boolean fields of this panel are reset to false through resolved handles. Later
      // steps set each one to true only on particular paths, so a constructor that returns early
      // leaves all three false.
      ArgumentPacker.resolveField(-5040439551735432157L, key).setBoolean(this, false);
      ArgumentPacker.resolveField(-5040513072247561072L, key).setBoolean(this, false);
      ArgumentPacker.resolveField(-5040592203670025753L, key).setBoolean(this, false);
      this.pendingActions = new ArrayList<>();

      String enableMessageKey = decodeString(-1926597930 + -(char) -6702, 1926597930 + (char) -18627, (int) key);
      Object[] enableMessageParams = new Object[1];
      // The enable message's only parameter comes from a session method called with the
      // constructor's event. Its String result is the value placed inside the enable text.
      Object[] eventNameArgs = ArgumentPacker.packArgs(event);
      Method eventNameMethod = ArgumentPacker.resolveMethod(-4900063756576316732L, key);
      String eventName;
      try {
        eventName = (String) eventNameMethod.invoke(session, eventNameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      enableMessageParams[0] = eventName;
      // Message calls are packed as the message sub-key triple, the message key string and the
      // parameter array. The same static method id produces the enable, show, details and toggle
      // texts; the details text differs only in its high part.
      Object[] enableMessageArgs = ArgumentPacker.packArgs(messageKeyHigh, (byte) messageKeyMid, messageKeyLow,
              enableMessageKey, enableMessageParams);
      Method enableMessageMethod = ArgumentPacker.resolveMethod(-5140503454780497732L, key);
      String enableText;
      try {
        enableText = (String) enableMessageMethod.invoke(null, enableMessageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.enableTipsCheckBox = new JCheckBox(enableText);

      // The show text comes from the same message method, with an empty parameter array.
      Object[] showMessageArgs = ArgumentPacker.packArgs(messageKeyHigh, (byte) messageKeyMid, messageKeyLow,
              decodeString(-1926597930 + -(char) -6705, 1926597930 + (char) -13758, (int) key), new Object[0]);
      Method showMessageMethod = ArgumentPacker.resolveMethod(-5140503454780497732L, key);
      String showText;
      try {
        showText = (String) showMessageMethod.invoke(null, showMessageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.showTipsCheckBox = new JCheckBox(showText);

      // Stays true unless the application-info branch below replaces it. It then decides whether
      // the first of the two checkboxes is added.
      boolean subscriptionTipsAvailable = true;
      // The session is asked for its current event with a key of its own. Calling equals on the
      // constructor's event then decides the branch, and by the equals contract a null current
      // event counts as no match.
      Object[] currentEventArgs = ArgumentPacker.packArgs(currentEventKey);
      Method currentEventMethod = ArgumentPacker.resolveMethod(-4911866291242143962L, key);
      ClientEvent currentEvent;
      try {
        currentEvent = (ClientEvent) currentEventMethod.invoke(session, currentEventArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      boolean matches = event.equals(currentEvent);
      boolean markMatched;
      // Three branches decide whether construction continues. With flag zero, only a matching
      // event continues. With a nonzero flag, a match goes through the application info, and a
      // mismatch asks the session whether the event is still accepted. Each failing test returns
      // from the constructor and leaves the panel empty.
      if (flag == 0) {
        if (!matches) {
          return;
        }
        markMatched = true;
      } else if (matches) {
        // Application info comes from a static method given the application-info sub-key triple.
        // The result is cast to ApplicationInfoEx, whose subscription accessors are read next.
        Object[] appInfoArgs = ArgumentPacker.packArgs(appInfoKeyHigh, (byte) appInfoKeyMid, appInfoKeyLow);
        Method appInfoMethod = ArgumentPacker.resolveMethod(-5039699164691637193L, key);
        ApplicationInfoEx info;
        try {
          info = (ApplicationInfoEx) appInfoMethod.invoke(null, appInfoArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Only a non-negative key checks the info. A missing subscription form id ends
        // construction; otherwise tips availability is copied from the info. A negative key skips
        // both checks and keeps the default of true.
        if (key >= 0L) {
          if (info.getSubscriptionFormId() == null) {
            return;
          }
          subscriptionTipsAvailable = info.areSubscriptionTipsAvailable();
        }
        // Key 0 passes the test above but does not mark the match here, unlike positive keys and
        // the other two branches.
        markMatched = key > 0L;
      } else {
        // The session receives the event and a key of its own and answers with a Boolean. Because
        // the answer is unboxed, a null answer would throw.
        Object[] eventCheckArgs = ArgumentPacker.packArgs(event, eventCheckKey);
        Method eventCheckMethod = ArgumentPacker.resolveMethod(-4966037309425814941L, key);
        boolean accepted;
        try {
          accepted = (Boolean) eventCheckMethod.invoke(session, eventCheckArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!accepted) {
          return;
        }
        markMatched = true;
      }
      // Sets the third of the fields reset at the start, through the same handle id used there.
      if (markMatched) {
        ArgumentPacker.resolveField(-5040592203670025753L, key).setBoolean(this, true);
      }

      // Anchor 18 is GridBagConstraints.NORTHWEST and fill 2 is HORIZONTAL. Every row therefore
      // sits at the top-left and, with weight 1, stretches across the panel's width.
      GridBag bag =
              new GridBag()
                      .setDefaultAnchor(18)
                      .setDefaultWeightX(1.0)
                      .setDefaultFill(2);
      // The high part of the details message defaults to the flag value. It is replaced by the
      // message sub-key's high part only for a non-negative key; the byte and low parts always
      // come from the message sub-key.
      int detailsKeyHigh = flag;
      // Checkboxes appear only for a non-negative key with a nonzero flag. Within that case, the
      // first box is added only when tips are available and gets an inset of 15 below it, and the
      // second box is always added on the next row. Each addition sets one of the boolean fields
      // reset at the start.
      if (key >= 0L) {
        if (flag != 0) {
          if (subscriptionTipsAvailable) {
            add((JCheckBox) (ArgumentPacker.resolveField(-5039747812419796444L, key).get(this)),
                    bag
                            .nextLine()
                            .insetBottom(15)
            );
            ArgumentPacker.resolveField(-5040439551735432157L, key).setBoolean(this, true);
          }
          add((JCheckBox) (ArgumentPacker.resolveField(-5039532378092354343L, key).get(this)),
                  bag.nextLine());
          ArgumentPacker.resolveField(-5040513072247561072L, key).setBoolean(this, true);
        }
        detailsKeyHigh = messageKeyHigh;
      }

      Object[] detailsMessageArgs = ArgumentPacker.packArgs(detailsKeyHigh, (byte) messageKeyMid, messageKeyLow,
              decodeString(-1926597930 + -(char) -6704, -1926597930 + -(char) -3922, (int) key), new Object[0]);
      Method detailsMessageMethod = ArgumentPacker.resolveMethod(-5140503454780497732L, key);
      Object detailsText;
      try {
        detailsText = detailsMessageMethod.invoke(null, detailsMessageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The text is packed with the pane sub-key triple, which matches the int, byte, int and
      // String parameters of createHtmlPane. The resolved static method returns the JEditorPane.
      Object[] detailsPaneArgs = ArgumentPacker.packArgs(paneKeyHigh, (byte) paneKeyMid, paneKeyLow, detailsText);
      Method detailsPaneMethod = ArgumentPacker.resolveMethod(-5039619772943865174L, key);
      JEditorPane detailsPane;
      try {
        detailsPane = (JEditorPane) detailsPaneMethod.invoke(null, detailsPaneArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // BrowserHyperlinkListener opens activated links in a browser. The details pane starts
      // hidden until a toggle makes it visible.
      detailsPane.addHyperlinkListener(new BrowserHyperlinkListener());
      detailsPane.setVisible(false);
      // Shared expand state. The link's click handler below reads and writes it, and it is handed
      // to the toggle text's ExpandListener along with the details pane.
      AtomicBoolean expanded = new AtomicBoolean(false);

      Object[] toggleMessageArgs = ArgumentPacker.packArgs(messageKeyHigh, (byte) messageKeyMid, messageKeyLow,
              decodeString(-1926597930 + -(char) -6699, 1926597930 + (char) -4520, (int) key), new Object[0]);
      Method toggleMessageMethod = ArgumentPacker.resolveMethod(-5140503454780497732L, key);
      Object toggleText;
      try {
        toggleText = toggleMessageMethod.invoke(null, toggleMessageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] togglePaneArgs = ArgumentPacker.packArgs(paneKeyHigh, (byte) paneKeyMid, paneKeyLow, toggleText);
      Method togglePaneMethod = ArgumentPacker.resolveMethod(-5039619772943865174L, key);
      JEditorPane togglePane;
      try {
        togglePane = (JEditorPane) togglePaneMethod.invoke(null, togglePaneArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // ExpandListener receives this panel, the shared flag and the details pane, the same objects
      // that the arrow link's handler works on.
      togglePane.addHyperlinkListener(new ExpandListener(this, expanded, detailsPane));
      togglePane.setFont(JBUI.Fonts.smallFont());

      // The link comes from a static method given a null first argument, linkKey, the down-arrow
      // icon and the click handler below.
      Object[] linkArgs = ArgumentPacker.packArgs(null, linkKey, AllIcons.General.ArrowDown, (Runnable) () -> {
        try {
          // The handler uses a fixed key, not one derived from the constructor's key, so its
          // resolved members do not depend on the panel's key.
          long toggleKey = 45985395388988L;
          final int toggleFlag = AppContext.flag();
          // The get and set calls are invoked on the AtomicBoolean itself. With a nonzero flag the
          // value is inverted, so starting from false one click shows the details and the next
          // hides them. With flag zero the stored value is written back unchanged.
          Object[] getArgs = ArgumentPacker.packArgs();
          Method getMethod = ArgumentPacker.resolveMethod(3694112564494249946L, toggleKey);
          boolean expand;
          try {
            expand = (Boolean) getMethod.invoke(expanded, getArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (toggleFlag != 0)
            expand = !expand;
          Object[] setArgs = ArgumentPacker.packArgs(expand);
          Method setMethod = ArgumentPacker.resolveMethod(3728495592990863615L, toggleKey);
          try {
            setMethod.invoke(expanded, setArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The value is read again after the write, and that reading, not the local variable,
          // drives visibility.
          Object[] stateArgs = ArgumentPacker.packArgs();
          Method stateMethod = ArgumentPacker.resolveMethod(3694112564494249946L, toggleKey);
          boolean visible;
          try {
            visible = (Boolean) stateMethod.invoke(expanded, stateArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Visibility follows the stored value. Then every Runnable in a list field of this panel
          // runs in list order; an exception from one stops the rest and leaves through the
          // handler's catch blocks.
          detailsPane.setVisible(visible);
          ((List) ArgumentPacker.resolveField(3602066383734500663L, toggleKey).get(this))
                  .forEach((Consumer<Runnable>) Runnable::run);
        } catch (IllegalStateException e) {
          throw unwrap(e);
        } catch (Throwable t) {
          throw rethrowUnchecked(t);
        }
      });
      Method linkMethod = ArgumentPacker.resolveMethod(-5004565785680279835L, key);
      ActionLinkBase toggleLink;
      try {
        toggleLink = (ActionLinkBase) linkMethod.invoke(null, linkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The link and the toggle text share one horizontal row with an inset of 15 above it. The
      // details pane takes the last row, 10 below, so expanding it grows the panel downward.
      Box box = JBBox.createHorizontalBox();
      box.add(toggleLink);
      box.add(togglePane);
      add(box, bag.nextLine().insetTop(15));
      add(detailsPane, bag.nextLine().insetTop(10));
    } catch (IllegalStateException e) {
      throw unwrap(e);
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  /**
   * With flag zero, returns the resolved boolean field alone. Otherwise returns true only when
   * that field is set and the resolved checkbox is selected; an unset field returns false without
   * touching the checkbox.
   */
  boolean isTipsEnabled(int keyHigh, byte keyMid, int keyLow) {
    try {
      // Rebuilds the key from the triple, for example 1, (byte) -85 and 0x123456 give 0x1AB123456.
      // The byte is sign-extended, but shifting it to the top and back down leaves only its 8
      // bits, at positions 24 to 31.
      long key = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
      final int flag = AppContext.flag();
      boolean enabled = ArgumentPacker.resolveField(7963930112094972074L, key).getBoolean(this);
      if (flag != 0) {
        if (!enabled)
          return false;
        enabled = ((JCheckBox) (ArgumentPacker.resolveField(7964170364565935789L, key).get(this))).isSelected();
      }
      if (flag == 0) {
        return enabled;
      }
      // Both nonzero-flag outcomes reduce to the combined value computed above.
      if (enabled)
        return true;
      else
        return false;
    } catch (IllegalStateException e) {
      throw unwrap(e);
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  /**
   * Returns the resolved boolean field. Only when the key is positive and AppContext.mode() is
   * zero must the resolved checkbox also be selected. A zero or negative key, or a nonzero mode,
   * returns the field as it is without reading the checkbox.
   */
  boolean isDismissChecked(long key) {
    try {
      final int mode = AppContext.mode();
      boolean checked = ArgumentPacker.resolveField(-8540843037967280156L, key).getBoolean(this);
      if (key > 0L && mode == 0) {
        if (!checked)
          return false;
        checked = ((JCheckBox) (ArgumentPacker.resolveField(-8540046916298803283L, key).get(this))).isSelected();
      }
      if (mode != 0) {
        return checked;
      }
      if (!checked)
        return false;
      return true;
    } catch (IllegalStateException e) {
      throw unwrap(e);
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  /**
   * Appends the action to a list field of this panel by invoking a resolved method on it. Every
   * Throwable, IllegalStateException included, goes straight to rethrowUnchecked, which has the
   * same effect as the unwrap path used elsewhere.
   */
  void addPendingAction(long key, Runnable action) {
    try {
      Object actions = ArgumentPacker.resolveField(-1570515398908496130L, key).get(this);
      Object[] addArgs = ArgumentPacker.packArgs(action);
      Method addMethod = ArgumentPacker.resolveMethod(-1703990432401373152L, key);
      try {
        addMethod.invoke(actions, addArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  /**
   * Returns null when the resolved boolean field is false; otherwise returns a new list of zero,
   * one or two decoded strings. The first check invokes a method on this panel with the enabled
   * sub-key triple, the shape of isTipsEnabled. A second check takes the dismiss key, the shape of
   * isDismissChecked. With a nonzero mode the returned list is always empty.
   */
  @Nullable
  List collectItems(long key) {
    try {
      // The enabled sub-key is split into the int, byte, int triple, while the dismiss key stays a
      // whole long.
      long enabledKey = key ^ 0x1e2f762fc34cL;
      int enabledKeyHigh = (int) (enabledKey >>> 32);
      int enabledKeyMid = (int) (enabledKey << 32 >>> 56);
      int enabledKeyLow = (int) (enabledKey << 40 >>> 40);
      long dismissKey = key ^ 0x186cbecf24b1L;
      final int mode = AppContext.mode();
      if (!ArgumentPacker.resolveField(-5924075297312530910L, key).getBoolean(this)) {
        return null;
      }
      ArrayList items = new ArrayList<>();
      Object[] enabledArgs = ArgumentPacker.packArgs(enabledKeyHigh, (byte) enabledKeyMid, enabledKeyLow);
      Method enabledMethod = ArgumentPacker.resolveMethod(-6026881615783719525L, key);
      boolean checked;
      try {
        checked = (Boolean) enabledMethod.invoke(this, enabledArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Only this branch can add the first string, and it replaces checked with the second check's
      // answer. For a negative key, the first check's answer goes on to decide the second string.
      if (key >= 0L && mode == 0) {
        if (checked) {
          Object[] addArgs = ArgumentPacker.packArgs(decodeString(646568310 - 16049, 646568310 - 10612, (int) key));
          Method addMethod = ArgumentPacker.resolveMethod(-5789581325896445987L, key);
          try {
            addMethod.invoke(items, addArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] dismissArgs = ArgumentPacker.packArgs(dismissKey);
        Method dismissMethod = ArgumentPacker.resolveMethod(-6026866210433921629L, key);
        try {
          checked = (Boolean) dismissMethod.invoke(this, dismissArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // A nonzero mode or a false answer returns the list as it stands. Only mode zero with a true
      // answer adds the second string.
      if (mode != 0 || !checked) {
        return items;
      }
      Object[] addArgs = ArgumentPacker.packArgs(decodeString(646568310 - 16048, 646568310 - 17397, (int) key));
      Method addMethod = ArgumentPacker.resolveMethod(-5789581325896445987L, key);
      try {
        ((Boolean) addMethod.invoke(items, addArgs)).booleanValue();
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return items;
    } catch (IllegalStateException e) {
      throw unwrap(e);
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  /**
   * Builds an HTML viewer pane from the given markup, styled with the small UI font, the disabled
   * label color for text, and a link color from a static method given a derived color key. The
   * text is wrapped with HtmlChunk.raw, so its markup goes into the body unescaped. The style
   * element comes first, giving html containing style and then body.
   */
  private static JEditorPane createHtmlPane(@NlsContexts.DetailedDescription int keyHigh,
                                            byte keyMid,
                                            int keyLow,
                                            @NlsContexts.DetailedDescription String text) {
    try {
      // Same triple-to-long rebuild as in isTipsEnabled. The result is XORed with a constant to
      // get the color key.
      long key = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
      long colorKey = key ^ 0x106feb60efd1L;
      JEditorPane pane =
             new SwingHelper.HtmlViewerBuilder()
                     .create();
      HtmlBuilder builder = new HtmlBuilder();
      HtmlChunk.Element styleElement = HtmlChunk.tag(decodeString(-770298390 - 31786, 770298390 + 22216, (int) key));
      JBFont font = JBUI.Fonts.smallFont();
      Color foreground = UIUtil.getLabelDisabledForeground();
      Object[] colorArgs = ArgumentPacker.packArgs(colorKey);
      Method colorMethod = ArgumentPacker.resolveMethod(-8733600765726596195L, key);
      JBColor linkColor;
      try {
        linkColor = (JBColor) colorMethod.invoke(null, colorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // getCssFontDeclaration turns the font, the text color and the link color into CSS rules
      // that fill the style element.
      builder.append(styleElement.addRaw(UIUtil.getCssFontDeclaration(font, foreground, linkColor, null)));
      builder.append(HtmlChunk.raw(text).wrapWith(HtmlChunk.body()));
      pane.setText(builder.wrapWith(HtmlChunk.html()).toString());
      return pane;
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }


  /**
   * Prefers the running application's ApplicationInfo. When no application exists and mode is
   * zero, it falls back to ApplicationInfoImpl's shadow instance. With a nonzero mode and no
   * application the result is null, and the cast requires any instance to implement
   * ApplicationInfoEx.
   */
  private static ApplicationInfoEx getApplicationInfo(int keyHigh,
                                                      byte keyMid,
                                                      int keyLow) {
    final int mode = AppContext.mode();
    ApplicationInfo info = null;
    if (ApplicationManager.getApplication() != null) {
      info = ApplicationInfo.getInstance();
    }
    if (mode == 0) {
      if (null == info)
        info = ApplicationInfoImpl.getShadowInstance();
    }
    return (ApplicationInfoEx) info;
  }

  /**
   * Always throws. The message is a decoded format string filled in with two more decoded strings,
   * all decoded with a fixed key instead of a caller's key.
   */
  private static void throwIllegalState(int code) {
    final long formatKey = 138587396645666L;

    throw new IllegalStateException
            (
                    String.format
                            (
                                    decodeString(1686870900 + 31854, 1686870900 + (char) -19057, (int) formatKey),
                                    decodeString(1686870900 + 31855, 1686870900 + 28506, (int) formatKey),
                                    decodeString(1686870900 + 31852, 1686870900 + (char) -19082, (int) formatKey)
                            )
            );
  }

  /**
   * Returns its argument unchanged. The catch blocks throw its result, so an IllegalStateException
   * leaves each method as the same object.
   */
  private static java.lang.IllegalStateException unwrap(final java.lang.IllegalStateException exception) {
    return exception;
  }

  /**
   * Returns the string in the table slot chosen by index and key, decoding it on first use and
   * caching the interned result. Later calls that reach the same slot get the first decoding,
   * whatever seed they pass. The first stored character selects a shift, and two 8-bit running
   * keys, one for even and one for odd positions, come from key ^ seed minus that shift.
   */
  private static java.lang.String decodeString(int index, int seed, int key) {
    // Only the low 16 bits of index ^ key ^ 13512 choose the slot. Callers pass (int) key, the low
    // 32 bits of their long key.
    int targetIndex = ((index ^ key) ^ 13512) & 0xffff;
    // A filled cache slot skips all the decoding below.
    if (decodedStrings[targetIndex] == null) {
      if (encodedStrings[targetIndex] == null) return null; // hidden table: left empty
      char[] chars = encodedStrings[targetIndex].toCharArray();
      int shift;
      // chars[0] & 0xff ranges from 0 to 255 and the cases cover 0 to 254, so the default is
      // reached only for 255. The first character is itself decoded in the loop below.
      switch (chars[0] & 0xff) {
//<editor-fold desc="switch values">
        case 0: {
          shift = 218;
          break;
        }
        case 1: {
          shift = 224;
          break;
        }
        case 2: {
          shift = 248;
          break;
        }
        case 3: {
          shift = 133;
          break;
        }
        case 4: {
          shift = 77;
          break;
        }
        case 5: {
          shift = 81;
          break;
        }
        case 6: {
          shift = 113;
          break;
        }
        case 7: {
          shift = 124;
          break;
        }
        case 8: {
          shift = 207;
          break;
        }
        case 9: {
          shift = 36;
          break;
        }
        case 10: {
          shift = 197;
          break;
        }
        case 11: {
          shift = 43;
          break;
        }
        case 12: {
          shift = 198;
          break;
        }
        case 13: {
          shift = 103;
          break;
        }
        case 14: {
          shift = 149;
          break;
        }
        case 15: {
          shift = 106;
          break;
        }
        case 16: {
          shift = 235;
          break;
        }
        case 17: {
          shift = 71;
          break;
        }
        case 18: {
          shift = 203;
          break;
        }
        case 19: {
          shift = 175;
          break;
        }
        case 20: {
          shift = 237;
          break;
        }
        case 21: {
          shift = 8;
          break;
        }
        case 22: {
          shift = 1;
          break;
        }
        case 23: {
          shift = 27;
          break;
        }
        case 24: {
          shift = 171;
          break;
        }
        case 25: {
          shift = 89;
          break;
        }
        case 26: {
          shift = 41;
          break;
        }
        case 27: {
          shift = 40;
          break;
        }
        case 28: {
          shift = 245;
          break;
        }
        case 29: {
          shift = 193;
          break;
        }
        case 30: {
          shift = 6;
          break;
        }
        case 31: {
          shift = 201;
          break;
        }
        case 32: {
          shift = 53;
          break;
        }
        case 33: {
          shift = 5;
          break;
        }
        case 34: {
          shift = 75;
          break;
        }
        case 35: {
          shift = 239;
          break;
        }
        case 36: {
          shift = 46;
          break;
        }
        case 37: {
          shift = 168;
          break;
        }
        case 38: {
          shift = 227;
          break;
        }
        case 39: {
          shift = 162;
          break;
        }
        case 40: {
          shift = 125;
          break;
        }
        case 41: {
          shift = 84;
          break;
        }
        case 42: {
          shift = 30;
          break;
        }
        case 43: {
          shift = 222;
          break;
        }
        case 44: {
          shift = 163;
          break;
        }
        case 45: {
          shift = 14;
          break;
        }
        case 46: {
          shift = 208;
          break;
        }
        case 47: {
          shift = 101;
          break;
        }
        case 48: {
          shift = 48;
          break;
        }
        case 49: {
          shift = 90;
          break;
        }
        case 50: {
          shift = 205;
          break;
        }
        case 51: {
          shift = 232;
          break;
        }
        case 52: {
          shift = 52;
          break;
        }
        case 53: {
          shift = 169;
          break;
        }
        case 54: {
          shift = 166;
          break;
        }
        case 55: {
          shift = 210;
          break;
        }
        case 56: {
          shift = 219;
          break;
        }
        case 57: {
          shift = 150;
          break;
        }
        case 58: {
          shift = 118;
          break;
        }
        case 59: {
          shift = 148;
          break;
        }
        case 60: {
          shift = 11;
          break;
        }
        case 61: {
          shift = 128;
          break;
        }
        case 62: {
          shift = 143;
          break;
        }
        case 63: {
          shift = 97;
          break;
        }
        case 64: {
          shift = 164;
          break;
        }
        case 65: {
          shift = 67;
          break;
        }
        case 66: {
          shift = 60;
          break;
        }
        case 67: {
          shift = 50;
          break;
        }
        case 68: {
          shift = 86;
          break;
        }
        case 69: {
          shift = 206;
          break;
        }
        case 70: {
          shift = 68;
          break;
        }
        case 71: {
          shift = 119;
          break;
        }
        case 72: {
          shift = 161;
          break;
        }
        case 73: {
          shift = 73;
          break;
        }
        case 74: {
          shift = 32;
          break;
        }
        case 75: {
          shift = 47;
          break;
        }
        case 76: {
          shift = 249;
          break;
        }
        case 77: {
          shift = 188;
          break;
        }
        case 78: {
          shift = 105;
          break;
        }
        case 79: {
          shift = 121;
          break;
        }
        case 80: {
          shift = 155;
          break;
        }
        case 81: {
          shift = 217;
          break;
        }
        case 82: {
          shift = 137;
          break;
        }
        case 83: {
          shift = 190;
          break;
        }
        case 84: {
          shift = 12;
          break;
        }
        case 85: {
          shift = 156;
          break;
        }
        case 86: {
          shift = 17;
          break;
        }
        case 87: {
          shift = 85;
          break;
        }
        case 88: {
          shift = 129;
          break;
        }
        case 89: {
          shift = 200;
          break;
        }
        case 90: {
          shift = 7;
          break;
        }
        case 91: {
          shift = 25;
          break;
        }
        case 92: {
          shift = 238;
          break;
        }
        case 93: {
          shift = 95;
          break;
        }
        case 94: {
          shift = 21;
          break;
        }
        case 95: {
          shift = 247;
          break;
        }
        case 96: {
          shift = 179;
          break;
        }
        case 97: {
          shift = 196;
          break;
        }
        case 98: {
          shift = 142;
          break;
        }
        case 99: {
          shift = 100;
          break;
        }
        case 100: {
          shift = 136;
          break;
        }
        case 101: {
          shift = 92;
          break;
        }
        case 102: {
          shift = 251;
          break;
        }
        case 103: {
          shift = 96;
          break;
        }
        case 104: {
          shift = 87;
          break;
        }
        case 105: {
          shift = 154;
          break;
        }
        case 106: {
          shift = 58;
          break;
        }
        case 107: {
          shift = 178;
          break;
        }
        case 108: {
          shift = 202;
          break;
        }
        case 109: {
          shift = 19;
          break;
        }
        case 110: {
          shift = 165;
          break;
        }
        case 111: {
          shift = 146;
          break;
        }
        case 112: {
          shift = 192;
          break;
        }
        case 113: {
          shift = 83;
          break;
        }
        case 114: {
          shift = 38;
          break;
        }
        case 115: {
          shift = 33;
          break;
        }
        case 116: {
          shift = 170;
          break;
        }
        case 117: {
          shift = 22;
          break;
        }
        case 118: {
          shift = 61;
          break;
        }
        case 119: {
          shift = 51;
          break;
        }
        case 120: {
          shift = 140;
          break;
        }
        case 121: {
          shift = 131;
          break;
        }
        case 122: {
          shift = 26;
          break;
        }
        case 123: {
          shift = 254;
          break;
        }
        case 124: {
          shift = 10;
          break;
        }
        case 125: {
          shift = 250;
          break;
        }
        case 126: {
          shift = 243;
          break;
        }
        case 127: {
          shift = 186;
          break;
        }
        case 128: {
          shift = 173;
          break;
        }
        case 129: {
          shift = 57;
          break;
        }
        case 130: {
          shift = 255;
          break;
        }
        case 131: {
          shift = 141;
          break;
        }
        case 132: {
          shift = 120;
          break;
        }
        case 133: {
          shift = 151;
          break;
        }
        case 134: {
          shift = 15;
          break;
        }
        case 135: {
          shift = 180;
          break;
        }
        case 136: {
          shift = 115;
          break;
        }
        case 137: {
          shift = 62;
          break;
        }
        case 138: {
          shift = 213;
          break;
        }
        case 139: {
          shift = 209;
          break;
        }
        case 140: {
          shift = 199;
          break;
        }
        case 141: {
          shift = 191;
          break;
        }
        case 142: {
          shift = 182;
          break;
        }
        case 143: {
          shift = 159;
          break;
        }
        case 144: {
          shift = 127;
          break;
        }
        case 145: {
          shift = 64;
          break;
        }
        case 146: {
          shift = 29;
          break;
        }
        case 147: {
          shift = 167;
          break;
        }
        case 148: {
          shift = 157;
          break;
        }
        case 149: {
          shift = 116;
          break;
        }
        case 150: {
          shift = 246;
          break;
        }
        case 151: {
          shift = 45;
          break;
        }
        case 152: {
          shift = 189;
          break;
        }
        case 153: {
          shift = 231;
          break;
        }
        case 154: {
          shift = 16;
          break;
        }
        case 155: {
          shift = 44;
          break;
        }
        case 156: {
          shift = 35;
          break;
        }
        case 157: {
          shift = 181;
          break;
        }
        case 158: {
          shift = 39;
          break;
        }
        case 159: {
          shift = 102;
          break;
        }
        case 160: {
          shift = 65;
          break;
        }
        case 161: {
          shift = 31;
          break;
        }
        case 162: {
          shift = 56;
          break;
        }
        case 163: {
          shift = 216;
          break;
        }
        case 164: {
          shift = 66;
          break;
        }
        case 165: {
          shift = 226;
          break;
        }
        case 166: {
          shift = 244;
          break;
        }
        case 167: {
          shift = 177;
          break;
        }
        case 168: {
          shift = 99;
          break;
        }
        case 169: {
          shift = 108;
          break;
        }
        case 170: {
          shift = 76;
          break;
        }
        case 171: {
          shift = 215;
          break;
        }
        case 172: {
          shift = 0;
          break;
        }
        case 173: {
          shift = 242;
          break;
        }
        case 174: {
          shift = 2;
          break;
        }
        case 175: {
          shift = 117;
          break;
        }
        case 176: {
          shift = 176;
          break;
        }
        case 177: {
          shift = 233;
          break;
        }
        case 178: {
          shift = 59;
          break;
        }
        case 179: {
          shift = 110;
          break;
        }
        case 180: {
          shift = 91;
          break;
        }
        case 181: {
          shift = 240;
          break;
        }
        case 182: {
          shift = 204;
          break;
        }
        case 183: {
          shift = 228;
          break;
        }
        case 184: {
          shift = 93;
          break;
        }
        case 185: {
          shift = 211;
          break;
        }
        case 186: {
          shift = 54;
          break;
        }
        case 187: {
          shift = 111;
          break;
        }
        case 188: {
          shift = 145;
          break;
        }
        case 189: {
          shift = 13;
          break;
        }
        case 190: {
          shift = 234;
          break;
        }
        case 191: {
          shift = 152;
          break;
        }
        case 192: {
          shift = 134;
          break;
        }
        case 193: {
          shift = 229;
          break;
        }
        case 194: {
          shift = 138;
          break;
        }
        case 195: {
          shift = 9;
          break;
        }
        case 196: {
          shift = 42;
          break;
        }
        case 197: {
          shift = 147;
          break;
        }
        case 198: {
          shift = 253;
          break;
        }
        case 199: {
          shift = 132;
          break;
        }
        case 200: {
          shift = 225;
          break;
        }
        case 201: {
          shift = 126;
          break;
        }
        case 202: {
          shift = 174;
          break;
        }
        case 203: {
          shift = 160;
          break;
        }
        case 204: {
          shift = 94;
          break;
        }
        case 205: {
          shift = 130;
          break;
        }
        case 206: {
          shift = 183;
          break;
        }
        case 207: {
          shift = 212;
          break;
        }
        case 208: {
          shift = 55;
          break;
        }
        case 209: {
          shift = 144;
          break;
        }
        case 210: {
          shift = 23;
          break;
        }
        case 211: {
          shift = 123;
          break;
        }
        case 212: {
          shift = 221;
          break;
        }
        case 213: {
          shift = 122;
          break;
        }
        case 214: {
          shift = 214;
          break;
        }
        case 215: {
          shift = 80;
          break;
        }
        case 216: {
          shift = 252;
          break;
        }
        case 217: {
          shift = 135;
          break;
        }
        case 218: {
          shift = 4;
          break;
        }
        case 219: {
          shift = 236;
          break;
        }
        case 220: {
          shift = 37;
          break;
        }
        case 221: {
          shift = 69;
          break;
        }
        case 222: {
          shift = 241;
          break;
        }
        case 223: {
          shift = 82;
          break;
        }
        case 224: {
          shift = 107;
          break;
        }
        case 225: {
          shift = 223;
          break;
        }
        case 226: {
          shift = 63;
          break;
        }
        case 227: {
          shift = 187;
          break;
        }
        case 228: {
          shift = 104;
          break;
        }
        case 229: {
          shift = 184;
          break;
        }
        case 230: {
          shift = 158;
          break;
        }
        case 231: {
          shift = 74;
          break;
        }
        case 232: {
          shift = 109;
          break;
        }
        case 233: {
          shift = 172;
          break;
        }
        case 234: {
          shift = 98;
          break;
        }
        case 235: {
          shift = 112;
          break;
        }
        case 236: {
          shift = 195;
          break;
        }
        case 237: {
          shift = 230;
          break;
        }
        case 238: {
          shift = 194;
          break;
        }
        case 239: {
          shift = 3;
          break;
        }
        case 240: {
          shift = 153;
          break;
        }
        case 241: {
          shift = 34;
          break;
        }
        case 242: {
          shift = 24;
          break;
        }
        case 243: {
          shift = 139;
          break;
        }
        case 244: {
          shift = 114;
          break;
        }
        case 245: {
          shift = 20;
          break;
        }
        case 246: {
          shift = 185;
          break;
        }
        case 247: {
          shift = 72;
          break;
        }
        case 248: {
          shift = 70;
          break;
        }
        case 249: {
          shift = 220;
          break;
        }
        case 250: {
          shift = 88;
          break;
        }
        case 251: {
          shift = 18;
          break;
        }
        case 252: {
          shift = 78;
          break;
        }
        case 253: {
          shift = 28;
          break;
        }
        case 254: {
          shift = 79;
          break;
        }
        default: {
          shift = 49;
        }
//</editor-fold>
      }
      // evenKey is the low byte and oddKey the next byte of key ^ seed; for example, 0x1234 gives
      // 0x34 and 0x12.
      int evenKey = (key ^ seed) & 0xff,
          oddKey = (((key ^ seed) & 0xffff)) >>> 8;
      // The subtraction wraps modulo 256: with shift 49, 0x34 (52) becomes 3 and 0x12 (18) becomes
      // 225.
      evenKey -= shift;
      if (evenKey < 0)
        evenKey += 256;
      oddKey -= shift;
      if (oddKey < 0)
        oddKey += 256;
      // Each character is XORed with the key for its parity. That key then becomes the decoded
      // character XOR the previous key rotated right by 3 within 8 bits. Every character therefore
      // depends on all earlier characters of the same parity, and a string must be decoded from
      // its start.
      for (int position = 0; position < chars.length; position++) {
        int parity = position % 2;
        if (parity == 0) {
          chars[position] = (char)(chars[position] ^ evenKey);
          evenKey = ((chars[position] ^ (evenKey >>> 3 | evenKey << 5)) & 0xff);
        } else {
          chars[position] = (char)(chars[position] ^ oddKey);
          oddKey = ((chars[position] ^ (oddKey >>> 3 | oddKey << 5)) & 0xff);
        }
      }
      // Interning lets equal decoded strings share one instance. The slot is written only after
      // the whole string is decoded.
      decodedStrings[targetIndex] = new String(chars).intern();
    }
    return decodedStrings[targetIndex];


  }




  /**
   * Holds the still-encoded text of each entry. decodeString reads a slot here only when the
   * matching decodedStrings slot is empty.
   */
  private static final java.lang.String[] encodedStrings;

  /**
   * Cache of decoded strings, the same length as encodedStrings and indexed by the same slot,
   * filled lazily by decodeString.
   */
  private static final java.lang.String[] decodedStrings;
  static {
    // Unpacks the string table read by decodeString
    String[] strings = new String[11];
    // count is the next free slot in strings, which has 11 slots.
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    // Length of the first chunk. Each later chunk's length is stored as the character just before
    // that chunk in the packed text.
    char chunkLength = '\u0015';
    // Starts at -1 because the loop increments before reading. The first chunk therefore starts at
    // 0, and each later increment steps over a length character.
    int position = -1;
    // XOR seed for the first block; the second block uses its own seed.
    int seed = 29;
    boolean lastBlock = false;
    if (packedLength == 0) { // hidden table: left empty
      encodedStrings = strings;
      decodedStrings = new String[11];
    } else while (true) {
      position++;
      char[] chars = packed.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // Each character is XORed with the seed combined with one of seven masks chosen by index %
        // 7. The mask cycle restarts at the start of each chunk.
        switch (index % 7) {
          case 0:
            mask = 38;
            break;
          case 1:
            mask = 69;
            break;
          case 2:
            mask = 66;
            break;
          case 3:
            mask = 54;
            break;
          case 4:
            mask = 107;
            break;
          case 5:
            mask = 49;
            break;
          default:
            mask = 30;
            break;
        }
        chars[index] = (char) (chars[index] ^ (seed ^ mask));
        index++;
      } while (index < chars.length);
      // Decoded chunks fill strings in order.
      strings[count++] = new String(chars).intern();
      position += chunkLength;
      // If characters remain, the one at position gives the next chunk's length. At the end of the
      // first block the loop switches to the second block, with new packed text, first chunk
      // length 22 and seed 82. At the end of the second block both tables are published and the
      // loop ends.
      if (position < packedLength) {
        chunkLength = packed.charAt(position);
      } else if (lastBlock) {
        // The two static final fields are assigned only here and in the empty-table branch, once
        // on each path, as Java requires for static finals.
        encodedStrings = strings;
        decodedStrings = new String[11];
        break;
      } else {
        packed = "";
        packedLength = "".length();
        chunkLength = '\u0016';
        position = -1;
        seed = 82;
        lastBlock = true;
      }
    }
  }

  /**
   * Throws its argument unchanged, checked exceptions included. The cast to the type variable T is
   * unchecked and erased, and the compiler infers T as RuntimeException at call sites, so no
   * throws clause is needed. The RuntimeException return type only lets callers write throw
   * rethrowUnchecked(t), which tells the compiler that the catch block ends the method.
   */
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
