/*
 * Returns SerializerImplD as DataD's serializer; the generic cast is unchecked at runtime.
 */
package com.jetbrains.codeWithMe.config

import kotlinx.serialization.KSerializer

object SerializerHolderD {
    fun serializer(): KSerializer<DataD> {
        return SerializerImplD as KSerializer<DataD>
    }
}
