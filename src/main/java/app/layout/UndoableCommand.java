package app.layout;

/** A change that can be taken back and made again. */
public abstract class UndoableCommand {
  public abstract void undo();

  public abstract void redo();
}
