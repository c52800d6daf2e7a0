// Stand-in for the platform's generated LUX input models: a client's input events and window references.
package com.jetbrains.rd.ide.model

open class LxEvent(val id: Int, val time: Long)

class LxKeyEvent(id: Int, time: Long, val keyCode: Int, val keyChar: Char, val modifiers: Int) : LxEvent(id, time)

open class LxMouseEventBase(id: Int, time: Long, val x: Int, val y: Int, val modifiers: Int, val button: Int, val clickCount: Int) : LxEvent(id, time)

class LxInputMethodEvent(id: Int, time: Long, val text: String, val committedCount: Int, val selectPreviousCharacter: Boolean) : LxEvent(id, time)

class LxWindowEvent(id: Int, time: Long, val opposite: LxWindowRef?) : LxEvent(id, time)

open class LxWindowRef
object LxIdeFrameRef : LxWindowRef()
object LxNonLuxWindowRef : LxWindowRef()
class LxLuxWindowRef(val id: Int) : LxWindowRef()
class LxPopupWindowRef(val id: Int) : LxWindowRef()
