package lannovio;

import javax.swing.JComponent;

import jclient.Position;
import jclient.PositionRowNode;

import pelbetec.selection.Context;

import jtable.row.RowView;

import trader.common.data.TableSelectionHandler;

/** Book selection handler receives notification about the selected
 * cell in the table and switches the window to its instrument
 *
 */
public class BookSelectionHandler extends TableSelectionHandler
{
    private MarketDepthBookWindow window;

    public BookSelectionHandler(MarketDepthBookWindow win)
    {
        super(win.getContext());
        window = win;
    }
    
    @Override
    protected void onSelection(JComponent table, Position [] positions)
    {
        // Only the first position is used, and the array must hold at least one. Positions that
        // are not row nodes are ignored.
        if (!(positions[0] instanceof PositionRowNode)) return;

        if (positions[0].getInstrument() != null)
        {
            // This goes through setInstrument, which may hand the change to another window in the
            // same group.
            window.setInstrument(positions[0].getInstrument());
        }
    }
    
    @Override
    public Context getSelectionContext(RowView table)
    {
        // Same context for every table.
        return Context.BOOK_TRADER_QUOTE_TABLE;
    }
        
}
