package jalrorio;

import javax.swing.text.Document;

/**
 * A filter by text: a value passes when it contains the filter's text, case ignored; an empty
 * text passes every value.
 */
class TextFilter {

  private String text = "";

  String getText() {
    return text;
  }

  boolean accepts(String value) {
    return text.length() == 0 || (value != null && value.toLowerCase().contains(text.toLowerCase()));
  }

  /**
   * Clears this filter whenever the document changes.
   */
  void clearOnChange(Document document) {
    document.addDocumentListener(new ClearTextAction(this));
  }

  static void applyText(TextFilter filter, String text) {
    filter.text = text == null ? "" : text;
  }
}
