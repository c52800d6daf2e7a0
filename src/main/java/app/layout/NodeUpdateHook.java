package app.layout;

/** A hook a realizer configuration can hold. */
public interface NodeUpdateHook {
}
