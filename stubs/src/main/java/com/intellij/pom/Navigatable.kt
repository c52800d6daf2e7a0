// Stand-in for the host platform's navigation targets.
package com.intellij.pom

interface Navigatable {
  fun navigate(requestFocus: Boolean)
  fun canNavigate(): Boolean = true
}
