package feature.company.fundamentals.data.common;

import java.util.LinkedHashMap;
import java.util.Map;

import mivalia.Util;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The ForecastData section of a fundamentals document: the value of each Ratio element below it, under the Ratio's FieldName (the codes of
 * feature.company.ratios.RatioConstants), in document order.
 */
public class ForecastData
{
   private final Map<String, String> values = new LinkedHashMap<String, String>();
   private final ProjectionList projections = new ProjectionList();

   /** The value of the named field, or null when the section has none. */
   public String get(String _fieldName) {
      return values.get(_fieldName);
   }


   /** Each Ratio element as a projection, in document order. */
   public ProjectionList getProjections() {
      return projections;
   }

   public ForecastData(Element _elmnt)
   {
      NodeList _ratios = _elmnt.getElementsByTagName("Ratio");
      for (int _i = 0; _i < _ratios.getLength(); ++_i) {
         Element _ratio = (Element)_ratios.item(_i);
         String _text = Util.getText(_ratio);
         values.put(Util.getAttribute(_ratio, "FieldName"), _text == null ? null : _text.trim());
         projections.add(new Projection(new Value(_ratio)));
      }
   }
}
