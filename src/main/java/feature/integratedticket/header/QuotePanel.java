package feature.integratedticket.header;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import feature.integratedticket.IntegratedTicketWindow;
import feature.integratedticket.config.IntegratedTicketConfig;

import jcolumn.Column;

import jtable.basic.TableColumns;

import trader.common.data.table.LayoutColumn;
import trader.common.data.table.LayoutColumnModel;
import trader.common.hotkey.HotkeyHandler;
import trader.common.quote.QuoteTable;
import trader.common.quote.QuoteTableModel;

/**
 * The quote of an integrated ticket's contract: a quote table of one row, in the columns of the
 * ticket configuration's primary layout. A symbol typed into it goes to the header.
 */
public class QuotePanel extends JPanel
{
   private static final long serialVersionUID = 1L;

   private final QuoteTable table;

   QuotePanel(IntegratedTicketWindow window, IntegratedTicketConfig config, HotkeyHandler hotkeys, HeaderPanel header)
   {
      super(new BorderLayout());
      // the columns of the layout, in its order, at their widths
      TableColumns columns = new TableColumns();
      LayoutColumnModel columnModel = new LayoutColumnModel(new LayoutColumnModel.Settings());
      for (Column column : config.getPrimaryLayout().getColumns())
      {
         LayoutColumn tableColumn = new LayoutColumn(columns.size(), column.getWidth());
         tableColumn.setHeaderValue(column.getHeaderText());
         columns.add(column);
         columnModel.addColumn(tableColumn);
      }
      QuoteTableModel model = new QuoteTableModel(columns, header, header);
      table = new QuoteTable(model, columnModel, window, config.getPrimaryLayout(), hotkeys);
      JScrollPane scroller = new JScrollPane(table);
      scroller.setPreferredSize(new java.awt.Dimension(0, table.computeSize(1)));
      add(scroller, BorderLayout.CENTER);
   }

   public QuoteTable getTable()
   {
      return table;
   }

   public void destroy()
   {
      table.destroy();
      removeAll();
   }
}
