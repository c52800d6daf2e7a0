package ui.widgets;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/** Text of a number: digits, signs, an exponent and the locale's decimal separator. */
class NumberDocument extends PlainDocument {
  private DecimalFormatSymbols format = DecimalFormatSymbols.getInstance(Locale.ROOT);

  void setFormat(DecimalFormatSymbols format) {
    this.format = format;
  }

  static DecimalFormatSymbols formatFor(Locale locale) {
    return DecimalFormatSymbols.getInstance(locale != null ? locale : Locale.getDefault());
  }

  public void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException {
    for (char c : text.toCharArray()) {
      if (!Character.isDigit(c) && c != format.getDecimalSeparator() && "+-eE".indexOf(c) < 0) return;
    }
    super.insertString(offset, text, attributes);
  }
}
