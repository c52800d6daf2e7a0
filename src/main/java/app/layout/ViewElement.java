package app.layout;

/** An element shown in a view. */
public interface ViewElement {
}
