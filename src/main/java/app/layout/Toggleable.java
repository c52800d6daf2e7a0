package app.layout;

import javax.swing.event.ChangeListener;

/** Something that can be switched on and off and tells its listeners. */
public interface Toggleable {
  boolean isActive();

  void activate();

  void deactivate();

  void addChangeListener(ChangeListener listener);

  void removeChangeListener(ChangeListener listener);
}
