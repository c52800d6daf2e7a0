// Stand-in for the host platform's PSI files: the file of a document in a project, and the disk file it is
// of, when it is of one.
package com.intellij.psi;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public class PsiFile implements PsiFileSystemItem {
  private final Project myProject;
  private final Document myDocument;
  private final VirtualFile myFile;

  public PsiFile(Project project, Document document) { this(project, document, null); }

  public PsiFile(Project project, Document document, VirtualFile file) {
    myProject = project;
    myDocument = document;
    myFile = file;
  }

  @Override public Project getProject() { return myProject; }
  public Document getDocument() { return myDocument; }
  @Override public VirtualFile getVirtualFile() { return myFile; }
  @Override public PsiFile getContainingFile() { return this; }
  @Override public String getName() { return myFile == null ? "" : myFile.getName(); }

  public PsiDirectory getContainingDirectory() {
    VirtualFile parent = myFile == null ? null : myFile.getParent();
    return parent == null ? null : new PsiDirectory(myProject, parent);
  }
}
