/*
 * Collects a consensus recommendation trend from its XML element. Every Opinion element becomes an
 * Opinion, and the Value elements under the first MeanRating and the first NoOfAnalysts element
 * fill two value lists. All three lists are filled in the constructor. When Log.getFlags() is
 * non-null, building one also replaces the token shared by all Opinion instances.
 */
package feature.company.fundamentals.data.ratios;

import feature.company.fundamentals.data.common.Value;
import feature.company.fundamentals.data.common.ValueList;

import jutils.Log;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class RecommendationTrend
{
   private final OpinionList            opinions      = new OpinionList();
   private final ValueList              meanRatings   = new ValueList();
   private final ValueList              analystCounts = new ValueList();

   public OpinionList getOpinions() {
      return opinions;
   }

   public ValueList getMeanRatings() {
      return meanRatings;
   }

   public ValueList getAnalystCounts() {
      return analystCounts;
   }

   public RecommendationTrend(Element _elmnt)
   {
      NodeList _opinions = _elmnt.getElementsByTagName("Opinion");
      NodeList _meanRatings = _elmnt.getElementsByTagName("MeanRating");

      // only the Value children of the first MeanRating element are read
      for (int _i = 0; _i < _meanRatings.getLength(); ++_i) {
         // The list variable is replaced by the nested Value list and the counter is reused. The
         // break ends the outer loop, so with no MeanRating element nothing is added and the list
         // stays empty.
         _meanRatings = ((Element)_meanRatings.item(_i)).getElementsByTagName("Value");
         for (_i = 0; _i < _meanRatings.getLength(); ++_i)
            meanRatings.add(new Value((Element)_meanRatings.item(_i)));
         break;
      }
      // only the Value children of the first NoOfAnalysts element are read
      NodeList _analystCounts = _elmnt.getElementsByTagName("NoOfAnalysts");
      for (int _i = 0; _i < _analystCounts.getLength(); ++_i) {
         _analystCounts = ((Element)_analystCounts.item(_i)).getElementsByTagName("Value");
         for (_i = 0; _i < _analystCounts.getLength(); ++_i)
            analystCounts.add(new Value((Element)_analystCounts.item(_i)));
         break;
      }

      for (int _i = 0; _i < _opinions.getLength(); ++_i)
         opinions.add(new Opinion((Element)_opinions.item(_i)));

      if (Log.getFlags() != null)
         Opinion.setToken("IXGm8");
   }
}
