/*
 * Holds one news item's title, codes, tooltip and vote counts. It decides at construction whether
 * the title can be shown, and substitutes shared localized error text when it cannot.
 */
package feature.mt.client;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ji18n.Language;

import twslaunch.iserver.ServerContext;

/** Represents a single news entry */
public class NewsEntry
{
   /**
    * Filled lazily from Language on first use and then shared by every entry.
    */
   private static String   errorText;
   private static String   errorTooltip;
   
   private final String    title;
   private final int       positiveCount;
   private final int       negativeCount;
   private final double    ratio;
   private final boolean   displayable;
   private final List<Integer>  codes;
   private final String    tooltip;
   
   public boolean isRated()
   {
      return positiveCount > 0 && displayable;
   }
   
   public boolean isPopular()
   {  
      // An entry is popular when positive votes outnumber negative ones, or when the ratio is
      // above 0.30. For example, 4 positive and 6 negative votes give a ratio of 0.4, so the entry
      // is popular.
      return positiveCount > negativeCount || ratio > 0.30f;
   }
   
   public boolean isDisplayable()
   {
      return displayable;
   }
   
   public String getDisplayTitle()
   {
      return isDisplayable() ? title : getErrorText();
   }
   
   public String getDisplayTooltip()
   {
      return isDisplayable() ? tooltip : getErrorTooltip();
   }
   
   public List<Integer> getCodes()
   {
      return codes;
   }
   
   public String getTooltip()
   {
      return tooltip;
   }
   
   private NewsEntry( String title, ArrayList<Integer> codes, int positiveCount, int negativeCount, String tooltip )
   {
      this.title = title;
      this.positiveCount = positiveCount;
      this.negativeCount = negativeCount;
      // If both counts are zero this is 0/0.0, which is NaN, so the ratio test in isPopular is
      // false.
      this.ratio = this.positiveCount/(double) ( this.positiveCount + this.negativeCount );
      // Callers get a read-only view of the list passed in.
      this.codes = Collections.unmodifiableList( codes );
      // This must run after the counts and ratio are set because it calls isPopular. The entry is
      // displayable if display is forced, the entry is not popular, or canDisplayUpTo returns -1,
      // meaning the font can render the whole title.
      this.displayable =
         ServerContext.getInstance().isDisplayForced() ||
         !isPopular() ||
         NewsFont.getFont().canDisplayUpTo( this.title ) == -1;
      this.tooltip = tooltip;
   }
   
   @Override
   public String toString()
   {
      return title;
   }
   
   private static String getErrorText()
   {
      if( errorText == null )
         errorText = Language.getText( "News_Display_Error" );
      return errorText;
   }

   private static String getErrorTooltip()
   {
      if( errorTooltip == null )
         errorTooltip = Language.getText( "News_Display_Error_Tooltip" );
      return errorTooltip;
   }

}
