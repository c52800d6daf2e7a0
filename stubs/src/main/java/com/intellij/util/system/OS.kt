// Stand-in for the host platform's operating-system enum.
package com.intellij.util.system

enum class OS { Windows, macOS, Linux, FreeBSD, Other }
