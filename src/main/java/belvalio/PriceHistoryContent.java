/*
 * Holds the view state of a price history tab: the instrument as a contract-and-exchange pair, its
 * underlying, a time, the sort direction and whether splits and dividends are shown. The
 * instrument comes from either an Instrument2 or a QuoteElement, and initContent clears it again.
 * The tab counts as customizable while no instrument with a nonzero conid is set.
 */
package belvalio;

import jclient.Instrument2;

import jfix.ConidExchangePair;

import trader.configuration.data.QuoteElement;
import trader.tab.TabEvent;
import trader.tab.Tabable;

public class PriceHistoryContent extends AbstractContent{

  private ConidExchangePair m_conidExchangePair;
  private String m_under;
  private long  m_time;
  /**
   * Sorting starts forward; the other flags start false.
   */
  private boolean m_forwardSortDirection = true;  
  private boolean m_showSplitsAndDivs;
  
  public long getTime() {
    return m_time;
  }
  
  public boolean isForwardSortDirection() {
    return m_forwardSortDirection;
  }

  public boolean isShowSplitsAndDivs() {
    return m_showSplitsAndDivs;
  }

  public String getUnder() {
    return m_under;
  }

  public ConidExchangePair getConidExchangePair() {
    return m_conidExchangePair;
  }

  @Override
  public boolean isWatermarkWhenEmpty() {
    return true;
  }
  
  public void setUnder(String under) {
    m_under = under;
  }

  public void setTime(long time) {
    m_time = time;
  }

  public void setForwardSortDirection(boolean sortDirection) {
    m_forwardSortDirection = sortDirection;
  }
  
  public void setShowSplitsAndDivs(boolean showSplitsAndDivs) {
    m_showSplitsAndDivs = showSplitsAndDivs;
  }
  
  @Override
  public void restoreTabState(int tabStateTransition, TabEvent tabEvent) {
  }

  @Override
  public void restoreState(Tabable obj) {
  }

  @Override
  public void initContent() {
    // Time, sort direction and the splits flag are left as they were.
    m_conidExchangePair = null;
    m_under = null;
  }
  
  @Override
  public boolean isCustomizable() {
    // True when no pair is set or its conid is 0, e.g. right after initContent.
    return (m_conidExchangePair == null)
           ? true
           : ((m_conidExchangePair.getConid() == 0)
                ? true
                : false);
  }
  
  /**
   * Both init methods replace the pair and the underlying together.
   */
  public void initFromInstrument(Instrument2 instrument) {
    m_conidExchangePair = new ConidExchangePair(instrument);
    setUnder(instrument.getUnder());
  }
  
  public void initFromQuote(QuoteElement element){
    m_conidExchangePair = new ConidExchangePair(element.getConidExchange());
    setUnder(element.getUnderlying());
  }
  
  @Override
  public String toString() {
    StringBuilder b = new StringBuilder();
    
    b.append("PriceHistoryContent: ");
    b.append("m_conidExchangePair [");
    // Only the pair and the splits flag are shown; underlying, time and sort direction are
    // omitted.
    b.append(m_conidExchangePair);
    b.append("] ");   
    b.append("m_showSplitsAndDivs [");
    b.append(m_showSplitsAndDivs);
    b.append("] ");   
    
    b.append(super.toString());

    return b.toString();
  }

  @Override
  public ContentCopySettings getCopySettings(){
    // Read from the client configuration on each call rather than stored in this content.
    return ContentCopySettings.fromValue(getClient().getConfiguration().getContentCopySetting());
  }
  
}
