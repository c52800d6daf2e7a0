package com.jetbrains.thinclient.diagnostics

import com.intellij.openapi.util.Disposable
import com.intellij.openapi.util.registry.Registry
import com.jetbrains.rd.ide.model.FileTransmissionModel

/** Keeps the file transmission model in step with its registry value. */
object ThinClientFileTransmission {
  private const val CHUNK_SIZE_KEY = "thinclient.file.transmission.chunk.size"
  private const val DEFAULT_CHUNK_SIZE = 1024 * 1024

  fun bind(model: FileTransmissionModel, disposable: Disposable) {
    fileTransmissionModelSetValuesFromRegistry(model)
    Registry.get(CHUNK_SIZE_KEY).addListener(ThinClientFileTransmissionFileTransmissionModelClosure1x1(model), disposable)
  }

  fun fileTransmissionModelSetValuesFromRegistry(model: FileTransmissionModel) {
    model.chunkSize.set(Registry.intValue(CHUNK_SIZE_KEY, DEFAULT_CHUNK_SIZE))
  }
}
