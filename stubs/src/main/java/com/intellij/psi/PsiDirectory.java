// Stand-in for the host platform's PSI directories.
package com.intellij.psi;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public class PsiDirectory implements PsiFileSystemItem {
  private final Project myProject;
  private final VirtualFile myFile;

  public PsiDirectory(Project project, VirtualFile file) {
    myProject = project;
    myFile = file;
  }

  @Override public Project getProject() { return myProject; }
  @Override public VirtualFile getVirtualFile() { return myFile; }
  @Override public PsiFile getContainingFile() { return null; }
}
