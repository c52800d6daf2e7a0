/*
 * Runs one relay connection handshake and maps each way it can end onto the connection state. The
 * main path receives the initial state and asks whether to continue. It then exchanges hello and
 * options, authenticates, applies the role, marks the connection established, starts the channel
 * and hands the transport to the session. Handshake refusals, cancellation, a closed channel and
 * any other throwable each take their own catch branch, and all of them log in the finally block.
 * Log texts are looked up by decryptString, which decodes an entry of encryptedStrings on first
 * use and caches it in decryptedStrings.
 */
package com.intellij.platform.split.connection.flow

import com.intellij.openapi.diagnostic.debug
import com.intellij.platform.split.connection.ConnectionDeclineReason
import com.intellij.platform.split.connection.state.ClosedState
import com.intellij.platform.split.connection.core.EstablishedState
import com.intellij.platform.split.connection.core.HandshakeResult
import com.intellij.platform.split.connection.core.HandshakeResultException
import com.intellij.platform.split.connection.creation.lifecycle.TransportInfo
import com.intellij.platform.split.connection.core.handshake.messages.CloseMessage
import com.intellij.platform.split.connection.core.handshake.messages.ResponseMessage
import com.intellij.platform.split.connection.core.handshake.messages.ResultMessage
import java.nio.channels.ClosedChannelException
import java.util.concurrent.CancellationException

/**
 * Truncated to Int in connectFlow and XORed into both the index and the seed that decryptString
 * receives.
 */
private const val STRING_KEY = 61326172150015L

// XOR masks applied while unpacking the encrypted string blobs, indexed by position % 7.
private val SEGMENT_MASKS = intArrayOf(5, 36, 124, 6, 27, 70, 70)

// Start offset of the decryption keys, chosen by the low byte of the first encrypted char.
private val FIRST_CHAR_OFFSETS = intArrayOf(
    218, 18, 188, 119, 71, 183, 213, 241, 19, 219,
    158, 168, 194, 221, 76, 191, 132, 141, 237, 108,
    176, 67, 156, 223, 7, 186, 23, 12, 206, 34,
    95, 54, 26, 120, 105, 6, 121, 254, 63, 205,
    135, 10, 192, 79, 146, 163, 153, 0, 215, 78,
    165, 161, 177, 172, 174, 40, 27, 252, 144, 200,
    24, 227, 81, 197, 230, 142, 57, 13, 87, 44,
    214, 106, 138, 20, 143, 182, 255, 61, 189, 242,
    167, 1, 70, 32, 72, 164, 236, 216, 101, 100,
    107, 75, 250, 234, 53, 245, 103, 104, 152, 247,
    86, 64, 243, 96, 42, 35, 62, 8, 249, 207,
    102, 225, 133, 155, 51, 126, 3, 160, 169, 109,
    28, 180, 115, 220, 134, 118, 114, 4, 16, 178,
    149, 88, 25, 89, 112, 90, 185, 80, 50, 91,
    203, 68, 47, 41, 31, 33, 5, 202, 181, 210,
    151, 232, 246, 117, 171, 45, 73, 173, 253, 148,
    145, 123, 196, 11, 9, 226, 130, 48, 131, 195,
    157, 58, 60, 159, 17, 190, 140, 37, 94, 235,
    85, 122, 43, 204, 224, 137, 127, 113, 74, 46,
    128, 248, 29, 233, 83, 82, 209, 147, 52, 36,
    49, 97, 212, 211, 150, 38, 251, 239, 93, 136,
    14, 15, 30, 98, 231, 193, 124, 39, 240, 170,
    208, 125, 244, 175, 129, 198, 238, 69, 77, 21,
    222, 228, 187, 65, 184, 139, 201, 111, 92, 22,
    66, 110, 99, 56, 154, 59, 55, 229, 179, 166,
    217, 84, 199, 162, 116, 2
)

// Encrypted log texts, unpacked once and decrypted on first use.
private val encryptedStrings: Array<String?> = arrayOfNulls<String>(17).also { strings ->
    val count = unpackBlob("", 27, 88, strings, 0)
    // Starts at the count returned by the first call, so the second blob's segments follow the
    // first blob's segments in the same array.
    unpackBlob("", 39, 109, strings, count)
}

/**
 * Shares indices with encryptedStrings; each slot is filled on its first lookup and returned
 * directly afterwards.
 */
private val decryptedStrings = arrayOfNulls<String>(17)

internal suspend fun Relay.connectFlow(transportInfo: TransportInfo) {
    val key = STRING_KEY.toInt()
    try {
        LOG.info(name + decryptString(1665899700 - 29243, 1665899700 - 12680, key))
        val state = receiveInitialState()
        LOG.info(name + decryptString(1665899700 - 29244, -1665899700 + 12690, key) + state)
        val proceed = shouldProceed(state)
        // Declining here returns before any hello or option exchange, but the finally block still
        // logs.
        if (!proceed) {
            LOG.info(name + decryptString(1665899700 - 29241, 1665899700 - 27970, key) + state)
            return
        }
        LOG.debug { name + decryptString(1665899700 - 29239, -1665899700 + 21388, key) }
        val options = transportInfo.connection.options()
        LOG.debug { name + decryptString(1665899700 - 29240, -1665899700 + 32750, key) }
        LOG.debug { name + decryptString(1665899700 - 29237, 1665899700 - 28104, key) }
        // These steps run in a fixed sequence, and the connection is only marked established once
        // all of them have returned.
        exchangeHello(isInitiator)
        exchangeOptions(isInitiator, options)
        authenticate()
        applyRole(isInitiator)
        connectionState.update(EstablishedState)
        channel.start(transportInfo)

        // Hand the transport over to the session unless the session was already closed.
        while (true) {
            // compareAndExchange returns the value it found, so equality with current means the
            // swap happened; otherwise the loop re-reads. If the session turns into ClosedSession
            // between get and the exchange, the next pass sees it and closes the transport instead
            // of installing it.
            val current = session.get()
            if (current == ClosedSession) {
                transportInfo.connection.close()
                break
            }
            if (session.compareAndExchange(current, ActiveSession(transportInfo)) == current) break
        }
        LOG.info(name + decryptString(1665899700 - 29238, 1665899700 - 12486, key))
    } catch (e: HandshakeResultException) {
        LOG.info(
            name + decryptString(1665899700 - 29252, 1665899700 - 28970, key) + e.result +
                decryptString(1665899700 - 29249, 1665899700 - 23850, key) + e.message
        )
        // A throw from this check leaves the catch block, so no sibling catch handles it; only
        // finally runs.
        check(e.result != HandshakeResult.ACCEPTED) { decryptString(1665899700 - 29250, 1665899700 - 39751, key).toString() }
        try {
            // PASSWORD_REQUIRED is answered with a close message, and every other result with a
            // ResultMessage carrying an empty payload.
            val reply: ResponseMessage =
                if (e.result == HandshakeResult.PASSWORD_REQUIRED) CloseMessage() else ResultMessage(e.result, ByteArray(0))
            channel.send(reply)
        } catch (ce: ClosedChannelException) {
            // The failed send is only logged, so the state update below still runs.
            LOG.warn(name + decryptString(1665899700 - 29247, -1665899700 + 18541, key) + ce.message, ce)
        }
        // Only DECLINED and GUEST_LIMIT_REACHED become a ClosedState with a decline reason; any
        // other result is passed to fail.
        when (e.result) {
            HandshakeResult.DECLINED -> connectionState.update(ClosedState(ConnectionDeclineReason.UserDeclined))
            HandshakeResult.GUEST_LIMIT_REACHED -> connectionState.update(ClosedState(ConnectionDeclineReason.GuestLimitReached))
            else -> fail(e)
        }
    } catch (e: CancellationException) {
        LOG.info(name + decryptString(1665899700 - 29248, -1665899700 + 18984, key) + e.message)
        try {
            // Tells the peer the connection is closing, best effort, before the cancellation is
            // rethrown so it keeps propagating.
            channel.send(CloseMessage())
        } catch (ignored: ClosedChannelException) {
            // the peer is already gone, nothing to notify
        }
        throw e
    } catch (e: ClosedChannelException) {
        LOG.warn(name + decryptString(1665899700 - 29245, -1665899700 + 9352, key) + e.message, e)
        onChannelClosed()
    } catch (e: Throwable) {
        LOG.warn(name + decryptString(1665899700 - 29246, -1665899700 + 10115, key) + e.message, e)
        fail(e)
    } finally {
        // Runs on every exit path, including the early return and the rethrown cancellation.
        LOG.info(name + decryptString(1665899700 - 29251, 1665899700 - 25445, key) + connected.value)
    }
}

// Splits a blob into segments: the first length is given, every following segment is prefixed by its length char.
private fun unpackBlob(blob: String, firstLength: Int, blobKey: Int, out: Array<String?>, start: Int): Int {
    // Each segment's chars are XORed with blobKey XOR a mask chosen by position mod 7, then stored
    // interned from start onward; the return value is the next free index. With firstLength 27,
    // chars 0..26 form the first segment, the char at 27 gives the next length, and pos++ moves
    // the read to 28.
    var count = start
    var length = firstLength
    var pos = -1
    if (blob.isEmpty()) return count // hidden table: left empty
    while (true) {
        pos++
        val chars = blob.substring(pos, pos + length).toCharArray()
        var j = 0
        do {
            chars[j] = (chars[j].code xor (blobKey xor SEGMENT_MASKS[j % 7])).toChar()
            j++
        } while (j < chars.size)
        out[count++] = String(chars).intern()
        pos += length
        if (pos >= blob.length) return count
        length = blob[pos].code
    }
}

private fun decryptString(id: Int, seed: Int, key: Int): String? {
    // Only the low 16 bits are kept as the table index.
    val index = (id xor key xor 0xfffff286.toInt()) and 0xffff
    decryptedStrings[index]?.let { return it }
    // Returns null when the slot has no text; string concatenation in the callers then prints it
    // as null.
    val chars = encryptedStrings[index]?.toCharArray() ?: return null
    val offset = FIRST_CHAR_OFFSETS[chars[0].code and 0xff]
    val mixed = seed xor key
    // Subtracting the offset can go negative and is wrapped into 0..255, e.g. a low byte of 10
    // with offset 200 gives -190, then 66.
    var evenKey = (mixed and 0xff) - offset
    if (evenKey < 0) {
        evenKey += 256
    }
    // The odd-position key starts from the second byte of mixed.
    var oddKey = ((mixed and 0xffff) ushr 8) - offset
    if (oddKey < 0) {
        oddKey += 256
    }
    for (j in chars.indices) {
        if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            // Rotates the 8-bit key right by 3 and mixes in the just-decoded char, so each char's
            // key depends on every earlier char at the same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        } else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
    }
    val result = String(chars).intern()
    decryptedStrings[index] = result
    return result
}
