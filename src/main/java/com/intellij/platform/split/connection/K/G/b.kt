package com.intellij.platform.split.connection.K.G

/** A connection attempt failed in a way that trying the same address again cannot mend (name kept from the obfuscated build). */
class b(message: String?) : Exception(message)
