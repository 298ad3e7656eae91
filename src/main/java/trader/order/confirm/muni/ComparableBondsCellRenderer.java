/*
 * Renders cells of the comparable bonds table. It first applies the default renderer and the
 * model's `prepareCell` styling, then shared `SecDefTableModel` cell styling, then row colours.
 * The RFQ submit column is drawn with one renderer component shared through
 * `ComparableBondsTable`, but only when submitting is enabled for that row and `RfqRules` allows
 * it. Every other cell gets the default component. Backgrounds depend on selection, on whether the
 * row is the panel's base issue, on submitted state, and on even or odd row parity.
 */
package trader.order.confirm.muni;

import feature.font.FontType;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import jclient.Instrument2;

import jcolumn.ActionColumn;
import jcolumn.bond.muni.ComparableBondsColumn;

import elrelin.ColumnIdEnum;
import elrelin.SecDefTableModel;

import jtable.basic.CellHighlighter;

import jutils.TableColors;

import trader.action.rfq.RfqRules;
import trader.common.tag.TagType;

class ComparableBondsCellRenderer extends DefaultTableCellRenderer {

   @Override
   public Component getTableCellRendererComponent( final JTable table, final Object value, final boolean selected,
                                                  final boolean focused, final int viewRow, final int viewCol ) {
      final ComparableBondsTable customTable = (ComparableBondsTable) table;
      final ComparableBondsTableModel tableModel =
              ComparableBondsTable.getModel( customTable );
      final Instrument2 issue = tableModel.rowAt( viewRow ).getInstrument();
      final int modelCol = table.convertColumnIndexToModel( viewCol );
      // For the last view column the next index becomes `Integer.MAX_VALUE`. That value fails the
      // check on the column count below, so `nextId` ends up null.
      final int nextModelCol = ( viewCol + 1 < table.getColumnCount() ) ? table.convertColumnIndexToModel( viewCol + 1 ) : Integer.MAX_VALUE;
      final Component cell = super.getTableCellRendererComponent( table, value, selected, focused, viewRow, modelCol );
      tableModel.prepareCell( customTable, cell, viewRow, modelCol, selected, focused );
      final ComparableBondsColumn column = tableModel.getComparableColumn( modelCol, viewRow );
      // Cells with no comparable column keep only the default and `prepareCell` styling.
      if ( column == null ) {
         return cell;
      }
      final ColumnIdEnum id = column.getColumnId();
      final ComparableBondsColumn nextColumn = ( nextModelCol < tableModel.getColumnCount() ) ? tableModel.getComparableColumn( nextModelCol, viewRow ) : null;
      final ColumnIdEnum nextId = ( nextColumn != null ) ? nextColumn.getColumnId() : null;
      SecDefTableModel.styleCell( selected, cell, issue.getContract(), id, nextId );
      final boolean orderStatusNeeded = id == ColumnIdEnum.RFQ_SUBMIT;

      final Component renderer;
      if ( orderStatusNeeded && ComparableBondsTable.isSubmitEnabled(customTable, viewRow ) &&
           RfqRules.canSubmit( issue )) {
         // The shared renderer is relabelled and recoloured on every call. Its state from the
         // previous cell must therefore be overwritten here.
         ComparableBondsTable.getRfqSubmitRenderer().setText( issue.isSubmitted() ? TagType.RFQ_SENT.text() : TagType.SUBMIT_RFQ.text() );
         ComparableBondsTable.getRfqSubmitRenderer().setBackground( cell.getBackground() );
         styleCell( selected, viewRow, id, customTable, issue, ComparableBondsTable.getRfqSubmitRenderer() );
         CellHighlighter.setHot( ComparableBondsTable.getRfqSubmitRenderer(), customTable.sameCell( viewRow, modelCol ) );
         if ( !issue.isSubmitted() && !selected ) {
            ActionColumn.applyStyle( ComparableBondsTable.getRfqSubmitRenderer(),
                                      ComparableBondsTable.getPanel( customTable ).getContext().getMode() );
            // On odd rows an unsent, unselected button is darkened. For example, row 3 gets
            // `applyStyle`'s background and then `darker()`.
            if ( viewRow % 2 != 0 ) {
               ComparableBondsTable.getRfqSubmitRenderer().setBackground( ComparableBondsTable.getRfqSubmitRenderer().getBackground().darker() );
            }
         }
         renderer = ComparableBondsTable.getRfqSubmitRenderer();
      } else {
         renderer = cell;
         styleCell( selected, viewRow, id, customTable, issue, renderer );
      }
      return renderer;
   }

   /**
    * Sets the font and foreground, then picks the background. Foreground is dark gray only for the
    * contract-name cell of an active `ComparableBondRow`; every other cell is black.
    */
   private static void styleCell( boolean selected, int viewRow, ColumnIdEnum id, ComparableBondsTable table, final Instrument2 issue, Component cell ) {
      cell.setFont( FontType.COMPARABLE_TABLE.font() );
      final Color fg = ((!(ComparableBondsTable.getModel(table).rowAt(viewRow) instanceof ComparableBondRow)) ? Color.BLACK :
              (( ((ComparableBondRow)ComparableBondsTable.getModel(table).rowAt(viewRow)).isActive() && id == ColumnIdEnum.CONTRACT_NAME_BOND_CONSOLIDATED) ?
                      Color.DARK_GRAY : Color.BLACK));
      cell.setForeground( fg );
      boolean symbolChange = ComparableBondsTable.getPanel(table).getContext().getBaseIssue() != issue && !selected;

      // Calculate if selected
      if ( selected ) {
         cell.setBackground( TableColors.SELECTED_BACKGROUND );
      }

      // Three cases stop early. A submitted base row keeps the base-submitted colour, darker when
      // selected. A selected non-base row keeps the selected background. Every other row continues
      // below.
      boolean draw = symbolChange;
      if ( ComparableBondsTable.getPanel(table).getContext().getBaseIssue() == issue ) {
         if ( issue.isSubmitted() ) {
            cell.setBackground( selected ? ( TableColors.BASE_SUBMITTED_BACKGROUND.darker() ) : TableColors.BASE_SUBMITTED_BACKGROUND );
            draw = false;
         } else {
            draw = true;
         }
      }

      // If not a relevant cell, stop.
      if ( !draw ) {
         return;
      }

      if ( issue.isSubmitted() ) {
         // Submitted rows alternate colours. Even rows get the plain submitted colour and odd rows
         // get it `darker()`.
         cell.setBackground( viewRow % 2 == 0 ? TableColors.SUBMITTED_BACKGROUND : TableColors.SUBMITTED_BACKGROUND.darker() );
         return;
      }

      // Only an unsubmitted base row can reach this point while selected. That row keeps the
      // selected background; the others alternate between the even and odd colours.
      final Color bgClr =
              selected ? TableColors.SELECTED_BACKGROUND : ( ( viewRow % 2 == 0 ) ? TableColors.EVEN_ROW_BACKGROUND : TableColors.ODD_ROW_BACKGROUND );
      cell.setBackground( bgClr );
   }
}
