/*
 * Scan row for a CTT scan entry. It reports itself unique and returns its own CalendarWrapper,
 * created once per row, as its data model; all other behavior comes from ScanRowBase.
 */
package feature.cttscan;

import jutils.CalendarWrapper;

import scanner.ScanSection;
import scanner.quote.ScanRowBase;

public class TickScanRecordScanner
  extends ScanRowBase<CttScanEntry>
{
  private final CalendarWrapper dataModel = new CalendarWrapper();
  
  @Override
  public boolean isUnique()
  {
    return true;
  }
  
  public TickScanRecordScanner(ScanSection buttonAction, CttScanEntry cttScanEntry, char paramChar1, char paramChar2)
  {
    super(buttonAction, cttScanEntry, paramChar1, paramChar2);
  }
  
  @Override
  public CalendarWrapper getDataModel()
  {
    return this.dataModel;
  }
}
