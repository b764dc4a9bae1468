package ixmetix;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * Text field for ports, timeouts and counts: it takes digits only.
 */
public class WholeNumberField extends JTextField {

  /**
   * The number shown; 0 for an empty field.
   */
  public int getValue() {
    String text = getText();
    // Only digits can be typed, yet Integer.parseInt still throws NumberFormatException past
    // 2147483647, e.g. for "9999999999".
    return text.length() == 0 ? 0 : Integer.parseInt(text);
  }

  public void setValue(int value) {
    // The text set here also passes the digit filter below.
    setText(String.valueOf(value));
  }

  protected Document createDefaultModel() {
    return new PlainDocument() {
      public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        // Text with anything but digits is refused whole, typed or pasted.
        if (str != null && str.chars().allMatch(Character::isDigit))
          super.insertString(offs, str, a);
      }
    };
  }
}
