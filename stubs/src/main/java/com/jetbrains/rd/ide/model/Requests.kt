// Stand-in for the rd ide's generated request models.
package com.jetbrains.rd.ide.model

/** A client's request to refresh the files from disk. */
class RdRefreshRequest

enum class ChangeReason { TYPING, UNDO, REDO, OTHER }

/** One change in a patch that goes to a client. */
open class RdPatchItem

/** A file as a client knows it. */
data class RdFileId(val id: Int)
