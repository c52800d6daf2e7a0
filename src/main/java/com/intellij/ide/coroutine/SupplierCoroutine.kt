/*
 * Runs a Supplier as a single-step suspend lambda whose fields and methods are reached through
 * ArgumentPacker lookups by numeric id. invoke casts its untyped arguments, adds a whole Long key
 * and reflectively calls a looked-up method with the argument shape of invokeViaReflection. That
 * method reflectively creates a fresh instance through create and resumes it with Unit.
 * invokeSuspend then calls the supplier reflectively and returns its value as the coroutine
 * result, unwrapping InvocationTargetException at each reflective step.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.intellij.ide.coroutine

import com.jetbrains.codeWithMe.model.ArgumentPacker
import java.lang.reflect.InvocationTargetException
import java.util.function.Supplier
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope

// Fields and methods of this class are reached through ArgumentPacker by numeric ids.
internal class SupplierCoroutine(
    private val supplier: Supplier<*>,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    /**
     * Resume state; invokeSuspend reads its state only through a field looked up by id.
     */
    private var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val key = 112035032917789L
        // When ControlFlags.bypass() is true, the coroutine returns itself and the supplier is
        // never called.
        if (ControlFlags.bypass()) {
            return this
        }
        when (ArgumentPacker.resolveField(-2083454110690461792L, key).getInt(this)) {
            0 -> {
                // Only state 0 is valid here: a failed Result rethrows its exception, and any
                // other state throws IllegalStateException.
                result.throwOnFailure()
                // the supplier is called reflectively
                val supplier = ArgumentPacker.resolveField(-2083229717431582714L, key).get(this)
                val args = ArgumentPacker.packArgs()
                // The looked-up method is invoked on the supplier with no arguments, and its
                // return value is returned directly as the coroutine's result.
                val method = ArgumentPacker.resolveMethod(-1845708941481363399L, key)
                return try {
                    method.invoke(supplier, *args)
                } catch (e: InvocationTargetException) {
                    throw e.targetException
                }
            }
            else -> throw IllegalStateException(illegalStateMessage)
        }
    }

    @Suppress("UNCHECKED_CAST")
    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The new instance carries this instance's Supplier and is bound to the given completion;
        // value is not used.
        return SupplierCoroutine(
            ArgumentPacker.resolveField(1689334845135123553L, 67544338994042L).get(this) as Supplier<*>,
            completion as Continuation<Any?>) as Continuation<Unit>
    }

    /**
     * Unlike the other wrappers, the key arrives as one Long, so no rejoining step is needed
     * before the lookups.
     */
    fun invokeViaReflection(scope: CoroutineScope?, continuation: Continuation<*>?, key: Long): Any? {
        val createArgs = ArgumentPacker.packArgs(scope, continuation)
        val createMethod = ArgumentPacker.resolveMethod(4932767538328878106L, key)
        val created = try {
            createMethod.invoke(this, *createArgs)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
        val coroutine = created as SupplierCoroutine
        val resumeArgs = ArgumentPacker.packArgs(Unit)
        val resumeMethod = ArgumentPacker.resolveMethod(4932390849834640256L, key)
        return try {
            resumeMethod.invoke(coroutine, *resumeArgs)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }

    /**
     * Both parameters are untyped and cast here, so a non-null argument of the wrong type fails
     * with ClassCastException before any lookup.
     */
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val methodKey = 96678072804770L
        val args = ArgumentPacker.packArgs(
            scope as CoroutineScope?,
            continuation as Continuation<*>?,
            methodKey xor 0x1987E5C5A5DDL)
        val method = ArgumentPacker.resolveMethod(-2184791859576244196L, methodKey)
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
         * Each char is XORed with 120 XOR a salt chosen by index mod 7 from seven values; the
         * interned result is the message for unexpected states.
         */
        init {
            val chars = "".toCharArray()
            var index = 0
            while (index < chars.size) { // hidden table: left empty
                val salt = when (index % 7) {
                    0 -> 39
                    1 -> 70
                    2 -> 18
                    3 -> 31
                    4 -> 41
                    5 -> 62
                    else -> 79
                }
                chars[index] = (chars[index].code xor (120 xor salt)).toChar()
                index++
            }
            illegalStateMessage = String(chars).intern()
        }
    }
}
