/*
 * Routes a list of definitions to a page. Multi-leg and single-leg lists go through their leg
 * processors, lists that are not spreads are shown directly, and spreads first look up related
 * spreads. Each asynchronous path ends in SpreadHost.showDefinitions through one of the three
 * callback classes. It also places a custom spread on a page, either selecting the existing row
 * with the same name or inserting a new one. Finally, it builds the parameter set for a page
 * location.
 */
package jclient.page;

import feature.company.RelatedSpreads;
import feature.customspread.CustomSpread;
import feature.customspread.CustomSpreadRow;
import feature.customspread.SpreadReceiver;

import java.awt.Window;

import jclient.ClientAction;
import jclient.ClientApp;
import jclient.PageCallback;
import jclient.PageLocation;
import jclient.Position;
import jclient.PositionModel;
import jclient.PositionRowNode;
import jclient.PageRowKey;

import jalrorio.MultiLegProcessor;
import jalrorio.SingleLegProcessor;

import jfix.SecurityType;

import elrelin.DefinitionList;
import elrelin.DialogView;
import elrelin.ParameterAwareProcessor;

import veldaren.ParameterSet;

import jutils.Log;

class PageSpreadHandler implements DialogView, SpreadReceiver, ParameterAwareProcessor {
    
    private PageSpreadHandler(final SpreadHost host) {
        this.host = host;
    }
    
    public Window getWindow() {
        return SpreadHost.getApp(host).getMainWindow();        
    }

    /**
     * Only the first definition's security type picks the processor. An empty list skips both leg
     * branches and goes straight to the spread check.
     */
    public void show(final PageLocation loc, final DefinitionList sd, final PageCallback exampleCallback) {
    	final int cnt = sd.size();
        if (cnt > 0 && sd.get(0).getSecurityType() == SecurityType.MULTI_LEG) {
            new MultiLegProcessor(sd, new SpreadBatchCallback(this, loc, exampleCallback)).start();
        }
        else if (cnt > 0 && sd.get(0).getSecurityType() == SecurityType.SINGLE_LEG) {
            new SingleLegProcessor(sd, new SpreadSingleCallback(this, loc, exampleCallback)).start();
        }
        else if (!RelatedSpreads.isSpread(sd)) {
            // not a spread; just show as is.
            SpreadHost.showDefinitions(host, loc, sd, null, exampleCallback);
        }
        else {
            // Look up related spreads to show.
            RelatedSpreads.findRelated(sd, new SpreadValidateCallback(this, loc, exampleCallback));
        }
    }
    
    /**
     * Returns without any effect when loc is null, when the location has no view in the page book,
     * or when the page model is missing.
     */
    public void onCustomSpread(final PageLocation loc, final CustomSpread sd) {
    	PageRowKey ps = null;
    	if (loc != null) ps = SpreadHost.getApp(host).getPageBook().getView(loc);
    	if (ps == null) return;
    	
		final PositionModel updatedModel = SpreadHost.getApp(host).getPageBook().getPageModel(ps.pageId);
		if (updatedModel == null) return;
        boolean found = false;
        final Position prevPosition = SpreadHost.getApp(host).getPageBook().getPosition(ps); 
        
        for (int i = 0; i < updatedModel.getRowCount(); ++i) {
        	final Position pos = updatedModel.getPositionAt(i);
        	if (!(pos instanceof CustomSpreadRow)) continue;
        	final CustomSpreadRow spos = (CustomSpreadRow) pos;
        	// Names are compared ignoring case, so a spread named Abc finds a row named ABC.
        	if (!sd.getName().equalsIgnoreCase(spos.getSpread().getName())) continue;

        	final int pagePos = i; 
        	if (prevPosition instanceof PositionRowNode) {
        		((PositionRowNode) prevPosition).clearLegs();
        	}
			// Row selection is queued with Log.invokeLater rather than done here, and only the
			// first matching row is used.
			Log.invokeLater(new SelectRowTask(this, pagePos, updatedModel));
        	found = true;
        	break;
        }
        if (found) return;
        
		// No row with that name exists, so a new custom spread row is inserted at the index of the
		// location's row key.
		final CustomSpreadRow updatedPos = new CustomSpreadRow(updatedModel, sd);
		updatedModel.insertRow((Object) updatedPos, updatedModel.indexOf(loc.getRowKey()));
		if (prevPosition instanceof PositionRowNode) {
			updatedModel.handlePosition(prevPosition);
		}
    }
    
    /**
     * The action a parameters panel is asked for is the location of the page it works on.
     */
    @Override
    public ParameterSet createComponent(final ClientAction action) {
        return createComponent((PageLocation) action);
    }

    /**
     * PageLocation.CURRENT means the page currently shown; any other location is looked up in the
     * page book. A missing page yields an empty parameter set.
     */
    public ParameterSet createComponent(final PageLocation loc) {
    	final PositionModel pageModel;
    	if (loc == PageLocation.CURRENT) {
    		pageModel = ClientApp.instance().getCurrentPage();
    	} else {
    		pageModel = ClientApp.instance().getPageBook().getPage(loc);
    	}
    	if (pageModel == null) return new ParameterSet();
    	// Only pages not set to single entry get the flag; for single-entry pages the returned set
    	// stays empty.
    	final boolean hasMulti = !pageModel.getSettings().isSingleEntry();
    	
    	final ParameterSet params = new ParameterSet();
    	if (hasMulti) {
    		// Page is not single entry.
    		params.put("IParametersAwareDefsProcessor_pmraf", true);
    	}
    	return params;
    }

	final SpreadHost host;
}
