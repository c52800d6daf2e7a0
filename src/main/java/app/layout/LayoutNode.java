package app.layout;

/** A node taking part in a layout sweep. */
class LayoutNode {
}
