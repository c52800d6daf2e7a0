// Stand-in for the host platform's subscription tips: the registry mode.
package com.intellij.ide.subscription.registry

enum class RegistryMode
