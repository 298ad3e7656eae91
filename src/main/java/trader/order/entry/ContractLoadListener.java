/*
 * Passes each loaded contract to the definition callback, then calls fail when the loaded array is
 * empty, so the callback receives either contracts or a failure.
 */
package trader.order.entry;

import jclient.Instrument2;

import trader.common.data.DataListener;
import trader.common.data.DefinitionCallback;

class ContractLoadListener implements DataListener {
    final OrderDialogContent content;
    final DefinitionCallback output;

    ContractLoadListener( OrderDialogContent content, DefinitionCallback output ) {
      this.content = content;
      this.output = output;
    }

    @Override
    public void onLoaded( Instrument2[] contracts ) {
      for( Instrument2 contract : contracts) {
        this.output.add( contract );
      }
      if (contracts.length==0) {
        this.output.fail("Contract not loaded:"+this);
      }
    }
}
