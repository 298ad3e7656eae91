package jclient.page;

import java.util.List;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.PageCallback;
import jclient.PageLocation;
import jclient.PositionModel;

import jalrorio.Flags;

import elrelin.BatchDefinition;
import elrelin.DefinitionList;

import jutils.Log;

/**
 * Owns the spread handling of the pages: the definitions that a spread lookup resolves are added
 * as rows to the page at the location asked for (the current page for CURRENT).
 */
class SpreadHost {

    private final ClientApp app;

    SpreadHost(final ClientApp app) {
        this.app = app;
    }

    static ClientApp getApp(final SpreadHost host) {
        return host.app;
    }

    /**
     * Adds the instrument of each definition that the page does not hold yet. Errors from the
     * processing are logged; with no page at the location nothing is added.
     */
    static void showDefinitions(final SpreadHost host, final PageLocation loc, final DefinitionList defs,
            final List<Flags> errors, final PageCallback callback) {
        if (errors != null) {
            for (Flags error : errors) {
                Log.error("spread definition rejected: " + error);
            }
        }
        final PositionModel page = loc == PageLocation.CURRENT || loc == null
                ? host.app.getCurrentPage() : host.app.getPageBook().getPage(loc);
        if (page == null || defs == null) {
            return;
        }
        for (BatchDefinition def : defs) {
            final Instrument2 instrument = host.app.getContractCache().create(def);
            if (instrument != null && !page.contains(instrument)) {
                page.addInstrument(instrument);
            }
        }
    }
}
