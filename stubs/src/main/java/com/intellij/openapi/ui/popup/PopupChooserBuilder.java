// Stand-in for the host platform's builder of popups that choose from a list, table or tree: it keeps
// what it is told and builds a plain component popup around the chooser component.
package com.intellij.openapi.ui.popup;

import com.intellij.openapi.ui.GenericListComponentUpdater;
import com.intellij.openapi.util.Computable;
import com.intellij.ui.ActiveComponent;
import com.intellij.ui.JBSplitter;
import com.intellij.ui.components.JBScrollPane;
import com.intellij.util.Consumer;
import com.intellij.util.Function;
import com.intellij.util.Processor;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;

public class PopupChooserBuilder<T> implements IPopupChooserBuilder<T> {
  private final JComponent myChooserComponent;
  private String myTitle;
  private String myAdText;
  private boolean myCloseOnEnter = true;
  private boolean myAutoselectOnMouseMove = true;
  private boolean myAutoPackHeightOnFiltering = true;
  private int myVisibleRowCount = 15;
  private Function<? super T, String> myItemsNamer;
  private final List<JBPopupListener> myListeners = new ArrayList<>();

  public PopupChooserBuilder(JTable table) { myChooserComponent = table; }
  public PopupChooserBuilder(JList<T> list) { myChooserComponent = list; }
  public PopupChooserBuilder(JTree tree) { myChooserComponent = tree; }

  public PopupChooserBuilder<T> setTitle(String title) { myTitle = title; return this; }
  public IPopupChooserBuilder<T> setItemChosenCallback(Consumer<? super T> callback) { return this; }
  public IPopupChooserBuilder<T> setItemsChosenCallback(Consumer<? super Set<? extends T>> callback) { return this; }
  public PopupChooserBuilder<T> setItemChosenCallback(Runnable runnable) { return this; }
  public PopupChooserBuilder<T> setSouthComponent(JComponent cmp) { return this; }
  public PopupChooserBuilder<T> setCouldPin(Processor<? super JBPopup> callback) { return this; }
  public PopupChooserBuilder<T> setRequestFocus(boolean requestFocus) { return this; }
  public PopupChooserBuilder<T> setResizable(boolean forceResizable) { return this; }
  public PopupChooserBuilder<T> setMovable(boolean forceMovable) { return this; }
  public PopupChooserBuilder<T> setDimensionServiceKey(String key) { return this; }
  public PopupChooserBuilder<T> setUseDimensionServiceForXYLocation(boolean use) { return this; }
  public PopupChooserBuilder<T> setCommandButton(ActiveComponent commandButton) { return this; }
  public PopupChooserBuilder<T> setModalContext(boolean modalContext) { return this; }
  public PopupChooserBuilder<T> setMinSize(Dimension dimension) { return this; }
  public PopupChooserBuilder<T> registerKeyboardAction(KeyStroke keyStroke, ActionListener actionListener) { return this; }
  public PopupChooserBuilder<T> setCancelKeyEnabled(boolean enabled) { return this; }
  public PopupChooserBuilder<T> setCancelCallback(Computable<Boolean> callback) { return this; }
  public PopupChooserBuilder<T> setCancelOnClickOutside(boolean cancelOnClickOutside) { return this; }
  public PopupChooserBuilder<T> setSettingButton(Component button) { return this; }
  public PopupChooserBuilder<T> addListener(JBPopupListener listener) { myListeners.add(listener); return this; }
  public PopupChooserBuilder<T> setFilteringEnabled(Function<Object, String> namer) { return this; }
  public PopupChooserBuilder<T> setNamerForFiltering(Function<? super T, String> namer) { myItemsNamer = namer; return this; }
  public PopupChooserBuilder<T> setFilterAlwaysVisible(boolean state) { return this; }
  public PopupChooserBuilder<T> setAutoSelectIfEmpty(boolean autoSelect) { return this; }
  public IPopupChooserBuilder<T> setSelectionMode(int selection) { return this; }
  public IPopupChooserBuilder<T> setSelectedValue(T preselection, boolean shouldScroll) { return this; }
  public IPopupChooserBuilder<T> setItemSelectedCallback(Consumer<? super T> c) { return this; }
  public IPopupChooserBuilder<T> setFont(Font f) { myChooserComponent.setFont(f); return this; }
  public IPopupChooserBuilder<T> setRenderer(ListCellRenderer<? super T> renderer) { return this; }

  @Override
  public JBPopup createPopup() {
    JPanel contentPane = new JPanel(new BorderLayout());
    addCenterComponentToContentPane(contentPane, new JScrollPane(myChooserComponent));
    ComponentPopup popup = new ComponentPopup(contentPane, myTitle);
    myListeners.forEach(popup::addListener);
    return popup;
  }

  public GenericListComponentUpdater<T> getBackgroundUpdater() { return null; }
  public IPopupChooserBuilder<T> withHintUpdateSupply() { return this; }
  public PopupChooserBuilder<T> addAdditionalChooseKeystroke(KeyStroke keyStroke) { return this; }
  public PopupChooserBuilder<T> setContentSplitter(JBSplitter splitter) { return this; }
  public PopupChooserBuilder<T> setAdText(String ad) { myAdText = ad; return this; }
  public PopupChooserBuilder<T> setAdText(String ad, int alignment) { myAdText = ad; return this; }
  public IPopupChooserBuilder<T> setAccessibleName(String title) { myChooserComponent.getAccessibleContext().setAccessibleName(title); return this; }
  public int getVisibleRowCount() { return myVisibleRowCount; }
  public IPopupChooserBuilder<T> setVisibleRowCount(int visibleRowCount) { myVisibleRowCount = visibleRowCount; return this; }
  public PopupChooserBuilder<T> setCloseOnEnter(boolean closeOnEnter) { myCloseOnEnter = closeOnEnter; return this; }
  public PopupChooserBuilder<T> setFocusOwners(Component[] focusOwners) { return this; }
  public Function<? super T, String> getItemsNamer() { return myItemsNamer; }
  public JScrollPane getScrollPane() { return new JBScrollPane(myChooserComponent); }
  public JComponent getChooserComponent() { return myChooserComponent; }
  public PopupChooserBuilder<T> setEastComponent(JComponent cmp) { return this; }
  public PopupChooserBuilder<T> setAlpha(float alpha) { return this; }
  public PopupChooserBuilder<T> setMayBeParent(boolean mayBeParent) { return this; }
  public JComponent getPreferableFocusComponent() { return myChooserComponent; }
  public void addCenterComponentToContentPane(JPanel contentPane, JComponent component) { contentPane.add(component, BorderLayout.CENTER); }
  public PopupChooserBuilder<T> setAutoselectOnMouseMove(boolean doAutoSelect) { myAutoselectOnMouseMove = doAutoSelect; return this; }
  public boolean isAutoselectOnMouseMove() { return myAutoselectOnMouseMove; }
  public PopupChooserBuilder<T> setCancelOnWindowDeactivation(boolean cancelOnWindowDeactivation) { return this; }
  public IPopupChooserBuilder<T> setCancelOnOtherWindowOpen(boolean cancelOnWindow) { return this; }
  public IPopupChooserBuilder<T> setAutoPackHeightOnFiltering(boolean autoPackHeightOnFiltering) { myAutoPackHeightOnFiltering = autoPackHeightOnFiltering; return this; }
  public boolean isAutoPackHeightOnFiltering() { return myAutoPackHeightOnFiltering; }
}
