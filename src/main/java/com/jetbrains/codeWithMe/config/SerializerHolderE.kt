/*
 * Returns SerializerImplB as DataE's serializer; the generic cast is unchecked at runtime.
 */
package com.jetbrains.codeWithMe.config

import kotlinx.serialization.KSerializer

object SerializerHolderE {
    fun serializer(): KSerializer<DataE> {
        return SerializerImplB as KSerializer<DataE>
    }
}
