/*
 * Orders instruments by passing their contracts to an untyped delegate comparator. The delegate
 * must accept the objects `getContract` returns.
 */
package trader.order.confirm.muni;

import java.util.Comparator;

import jclient.Instrument2;

class DelegatingInstrumentComparator implements Comparator<Instrument2> {

   final Comparator delegate;
   final BondRowList outer;

   DelegatingInstrumentComparator( BondRowList outer, final Comparator delegate ) {
      this.outer = outer;
      this.delegate = delegate;
   }

   @Override
   public int compare( final Instrument2 first, final Instrument2 second ) {
      return delegate.compare( first.getContract(),
                                       second.getContract()
      );
   }
}
