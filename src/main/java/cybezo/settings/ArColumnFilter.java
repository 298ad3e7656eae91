/*
 * List of column filters, saved as a list of xmlables, with named preset lists built by
 * ColumnFilterPresets. collectColumns turns the list into the visible columns of a table.
 */
package cybezo.settings;

import java.util.ArrayList;

import jtable.basic.TableColumns;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

public class ArColumnFilter extends ArrayList<ColumnFilter> implements ListOfXmlables<ColumnFilter>, DontObfuscate
{


    @Override
    public String getItemTag()
    {
        return null;
    }

    @Override
    public Class<ColumnFilter> getItemClass()
    {
        return ColumnFilter.class;
    }

    public static ArColumnFilter getDefaultColumnFilters()
    {
        return ColumnFilterPresets.defaults();
    }

    public static ArColumnFilter getPresetColumnFilters()
    {
        return ColumnFilterPresets.presets();
    }

    public static ArColumnFilter getTradingColumnFilters()
    {
        return ColumnFilterPresets.trading();
    }

    public static ArColumnFilter getMarketColumnFilters()
    {
        return ColumnFilterPresets.market();
    }

    public void collectColumns( IConfigurableColumn activeColumns[], TableColumns columns )
    {
        // The target is emptied first, so afterward it holds only the shown filters' columns, in
        // this list's order, each looked up in activeColumns by its key.
        columns.clear();
    
        for( ColumnFilter f : this )
        {
            if( f.shown() )
                columns.add( f.getColumnKey().find( activeColumns ) );
        }
    
    }

}
