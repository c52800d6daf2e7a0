/*
 * Wraps waiting on a Deferred as a two-argument suspend lambda whose fields and methods are
 * reached through ArgumentPacker lookups by numeric id, not by direct access. invoke splits a key
 * into three parts, packs them with the scope and continuation, and reflectively calls a looked-up
 * method with that argument shape, as invokeViaReflection takes. invokeViaReflection rejoins the
 * key, reflectively calls create for a fresh instance bound to the continuation, then resumes that
 * instance with Unit. invokeSuspend then steps through states 0 and 1. Every reflective call
 * unwraps InvocationTargetException, so callers see the original exception.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.intellij.ide.coroutine

import com.jetbrains.codeWithMe.model.ArgumentPacker
import java.lang.reflect.InvocationTargetException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

// Fields and methods of this class are reached through ArgumentPacker by numeric ids.
internal class DeferredAwaitCoroutine(
    private val deferred: Deferred<*>,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    /**
     * Resume state of the coroutine; the shown code never touches it by name, and invokeSuspend
     * reads and writes its state through a field looked up by id.
     */
    private var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val key = 102599736590154L
        val bypass = ControlFlags.bypass()
        val suspended = COROUTINE_SUSPENDED
        // When ControlFlags.bypass() is true, the coroutine returns itself without reading or
        // changing any state, so no await starts.
        if (bypass) {
            return this
        }
        // Any stored state other than 0 or 1 ends in IllegalStateException with the message built
        // in the companion.
        when (ArgumentPacker.resolveField(8893206483422352559L, key).getInt(this)) {
            0 -> {
                result.throwOnFailure()
                val deferred = ArgumentPacker.resolveField(8893469021801305496L, key).get(this) as Deferred<*>
                // The state moves to 1 before await starts, so a later resume lands in branch 1
                // and returns the delivered value rather than awaiting again.
                ArgumentPacker.resolveField(8893206483422352559L, key).setInt(this, 1)
                // awaits with this coroutine as the continuation
                val awaited = (deferred::await).startCoroutineUninterceptedOrReturn(this)
                // If await finished without suspending, its value is returned at once; otherwise
                // COROUTINE_SUSPENDED tells the caller the result comes through a later resume.
                if (awaited != suspended) {
                    return awaited
                }
                return suspended
            }
            1 -> {
                // A failed Result rethrows the await's exception here; a successful one becomes
                // the coroutine's result.
                result.throwOnFailure()
                return result.value
            }
            else -> throw IllegalStateException(illegalStateMessage)
        }
    }

    @Suppress("UNCHECKED_CAST")
    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Builds a new instance that carries this instance's Deferred and is tied to the given
        // completion; value is not used.
        return DeferredAwaitCoroutine(
            ArgumentPacker.resolveField(-1637059399626995788L, 88522442075494L).get(this) as Deferred<*>,
            completion as Continuation<Any?>) as Continuation<Unit>
    }

    /**
     * The key layout puts keyHigh in bits 63..32, the low byte of keyMiddle in bits 31..24 and the
     * low 24 bits of keyLow in bits 23..0, so keyHigh 1, keyMiddle 2 and keyLow 3 give
     * 0x0000000102000003.
     */
    fun invokeViaReflection(keyHigh: Int, keyMiddle: Byte, scope: CoroutineScope, continuation: Continuation<*>?, keyLow: Int): Any? {
        // the three parts are joined back into one lookup key
        val key =
            (keyHigh.toLong() shl 32) or
                    ((keyMiddle.toLong() shl 56) ushr 32) or
                    ((keyLow.toLong() shl 40) ushr 40)
        val createArgs = ArgumentPacker.packArgs(scope, continuation)
        val createMethod = ArgumentPacker.resolveMethod(8811525629530707690L, key)
        val created = try {
            // Unwrapping InvocationTargetException rethrows the exception that create itself
            // threw.
            createMethod.invoke(this, *createArgs)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
        val coroutine = created as DeferredAwaitCoroutine
        val resumeArgs = ArgumentPacker.packArgs(Unit)
        val resumeMethod = ArgumentPacker.resolveMethod(8812142493250288484L, key)
        return try {
            resumeMethod.invoke(coroutine, *resumeArgs)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? {
        val methodKey = 109060914075405L
        // argKey is split the inverse way to the join in invokeViaReflection: its high 32 bits,
        // then bits 31..24 as a byte, then its low 24 bits.
        val argKey = methodKey xor 0x5DBBD576A964L
        val args = ArgumentPacker.pack(
            (argKey ushr 32).toInt(),
            (argKey shl 32 ushr 56).toInt().toByte(),
            scope,
            continuation,
            (argKey shl 40 ushr 40).toInt())
        val method = ArgumentPacker.resolveMethod(-3229331345419212163L, methodKey)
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
         * Each char is XORed with 77 XOR a salt that cycles through seven values by index mod 7,
         * and the interned result becomes the message for unknown states.
         */
        init {
            val chars = "".toCharArray()
            var index = 0
            while (index < chars.size) { // hidden table: left empty
                val salt = when (index % 7) {
                    0 -> 103
                    1 -> 63
                    2 -> 33
                    3 -> 73
                    4 -> 100
                    5 -> 49
                    else -> 7
                }
                chars[index] = (chars[index].code xor (77 xor salt)).toChar()
                index++
            }
            illegalStateMessage = String(chars).intern()
        }
    }
}
