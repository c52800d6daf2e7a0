// Stand-in for the host platform's structure-view tree nodes: a value with children; navigating the
// node navigates its value. Java, so that Kotlin callers may use both `value` and `::getValue`.
package com.intellij.ide.util.treeView;

import com.intellij.openapi.project.Project;
import com.intellij.pom.Navigatable;
import java.util.Collection;

public abstract class AbstractTreeNode<T> implements Navigatable {
  private final Project myProject;
  private final T myValue;

  protected AbstractTreeNode(Project project, T value) {
    myProject = project;
    myValue = value;
  }

  public final Project getProject() { return myProject; }

  public final T getValue() { return myValue; }

  public abstract Collection<? extends AbstractTreeNode<?>> getChildren();

  public String getName() { return String.valueOf(myValue); }

  @Override
  public void navigate(boolean requestFocus) {
    if (myValue instanceof Navigatable navigatable) navigatable.navigate(requestFocus);
  }

  @Override
  public String toString() { return getName(); }
}
