// Stand-in for the host platform's SmartList: a list kept small for one or no element.
package com.intellij.util

class SmartList<E> : ArrayList<E>()
