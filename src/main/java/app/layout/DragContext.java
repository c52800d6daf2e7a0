package app.layout;

/** A drag in progress. */
public class DragContext {
}
