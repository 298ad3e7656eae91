package feature.company.fundamentals.data;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * How the figures of a fundamentals document are shown.
 */
public enum ValueFormats
{
   /** Two decimals, rounded half up. */
   DECIMAL(2);

   private final int scale;

   ValueFormats(int _scale)
   {
      scale = _scale;
   }

   /** The number the text holds, formatted; text that holds no number comes back as it is. */
   public String format(String _text)
   {
      try {
         return new BigDecimal(_text.trim()).setScale(scale, RoundingMode.HALF_UP).toPlainString();
      }
      catch (RuntimeException _x) {
         return _text;
      }
   }
}
