package com.intellij.ide.sharing.ui;

import com.intellij.ide.buttons.ClientField;
import com.intellij.ide.remote.Cell;
import com.intellij.ide.remote.FlowStep;
import com.intellij.ui.InlineBanner;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBUI;
import com.jetbrains.rd.util.lifetime.LifetimeDefinition;

import java.awt.BorderLayout;
import java.util.concurrent.Executor;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The base of the licence dialog's pages: the step a page shows, the product edition it is laid
 * out for, and the component it wants focused. Its UI is built once, when it is first shown.
 */
abstract class BasePanel<T extends FlowStep> extends JBPanel<BasePanel<T>> {
  /** The lifetime of the pages' subscriptions, and the EDT they are told on. */
  static final LifetimeDefinition LIFETIME = new LifetimeDefinition();
  static final Executor SCHEDULER = SwingUtilities::invokeLater;
  /** The key under which a step keeps the flow that notification actions get. */
  static final Cell<Object> DEFAULT_FLOW = new Cell<>();

  protected final T configurator;
  protected final ClientField clientField;
  JComponent defaultFocusedComponent;
  private JComponent preferredFocusedComponent;
  private boolean initialized;

  @SuppressWarnings("unchecked")
  BasePanel(ClientField clientField, long key, FlowStep configurator) {
    this.clientField = clientField;
    this.configurator = (T) configurator;
  }

  BasePanel(FlowStep configurator, long key) {
    this(configurator.invokeAction(key), key, configurator);
  }

  /** Holds the value read at branch points of the wizard page; it takes the normal path. */
  static String flowFlag() {
    return null;
  }

  abstract void initializeUi(int keyHigh, byte keyMid, int keyLow);

  @Override
  public void addNotify() {
    super.addNotify();
    if (!initialized) {
      initialized = true;
      initializeUi(0, (byte) 0, 0);
    }
  }

  /** The left and right inset of a page's content: wider in the full edition's dialog. */
  int getContentInset(int keyHigh, byte keyMid, int keyLow) {
    return JBUI.scale(clientField == ClientField.LITE ? 20 : 40);
  }

  boolean shouldShowTitleLabel() {
    return false;
  }

  boolean showContent() {
    return true;
  }

  void configureBanner(InlineBanner banner, int keyHigh, byte keyMid, int keyLow) {
  }

  JBPanel createNotificationPanel(long key) {
    return new JBPanel<>(new BorderLayout());
  }

  JPanel createHeaderPanel() {
    return new JBPanel<>(new BorderLayout());
  }

  void setPreferredFocusedComponent(JComponent component) {
    preferredFocusedComponent = component;
  }

  JComponent getPreferredFocusedComponent() {
    return preferredFocusedComponent != null ? preferredFocusedComponent : defaultFocusedComponent;
  }
}
