/*
 * Runs a Runnable as a single-step suspend lambda whose fields and methods are reached through
 * ArgumentPacker lookups by numeric id. invoke packs a split key with the scope and continuation
 * and reflectively calls a looked-up method with the argument shape of invokeViaReflection. That
 * method rejoins the key, reflectively creates a fresh instance through create and resumes it with
 * Unit. invokeSuspend then runs the task synchronously and returns Unit, unwrapping reflective
 * exceptions along the way.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.intellij.ide.coroutine

import com.jetbrains.codeWithMe.model.ArgumentPacker
import java.lang.reflect.InvocationTargetException
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope

// Fields and methods of this class are reached through ArgumentPacker by numeric ids.
internal class RunnableCoroutine(
    private val task: Runnable,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit>, Any?> {

  /**
   * Resume state; invokeSuspend reads its state only through a field looked up by id.
   */
  private var label: Int = 0

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    val key = 28238976688495L
    // The state is checked only when ControlFlags.labelCheck() is true: state 0 rethrows a failed
    // Result and any other state throws IllegalStateException. When it is false, the task runs
    // with no check at all.
    if (ControlFlags.labelCheck()) {
      when (ArgumentPacker.resolveField(-6528748084767674444L, key).getInt(this)) {
        0 -> result.throwOnFailure()
        else -> throw IllegalStateException(illegalStateMessage)
      }
    }
    (ArgumentPacker.resolveField(-6528694786183569578L, key).get(this) as Runnable).run()
    return Unit
  }

  @Suppress("UNCHECKED_CAST")
  public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
    // The new instance carries this instance's Runnable and is bound to the given completion;
    // value is not used.
    return RunnableCoroutine(
        ArgumentPacker.resolveField(-3999639205458791859L, 33351366790260L).get(this) as Runnable,
        completion as Continuation<Any?>) as Continuation<Unit>
  }

  /**
   * The key is rejoined with keyHigh in bits 63..32, keyMiddle's low byte in bits 31..24 and
   * keyLow's low 24 bits in bits 23..0.
   */
  fun invokeViaReflection(keyHigh: Int, keyMiddle: Byte, scope: CoroutineScope, continuation: Continuation<*>?, keyLow: Int): Any? {
    // the three parts are joined back into one lookup key
    val key =
        (keyHigh.toLong() shl 32) or
            ((keyMiddle.toLong() shl 56) ushr 32) or
            ((keyLow.toLong() shl 40) ushr 40)
    val createArgs = ArgumentPacker.packArgs(scope, continuation)
    val createMethod = ArgumentPacker.resolveMethod(728631793378653738L, key)
    val created = try {
      // InvocationTargetException is unwrapped so the caller sees what create threw; the resume
      // call below does the same.
      createMethod.invoke(this, *createArgs)
    } catch (e: InvocationTargetException) {
      throw e.targetException
    }
    val coroutine = created as RunnableCoroutine
    val resumeArgs = ArgumentPacker.packArgs(Unit)
    val resumeMethod = ArgumentPacker.resolveMethod(728686035492993698L, key)
    return try {
      resumeMethod.invoke(coroutine, *resumeArgs)
    } catch (e: InvocationTargetException) {
      throw e.targetException
    }
  }

  override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
    val methodKey = 2870962865834L
    // argKey is split into its high 32 bits, bits 31..24 as a byte and its low 24 bits, the
    // inverse of the join in invokeViaReflection.
    val argKey = methodKey xor 0x2DBA3669C8BCL
    val args = ArgumentPacker.pack(
        (argKey ushr 32).toInt(),
        (argKey shl 32 ushr 56).toInt().toByte(),
        scope,
        continuation,
        (argKey shl 40 ushr 40).toInt())
    val method = ArgumentPacker.resolveMethod(-4422209383048517451L, methodKey)
    return try {
      method.invoke(this, *args)
    } catch (e: InvocationTargetException) {
      throw e.targetException
    }
  }

  private companion object {
    // decoded with a per-class XOR key when the class is initialized
    val illegalStateMessage: String

    /**
     * Each char is XORed with 12 XOR a salt chosen by index mod 7 from seven values; the interned
     * result is the message for unexpected states.
     */
    init {
      val chars = "".toCharArray()
      var index = 0
      while (index < chars.size) { // hidden table: left empty
        val salt = when (index % 7) {
          0 -> 28
          1 -> 115
          2 -> 95
          3 -> 103
          4 -> 22
          5 -> 91
          else -> 61
        }
        chars[index] = (chars[index].code xor (12 xor salt)).toChar()
        index++
      }
      illegalStateMessage = String(chars).intern()
    }
  }
}
