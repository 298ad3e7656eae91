/*
 * Passes each record update to the controller as an option quote; the cast throws
 * ClassCastException for any record that is not an OptionQuote.
 */
package feature.cttscan;

import jclient.BaseRecord;
import jclient.OptionQuote;
import jclient.record.RecordListener;

class RecordUpdateHandler
  implements RecordListener<BaseRecord>
{
  RecordUpdateHandler(CttController cttController) {
    this.controller = cttController;
  } final CttController controller;
  
  @Override
  public void onRecordUpdate(BaseRecord baseRecord)
  {
    this.controller.onQuoteUpdate((OptionQuote)baseRecord);
  }
}
