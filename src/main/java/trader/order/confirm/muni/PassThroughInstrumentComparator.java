/*
 * Orders instruments by passing them unchanged to an untyped delegate comparator. The delegate
 * must accept `Instrument2` values.
 */
package trader.order.confirm.muni;

import java.util.Comparator;

import jclient.Instrument2;

class PassThroughInstrumentComparator implements Comparator<Instrument2> {

   final Comparator delegate;
   final BondRowList outer;

   PassThroughInstrumentComparator( BondRowList outer, final Comparator delegate ) {
      this.outer = outer;
      this.delegate = delegate;
   }

   @Override
   public int compare( final Instrument2 first, final Instrument2 second ) {
      return delegate.compare( first, second );
   }
}
