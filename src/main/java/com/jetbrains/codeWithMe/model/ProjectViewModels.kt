package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.ide.model.RdFileId
import com.jetbrains.rd.util.reactive.Property

/** One node of a project-view pane, as a client sees it. */
data class RdProjectViewNode(val id: Int, val parentId: Int?, val name: String?, val isLeaf: Boolean)

/** A project-view pane shared with a client: the nodes sent so far, the expanded ones and the selection. */
class RdProjectViewPaneModel {
  val nodes = Property<Map<Int, RdProjectViewNode>>(emptyMap())
  val expanded = Property<Set<Int>>(emptySet())
  val selection = Property<List<Int>>(emptyList())
}

/** A client's request to show a file in the project view. */
sealed class RdProjectViewSelectFromFrontend(val requestFocus: Boolean)

class RdProjectViewSelectByFileId(val fileId: RdFileId, requestFocus: Boolean) : RdProjectViewSelectFromFrontend(requestFocus)

class RdProjectViewSelectByPath(val path: String, requestFocus: Boolean) : RdProjectViewSelectFromFrontend(requestFocus)

/** A client's request to open the given nodes. */
class RdProjectViewNavigation(val ids: List<Int>, val requestFocus: Boolean)

/** A client's drop of project-view nodes onto another node: their files move, or are copied, into the target's directory. */
sealed class AbstractRdProjectViewDndAction(val sourceIds: List<Int>, val targetId: Int)

class RdProjectViewDndMove(sourceIds: List<Int>, targetId: Int) : AbstractRdProjectViewDndAction(sourceIds, targetId)

class RdProjectViewDndCopy(sourceIds: List<Int>, targetId: Int) : AbstractRdProjectViewDndAction(sourceIds, targetId)

sealed class AbstractRdProjectViewDndResult

object RdProjectViewDndDone : AbstractRdProjectViewDndResult()

class RdProjectViewDndRejected(val reason: String) : AbstractRdProjectViewDndResult()
