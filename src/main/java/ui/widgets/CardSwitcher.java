package ui.widgets;

import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

/** Shows the card the event's command names. */
class CardSwitcher implements ActionListener {
  private final JPanel panel;

  CardSwitcher(JPanel panel) {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent event) {
    ((CardLayout) panel.getLayout()).show(panel, event.getActionCommand());
  }
}
