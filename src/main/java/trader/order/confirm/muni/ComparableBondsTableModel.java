package trader.order.confirm.muni;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import jclient.Instrument2;
import jclient.Position;

import jcolumn.bond.muni.ComparableBondsColumn;

import elrelin.BatchDefinition;
import elrelin.ColumnIdEnum;

/**
 * The rows of a comparable bonds table, one a bond, and its columns (those of the column type).
 * The base bond (the order's) is the bond the others are compared with; with baseFirst its rows
 * sort before the others.
 */
public class ComparableBondsTableModel extends AbstractTableModel {

   private final List<ComparableBondsColumn> columns = new ArrayList<>();
   private final List<Position> rows = new ArrayList<>();
   private final Instrument2 baseBond;
   private final boolean baseFirst;
   private final ComparableBondsModel.ModelType type;

   public ComparableBondsTableModel( BaseBondsPanel.ColIdType columnType, Instrument2 baseBond, boolean baseFirst,
                                     ComparableBondsModel.ModelType type ) {
      for ( ColumnIdEnum id : ComparableBondsColumn.columnsFor( columnType ) ) {
         columns.add( new ComparableBondsColumn( id ) );
      }
      this.baseBond = baseBond;
      this.baseFirst = baseFirst;
      this.type = type;
   }

   public ComparableBondsModel.ModelType getType() {
      return type;
   }

   /** Adds a row at the end; with baseFirst a row of the base bond goes before the others. */
   public void addRow( Position row ) {
      if ( baseFirst && row.getInstrument() == baseBond ) {
         int index = 0;
         while ( index < rows.size() && rows.get( index ).getInstrument() == baseBond ) {
            index++;
         }
         rows.add( index, row );
      } else {
         rows.add( row );
      }
      fireTableDataChanged();
   }

   public Position getRowAt( int row ) {
      return rows.get( row );
   }

   public Position rowAt( int row ) {
      return getRowAt( row );
   }

   @Override
   public int getRowCount() {
      return rows.size();
   }

   @Override
   public int getColumnCount() {
      return columns.size();
   }

   @Override
   public String getColumnName( int column ) {
      return columns.get( column ).getColumnId().toString();
   }

   /** The column definition of a model column; every row has the same columns. */
   public ComparableBondsColumn getComparableColumn( int column, int row ) {
      return column < 0 || column >= columns.size() ? null : columns.get( column );
   }

   @Override
   public Object getValueAt( int row, int column ) {
      Instrument2 bond = rows.get( row ).getInstrument();
      BatchDefinition definition = bond == null ? null : bond.getDefinition();
      return definition == null ? null : definition.getValue( columns.get( column ).getColumnId(), true );
   }

   /** Cells of the base bond's rows are drawn bold. */
   public void prepareCell( ComparableBondsTable table, Component cell, int row, int column, boolean selected, boolean focused ) {
      boolean base = rows.get( row ).getInstrument() == baseBond;
      cell.setFont( cell.getFont().deriveFont( base ? java.awt.Font.BOLD : java.awt.Font.PLAIN ) );
   }

   /** Drops the rows. */
   public void destroy() {
      rows.clear();
      fireTableDataChanged();
   }

   static Instrument2 getBaseBondOf( ComparableBondsTableModel model ) {
      return model.baseBond;
   }
}
