package feature.pb.ui.sidecar;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * The HTML document of the orders details pane: its tables, each with a body of cells. toString
 * gives the whole document.
 */
class HtmlTable
{
    private final List<Table> tables = new ArrayList<>();

    /** Starts a new table at the end of the document. */
    Table table()
    {
        Table table = new Table();
        tables.add( table );
        return table;
    }

    static HtmlCell headerCell( String text, int span )
    {
        return new HtmlCell( "th", text, span, new String[0] );
    }

    static String alignStyle( String align )
    {
        return "text-align: " + align;
    }

    static String colorStyle( Color color )
    {
        return String.format( "color: #%02x%02x%02x", color.getRed(), color.getGreen(), color.getBlue() );
    }

    @Override
    public String toString()
    {
        StringBuilder out = new StringBuilder( "<html><body>" );
        for( Table table : tables )
        {
            out.append( "<table>" );
            table.body.write( out );
            out.append( "</table>" );
        }
        return out.append( "</body></html>" ).toString();
    }

    /** One table of the document. */
    static class Table
    {
        private final OrdersTableBody body = new OrdersTableBody();

        OrdersTableBody body()
        {
            return body;
        }
    }
}
