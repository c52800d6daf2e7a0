// Stand-in for the host platform's usage statistics: nothing is collected.
package com.intellij.featureStatistics.fusCollectors

object LifecycleUsageTriggerCollector {
  @JvmStatic fun onIdeStart() {}
}
