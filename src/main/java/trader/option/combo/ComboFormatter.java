package trader.option.combo;

import javax.swing.JComponent;
import javax.swing.JLabel;

import jalrorio.Flags;

import jutils.ExpiryUtil;
import jutils.TradeColors;

import trader.common.tag.TagDescription;
import trader.common.tag.Tags;

/**
 * How a combo's limit price reads in the order confirmation: a debit (the combo is paid for) or a
 * credit (it pays), from the price as the buyer of the combo sees it, which is negative when the
 * order is paid.
 */
public final class ComboFormatter {

   private ComboFormatter() {
   }

   /** The expiry as the confirmation shows it ("MAR 15 '24"). */
   public static String formatExpiry(String expiry) {
      return ExpiryUtil.toDisplay(expiry);
   }

   /** The combo (its legs) at the price is a debit for a price of zero or more, a credit below. */
   public static TagDescription describe(Flags legs, double price) {
      return price >= 0.0 ? Tags.DEBIT : Tags.CREDIT;
   }

   /** Shows on the label whether the price is a debit (in the buy color) or a credit (the sell color). */
   public static void decorate(JLabel label, Flags legs, double price) {
      TagDescription desc = describe(legs, price);
      label.setText(desc.text());
      label.setForeground(desc == Tags.CREDIT ? TradeColors.SELL : TradeColors.BUY);
   }

   /** The tooltip of a price cell: the price's name, whether it is a debit or a credit, and the expiry. */
   public static String tooltip(JComponent component, String name, String description, String expiry) {
      StringBuilder text = new StringBuilder("<html>").append(name);
      if (jutils.Log.isNotEmpty(description)) {
         text.append(": <b>").append(description).append("</b>");
      }
      if (jutils.Log.isNotEmpty(expiry)) {
         text.append("<br>").append(expiry);
      }
      return text.append("</html>").toString();
   }
}
