/*
 * Decides whether the connection feature is switched on by a registry flag and whether any
 * licensed product code holds a confirmation stamp that passes verification. The flag's key comes
 * from decodeString, which reads strings unpacked once by the init block and caches each decoded
 * result by slot. isLicenseValid asks the licensing facade for each product code's stamp and picks
 * a check by the stamp's prefix: a license token, a server stamp verified against a certificate
 * chain and a time window, or an evaluation expiry accepted only in EAP builds. An exception
 * thrown during a check counts as a failed check for that product code.
 */
package com.intellij.cwm.connection

import com.intellij.cwm.core.common.config.LicenseConfig
import com.intellij.openapi.application.impl.ApplicationInfoImpl
import com.intellij.openapi.util.registry.Registry
import com.intellij.ui.LicensingFacade
import com.jetbrains.codeWithMe.certificate.CertificateChainBuilder
import com.jetbrains.codeWithMe.license.LicenseToken
import java.nio.charset.StandardCharsets
import java.security.Signature
import java.util.Base64
import java.util.Date

object LicenseChecker {
    /**
     * Filled once in init and indexed by the slot that decodeString computes; a slot that init
     * never reaches stays null.
     */
    private val encodedStrings: Array<String?>
    /**
     * Cache of decoded results by slot, so each slot is decoded at most once and later calls
     * return the cached string.
     */
    private val decodedStrings = arrayOfNulls<String>(9)

    // Substitution table used by decodeString
    private val SUBSTITUTION_TABLE = intArrayOf(
        221, 205, 112, 98, 224, 208, 41, 60, 117, 35,
        17, 134, 218, 7, 180, 38, 100, 197, 255, 65,
        89, 189, 161, 43, 33, 231, 165, 168, 16, 84,
        57, 159, 149, 138, 211, 58, 254, 226, 158, 252,
        122, 148, 26, 48, 46, 222, 2, 237, 120, 99,
        78, 179, 204, 80, 201, 152, 87, 209, 111, 232,
        126, 25, 182, 114, 164, 109, 108, 5, 143, 150,
        52, 147, 94, 186, 4, 119, 86, 1, 83, 54,
        101, 238, 82, 124, 246, 207, 187, 146, 217, 167,
        220, 63, 245, 227, 129, 96, 200, 0, 163, 102,
        79, 24, 140, 212, 81, 206, 230, 22, 175, 40,
        9, 166, 107, 234, 194, 132, 95, 51, 66, 21,
        155, 235, 137, 32, 177, 55, 29, 229, 44, 196,
        184, 123, 144, 162, 27, 18, 39, 56, 37, 8,
        181, 72, 193, 247, 85, 174, 118, 49, 250, 188,
        223, 130, 53, 240, 169, 219, 127, 142, 139, 151,
        115, 36, 215, 128, 135, 19, 243, 145, 30, 91,
        104, 236, 71, 249, 171, 93, 73, 105, 191, 34,
        136, 203, 10, 28, 242, 75, 198, 62, 67, 42,
        20, 74, 45, 195, 183, 88, 185, 121, 90, 11,
        64, 12, 214, 156, 213, 103, 13, 233, 116, 173,
        6, 23, 190, 47, 199, 241, 141, 251, 154, 70,
        160, 228, 176, 210, 3, 14, 92, 244, 225, 113,
        131, 133, 106, 157, 69, 170, 59, 253, 110, 216,
        61, 97, 50, 192, 125, 239, 31, 76, 172, 153,
        248, 202, 15, 68, 77, 178,
    )

    /**
     * Each block is read as a first segment of the given length; after that, the character that
     * follows a segment gives the next segment's length. For example, with a first length of 24,
     * characters 0 to 23 form the first string, character 24 holds the next length, and the next
     * string starts at 25.
     */
    init {
        // Unpacks length-prefixed segments from two packed blocks, each xor-ed with its own key
        val segmentKeys = intArrayOf(107, 109, 78, 91, 24, 79, 120)
        val strings = arrayOfNulls<String>(9)
        // The count carries across both blocks, so the second block's strings follow the first
        // block's in the same nine-slot array; more than nine segments in total would overflow it.
        var count = 0
        for ((packed, firstLength, key) in listOf(Triple("", 24, 114), Triple("", 11, 50))) {
            var length = firstLength
            var offset = 0
            while (packed.isNotEmpty()) { // hidden table: left empty
                val chars = packed.substring(offset, offset + length).toCharArray()
                for (j in chars.indices) {
                    // j is the position inside the current segment, so j = 8 uses segmentKeys[1],
                    // which is 109, combined with the block's own key.
                    chars[j] = (chars[j].code xor (key xor segmentKeys[j % 7])).toChar()
                }
                strings[count++] = String(chars).intern()
                offset += length
                if (offset >= packed.length) break
                length = packed[offset].code
                offset++
            }
        }
        encodedStrings = strings
    }

    fun isEnabled(): Boolean {
        // The three arguments are turned into a slot and decoding keys inside decodeString, and
        // the decoded text is used as the registry key.
        return Registry.`is`(decodeString(724686030 - 8516, 724686030 - 19817, 88123414283673L.toInt()))
    }

    /**
     * Read again from CwmFlags on every access.
     */
    val licenseEntries: List<String> get() = CwmFlags.licensedProductCodes

    /**
     * Passes when at least one product code has any stamp at all; the stamp is not verified here.
     */
    fun hasLicenseEntry(): Boolean {
        return licenseEntries.find {
            LicensingFacade.getInstance()?.getConfirmationStamp(it) != null
        } != null
    }

    fun isLicenseValid(): Boolean {
        // find stops at the first product code whose stamp verifies. The outer runCatching turns
        // an exception into false for that code, so the search goes on to the next one.
        return licenseEntries.find { productCode ->
            runCatching {
                LicensingFacade.getInstance()?.getConfirmationStamp(productCode)
                    ?.let {
                        // The kind of confirmation stamp is selected by its prefix
                        if (it.startsWith(LicenseConfig.keyPrefix())) {
                            val licenseCode = it.substring(LicenseConfig.keyPrefix().length)
                            runCatching {
                                // An exception while building the token or checking the privilege
                                // yields false for this code.
                                !LicenseToken(licenseCode).getPrivilege(productCode)
                            }.getOrDefault(false)
                        } else if (it.startsWith(LicenseConfig.stampPrefix())) {
                            val serverStamp = it.substring(LicenseConfig.stampPrefix().length)
                            runCatching {
                                // Fields are positional: expected id, timestamp, signed id,
                                // algorithm name, Base64 signature, Base64 leaf certificate, and
                                // any fields after those as intermediate certificates. Fewer than
                                // six fields throws, which the surrounding runCatching turns into
                                // false.
                                val parts = serverStamp.split("")
                                val decoder = Base64.getDecoder()
                                val expectedId = parts[0]
                                val timestamp = parts[1].toLong()
                                val signedId = parts[2]
                                val signatureAlgorithm = parts[3]
                                val signatureBytes = decoder.decode(parts[4].toByteArray(StandardCharsets.UTF_8))
                                val certificateBytes = decoder.decode(parts[5].toByteArray(StandardCharsets.UTF_8))
                                val intermediateCertificates = ArrayList<ByteArray>()
                                for (i in 6 until parts.size) {
                                    intermediateCertificates.add(decoder.decode(parts[i].toByteArray(StandardCharsets.UTF_8)))
                                }
                                // An unknown algorithm name throws, which also yields false.
                                val signature = Signature.getInstance(signatureAlgorithm)
                                val rootCertificates = listOf(
                                    LicenseConfig.primaryRootCertificate().toByteArray(StandardCharsets.UTF_8),
                                    LicenseConfig.secondaryRootCertificate().toByteArray(StandardCharsets.UTF_8),
                                )
                                // The chain runs from the leaf through the intermediates to one of
                                // the two configured roots; a chain that cannot be built throws
                                // and yields false.
                                val certificate = CertificateChainBuilder(rootCertificates)
                                    .buildCertPath(certificateBytes, intermediateCertificates, true)
                                    .certificate
                                signature.initVerify(certificate)
                                // The signed data is the timestamp's decimal text followed by the
                                // signed id, so the stamp is accepted only if its signature was
                                // made over those same bytes.
                                signature.update((timestamp.toString() + "" + signedId).toByteArray(StandardCharsets.UTF_8))
                                // abs accepts a timestamp that is either in the past or in the
                                // future. With a one-hour validity period, a stamp 30 minutes old
                                // or 30 minutes ahead passes, and one two hours old fails.
                                signature.verify(signatureBytes) && expectedId == signedId &&
                                    Math.abs(System.currentTimeMillis() - timestamp) < LicenseConfig.stampValidityPeriodMs()
                            }.getOrDefault(false)
                        } else if (it.startsWith(LicenseConfig.evalPrefix()) &&
                            ApplicationInfoImpl.getShadowInstance().isEAP
                        ) {
                            // The remainder is read as epoch milliseconds and must be strictly
                            // later than now; text that is not a number yields false.
                            val expiration = it.substring(LicenseConfig.evalPrefix().length)
                            runCatching {
                                Date().before(Date(expiration.toLong()))
                            }.getOrDefault(false)
                        } else false
                    } ?: false
            }.getOrDefault(false)
        } != null
    }

    private fun decodeString(index: Int, seed: Int, key: Int): String? {
        // Only the low 16 bits of the mixed value are kept; a slot above 8 throws, because both
        // arrays hold nine entries.
        val slot = (index xor key xor 0xffffb613.toInt()) and 0xffff
        decodedStrings[slot]?.let { return it }
        // A slot with no encoded string returns null and nothing is cached.
        val chars = encodedStrings[slot]?.toCharArray() ?: return null
        // The first encoded character selects the table offset, so it affects the keys used for
        // every character, including itself.
        val offset = SUBSTITUTION_TABLE[chars[0].code and 0xff]
        val mixed = seed xor key
        // The even and odd keys come from the low and second bytes of seed xor key, minus the
        // offset and wrapped into 0 to 255. For example, a byte of 10 with an offset of 30 gives
        // -20, which becomes 236.
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) {
            evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
            oddKey += 256
        }
        for (j in chars.indices) {
            if (j % 2 == 0) {
                chars[j] = (chars[j].code xor evenKey).toChar()
                // The key is rotated right by 3 within 8 bits and then mixed with the decoded
                // character, so each character changes the key for the next character of the same
                // parity. For example, a key of 1 becomes 32 before the xor.
                evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
            } else {
                chars[j] = (chars[j].code xor oddKey).toChar()
                oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
            }
        }
        val result = String(chars).intern()
        decodedStrings[slot] = result
        return result
    }
}
