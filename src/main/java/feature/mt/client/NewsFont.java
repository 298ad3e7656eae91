package feature.mt.client;

import java.awt.Font;

import feature.font.FontType;

/** The font that news titles are shown in: the user's news font */
public final class NewsFont
{
   private NewsFont()
   {
   }

   public static Font getFont()
   {
      return FontType.NEWS.font();
   }
}
