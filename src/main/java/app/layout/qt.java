package app.layout;

/** A part of a node-realizer configuration. */
public interface qt {
}
