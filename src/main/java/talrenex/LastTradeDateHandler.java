/*
 * Handles a lookup result carrying definitions. It takes the first non-empty last trade date among
 * them and falls back to the account element's own date when none has one. It then posts a
 * LastTradeDateTask holding this handler and that date to the dispatcher returned by
 * Hub.getDispatcher().
 */
package talrenex;

import jclient.RequestCallback;

import elrelin.CachedValue;

import jutils.Log;

class LastTradeDateHandler implements RequestCallback {
    
    final Hub dispatcher;
    final ExecReportElement account;
    
    LastTradeDateHandler(Hub dispatcher, ExecReportElement acctRef) {
        this.dispatcher = dispatcher;
        this.account = acctRef;
    }
    
    @Override
    public void process( CachedValue result ) {
        String date = null;
        
        // Definitions are scanned in order and the first non-empty date wins; later definitions
        // are not checked.
        for(int i = 0; i < result.getDefinitions().size(); i++ ) {
            String value = result.getDefinitions().get(i).getLastTradeDate();
            
            if (Log.isNotEmpty(value) ) {
                date = value;
                
                break;
            }
        }
        
        Log.log("THI last trade date is " + date);
        
        if (date == null) {
            date = this.account.getLastTradeDate();
        }
        
        final String finalDate = date;
 
        Hub.getDispatcher().post(new LastTradeDateTask(this, finalDate));
    }
}
