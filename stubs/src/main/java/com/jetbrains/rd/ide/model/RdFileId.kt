// Stand-in for the platform's generated file id: the number of a virtual file, as a client knows it.
package com.jetbrains.rd.ide.model

data class RdFileId(val id: Int)
