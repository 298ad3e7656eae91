/*
 * Swaps a text field's horizontal alignment for an AlignedDocument's and can put the prior one
 * back, kept in a client property under ALIGNMENT_KEY.
 */
package jutils;

import javax.swing.JTextField;

import trader.common.AlignedDocument;

public class AlignmentHelper {

  
  public static final String ALIGNMENT_KEY = "original horizontal aligment";
  
  public static void applyAlignment(JTextField text, AlignedDocument doc) {
    Integer alignment= (Integer) text.getClientProperty(ALIGNMENT_KEY);
    // Only the first call saves, so repeated applies keep the alignment from before any document.
    if (alignment == null) {
      text.putClientProperty(ALIGNMENT_KEY,
          text.getHorizontalAlignment());
    }
    text.setHorizontalAlignment(doc.getHorizontalAlignment());
  }
  
  public static void restoreAlignment(JTextField text) {
    if (text.getDocument() instanceof AlignedDocument == false)
      return;
    Integer alignment = (Integer) text.getClientProperty(ALIGNMENT_KEY);
    if (alignment != null) {
      int ali = alignment.intValue();
      text.setHorizontalAlignment(ali);
    }
  }
}
