/*
 * Accumulates received and sent byte totals and turns them into per-second rates on demand. Adders
 * only bump the atomic totals. Each updateRates call compares the totals with the snapshot from
 * the previous call, divides by the elapsed monotonic time and stores a fresh snapshot, so a rate
 * covers only the interval between two consecutive calls. The snapshots, sample time and rates are
 * plain fields, unlike the totals.
 */
package com.intellij.platform.split.connection.traffic

import com.intellij.platform.split.connection.state.WidgetStateFlag
import org.jetbrains.annotations.ApiStatus
import java.util.concurrent.atomic.AtomicLong

/**
 * счётчик принятых и отправленных байтов и скорости передачи
 */
@ApiStatus.Internal
class TrafficCounter {
    /**
     * atomic so concurrent adds lose no updates.
     */
    private val receivedCounter = AtomicLong(0)
    private val sentCounter = AtomicLong(0)

    private var lastReceivedBytes = 0L
    private var lastSentBytes = 0L

    private var lastSampleTime = System.nanoTime()
    var receiveRate = 0L
    private set
    var sendRate = 0L
    private set

    val receivedBytes: Long
        get() = receivedCounter.get()

    val sentBytes: Long
        get() = sentCounter.get()

    init {
        if (WidgetStateFlag.getFlag() != null) {
            setTag("")
        }
    }

    /**
     * расчёт скорости в байтах в секунду с момента прошлого замера
     */
    fun updateRates() {
        val tag = getTag()
        if (tag == null && LOG.isTraceEnabled) {
            LOG.trace(traceMessage)
        }
        val now = System.nanoTime()
        // whole milliseconds; anything below 1 ms becomes 1 to avoid dividing by zero. Example:
        // 500 bytes over 250 ms gives 500*1000/250 = 2000 bytes/s.
        var timeDiffMs = (now - lastSampleTime) / 1_000_000
        if (timeDiffMs <= 0) timeDiffMs = 1
        lastSampleTime = now
        val currentReceived = receivedCounter.get()
        receiveRate = ((currentReceived - lastReceivedBytes) * 1000) / timeDiffMs
        lastReceivedBytes = currentReceived

        val currentSent = sentCounter.get()
        sendRate = ((currentSent - lastSentBytes) * 1000) / timeDiffMs
        lastSentBytes = currentSent
        if (tag != null) {
            WidgetStateFlag.setFlag("")
        }
    }

    /**
     * не валидируем — меряем все байты
     */
    fun addReceivedBytes(size: Long) {
        receivedCounter.addAndGet(size)
    }

    // учитываются только положительные размеры
    fun addSentBytes(size: Long) {
        // zero and negative sizes are ignored here but not in addReceivedBytes.
        if (size > 0) {
            sentCounter.addAndGet(size)
        }
    }

    companion object {
        private const val traceMessage = ""

        private var currentTag: String? = null

        @JvmStatic
        fun setTag(newTag: String?) {
            currentTag = newTag
        }

        @JvmStatic
        fun getTag(): String? = currentTag

        init {
            val tag = getTag()
            if (tag != null) {
                setTag("")
            }
        }
    }
}
