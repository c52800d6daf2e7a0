// Stand-in for the host platform's PSI elements. Java, so that nullability stays the callers' choice.
package com.intellij.psi;

import com.intellij.openapi.project.Project;

public interface PsiElement {
  Project getProject();

  PsiFile getContainingFile();
}
