/*
 * Bound to one PropertyItem, this listener selects that item in the ItemList on any action,
 * whatever the event holds.
 */
package ui.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ItemActionListener implements ActionListener {

    private final PropertyItem item;
    private final ItemList list;

    ItemActionListener(ItemList list, PropertyItem item) {
        this.list = list;
        this.item = item;
    }

    // passes this listener's item on to the list
    public void actionPerformed(ActionEvent event) {
        list.select(item);
    }
}
