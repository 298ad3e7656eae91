/*
 * Base for the portfolio column sets. A subclass names its columns in initColumns, and getLayout
 * calls it once, right after creating the layout from the stored constants and attaching it to the
 * app. addColumn works on that layout, so it is meant to be called from initColumns or later.
 */
package portfolio;

import jcolumn.Column;
import jcolumn.Layout;
import jcolumn.LayoutConstants;

import ji18n.Language;

import jfix.LogRegistry;

import jutils.Log;

abstract class PortfolioColumnSet {
    abstract void initColumns();

    final LayoutConstants constants;

    public PortfolioColumnSet(LayoutConstants constants) {
        this.constants = constants;
    }

    Layout layout;

    /**
     * Needs layout to be set already, so call it only from initColumns or later. It looks up the
     * column by ID, sets the localized name as both header and tooltip, and returns the column so
     * callers can change it further.
     */
    Column addColumn(int columnID,String defineName){
        Column c= layout.getColumn(columnID);
        final String s= Language.get(defineName);
        c.setHeader(s);
        c.setTooltip(s);
        return c;
    }

    /**
     * Synchronized so that concurrent first callers create one layout and run initColumns once.
     */
    synchronized Layout getLayout(){
Log[] logs=LogRegistry.getLogs();
        if(layout==null && logs==null){
            layout=constants.createLayout();
            layout.setApp(PortfolioColumnLayouts.getAppInstance());
            // Runs after the field is assigned, because addColumn reads layout.
            initColumns();
        }
        return layout;
    }
}
