// Stand-in for the platform's generated models of a client's call of a host action: the call, and
// the timestamps of the context it was made in.
package com.jetbrains.rd.ide.model

open class ActionTimestampModel

class ActionTimestampSetModel(val timestamps: List<ActionTimestampModel>)

data class ProjectTimestampModel(val projectId: RdProjectId) : ActionTimestampModel()

data class RdFileEditorId(val id: Int)

data class StatusBarTimestampModel(val fileEditorId: RdFileEditorId?) : ActionTimestampModel()

class RdCallActionRequest(val actionId: String, val place: String, val isInsideCommand: Boolean, val timestamps: ActionTimestampSetModel)
