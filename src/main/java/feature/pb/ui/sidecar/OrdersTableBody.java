package feature.pb.ui.sidecar;

import java.util.ArrayList;
import java.util.List;

/**
 * The body of an orders details table: its header row and its rows, written as the table's
 * thead and tbody.
 */
class OrdersTableBody
{
    private final List<HtmlCell> header = new ArrayList<>();
    private final List<HtmlCell[]> rows = new ArrayList<>();

    /** Adds header cells: a text becomes a plain header cell, a cell from HtmlTable.headerCell stays as it is. */
    void addHeader( Object... cells )
    {
        for( Object cell : cells )
        {
            header.add( cell instanceof HtmlCell ? (HtmlCell)cell : HtmlTable.headerCell( String.valueOf( cell ), 1 ) );
        }
    }

    void addRow( HtmlCell first, HtmlCell second, HtmlCell third, HtmlCell fourth )
    {
        rows.add( new HtmlCell[]{ first, second, third, fourth } );
    }

    void write( StringBuilder out )
    {
        if( !header.isEmpty() )
        {
            out.append( "<thead><tr>" );
            for( HtmlCell cell : header )
            {
                out.append( cell );
            }
            out.append( "</tr></thead>" );
        }
        out.append( "<tbody>" );
        for( HtmlCell[] row : rows )
        {
            out.append( "<tr>" );
            for( HtmlCell cell : row )
            {
                out.append( cell );
            }
            out.append( "</tr>" );
        }
        out.append( "</tbody>" );
    }
}
