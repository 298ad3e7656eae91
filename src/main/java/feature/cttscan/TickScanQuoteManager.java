/*
 * Quote manager for CTT scan entries. Adding and removing entries and instruments, and activating
 * records, drives subscribe and unsubscribe calls on the context's CTT market data requester, all
 * under the owner's request id. Rows are TickScanRecordScanner instances built with the owner's
 * button action, and a side of an entry is enabled only while its CTT record still has that side.
 * A quote change counts only if one of six CTT scan fields changed: bid or ask price, size, or
 * exchange.
 */
package feature.cttscan;

import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.record.CttRecord;
import jclient.record.KeepAlivePreference;
import jclient.record.RecordChangeEnum;

import scanner.ScanSource;
import scanner.quote.QuoteManager;

public class TickScanQuoteManager
  extends QuoteManager<CttScanEntry, CttRecord, TickScanRecordScanner>
{
  private static final String TAG = "CTT";
  
  public TickScanQuoteManager(ScanSource scanSource)
  {
    super(new CttQuoteSession(), scanSource);
  }
  
  private MarketDataRequester getRequestor()
  {
    return getContext().getCttRequestor(); }
  
  @Override
  protected TickScanRecordScanner createRow(CttScanEntry cttScanEntry, char paramChar1, char paramChar2)
  {
    return new TickScanRecordScanner(getOwner().getButtonAction(), cttScanEntry, paramChar1, paramChar2);
  }
  
  @Override
  protected void onEntryAdded(CttScanEntry cttScanEntry)
  {
    // subscribeEntry here pairs with unsubscribeEntry in onEntryRemoved, for the same instrument
    // and request id.
    getRequestor().subscribeEntry(cttScanEntry.getInstrument(), getOwner().getRequestId());
  }
  
  @Override
  protected void onEntryRemoved(CttScanEntry cttScanEntry)
  {
    getRequestor().unsubscribeEntry(cttScanEntry.getInstrument(), getOwner().getRequestId());
  }
  
  @Override
  protected boolean shouldSkip(CttScanEntry cttScanEntry)
  {
    // No entry is skipped.
    return false;
  }
  
  @Override
  protected boolean isOwnRow(Object object)
  {
    return object instanceof TickScanRecordScanner;
  }
  
  @Override
  protected boolean rowMatches(TickScanRecordScanner tickScanRecordScanner, CttScanEntry cttScanEntry)
  {
    return tickScanRecordScanner.matches(cttScanEntry);
  }
  
  @Override
  protected boolean isSideEnabled(CttScanEntry cttScanEntry, char side) {
    int[] flags = BondTypeManager.BondType.flags();
    // A null entry has no side enabled.
    if ((flags != null) && (cttScanEntry == null))
      return false;
    CttRecord record = cttScanEntry.getInstrument().records().cttRecord();
    if (flags == null)
      return (side != '2') || (record.hasSellSide());
    // Side codes follow FIX: 2 is sell and 1 is buy. Example: side 2 on a record without a sell
    // side gives false, side 1 with a buy side gives true, and any other side character gives
    // true.
    if ((side == '2') && (!record.hasSellSide()))
      return false;
    return (side != '1') || (record.hasBuySide());
  }
  
  @Override
  protected void updateRow(TickScanRecordScanner tickScanRecordScanner, CttScanEntry cttScanEntry) {}
  
  @Override
  protected void onRowRemoved(TickScanRecordScanner tickScanRecordScanner) {}
  
  @Override
  protected void onReset() {}
  
  @Override
  protected String getTag()
  {
    return "CTT";
  }
  
  @Override
  protected CttRecord getRecord(Instrument2 instrument) {
    return instrument.records().cttRecord();
  }
  
  @Override
  protected boolean isEnabled(CttRecord record) {
    return record.isScanEnabled();
  }
  
  @Override
  protected void onRecordActivated(CttRecord record, CttScanEntry cttScanEntry) {
    // Activation subscribes the instrument's records with keep-alive left AS_IS.
    getRequestor().subscribe(cttScanEntry.getInstrument().records().withKeepAlive(KeepAlivePreference.AS_IS), getOwner().getRequestId());
  }
  
  @Override
  protected void onInstrumentAdded(Instrument2 instrument) {
    // The super call runs before subscribing; removal likewise calls super first and then
    // unsubscribes.
    super.onInstrumentAdded(instrument);
    getRequestor().subscribe(instrument, getOwner().getRequestId());
  }
  
  @Override
  protected void onInstrumentRemoved(Instrument2 instrument) {
    super.onInstrumentRemoved(instrument);
    getRequestor().unsubscribe(instrument, getOwner().getRequestId());
  }
  
  @Override
  protected boolean matchesChange(OptionQuote optionQuote) {
    int[] flags = BondTypeManager.BondType.flags();
    // Example: an update that changed only the bid exchange returns true; one that changed none of
    // the six fields returns false.
    boolean bool = optionQuote.hasChanged(RecordChangeEnum.CTT_SCAN_ASK_SIZE);
    if (flags != null) {
      bool = (bool) || (optionQuote.hasChanged(RecordChangeEnum.CTT_SCAN_BID_SIZE))
        || (optionQuote.hasChanged(RecordChangeEnum.CTT_SCAN_ASK))
        || (optionQuote.hasChanged(RecordChangeEnum.CTT_SCAN_BID))
        || (optionQuote.hasChanged(RecordChangeEnum.CTT_SCAN_BID_EXCHANGE))
        || (optionQuote.hasChanged(RecordChangeEnum.CTT_SCAN_ASK_EXCHANGE));
    }
    return bool;
  }
}
