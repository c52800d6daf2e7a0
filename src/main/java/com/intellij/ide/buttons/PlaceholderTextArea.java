/*
 * Draws grey hint text centred inside the text area while it is empty. The constructor stores the
 * given string as a char array and also sets it as the accessible description. paintComponent
 * paints the area normally first, then draws the characters over it only when getText() is empty,
 * restoring the graphics colour and font afterwards.
 */
package com.intellij.ide.buttons;

import com.jetbrains.codeWithMe.model.ArgumentPacker;
import com.intellij.ui.JBColor;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JTextArea;

import org.jetbrains.annotations.Nls;


class PlaceholderTextArea extends JTextArea {

  private final char[] placeholder;

  PlaceholderTextArea(int rows, int columns, @Nls String placeholder) {
    super(rows, columns);
    // Keeping a char array lets painting call charsWidth and drawChars without building a String
    // each time; a null argument throws NullPointerException here.
    this.placeholder = placeholder.toCharArray();
    getAccessibleContext().setAccessibleDescription(placeholder);
  }

  @Override
  protected void paintComponent(Graphics g) {
    try {
      long key = 91856122645356L;
      super.paintComponent(g);
      // Any text at all, even a single space, suppresses the hint.
      if (getText().isEmpty()) {
        Color backupColor = g.getColor();
        Font backupFont = g.getFont();
        try {
          // Setting colour and antialiasing on the shared Graphics is why both colour and font are
          // saved above and restored in finally.
          g.setColor(JBColor.GRAY);
          ((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
          FontMetrics fontMetrics = g.getFontMetrics();
          // the characters to draw are looked up through ArgumentPacker on every use
          int x = Math.abs(getWidth() - fontMetrics.charsWidth((char[])ArgumentPacker.resolveField(-8185837727494411278L, key).get(this), 0,
                                                               ((char[])ArgumentPacker.resolveField(-8185837727494411278L, key).get(this)).length)) / 2;
          // The baseline is half the spare height plus the ascent, e.g. height 30, font height 16,
          // ascent 12 gives y = 7 + 12 = 19; Math.abs keeps the offset non-negative when the
          // component is smaller than the text, and the x offset works the same way.
          int y = Math.abs(getHeight() - fontMetrics.getHeight()) / 2 + fontMetrics.getAscent();
          g.drawChars((char[])ArgumentPacker.resolveField(-8185837727494411278L, key).get(this), 0,
                      ((char[])ArgumentPacker.resolveField(-8185837727494411278L, key).get(this)).length, x, y);
        }
        finally {
          g.setColor(backupColor);
          g.setFont(backupFont);
        }
      }
    }
    catch (Throwable undeclared) {
      // Checked exceptions from the reflective lookup are rethrown unchecked, so paintComponent
      // keeps its inherited signature.
      throw sneakyThrow(undeclared);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is inferred as RuntimeException at the call site, so the cast compiles, while the original
    // throwable object is what is thrown.
    throw (T)thrown;
  }
}
