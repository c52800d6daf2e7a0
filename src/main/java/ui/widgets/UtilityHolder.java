/*
 * Outside code can build one only through the constructor taking a WidgetSupport, which ignores
 * its argument.
 */
package ui.widgets;

final class UtilityHolder {

    private UtilityHolder() {
    }

    UtilityHolder(WidgetSupport support) {
        this();
    }
}
