// Stand-in for the rd ide's generated request models.
package com.jetbrains.rd.ide.model

/** A client's request to refresh the files from disk. */
class RdRefreshRequest
