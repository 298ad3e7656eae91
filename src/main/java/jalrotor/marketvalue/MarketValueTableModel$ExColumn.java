/*
 * Narrow column with a blank header that shows a centred expanded or collapsed icon on expandable
 * nodes and toggles the model's expanded state when clicked.
 */
package jalrotor.marketvalue;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.table.TableCellRenderer;

import jtable.basic.NonEditableColumn;
import jtable.basic.TextRenderer;

import trader.common.IconCatalog;

class MarketValueTableModel$ExColumn extends NonEditableColumn< MarketValueNode, MarketValueModel> {
   @Override
   public String getHeaderText() {
      return "";
   }

   @Override
   public TableCellRenderer renderer( MarketValueModel model) {

      return TextRenderer.DEFAULT;

   }

   @Override
   public int preferredWidth() {
      return 20;
   }

   @Override
   public void customize( MarketValueModel model, MarketValueNode node, Component component, boolean selected, boolean focused) {

      if( node.isExpandable()) {

         ( ( JLabel) component).setIcon( model.isExpanded( node) ? IconCatalog.EXPANDED.icon()

                 : IconCatalog.COLLAPSED.icon());

         ( ( JLabel) component).setHorizontalAlignment( JLabel.CENTER);

      }
   }

   @Override
   public void onClick( MarketValueModel model, MarketValueNode node, MouseEvent event) {

      // Any clicked node is passed to the model's toggle; the icon shows the new state once the
      // row renders again.
      model.toggleExpanded( node);

   }
}
