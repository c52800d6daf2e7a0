// Stand-in for the host platform's subscription tips outcome kinds; its values are read by the code through keyed lookups only.
package com.intellij.ide.subscription.state

enum class OutcomeKind
