// Stand-in for the host platform's project-view nodes: tree nodes that may stand for a file.
package com.intellij.ide.projectView;

import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public abstract class ProjectViewNode<T> extends AbstractTreeNode<T> {
  protected ProjectViewNode(Project project, T value) {
    super(project, value);
  }

  public VirtualFile getVirtualFile() { return null; }
}
