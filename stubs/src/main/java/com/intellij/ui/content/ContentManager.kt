// Stand-in for the host platform's content manager: the contents (tabs) of a tool window; here only its presence is asked.
package com.intellij.ui.content

class ContentManager
