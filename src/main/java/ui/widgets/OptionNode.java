package ui.widgets;

/** A node of an option tree. */
interface OptionNode {
}
