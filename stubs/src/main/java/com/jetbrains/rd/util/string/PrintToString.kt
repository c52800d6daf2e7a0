// Stand-in for the rd protocol library's printing of models.
package com.jetbrains.rd.util.string

fun Any?.printToString(): String = toString()
