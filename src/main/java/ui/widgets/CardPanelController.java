/*
 * Tracks registered item collections and links an option node to a panel that uses CardLayout. The
 * model and the panel can be set in either order. Whichever one arrives second triggers
 * refreshCard, and only when the model is a SessionEventHandler. refreshCard installs a
 * CardSwitcher for SHOW_CARD and shows the model's current card.
 */
package ui.widgets;

import java.awt.CardLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JPanel;

final class CardPanelController {

	OptionNode model;

    /**
     * register skips a collection already held, so each collection appears once.
     */
    Collection items = new ArrayList();

    public ItemCollection register(ItemCollection coll) {
        if (!items.contains(coll)) {
            items.add(coll);
        }
        return coll;
    }

    public Iterator iterator() {
        return items.iterator();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    /**
     * Once reset runs, items is null, so register, iterator and isEmpty must not be called again
     * on this instance.
     */
    public void reset() {
        model = null;
        items.clear();
        items = null;
        cardPanel = null;
    }

    public void setModel(OptionNode r) {
        model = r;
        if (cardPanel != null) {
            if (model instanceof SessionEventHandler) {
                refreshCard();
            }
        }
    }

    JPanel cardPanel;

    public void setCardPanel(JPanel panel) {
        cardPanel = panel;
        if (model != null) {
            if (model instanceof SessionEventHandler) {
                refreshCard();
            }
        }
    }

    /**
     * Called only when both model and cardPanel are non-null. The SHOW_CARD handler lets later
     * events switch cards. An EditorItem with a non-null card name is shown immediately through
     * its toString form.
     */
    private void refreshCard() {
        ((SessionEventHandler) model).addHandler(
                EventKeys.SHOW_CARD,
                new CardSwitcher(cardPanel));
        if (model instanceof EditorItem) {
            Object card = ((EditorItem) model).getCardName();
            if (card != null) {
                // The panel's layout must be a CardLayout, or this cast throws ClassCastException.
                CardLayout cards = (CardLayout) cardPanel
                        .getLayout();
                cards.show(cardPanel, card.toString());
            }
        }
    }
}
