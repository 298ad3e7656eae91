package feature.company.fundamentals.data.snapshot;

import mivalia.Util;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * One brokerRating element of a snapshot: the broker, its date and rating attributes, and the
 * first detail element below it (its target and comment).
 */
public class BrokerRating
{
   private final String      broker;
   private final String      date;
   private final String      rating;
   private final Detail      detail;

   public String getBroker() {
      return broker;
   }

   public String getDate() {
      return date;
   }

   public String getRating() {
      return rating;
   }

   /** Never null: a rating without a detail element has an empty one. */
   public Detail getDetail() {
      return detail;
   }

   public BrokerRating(Element _elmnt)
   {
      broker = Util.getAttribute(_elmnt, "broker");
      date = Util.getAttribute(_elmnt, "date");
      rating = Util.getAttribute(_elmnt, "rating");
      NodeList _detail = _elmnt.getElementsByTagName("detail");
      detail = _detail.getLength() == 0 ? new Detail(null, null) : new Detail(Util.getAttribute((Element)_detail.item(0), "target"), Util.getText(_detail.item(0)));
   }

   /** The price target of a rating and the broker's comment on it. */
   public static class Detail
   {
      private final String   target;
      private final String   comment;

      public Detail(String _target, String _comment)
      {
         target = _target == null ? "" : _target;
         comment = _comment == null ? "" : _comment.trim();
      }

      public String getTarget() {
         return target;
      }

      public String getComment() {
         return comment;
      }
   }
}
