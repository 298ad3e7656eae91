/*
 * Renders an analyst-ratings section into an HtmlTable as three tables, one after another: a title
 * row, a row of column headings, and one row for each rating that applies to the shown instrument.
 * Ratings come from the wrapper's NewsTableModel, and each render also subscribes the instrument's
 * conid with the ratings subscriber. Rows are filtered by deleted and duplicate flags, source
 * capability and conid. A price target can carry a help attribute from ChartHelp when the history
 * has an event on the rating's date. After the rows, the model's text status decides whether a
 * loading or no-data row follows, and lastContract records the instrument for which the loading
 * status was last drawn.
 */
package feature.company.fundamentals.ui;

import feature.analystaction.data.xml.AnalystRating;
import feature.company.fundamentals.logic.FundamentalsContract;
import feature.company.fundamentals.logic.FundamentalsSnapshot;
import feature.rss.NewsItem;
import feature.rss.RatingItem;
import feature.rss.newswire.NewsStatus;
import feature.rss.newswire.NewsTableModel;
import feature.rss.newswire.SourceCapability;
import feature.rss.newswire.TextStatus;

import java.text.DateFormat;
import java.util.Date;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.TopView;
import jmarketrules.MarketRules;
import jutils.Log;
import mivalia.Util;
import trader.common.tag.TagType;
import twslaunch.jutils.CollectionHelper;
import twslaunch.jutils.TimeZones;

public class AnalystRatingsPanel extends FundamentalsView
{
  private final RatingsWrapper wrapperData;
  /**
   * Set only when the loading row is drawn, and later compared by reference to decide whether a
   * non-loading status should produce a no-data row.
   */
  private Instrument2 lastContract;

  public static final String COLUMN_PREFIX="TableColumn_";
  public static final int COLUMN_COUNT = 8;
  /**
   * Shared by every panel; the static block sets it to the default zone, so all rating dates are
   * printed in that zone.
   */
  private static DateFormat DATE_FORMAT = new jutils.DateFormatter("MMMd''yy");
  static
  {
    DATE_FORMAT.setTimeZone(TimeZones.DEFAULT);
  }

  private static ClientApp getClientFactory() {
    return ClientApp.getInstance();
  }

  public AnalystRatingsPanel(RatingsWrapper aWrapper)
  {
    super(null);
    wrapperData = aWrapper;
  }

  @Override
  public void render(HtmlTable aTable, FundamentalsContract aContract, FundamentalsSnapshot aSnapshot, TopView aGui)
  {
    renderHeader(aTable, aContract);
    renderColumns(aTable, aContract);
    renderRatings(aTable, aContract);
  }

  @Override
  public void renderMessage(HtmlTable table, FundamentalsContract aContract, FundamentalsSnapshot aSnapshot, String aPayload)
  {
  }
  
  protected void renderHeader(HtmlTable aTable, FundamentalsContract aContract)
  {
    String myCellName2 = aTable.alignLeftNoWrapAttr();
    aTable.openTableWith(" cellpadding=0 width=100%");
    aTable.openRow();
    // The title cell spans COLUMN_COUNT (8) columns, so it stretches across the table width.
    aTable.appendCellPair(myCellName2 + aTable.style().headerSuffix() + " colspan="+COLUMN_COUNT+" ", "<b>" + TagType.ANALYST_RATINGS.getText() + "</b>");
    aTable.closeRow();
    aTable.closeTable();
  }

  protected void renderColumns(HtmlTable aTable, FundamentalsContract aContract)
  {
    aTable.openTableWith(" cellpadding=0 width=100%");
    // Cells from here on get the COLUMN_PREFIX class until it is reset.
    aTable.setCellClass(COLUMN_PREFIX);

    String color = " color=#888888";

    aTable.openRow();
    aTable.appendCellPair(aTable.alignLeftNoWrapAttr()+color, TagType.FIRM.getText().toUpperCase());
    aTable.separator();
    aTable.appendCellPair(aTable.alignLeftNoWrapAttr()+color, TagType.ACTION.getText().toUpperCase());
    aTable.separator();
    aTable.appendCellPair(aTable.alignRightNoWrapAttr()+color, TagType.PRICE_TARGET.getText().toUpperCase());
    // The help attribute carries only the tag key and is added right after the price-target
    // heading cell.
    aTable.addAttribute("help", TagType.PRICE_TARGET_HELP.getKey());
    aTable.separator();
    aTable.appendCellPair(aTable.alignLeftNoWrapAttr()+color, TagType.DATE.getText().toUpperCase());
    aTable.closeRow();
    aTable.closeTable();
  }

  protected void renderRatings(HtmlTable aTable, FundamentalsContract aContract)
  {
    boolean bRatings = false;
    String myCellName = aTable.alignLeftNoWrapAttr();
    aTable.openTableWith(" cellpadding=0 width=100%");
    
    NewsTableModel ratings = wrapperData.getRatings();

    if(ratings != null)
    {
      aTable.setCellClass(COLUMN_PREFIX);

      Instrument2 c = aContract.getInstrument();

      // The list holds just this instrument's conid; it is used both for the subscription and as
      // the set that rating conids must match.
      CopyOnWriteArrayList<Integer> conIds = new CopyOnWriteArrayList<Integer>();

      conIds.add(c.getConid());

      getClientFactory().getNewsManager().getRatingsSubscriber().subscribe(c, conIds);

      MarketRules rules = null;
      
      // For an invalid instrument, rules stays null and price targets fall back to
      // MarketRules.DEFAULT.
      if(!Instrument2.isInvalid(c))
        rules = c.getMarketRules();
      
      boolean firstRating = true;

      for(int i=0; i < ratings.getRowCount(); i++)
      {
        NewsItem f = ratings.getRows().get(i);
        
        if(f.isDeleted() || f.isDuplicate() || !(f instanceof RatingItem))
          continue;
        
        RatingItem rating=(RatingItem)f;

        if(!rating.getSource().matches(SourceCapability.UP_DOWNGRADE))
          continue;

        // A rating with no conids is shown for any instrument; otherwise one of its conids must be
        // this instrument's.
        if(CollectionHelper.isEmpty(rating.getConids()))
        {
          // we are fine, always valid.
        }
        else
        {
          boolean bLocal = false;

          for(int id : conIds)
            if(rating.getConids().contains(id))
            {
              bLocal = true;
              break;
            }

          if(!bLocal)
            continue;
        }

        // Set before the conversion and validity checks below, so it can be true when no row gets
        // drawn; firstRating turns false only once a row is actually drawn.
        bRatings = true;

        AnalystRating ratingObject = AnalystRating.from(rating);

        if(ratingObject != null)
        {
          // A rating with neither a valid rating nor a valid price target gets no row.
          if(Log.isInvalid(ratingObject.getRating()) && Log.isInvalid(ratingObject.getPriceTarget()))
            continue;

          aTable.openRowWithAction(rating.getRowId());
          aTable.appendCellPair(aTable.alignLeftNoWrapAttr(), Util.escape(ratingObject.getFirm()));
          aTable.separator();

          // Without an action, only a separator is written in place of the action cell.
          if(Log.isNotNull(ratingObject.getAction()))
            aTable.appendCellPair(aTable.alignLeftNoWrapAttr(), Util.escape(ratingObject.getAction().toUpperCase()));
          else
            aTable.separator();

          aTable.appendTd(null);

          boolean bCellDraw = true;

          if(Log.isValid(ratingObject.getPriceTarget()))
          {
            if(rules != null)
            {
              aTable.appendCellPair(aTable.alignRightNoWrapAttr(), rules.formatPrice(ratingObject.getPriceTarget()));
            }
            else
            {
              aTable.appendCellPair(aTable.alignRightNoWrapAttr(), MarketRules.DEFAULT.formatPrice(ratingObject.getPriceTarget()));
            }

            // writeHelpItem returns true when it added a help attribute, for example when a split
            // falls on the rating date; the filler cell after the price is then skipped.
            bCellDraw = !ChartHelp.writeHelpItem(aTable, ratingObject.getPriceTarget(), ratingObject.getDate(), wrapperData.getHistory(), TagType.PRICE_TARGET_HELP);
          }
          else
          {
            aTable.appendCellPair(aTable.alignRightNoWrapAttr(), "-");
          }

          if(bCellDraw)
            aTable.appendTd(null);

          aTable.appendTd(null);

          // by tstamp
          Date tStamp = ratingObject.getDate();

          // The date is followed by its age in parentheses.
          aTable.appendCellPair(aTable.alignLeftNoWrapAttr(), DATE_FORMAT.format(tStamp) + " (" + feature.rss.NewsDates.formatAge(tStamp) + ")" );

          aTable.closeRow();
          
          firstRating = false;
        }
      }

      NewsStatus status = ratings.getStatus();
      String action = null;
      
      if(status instanceof TextStatus)
        action = ((TextStatus)status).getText();

      // Status rows are written without the column class.
      aTable.setCellClass(null);
      
      // Loading: a row spanning COLUMN_COUNT-1 = 7 columns shows the status text, the instrument
      // is remembered, and the method returns early.
      if(TagType.STATUS_LOADING.getText().equals(action))
      {
        aTable.openRow();
        aTable.appendCellPair(myCellName+" colspan="+(COLUMN_COUNT-1)+" ", action);
        aTable.closeRow();
        lastContract = aContract.getInstrument();
        aTable.closeTable();
        return;
      }
      else if(TagType.STATUS_RESULTS.format(new String[] { String.valueOf(0) }).equals(action))
      {
        aTable.openRow();
        aTable.appendCellPair(myCellName+" colspan="+(COLUMN_COUNT-1)+" ", TagType.NO_DATA.getText());
        aTable.closeRow();
        aTable.closeTable();
        return;
      }
      else if(Log.isNotEmpty(action))
      {
        // For any other status text, a no-data row appears only if this same instrument was last
        // seen loading and no rating row was drawn.
        if(lastContract == aContract.getInstrument() && (!bRatings || firstRating))
        {
          aTable.openRow();
          aTable.appendCellPair(myCellName+" colspan="+(COLUMN_COUNT-1)+" ", TagType.NO_DATA.getText());
          aTable.closeRow();
        }
      }
      if(!bRatings)
        Log.info("News wrapper(analyst ratings) status:"+action);
        
      aTable.closeTable();
    }
    else
    {
      // A null ratings model yields just a no-data row.
      aTable.openRow();
      aTable.appendCellPair(myCellName+" colspan="+(COLUMN_COUNT-1)+" ", TagType.NO_DATA.getText());
      aTable.closeRow();
      aTable.closeTable();
    }
  }
}
