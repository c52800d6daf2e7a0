// Stand-in for the host platform's DialogWrapper: a Swing dialog with a centre panel and OK/Cancel
// buttons, built by init(); OK and Cancel close it with the matching exit code. A headless host
// records the dialog and closes it with the cancel code at once.
package com.intellij.openapi.ui

import com.intellij.openapi.Disposable
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import java.awt.AWTEvent
import java.awt.BorderLayout
import java.awt.FlowLayout
import java.awt.Window
import java.awt.event.ActionEvent
import java.awt.event.ActionListener
import javax.swing.AbstractAction
import javax.swing.Action
import javax.swing.BorderFactory
import javax.swing.JButton
import javax.swing.JComponent
import javax.swing.JDialog
import javax.swing.JPanel
import javax.swing.border.Border

abstract class DialogWrapper(val project: Project?, canBeParent: Boolean, modalityType: IdeModalityType) {
  constructor(project: Project?) : this(project, true, IdeModalityType.IDE)

  private val headless = java.awt.GraphicsEnvironment.isHeadless()
  private val dialog by lazy { JDialog(null as Window?, java.awt.Dialog.ModalityType.APPLICATION_MODAL) }
  var title: String? = null
  /** The centre panel, once built. */
  var content: JComponent? = null
    private set
  private val disposable = Disposer.newDisposable()
  private val buttons = LinkedHashMap<Action, JButton>()
  private val okAction: Action = object : AbstractAction("OK") {
    override fun actionPerformed(e: ActionEvent?) = doOKAction()
  }
  private val cancelAction: Action = object : AbstractAction("Cancel") {
    override fun actionPerformed(e: ActionEvent?) = doCancelAction()
  }
  private val contentPanel = JPanel(BorderLayout())
  var exitCode: Int = CANCEL_EXIT_CODE
    private set

  protected abstract fun createCenterPanel(): JComponent?

  protected open fun createContentPaneBorder(): Border? = createDefaultBorder()
  protected fun createDefaultBorder(): Border = BorderFactory.createEmptyBorder(8, 12, 8, 12)
  protected open fun createDefaultActions() {}
  protected open fun createCancelAction(): ActionListener = ActionListener { doCancelAction() }

  protected open fun createSouthPanel(): JComponent {
    val panel = JPanel(FlowLayout(FlowLayout.RIGHT))
    for (action in listOf(okAction, cancelAction)) panel.add(buttons.getOrPut(action) { JButton(action) })
    return panel
  }

  protected fun init() {
    createDefaultActions()
    contentPanel.border = createContentPaneBorder()
    content = createCenterPanel()?.also { contentPanel.add(it, BorderLayout.CENTER) }
    contentPanel.add(createSouthPanel(), BorderLayout.SOUTH)
    if (headless) return
    dialog.contentPane = contentPanel
    dialog.pack()
  }

  open fun getPreferredFocusedComponent(): JComponent? = null
  fun getOKAction(): Action = okAction
  fun getCancelAction(): Action = cancelAction
  protected fun getButton(action: Action): JButton? = buttons[action]
  fun setOKButtonText(text: String?) { okAction.putValue(Action.NAME, text) }
  fun getDisposable(): Disposable = disposable
  fun getContentPanel(): JComponent = contentPanel
  fun getContentPane(): java.awt.Container = if (headless) contentPanel else dialog.contentPane
  fun getWindow(): Window = dialog
  fun setAutoAdjustable(autoAdjustable: Boolean) { dialog.isResizable = autoAdjustable }

  fun show() {
    if (headless) {
      if (content == null) content = createCenterPanel()
      shown.add(this)
      exitCode = CANCEL_EXIT_CODE
      return
    }
    getPreferredFocusedComponent()?.let { focus -> dialog.addWindowListener(object : java.awt.event.WindowAdapter() {
      override fun windowOpened(e: java.awt.event.WindowEvent?) { focus.requestFocusInWindow() }
    }) }
    displayed.add(this)
    dialog.isVisible = true
  }

  fun showAndGet(): Boolean {
    show()
    return exitCode == OK_EXIT_CODE
  }

  fun close(code: Int) = close(code, true)

  fun close(code: Int, isOk: Boolean) {
    exitCode = code
    displayed.remove(this)
    if (!headless) dialog.dispose()
    Disposer.dispose(disposable)
  }

  protected open fun doOKAction() = close(OK_EXIT_CODE)
  open fun doCancelAction() = close(CANCEL_EXIT_CODE)
  open fun doCancelAction(source: AWTEvent?) = doCancelAction()

  enum class IdeModalityType { IDE, PROJECT, MODELESS }

  companion object {
    const val OK_EXIT_CODE = 0
    const val CANCEL_EXIT_CODE = 1
    @JvmField val shown: MutableList<DialogWrapper> = java.util.concurrent.CopyOnWriteArrayList()
    private val displayed: MutableList<DialogWrapper> = java.util.concurrent.CopyOnWriteArrayList()

    /** The displayed dialog whose window has the focus. */
    @JvmStatic fun findInstanceFromFocus(): DialogWrapper? = displayed.firstOrNull { it.dialog.isFocused }
  }
}
