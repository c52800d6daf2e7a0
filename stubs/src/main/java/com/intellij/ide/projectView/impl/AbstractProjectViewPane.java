// Stand-in for the host platform's project-view pane: its project, its tree (a Java field, null until the
// pane's component is created), and the nodes of the tree's selection. Java, so that subclasses use the field as is.
package com.intellij.ide.projectView.impl;

import com.intellij.ide.SelectInTarget;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DataSink;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.vfs.VirtualFile;
import java.util.ArrayList;
import java.util.List;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public abstract class AbstractProjectViewPane implements Disposable {
  protected final Project myProject;
  protected JTree myTree;

  protected AbstractProjectViewPane(Project project) {
    myProject = project;
  }

  public abstract String getId();
  public abstract int getWeight();
  public abstract String getTitle();
  public abstract Icon getIcon();
  public abstract JComponent createComponent();
  public abstract SelectInTarget createSelectInTarget();
  public abstract ActionCallback updateFromRoot(boolean restoreExpandedPaths);
  public abstract void select(Object element, VirtualFile file, boolean requestFocus);

  public boolean supportsManualOrder() { return false; }
  public boolean supportsAbbreviatePackageNames() { return false; }
  public boolean supportsCompactDirectories() { return false; }
  public boolean supportsFlattenModules() { return false; }
  public boolean supportsHideEmptyMiddlePackages() { return false; }
  public boolean supportsShowExcludedFiles() { return false; }
  public boolean supportsShowLibraryContents() { return false; }
  public boolean supportsShowModules() { return false; }
  public boolean supportsFoldersAlwaysOnTop() { return false; }
  public boolean supportsSortByType() { return false; }
  public boolean supportsSortByTime() { return false; }

  protected void enableDnD() {}

  public JTree getTree() { return myTree; }

  public void uiDataSnapshot(DataSink sink) {
    sink.set(CommonDataKeys.PROJECT, myProject);
  }

  /** The selected nodes (or the user objects of selected default nodes) of the given class. */
  public <T> List<T> getSelectedNodes(Class<T> nodeClass) {
    List<T> result = new ArrayList<>();
    TreePath[] paths = myTree == null ? null : myTree.getSelectionPaths();
    if (paths == null) return result;
    for (TreePath path : paths) {
      Object node = path.getLastPathComponent();
      if (node instanceof DefaultMutableTreeNode treeNode) node = treeNode.getUserObject();
      if (nodeClass.isInstance(node)) result.add(nodeClass.cast(node));
    }
    return result;
  }

  @Override
  public void dispose() {
    myTree = null;
  }

  /** A pane whose selection completes later. */
  public interface ProjectViewPaneWithAsyncSelect {
    ActionCallback selectCB(Object element, VirtualFile file, boolean requestFocus);
  }
}
