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

/**
 * Renders the analyst ratings as a header table, a column caption table and a table with one row
 * per matching rating.
 */
public class AnalystRatingsPanel extends FundamentalsView
{
  private final RatingsWrapper wrapperData;
  private Instrument2 lastContract;

  public static final String COLUMN_PREFIX="TableColumn_";
  /**
   * The header spans COLUMN_COUNT columns, while status and no-data rows span COLUMN_COUNT-1.
   */
  public static final int COLUMN_COUNT = 8;
  private static DateFormat DATE_FORMAT = new jutils.DateFormatter("MMMd''yy");
  static
  {
    // Dates are formatted in the same default zone that ChartHelp uses to match event dates.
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
    String myCellName2 = aTable.cellAttrs();
    aTable.startTable(" cellpadding=0 width=100%");
    aTable.startRow();
    aTable.addCell(myCellName2 + aTable.getStyle().headerAttrs() + " colspan="+COLUMN_COUNT+" ", "<b>" + TagType.ANALYST_RATINGS.getText() + "</b>");
    aTable.endRow();
    aTable.endTable();
  }

  protected void renderColumns(HtmlTable aTable, FundamentalsContract aContract)
  {
    aTable.startTable(" cellpadding=0 width=100%");
    aTable.setColumnPrefix(COLUMN_PREFIX);

    String color = " color=#888888";

    aTable.startRow();
    aTable.addCell(aTable.cellAttrs()+color, TagType.FIRM.getText().toUpperCase());
    aTable.addSeparator();
    aTable.addCell(aTable.cellAttrs()+color, TagType.ACTION.getText().toUpperCase());
    aTable.addSeparator();
    aTable.addCell(aTable.numberCellAttrs()+color, TagType.PRICE_TARGET.getText().toUpperCase());
    // The caption carries only the tag key, unlike the rating cells, whose help value also holds a
    // price and a date.
    aTable.addAttribute("help", TagType.PRICE_TARGET_HELP.getKey());
    aTable.addSeparator();
    aTable.addCell(aTable.cellAttrs()+color, TagType.DATE.getText().toUpperCase());
    aTable.endRow();
    aTable.endTable();
  }

  protected void renderRatings(HtmlTable aTable, FundamentalsContract aContract)
  {
    boolean bRatings = false;
    String myCellName = aTable.cellAttrs();
    aTable.startTable(" cellpadding=0 width=100%");
    
    NewsTableModel ratings = wrapperData.getRatings();

    if(ratings != null)
    {
      aTable.setColumnPrefix(COLUMN_PREFIX);

      Instrument2 c = aContract.getInstrument();

      CopyOnWriteArrayList<Integer> conIds = new CopyOnWriteArrayList<Integer>();

      conIds.add(c.getConid());

      // Ratings are subscribed on every render, for the instrument's own conid.
      getClientFactory().getControl().getNewsControl().getRatingsSubscriber().subscribe(c, conIds);

      MarketRules rules = null;
      
      // Without valid rules, price targets are formatted with MarketRules.DEFAULT.
      if(!Instrument2.isInvalid(c))
        rules = c.getMarketRules();
      
      boolean firstRating = true;

      for(int i=0; i < ratings.getRowCount(); i++)
      {
        NewsItem f = (NewsItem) ratings.getRows().get(i);
        
        if(f.isDeleted() || f.isDuplicate() || !(f instanceof RatingItem))
          continue;
        
        RatingItem rating=(RatingItem)f;

        if(!rating.getSource().matches(SourceCapability.UP_DOWNGRADE))
          continue;

        // A rating that lists no conids is shown for every instrument. Otherwise it must list one
        // of conIds.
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

        // This is set before the parsed rating is checked, so a rating that draws no row still
        // counts. firstRating is cleared only once a row is actually drawn.
        bRatings = true;

        AnalystRating ratingObject = AnalystRating.from(rating);

        if(ratingObject != null)
        {
          // Ratings with neither a valid rating nor a valid price target get no row.
          if(Log.isInvalid(ratingObject.getRating()) && Log.isInvalid(ratingObject.getPriceTarget()))
            continue;

          aTable.startRowWithId(rating.getRowId());
          aTable.addCell(aTable.cellAttrs(), Util.escape(ratingObject.getFirm()));
          aTable.addSeparator();

          if(Log.isNotNull(ratingObject.getAction()))
            aTable.addCell(aTable.cellAttrs(), Util.escape(ratingObject.getAction().toUpperCase()));
          else
            aTable.addSeparator();

          aTable.addEmptyCell();

          boolean bCellDraw = true;

          if(Log.isValid(ratingObject.getPriceTarget()))
          {
            if(rules != null)
            {
              aTable.addCell(aTable.numberCellAttrs(), rules.formatPrice(ratingObject.getPriceTarget()));
            }
            else
            {
              aTable.addCell(aTable.numberCellAttrs(), MarketRules.DEFAULT.formatPrice(ratingObject.getPriceTarget()));
            }

            // The empty cell after the price target is added only when no help attribute was
            // written to it.
            bCellDraw = !ChartHelp.writeHelpItem(aTable, ratingObject.getPriceTarget(), ratingObject.getDate(), wrapperData.getHistory(), TagType.PRICE_TARGET_HELP);
          }
          else
          {
            aTable.addCell(aTable.numberCellAttrs(), "-");
          }

          if(bCellDraw)
            aTable.addEmptyCell();

          aTable.addEmptyCell();

          // by tstamp
          Date tStamp = ratingObject.getDate();

          aTable.addCell(aTable.cellAttrs(), DATE_FORMAT.format(tStamp) + " (" + feature.rss.NewsDates.formatAge(tStamp) + ")" );

          aTable.endRow();
          
          firstRating = false;
        }
      }

      NewsStatus status = ratings.getStatus();
      String action = null;
      
      // Only a TextStatus supplies text. Any other status leaves action null, so no status row is
      // drawn.
      if(status instanceof TextStatus)
        action = ((TextStatus)status).getText();

      aTable.setColumnPrefix(null);
      
      // While loading, the instrument is remembered so that a later status can tell whether it
      // belongs to the same instrument.
      if(TagType.STATUS_LOADING.getText().equals(action))
      {
        aTable.startRow();
        aTable.addCell(myCellName+" colspan="+(COLUMN_COUNT-1)+" ", action);
        aTable.endRow();
        lastContract = aContract.getInstrument();
        aTable.endTable();
        return;
      }
      else if(TagType.STATUS_RESULTS.format(new String[] { String.valueOf(0) }).equals(action))
      {
        aTable.startRow();
        aTable.addCell(myCellName+" colspan="+(COLUMN_COUNT-1)+" ", TagType.NO_DATA.getText());
        aTable.endRow();
        aTable.endTable();
        return;
      }
      else if(Log.isNotEmpty(action))
      {
        // For any other status text, no data is shown only for the instrument remembered from
        // loading (compared by reference) when no rating row was drawn.
        if(lastContract == aContract.getInstrument() && (!bRatings || firstRating))
        {
          aTable.startRow();
          aTable.addCell(myCellName+" colspan="+(COLUMN_COUNT-1)+" ", TagType.NO_DATA.getText());
          aTable.endRow();
        }
      }
      if(!bRatings)
        Log.info("News wrapper(analyst ratings) status:"+action);
        
      aTable.endTable();
    }
    else
    {
      // Without a ratings model, a single no-data row is shown.
      aTable.startRow();
      aTable.addCell(myCellName+" colspan="+(COLUMN_COUNT-1)+" ", TagType.NO_DATA.getText());
      aTable.endRow();
      aTable.endTable();
    }
  }
}
