package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.util.reactive.Signal

/** A client's project view: requests to the client about its project window. */
class ProjectViewModel {
  /** Focus the project's window; the flag says whether to steal focus from another application. */
  val focusProjectWindow = Signal<Boolean>()
}

val Solution.projectViewModel: ProjectViewModel get() = getOrCreateExtension(ProjectViewModel::class.java) { ProjectViewModel() }
