/*
 * Table column that shows each forwarded port's type as its name.
 */
package com.intellij.cwm.plugin.ports

import com.intellij.util.ui.ColumnInfo

class CodeWithMePortsTableModelClosure3(name: String) : ColumnInfo<UiForwardedPort, String>(name) {
  override fun valueOf(item: UiForwardedPort): String = item.type.name
}
