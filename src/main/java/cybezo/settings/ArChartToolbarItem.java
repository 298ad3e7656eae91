/*
 * Ordered list of toolbar action handlers, saved as a list of xmlables, whose item class and new
 * items come from the chart action registry.
 */
package cybezo.settings;

import java.util.ArrayList;
import java.util.List;

import jclient.Registries;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

public class ArChartToolbarItem extends ArrayList<ActionHandler> implements ListOfXmlables<ActionHandler>, DontObfuscate, feature.configure.data_holders.InsertableList<ActionHandler>
{

    @Override
    public String getItemTag()
    {
        return null;
    }

    @Override
    public Class<? extends ActionHandler> getItemClass()
    {
        return Registries.CHART_ACTIONS.itemClass();
    }
    @Override
    public void insertAfter( int index )
    {
        // The new registry item goes at index + 1: -1 inserts at the front, size() - 1 appends,
        // and any larger index makes ArrayList throw.
        add( index + 1, Registries.CHART_ACTIONS.newItem() );
    }
    public int indexOfAction( ChartAction action )
    {
        int i = -1;
        for(int k = 0; k < size(); k++)
        {
            ActionHandler item = get(k);
            // Compares by reference and returns the first position whose handler holds this exact
            // ChartAction, or -1 if none does.
            if(item.getAction() != action)
                continue;
            i = k;
            break;
        }

        return i;
    }
    @Override
    public boolean addItems(List<ActionHandler> items)
    {
        return super.addAll( items );
    }
}
