/*
 * Finds which highlighters differ between an old and a new sequence, read through
 * THighlighterIterator, in one merge-like pass over both. calculateDiff returns the old items to
 * drop and the new items to add, skipping pairs with equal start, end and text attribute keys.
 * toList drains an iterator and then disposes it.
 */
package com.jetbrains.rdserver.daemon.syntax

import com.intellij.openapi.editor.colors.TextAttributesKey
import com.intellij.openapi.editor.markup.RangeHighlighter
import com.jetbrains.rd.platform.util.userData

public fun <TOld, TNew> calculateDiff(
        old: THighlighterIterator<TOld>,
        iterator: THighlighterIterator<TNew>
    ): Pair<List<TOld>, List<TNew>> {

        // Holds the old entries to remove, while newResult holds the new entries to add.
        val oldResult = mutableListOf<TOld>()
        val newResult = mutableListOf<TNew>()

        while (!old.atEnd() || !iterator.atEnd()) {
            // old highlighters starting before the current new one are gone
            while (!old.atEnd() && (iterator.atEnd() || old.getStart() < iterator.getStart())) {
                oldResult.add(old.getCurrent())
                old.advance()
            }

            // new highlighters ending before the current old one are added
            while (!iterator.atEnd() && (old.atEnd() || old.getEnd() > iterator.getEnd())) {
                newResult.add(iterator.getCurrent())
                iterator.advance()
            }

            // When one side is exhausted, the next outer pass drains the other side through its
            // inner loop.
            if (old.atEnd() || iterator.atEnd()) continue

            // identical highlighters are kept, any other pair is replaced
            if (old.getStart() != iterator.getStart() || old.getEnd() != iterator.getEnd() ||
                !old.getTextAttributesKeys().contentEquals(iterator.getTextAttributesKeys())) {
                oldResult.add(old.getCurrent())
                newResult.add(iterator.getCurrent())
            }

            iterator.advance()
            old.advance()
        }

        assert(old.atEnd() && iterator.atEnd())

        return Pair(oldResult, newResult)
    }


public var RangeHighlighter.textAttributesKeys: Array<TextAttributesKey>? by userData()


public inline fun <T> THighlighterIterator<T>.toList(): List<T> {

        val result = mutableListOf<T>()
        try {
            while (!atEnd()) {
                result.add(getCurrent())
                advance()
            }
            return result
        } finally {
            // Runs even when reading throws, so the iterator is released on every exit.
            dispose()
        }
    }
