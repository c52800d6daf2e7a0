// Stand-in for the host platform's tool-window extraction modes: how a tool window reaches a client.
// Java, so that Kotlin callers may write both mode.isUnsupported and mode.isUnsupported().
package com.intellij.ui.viewModel.extraction;

public enum ToolWindowExtractorMode {
  DISABLE, MIRROR, FALLBACK, PER_CLIENT, PROJECTOR_INSTANCING, PROJECTOR_STEALING, UNSUPPORTED;

  public boolean isUnsupported() {
    return this == UNSUPPORTED;
  }
}
