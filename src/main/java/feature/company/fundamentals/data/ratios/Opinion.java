/*
 * Holds one opinion entry read from an XML element: its Code and Desc attributes and every Value
 * element beneath it, in document order. One token string is shared by all instances through
 * static accessors. The static block sets it when the class is first initialized, and a
 * RecommendationTrend built later may replace it.
 */
package feature.company.fundamentals.data.ratios;

import feature.company.fundamentals.data.common.Value;
import feature.company.fundamentals.data.common.ValueList;

import mivalia.Util;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Opinion
{
   private static String      token;
   private final String      code;
   private final String      description;
   private final ValueList   values    = new ValueList();

   static {
      if (getToken() == null)
         setToken("Z2tWo");
   }

   public String getCode() {
      return code;
   }

   public String getDescription() {
      return description;
   }

   public ValueList getValues() {
      return values;
   }

   public Opinion(Element _elmnt)
   {
      code = Util.getAttribute(_elmnt, "Code");
      description = Util.getAttribute(_elmnt, "Desc");
      NodeList _values = _elmnt.getElementsByTagName("Value");
      // getElementsByTagName matches Value elements at any depth, so nested ones are collected
      // too.
      for (int _i = 0; _i < _values.getLength(); ++_i)
         values.add(new Value((Element)_values.item(_i)));
   }

   public static void setToken(String _token) {
      token = _token;
   }

   public static String getToken() {
      return token;
   }
}
