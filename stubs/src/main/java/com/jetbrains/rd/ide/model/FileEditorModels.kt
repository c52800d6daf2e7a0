// Stand-in for the platform's generated file-editor models: a tab's editors as a client shows them.
package com.jetbrains.rd.ide.model

data class RdFileEditorCompositeId(val id: Int)

data class FileEditorModel(val editorTypeId: String, val name: String, val filePath: String?)

data class FileEditorIdAndModel(val id: RdFileEditorId, val model: FileEditorModel)

data class RdFileEditorCompositeModel(val id: RdFileEditorCompositeId, val editors: List<FileEditorIdAndModel>)
