package feature.company.fundamentals.data.common;

import mivalia.Util;

import org.w3c.dom.Element;

/**
 * One Value element: its FieldName attribute and the value, its text.
 */
public class Value
{
   private final String      fieldName;
   private final String      text;

   public String getFieldName() {
      return fieldName;
   }

   /** The element's text. */
   public String getText() {
      return text;
   }

   /** The value as text, trimmed; null for an element without text. */
   public String asText() {
      return text == null ? null : text.trim();
   }

   public Value(Element _elmnt)
   {
      fieldName = Util.getAttribute(_elmnt, "FieldName");
      text = Util.getText(_elmnt);
   }
}
