/*
 * Sorts table positions so that rows of the panel's base bond come first, and orders the rest with
 * the configured comparator. The base bond is read from the table model on every comparison.
 */
package trader.order.confirm.muni;

import java.util.Comparator;

import jclient.Instrument2;
import jclient.Position;

import jcolumn.sort.ComparatorFactory;
import jcolumn.sort.ConfigurableComparator;
import jcolumn.sort.SortSpec;

/**
 * <p>Sorts rows with the base bond first.</p>
 */
final class RowComparator extends ConfigurableComparator<Position> {

   final ComparableBondsTableModel table;

   private RowComparator( ComparableBondsTableModel table, final Comparator root ) {
      super( root );
      this.table = table;
   }

   @Override
   public int compare( final Position row0, final Position row1 ) {
      final Instrument2 instrument0 = row0.getInstrument();
      final Instrument2 instrument1 = row1.getInstrument();
      final Instrument2 baseBond = ComparableBondsTableModel.getBaseBondOf(table);

      // When both rows are base-bond `ComparableBondRow`s, inactive rows go first and active rows
      // follow in ascending rank. For example, active ranks 3 and 1 give 2, which puts rank 1
      // first. Active against inactive gives 1.
      if ( instrument0 == baseBond && instrument1 == baseBond ) {
         Position p1 = row0;
         Position p2 = row1;

         if (p1 instanceof ComparableBondRow && p2 instanceof ComparableBondRow) {
            if (((ComparableBondRow) p1).isActive())
               if (((ComparableBondRow) p2).isActive())
                  return ((ComparableBondRow) p1).getRank() - ((ComparableBondRow) p2).getRank();
               else if (((ComparableBondRow) p1).isActive()) return 1;
            return ((ComparableBondRow) p2).isActive() ? -1 : 0;
         }
      }
      if ( instrument0 == baseBond ) {
         return -1;
      }
      if ( instrument1 == baseBond ) {
         return 1;
      }
      return super.compare( row0, row1 );
   }

   @Override
   public ConfigurableComparator<Position> withSorter( SortSpec sort, ComparatorFactory sorter ) {
      // A null factory clears the inner comparator. The same instance is returned so calls can be
      // chained.
      setComparator( sorter == null ? null : sorter.create( sort ) );
      return this;
   }

}
