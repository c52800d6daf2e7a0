// Stand-in for the host platform's light-service annotation.
package com.intellij.openapi.components

@Target(AnnotationTarget.CLASS)
annotation class Service(vararg val value: Level = []) {
  enum class Level { APP, PROJECT }
}
