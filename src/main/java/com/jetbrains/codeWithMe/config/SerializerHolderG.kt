/*
 * Returns SerializerImplC as DataG's serializer; the generic cast is unchecked at runtime.
 */
package com.jetbrains.codeWithMe.config

import kotlinx.serialization.KSerializer

object SerializerHolderG {
    fun serializer(): KSerializer<DataG> {
        return SerializerImplC as KSerializer<DataG>
    }
}
