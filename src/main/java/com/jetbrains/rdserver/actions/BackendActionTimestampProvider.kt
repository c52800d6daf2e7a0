/*
 * Extension point interface whose implementations build an ActionTimestampSet either from a
 * DataContext or from an ActionTimestampSetModel.
 */
package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.extensions.ExtensionPointName
import com.jetbrains.rd.ide.model.ActionTimestampSetModel

interface BackendActionTimestampProvider {

  companion object {
    /**
     * Handle used to look up the registered implementations of this interface.
     */
    val EP: ExtensionPointName<BackendActionTimestampProvider> =
      ExtensionPointName("")
  }

  fun createSet(dataContext: DataContext): ActionTimestampSet
  fun createSet(setModel: ActionTimestampSetModel): ActionTimestampSet
}
