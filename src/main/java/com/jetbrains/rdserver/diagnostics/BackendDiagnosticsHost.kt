package com.jetbrains.rdserver.diagnostics

/** Hosts a client's diagnostics requests; its name is the category of this package's log. */
class BackendDiagnosticsHost

/**
 * Unpacks one packed block of this package's string table into [table] from [start] and returns the
 * next free slot. The packed tables are hidden in this copy: an empty block leaves the table empty.
 */
internal fun decodeStringBlock(data: String, firstLength: Int, key: Int, mask: (Int) -> Int, table: Array<String?>, start: Int): Int {
  if (data.isEmpty()) return start // hidden table: left empty
  throw UnsupportedOperationException("packed string blocks are not decoded in this copy")
}

/** The per-position mask of the packed blocks; hidden in this copy with the blocks themselves. */
internal fun fileBlockMask(position: Int): Int = throw UnsupportedOperationException("hidden: mask of position $position")
