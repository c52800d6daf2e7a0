/*
 * Measures glyph advances of the IDE's UI, editor and monospaced fonts at every local monitor
 * scale and under the current text antialiasing and fractional-metrics hints, and publishes them
 * to a RemoteControlSession. initialize records the distinct monitor scales, then rebuilds and
 * sets the session's full text rendering properties whenever the scales, look-and-feel, editor
 * color scheme or either of two registry values change, provided a registry flag is on.
 * Separately, onMisSizedTextRendering batches keys taken from a Graphics2D, and on a later Swing
 * event turn sendMetricsIfNotYet measures only the keys not yet delivered and fires them as
 * additional metrics. sentMetricsKeys is the shared record of what the session already holds, and
 * every full update resets it. Key strings and log texts come from the companion's lookup table.
 */
package com.jetbrains.thinclient.unattendedHost

import com.intellij.ide.ui.AntialiasingType
import com.intellij.ide.ui.LafManagerListener
import com.intellij.ide.ui.UISettings
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.editor.colors.EditorColorsListener
import com.intellij.openapi.editor.colors.EditorColorsManager
import com.intellij.openapi.editor.impl.FontFamilyService
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.openapi.util.registry.RegistryValueListener
import com.intellij.ui.AppUIUtil
import com.intellij.util.ui.UIUtil
import com.jetbrains.JBR
import com.jetbrains.codeWithMe.model.CharacterAdvances
import com.jetbrains.codeWithMe.model.FontMetrics
import com.jetbrains.codeWithMe.model.FontMetricsKey
import com.jetbrains.codeWithMe.model.FontType
import com.jetbrains.codeWithMe.model.RemoteControlSession
import com.jetbrains.codeWithMe.model.RemoteTextRenderingProperties
import com.jetbrains.rd.platform.codeWithMe.lux.fractionalMetricsAwtHint
import com.jetbrains.rd.platform.codeWithMe.lux.fractionalMetricsEnabled
import com.jetbrains.rd.platform.codeWithMe.lux.textAntiAliasingHintToLx
import com.jetbrains.rd.platform.codeWithMe.lux.toAwtHint
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.thinclient.ui.addDisplayChangeListener
import java.awt.Font
import java.awt.Graphics2D
import java.awt.GraphicsEnvironment
import java.awt.RenderingHints
import java.awt.font.FontRenderContext
import java.awt.geom.AffineTransform
import javax.swing.SwingUtilities
import javax.swing.UIManager
import kotlin.math.roundToInt

private val logger: Logger = logger<ThinClientFontMetricsReporter>()

internal class ThinClientFontMetricsReporter : ThinClientFontMetricsReporterBase {
    // JBR accessor that yields metrics for a font under a given render context and the advance of
    // single code points from those metrics.
    private val fontMetricsAccessor = JBR.getFontMetricsAccessor()
    private val graphicsEnvironment = GraphicsEnvironment.getLocalGraphicsEnvironment()
    // Distinct, ascending scaleX values of all screens; initialize advises it. While it is still
    // empty, every capture in getTextRenderingProperties maps over no scales and yields no
    // metrics.
    private val monitorScales = Property<List<Double>>(emptyList())
    // Keys the session already has. A full update clears and refills it, and sendMetricsIfNotYet
    // adds to it, so each key is measured and sent at most once between full updates.
    private val sentMetricsKeys = mutableSetOf<FontMetricsKey>()
    // Keys waiting for the pending invokeLater batch; it is non-empty only between
    // onMisSizedTextRendering and the run of that batch.
    private val scheduledMetricsKeys = mutableSetOf<FontMetricsKey>()

    private fun updateMonitorScales() {
        // For example, screens at 2.0, 1.0 and 1.0 give [1.0, 2.0], so duplicate scales are
        // measured only once.
        monitorScales.value = graphicsEnvironment.screenDevices.map { it.defaultConfiguration.defaultTransform.scaleX }.distinct().sorted()
    }

    private fun aiPanelDefaultFontSize(baseUiFontSize: Float): Float {
        // Rounds 1.1 times the base size to the nearest whole size: 13 gives 14.3, which becomes
        // 14, and 12 gives 13.2, which becomes 13.
        return (baseUiFontSize * 1.1f).roundToInt().toFloat()
    }

    // Six (size, style) pairs. For a base of 13 they are 14 plain, 13 bold, 13 plain, 12 plain, 11
    // plain and 9 plain.
    private fun typicallyUsedFontVariants(baseUiFontSize: Float): List<Pair<Float, Int>> {
        return listOf(
            aiPanelDefaultFontSize(baseUiFontSize) to Font.PLAIN,
            baseUiFontSize to Font.BOLD,
            baseUiFontSize to Font.PLAIN,
            baseUiFontSize - 1 to Font.PLAIN,
            baseUiFontSize - 2 to Font.PLAIN,
            baseUiFontSize - 4 to Font.PLAIN,
        )
    }

    // Builds a FontRenderContext from the scale transform and the two hints, then records 128
    // ASCII advances plus one CJK ideograph and one Hangul syllable width. The key stores scaleX
    // as a float and the hints in the session's form.
    private fun captureMetrics(fontType: FontType, font: Font, fontStyle: Int, fontSize: Float, transform: AffineTransform, antialiasingHint: Any, fractionalMetricsHint: Any): FontMetrics {
        val frcWithFractionalMetrics = FontRenderContext(transform, antialiasingHint, fractionalMetricsHint)
        val metricsInfo = fontMetricsAccessor.getMetrics(font, frcWithFractionalMetrics)
        val bmpWidths = (0..127) // advances of the ASCII code points
            .map { fontMetricsAccessor.codePointWidth(metricsInfo, it) }.toFloatArray()
        // Editor fonts are wrapped with a fallback so the two Asian widths come from whichever
        // font supplies those glyphs; UI and monospaced fonts are measured as they are.
        val asianGlyphFont = if (fontType == FontType.Editor) UIUtil.getFontWithFallback(font) else font
        val asianGlyphMetricsInfo = fontMetricsAccessor.getMetrics(asianGlyphFont, frcWithFractionalMetrics)
        val chineseGlyphWidth = fontMetricsAccessor.codePointWidth(asianGlyphMetricsInfo, 0x4E00)
        val koreanGlyphWidth = fontMetricsAccessor.codePointWidth(asianGlyphMetricsInfo, 0xAC00)
        // Must have the same shape as the key onMisSizedTextRendering builds from a Graphics2D,
        // otherwise the dedupe against sentMetricsKeys never matches.
        val fontMetricsKey = FontMetricsKey(fontType, fontStyle, fontSize, transform.scaleX.toFloat(), textAntiAliasingHintToLx(antialiasingHint), fractionalMetricsEnabled(fractionalMetricsHint))
        return FontMetrics(fontMetricsKey, CharacterAdvances(bmpWidths, chineseGlyphWidth, koreanGlyphWidth))
    }

    private fun getTextRenderingProperties(): RemoteTextRenderingProperties {
        // Each hint pair is read once here and shared by every capture below, so a single update
        // uses one consistent set of hints.
        val editorAAHint = AntialiasingType.getKeyForCurrentScope(true)
        val uiAAHint = AntialiasingType.getKeyForCurrentScope(false)
        val editorFMHint = UISettings.editorFractionalMetricsHint
        val uiFMHint = AppUIUtil.getAdjustedFractionalMetricsValue()
        val monitorScales = this.monitorScales.value

        // Yields one to three FontMetrics per monitor scale. Editor fonts where both hints differ
        // yield three: (editorAA, editorFM), (uiAA, uiFM) and (uiAA, editorFM). A UI font with
        // only fractional metrics differing yields (uiAA, uiFM) and (uiAA, editorFM). A monospaced
        // font yields one.
        fun captureMetrics(fontType: FontType, font: Font, fontStyle: Int, fontSize: Float): List<FontMetrics> = monitorScales.flatMap { monitorScale ->
            val transform = AffineTransform.getScaleInstance(monitorScale, monitorScale)
            val aaHint = if (fontType == FontType.Editor) editorAAHint else uiAAHint
            val fmHint = if (fontType == FontType.Editor) editorFMHint else uiFMHint
            sequence {
                // The !! throws if the antialiasing key for the scope is null.
                yield(this@ThinClientFontMetricsReporter.captureMetrics(fontType, font, fontStyle, fontSize, transform, aaHint!!, fmHint))
                // Also capture the variants rendered with the other hints; monospaced fonts get no extra fractional metrics variant
                if ((fontType != FontType.Monospaced && editorFMHint != uiFMHint) || (fontType == FontType.Editor && editorAAHint != uiAAHint)) {
                    yield(this@ThinClientFontMetricsReporter.captureMetrics(fontType, font, fontStyle, fontSize, transform, uiAAHint!!, if (fontType == FontType.Editor) uiFMHint else editorFMHint))
                }
                // Together with the variant above, this gives editor fonts UI antialiasing under
                // both fractional-metrics hints when both hints differ.
                if (fontType == FontType.Editor && editorAAHint != uiAAHint && editorFMHint != uiFMHint) {
                    yield(this@ThinClientFontMetricsReporter.captureMetrics(fontType, font, fontStyle, fontSize, transform, uiAAHint!!, editorFMHint))
                }
            }
        }

        // These four values go into the returned properties as the session's defaults, and they
        // are logged together with the scales just below.
        val uiAntiAliasing = textAntiAliasingHintToLx(uiAAHint!!)
        val uiFractionalMetrics = fractionalMetricsEnabled(uiFMHint)
        val editorAntiAliasing = textAntiAliasingHintToLx(editorAAHint!!)
        val editorFractionalMetrics = fractionalMetricsEnabled(editorFMHint)
        logger.info(decryptString(866951320, 866952676, 20346127026061L.toInt()) + uiAntiAliasing +
                    decryptString(866951327, -866944401, 20346127026061L.toInt()) + uiFractionalMetrics +
                    decryptString(866951326, -866956440, 20346127026061L.toInt()) + editorAntiAliasing +
                    decryptString(866951325, 866957832, 20346127026061L.toInt()) + editorFractionalMetrics +
                    decryptString(866951324, -866969727, 20346127026061L.toInt()) + monitorScales)

        // UIManager font looked up by key. Its size also feeds the editor size set below, so a
        // missing font fails here at .name.
        val defaultUIFont = UIManager.getFont(decryptString(866951315, 866944097, 20346127026061L.toInt()))
        // UI metrics are captured only when the default UI font's name matches one specific name:
        // six variants times the scales times one or two hint variants. Any other font sends no UI
        // metrics and only logs.
        val typicallyUsedUIMetrics: List<FontMetrics> = if (defaultUIFont.name == decryptString(866951314, -866970077, 20346127026061L.toInt())) {
            typicallyUsedFontVariants(defaultUIFont.size2D).flatMap { (size, style) -> captureMetrics(FontType.UI, defaultUIFont.deriveFont(style, size), style, size) }.also { calculatedMetrics ->
                logger.info(decryptString(866951313, -866948484, 20346127026061L.toInt()) + defaultUIFont.name +
                            decryptString(866951312, -866950478, 20346127026061L.toInt()) + calculatedMetrics.map { it.key.fontSize }.distinct())
            }
        } else {
            logger.info(decryptString(866951319, -866953485, 20346127026061L.toInt()))
            emptyList()
        }

        // The global scheme's font preferences decide which editor family and sizes are measured.
        val typicalRegisteredEditorFont = EditorColorsManager.getInstance().globalScheme.fontPreferences
        // Editor metrics are captured only for one specific editor family. Any other family sends
        // none.
        val typicallyUsedEditorMetrics: List<FontMetrics> = if (typicalRegisteredEditorFont.fontFamily == decryptString(866951316, -866954312, 20346127026061L.toInt())) {
            // A set, so equal sizes collapse. An editor size of 13, a UI size of 13 and an AI
            // panel size of 14 give {13, 14}.
            val fontSizes = setOf(
                typicalRegisteredEditorFont.getSize2D(typicalRegisteredEditorFont.fontFamily),
                defaultUIFont.size2D,
                aiPanelDefaultFontSize(defaultUIFont.size2D)
            )
            val regularFamily = typicalRegisteredEditorFont.regularSubFamily
            val boldFamily = typicalRegisteredEditorFont.boldSubFamily
            // Styles 0 through BOLD or ITALIC cover plain, bold, italic and bold-italic. The total
            // is sizes times 4 times the scales times up to three hint variants.
            fontSizes.flatMap { fontSize ->
                Font.PLAIN.rangeTo(Font.BOLD or Font.ITALIC).flatMap { fontStyle ->
                    captureMetrics(FontType.Editor, FontFamilyService.getFont(typicalRegisteredEditorFont.fontFamily, regularFamily, boldFamily, fontStyle, fontSize), fontStyle, fontSize)
                }
            }.also {
                logger.info(decryptString(866951306, -866956133, 20346127026061L.toInt()) + typicalRegisteredEditorFont.fontFamily +
                            decryptString(866951305, 866944324, 20346127026061L.toInt()) + fontSizes)
            }
        } else {
            logger.info(decryptString(866951304, -866972517, 20346127026061L.toInt()))
            emptyList()
        }

        // Monospaced UI font by UIManager key. It is measured only in style 0, which is plain, at
        // its own size and only when its name matches one specific name.
        val monospacedUIFont = UIManager.getFont(decryptString(866951311, 866968472, 20346127026061L.toInt()))
        val monospacedUIFontSize = monospacedUIFont.size2D
        val typicallyUsedMonospacedUIMetrics: List<FontMetrics> = if (monospacedUIFont.name == decryptString(866951310, -866973314, 20346127026061L.toInt())) {
            captureMetrics(FontType.Monospaced, monospacedUIFont, 0, monospacedUIFontSize).also {
                logger.info(decryptString(866951309, -866971638, 20346127026061L.toInt()) + monospacedUIFontSize)
            }
        } else {
            logger.info(decryptString(866951308, -866950894, 20346127026061L.toInt()))
            emptyList()
        }

        // The lists are joined in the order UI, editor, monospaced. The caller sets this object as
        // the session property, replacing whatever was sent before.
        return RemoteTextRenderingProperties(
            uiAntiAliasing,
            uiFractionalMetrics,
            editorAntiAliasing,
            editorFractionalMetrics,
            typicallyUsedUIMetrics + typicallyUsedEditorMetrics + typicallyUsedMonospacedUIMetrics
        )
    }

    override fun initialize(lifetime: Lifetime, session: RemoteControlSession) {
        // Tied to the lifetime, so the message bus connection and both registry listeners are
        // removed when the lifetime ends.
        val disposable = lifetime.createNestedDisposable()
        // A display change recomputes the scales on the event thread, and the changed property
        // then triggers a full update through the advise below.
        lifetime.addDisplayChangeListener {
            UIUtil.invokeLaterIfNeeded { updateMonitorScales() }
        }
        // Scales are filled before the advise below, so handlers registered afterwards work with
        // the real screen list rather than the empty initial one.
        updateMonitorScales()

        // Does nothing while the registry flag, default false, is off. sentMetricsKeys is then
        // left as it was.
        fun updateFontMetrics() {
            if (Registry.`is`(decryptString(-919225818, 919216125, 97718176685338L.toInt()), false)) {
                val textRenderingProperties = getTextRenderingProperties()
                session.textRenderingProperties.set(textRenderingProperties)
                // Reset to exactly the keys just sent, so later mis-size reports send only keys
                // missing from the latest full set.
                sentMetricsKeys.clear()
                textRenderingProperties.fontMetrics.forEach {
                    sentMetricsKeys.add(it.key)
                }
            }
        }
        monitorScales.advise(lifetime) { updateFontMetrics() }
        val messageBusConnection = ApplicationManager.getApplication().messageBus.connect(disposable)
        // Look-and-feel and color scheme changes can change the UI or editor fonts and hints, so
        // each one triggers a full recompute.
        messageBusConnection.subscribe(LafManagerListener.TOPIC, LafManagerListener { updateFontMetrics() })
        messageBusConnection.subscribe(EditorColorsManager.TOPIC, EditorColorsListener { updateFontMetrics() })
        Registry.get(decryptString(905274836, -905265069, 94258257543902L.toInt())).addListener(object : RegistryValueListener {
            override fun afterValueChanged(value: RegistryValue) {
                // Registry listeners can fire off the event thread, so the update is moved onto
                // it, like the other triggers.
                AppUIUtil.invokeOnEdt { updateFontMetrics() }
            }
        }, disposable)
        Registry.get(decryptString(905274837, -905274624, 94258257543902L.toInt())).addListener(object : RegistryValueListener {
            override fun afterValueChanged(value: RegistryValue) {
                AppUIUtil.invokeOnEdt { updateFontMetrics() }
            }
        }, disposable)
    }

    // Gated by another registry flag, default false. The graphics font's family picks the font
    // type from three specific family names, and any other family is ignored.
    override fun onMisSizedTextRendering(session: RemoteControlSession, g: Graphics2D) {
        if (!Registry.`is`(decryptString(-910211360, 910212669, 136402956149225L.toInt()), false)) return
        val font = g.font
        val fontType = when (font.family) {
            decryptString(-910211361, 910225376, 136402956149225L.toInt()) -> FontType.UI
            decryptString(-910211362, -910202223, 136402956149225L.toInt()) -> FontType.Monospaced
            decryptString(-910211363, 910209744, 136402956149225L.toInt()) -> FontType.Editor
            else -> return
        }
        // Built from the graphics' current font, device scale and rendering hints, matching the
        // key shape in captureMetrics.
        val fontMetricsKey = FontMetricsKey(fontType, font.style, font.size2D, g.deviceConfiguration.defaultTransform.scaleX.toFloat(), textAntiAliasingHintToLx(g.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING)), fractionalMetricsEnabled(g.getRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS)))
        // Only the add that turns an empty set non-empty schedules the batch. Later new keys join
        // it, and repeats are dropped. Reports of A, B, A before the batch runs schedule once and
        // send {A, B}.
        val wasEmpty = scheduledMetricsKeys.isEmpty()
        if (scheduledMetricsKeys.add(fontMetricsKey) && wasEmpty) {
            SwingUtilities.invokeLater {
                // Receives the live set, which is cleared only after sending so that the next
                // report starts a new batch.
                sendMetricsIfNotYet(session, scheduledMetricsKeys)
                scheduledMetricsKeys.clear()
            }
        }
    }

    // For each key not yet in sentMetricsKeys, rebuilds the font from the key's type, style and
    // size, turns the stored hints back into AWT hints and measures. Keys already sent are only
    // debug-logged and skipped. A key is marked sent before it is measured.
    private fun sendMetricsIfNotYet(session: RemoteControlSession, keys: Collection<FontMetricsKey>) {
        val metrics = keys.mapNotNull { key ->
            if (sentMetricsKeys.add(key)) {
                val font = when (key.fontType) {
                    FontType.UI -> UIManager.getFont(decryptString(718637082, 718646057, 111536724356905L.toInt())).deriveFont(key.style, key.fontSize)
                    // The editor font is rebuilt from a fixed family name with the scheme's
                    // regular and bold subfamilies.
                    FontType.Editor -> EditorColorsManager.getInstance().globalScheme.fontPreferences.run { FontFamilyService.getFont(decryptString(718637085, -718636016, 111536724356905L.toInt()), regularSubFamily, boldSubFamily, key.style, key.fontSize) }
                    FontType.Monospaced -> UIManager.getFont(decryptString(718637081, -718667250, 111536724356905L.toInt())).deriveFont(key.style, key.fontSize)
                }
                // The scale comes back from the key's float, so measurement uses the same scale
                // that was reported.
                val transform = AffineTransform.getScaleInstance(key.monitorScale.toDouble(), key.monitorScale.toDouble())
                val antialiasingHint = key.antiAliasing.toAwtHint()
                val fractionalMetricsHint = fractionalMetricsAwtHint(key.fractionalMetrics)
                captureMetrics(key.fontType, font, key.style, key.fontSize, transform, antialiasingHint, fractionalMetricsHint).also {
                    logger.info(decryptString(718637080, -718648075, 111536724356905L.toInt()) + key)
                }
            } else {
                logger.debug { decryptString(718637079, -718647372, 111536724356905L.toInt()) + key + decryptString(718637078, 718635983, 111536724356905L.toInt()) }
                null
            }
        }
        // An empty batch, where every key was already sent, fires nothing.
        if (metrics.isEmpty()) return
        // Sent as a separate signal that adds metrics without replacing the
        // textRenderingProperties value.
        session.additionalFontMetrics.fire(metrics)
    }

    companion object {
        /**
         * Built once when the class loads. decryptedStrings caches per-slot results of the same
         * size.
         */
        private val encryptedStrings: Array<String?> = decodeStringTable()
        private val decryptedStrings = arrayOfNulls<String>(45)

        // Splits the length-prefixed table segments and removes their per-segment XOR layer
        private fun decodeStringTable(): Array<String?> {
            val strings = arrayOfNulls<String>(45)
            var count = 0
            var data = ""
            var dataLength = data.length
            var entryLength = 'F'.code
            var position = -1
            var xorKey = 53
            var lastSegment = false
            // Each pass reads entryLength chars at position and XORs every char with xorKey
            // combined with a salt that cycles with period seven. It then stores the interned
            // result, and the char after the entry gives the next entry's length.
            while (true) {
                position++
                if (dataLength == 0) return strings // hidden table: left empty
                val chars = data.substring(position, position + entryLength).toCharArray()
                var charIndex = 0
                do {
                    val salt = when (charIndex % 7) {
                        0 -> 55
                        1 -> 13
                        2 -> 23
                        3 -> 18
                        4 -> 33
                        5 -> 115
                        else -> 1
                    }
                    chars[charIndex] = (chars[charIndex].code xor (xorKey xor salt)).toChar()
                    charIndex++
                } while (charIndex < chars.size)
                strings[count++] = String(chars).intern()
                position += entryLength
                // More chars remain in this segment, so the next entry is read with the length
                // just taken.
                if (position < dataLength) {
                    entryLength = data[position].code
                    continue
                }
                // After the first segment, a second one is read once with its own key, and the
                // loop ends when that second segment runs out.
                if (lastSegment) {
                    return strings
                }
                data = ""
                dataLength = data.length
                entryLength = 2
                position = -1
                xorKey = 33
                lastSegment = true
            }
        }

        // Lazily decodes and caches one entry of the string table
        private fun decryptString(index: Int, seed: Int, key: Int): String? {
            // The slot comes from XOR-mixing index and key with a constant, masked to 16 bits. It
            // must fall within the 45 table entries, and a decoded slot is served from the cache
            // afterwards.
            val slot = (index xor key xor 0x2716) and 0xffff
            if (decryptedStrings[slot] == null) {
                // Returns null when the table has no entry at that slot.
                val chars = encryptedStrings[slot]?.toCharArray() ?: return null
                // The offset is chosen by the low byte of the entry's first char from a fixed
                // mapping.
                val offset = when (chars[0].code and 0xff) {
                    0 -> 68; 1 -> 55; 2 -> 97; 3 -> 255; 4 -> 96; 5 -> 71; 6 -> 145; 7 -> 72
                    8 -> 236; 9 -> 155; 10 -> 59; 11 -> 125; 12 -> 244; 13 -> 194; 14 -> 58; 15 -> 6
                    16 -> 50; 17 -> 158; 18 -> 180; 19 -> 179; 20 -> 185; 21 -> 151; 22 -> 3; 23 -> 246
                    24 -> 103; 25 -> 176; 26 -> 117; 27 -> 69; 28 -> 229; 29 -> 81; 30 -> 52; 31 -> 11
                    32 -> 23; 33 -> 198; 34 -> 129; 35 -> 1; 36 -> 82; 37 -> 227; 38 -> 191; 39 -> 102
                    40 -> 251; 41 -> 141; 42 -> 122; 43 -> 46; 44 -> 184; 45 -> 222; 46 -> 190; 47 -> 88
                    48 -> 22; 49 -> 89; 50 -> 18; 51 -> 162; 52 -> 104; 53 -> 161; 54 -> 7; 55 -> 173
                    56 -> 249; 57 -> 36; 58 -> 202; 59 -> 9; 60 -> 21; 61 -> 205; 62 -> 195; 63 -> 196
                    64 -> 101; 65 -> 201; 66 -> 40; 67 -> 181; 68 -> 57; 69 -> 28; 70 -> 143; 71 -> 204
                    72 -> 93; 73 -> 105; 74 -> 153; 75 -> 234; 76 -> 114; 77 -> 133; 78 -> 31; 79 -> 65
                    80 -> 17; 81 -> 215; 82 -> 120; 83 -> 32; 84 -> 221; 85 -> 109; 86 -> 134; 87 -> 192
                    88 -> 241; 89 -> 5; 90 -> 172; 91 -> 34; 92 -> 51; 93 -> 149; 94 -> 218; 95 -> 225
                    96 -> 242; 97 -> 85; 98 -> 248; 99 -> 209; 100 -> 216; 101 -> 25; 102 -> 29; 103 -> 75
                    104 -> 132; 105 -> 84; 106 -> 135; 107 -> 137; 108 -> 19; 109 -> 142; 110 -> 169; 111 -> 39
                    112 -> 60; 113 -> 78; 114 -> 154; 115 -> 182; 116 -> 140; 117 -> 186; 118 -> 98; 119 -> 12
                    120 -> 74; 121 -> 217; 122 -> 83; 123 -> 116; 124 -> 167; 125 -> 56; 126 -> 187; 127 -> 188
                    128 -> 107; 129 -> 160; 130 -> 189; 131 -> 226; 132 -> 146; 133 -> 250; 134 -> 49; 135 -> 253
                    136 -> 239; 137 -> 4; 138 -> 220; 139 -> 124; 140 -> 115; 141 -> 213; 142 -> 37; 143 -> 128
                    144 -> 61; 145 -> 113; 146 -> 26; 147 -> 54; 148 -> 243; 149 -> 144; 150 -> 99; 151 -> 16
                    152 -> 156; 153 -> 94; 154 -> 171; 155 -> 70; 156 -> 95; 157 -> 24; 158 -> 127; 159 -> 203
                    160 -> 45; 161 -> 174; 162 -> 106; 163 -> 199; 164 -> 178; 165 -> 79; 166 -> 76; 167 -> 165
                    168 -> 43; 169 -> 47; 170 -> 38; 171 -> 123; 172 -> 235; 173 -> 15; 174 -> 92; 175 -> 210
                    176 -> 30; 177 -> 150; 178 -> 91; 179 -> 130; 180 -> 112; 181 -> 157; 182 -> 80; 183 -> 118
                    184 -> 168; 185 -> 240; 186 -> 86; 187 -> 100; 188 -> 193; 189 -> 183; 190 -> 63; 191 -> 211
                    192 -> 0; 193 -> 159; 194 -> 238; 195 -> 33; 196 -> 212; 197 -> 254; 198 -> 223; 199 -> 73
                    200 -> 110; 201 -> 166; 202 -> 197; 203 -> 136; 204 -> 170; 205 -> 230; 206 -> 131; 207 -> 111
                    208 -> 208; 209 -> 14; 210 -> 214; 211 -> 233; 212 -> 48; 213 -> 206; 214 -> 138; 215 -> 35
                    216 -> 62; 217 -> 126; 218 -> 27; 219 -> 247; 220 -> 119; 221 -> 219; 222 -> 87; 223 -> 13
                    224 -> 252; 225 -> 90; 226 -> 44; 227 -> 41; 228 -> 224; 229 -> 77; 230 -> 66; 231 -> 42
                    232 -> 163; 233 -> 2; 234 -> 177; 235 -> 8; 236 -> 152; 237 -> 10; 238 -> 228; 239 -> 108
                    240 -> 231; 241 -> 245; 242 -> 175; 243 -> 200; 244 -> 237; 245 -> 20; 246 -> 148; 247 -> 139
                    248 -> 147; 249 -> 53; 250 -> 164; 251 -> 67; 252 -> 64; 253 -> 121; 254 -> 232
                    else -> 207
                }
                // Two byte keys come from the low and second bytes of seed XOR key, each minus the
                // offset and brought back into 0..255 by adding 256 when negative.
                val mixed = seed xor key
                var evenKey = (mixed and 0xff) - offset
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - offset
                if (oddKey < 0) {
                    oddKey += 256
                }
                // Even positions use evenKey and odd ones use oddKey. After each char, its key is
                // rotated right by three within a byte and XORed with the char just produced, so
                // each result depends on the earlier chars of the same parity.
                for (i in chars.indices) {
                    if (i % 2 == 0) {
                        chars[i] = (chars[i].code xor evenKey).toChar()
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                    } else {
                        chars[i] = (chars[i].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                    }
                }
                // Interned and cached, so later calls for this slot skip the work.
                decryptedStrings[slot] = String(chars).intern()
            }
            return decryptedStrings[slot]
        }
    }
}
