package feature.cttscan;

import jclient.BaseRecord;
import jclient.OptionQuote;
import jclient.record.RecordListener;

class RecordUpdateHandler
  implements RecordListener<BaseRecord>
{
  RecordUpdateHandler(CttController paramCttController) {
    this.controller = paramCttController;
  } final CttController controller;
  
  @Override
  public void onRecordUpdate(BaseRecord paramBaseRecord)
  {
    // The cast assumes this listener only receives OptionQuote records; any other record type
    // throws ClassCastException.
    this.controller.onQuoteUpdate((OptionQuote)paramBaseRecord);
  }
}
