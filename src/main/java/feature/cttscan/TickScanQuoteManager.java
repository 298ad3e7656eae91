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
  
  public TickScanQuoteManager(ScanSource paramScanSource)
  {
    super(new CttQuoteSession(), paramScanSource);
  }
  
  private ColorDot getRequestor()
  {
    return getContext().getCttRequestor(); }
  
  @Override
  protected TickScanRecordScanner createRow(CttScanEntry paramCttScanEntry, char paramChar1, char paramChar2)
  {
    return new TickScanRecordScanner(getOwner().getButtonAction(), paramCttScanEntry, paramChar1, paramChar2);
  }
  
  @Override
  protected void onEntryAdded(CttScanEntry paramCttScanEntry)
  {
    // Uses the same requestor and owner request id as onEntryRemoved, so subscribe and unsubscribe
    // stay paired per entry.
    getRequestor().subscribeEntry(paramCttScanEntry.getInstrument(), getOwner().getRequestId());
  }
  
  @Override
  protected void onEntryRemoved(CttScanEntry paramCttScanEntry)
  {
    getRequestor().unsubscribeEntry(paramCttScanEntry.getInstrument(), getOwner().getRequestId());
  }
  
  @Override
  protected boolean shouldSkip(CttScanEntry paramCttScanEntry)
  {
    return false;
  }
  
  @Override
  protected boolean isOwnRow(Object paramObject)
  {
    return paramObject instanceof TickScanRecordScanner;
  }
  
  @Override
  protected boolean rowMatches(TickScanRecordScanner paramTickScanRecordScanner, CttScanEntry paramCttScanEntry)
  {
    return paramTickScanRecordScanner.matches(paramCttScanEntry);
  }
  
  @Override
  protected boolean isSideEnabled(CttScanEntry paramCttScanEntry, char paramChar) {
    int[] arrayOfInt = BondTypeManager.BondType.flags();
    if ((arrayOfInt != null) && (paramCttScanEntry == null))
      return false;
    CttRecord localCttRecord = paramCttScanEntry.getInstrument().records().cttRecord();
    if (arrayOfInt == null)
      return (paramChar != '2') || (localCttRecord.hasSellSide());
    if ((paramChar == '2') && (!localCttRecord.hasSellSide()))
      return false;
    return (paramChar != '1') || (localCttRecord.hasBuySide());
  }
  
  @Override
  protected void updateRow(TickScanRecordScanner paramTickScanRecordScanner, CttScanEntry paramCttScanEntry) {}
  
  @Override
  protected void onRowRemoved(TickScanRecordScanner paramTickScanRecordScanner) {}
  
  @Override
  protected void onReset() {}
  
  @Override
  protected String getTag()
  {
    return "CTT";
  }
  
  @Override
  protected CttRecord getRecord(Instrument2 paramInstrument2) {
    return paramInstrument2.records().cttRecord();
  }
  
  @Override
  protected boolean isEnabled(CttRecord paramCttRecord) {
    return paramCttRecord.isScanEnabled();
  }
  
  @Override
  protected void onRecordActivated(CttRecord paramCttRecord, CttScanEntry paramCttScanEntry) {
    // The activated entry's instrument is subscribed with its keep-alive preference left as is.
    getRequestor().subscribe(paramCttScanEntry.getInstrument().records().withKeepAlive(KeepAlivePreference.AS_IS), getOwner().getRequestId());
  }
  
  @Override
  protected void onInstrumentAdded(Instrument2 paramInstrument2) {
    // Base bookkeeping runs before subscribing here and before unsubscribing on removal.
    super.onInstrumentAdded(paramInstrument2);
    getRequestor().subscribe(paramInstrument2, getOwner().getRequestId());
  }
  
  @Override
  protected void onInstrumentRemoved(Instrument2 paramInstrument2) {
    super.onInstrumentRemoved(paramInstrument2);
    getRequestor().unsubscribe(paramInstrument2, getOwner().getRequestId());
  }
  
  @Override
  protected boolean matchesChange(OptionQuote paramOptionQuote) {
    // An ask size change always matches. With flags() non-null, bid size, bid, ask and both
    // exchange changes also match.
    int[] arrayOfInt = BondTypeManager.BondType.flags();
    boolean bool = paramOptionQuote.hasChanged(RecordChangeEnum.CTT_SCAN_ASK_SIZE);
    if (arrayOfInt != null) {
      bool = (bool) || (paramOptionQuote.hasChanged(RecordChangeEnum.CTT_SCAN_BID_SIZE))
        || (paramOptionQuote.hasChanged(RecordChangeEnum.CTT_SCAN_ASK))
        || (paramOptionQuote.hasChanged(RecordChangeEnum.CTT_SCAN_BID))
        || (paramOptionQuote.hasChanged(RecordChangeEnum.CTT_SCAN_BID_EXCHANGE))
        || (paramOptionQuote.hasChanged(RecordChangeEnum.CTT_SCAN_ASK_EXCHANGE));
    }
    return bool;
  }
}
