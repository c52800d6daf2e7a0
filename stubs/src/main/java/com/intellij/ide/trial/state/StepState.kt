// Stand-in for the host platform's trial step state; its values are read by the code through keyed lookups only.
package com.intellij.ide.trial.state

enum class StepState
