package feature.probabilitylab;

import javax.swing.WindowConstants;

import belvalio.ComponentTab;

import feature.probabilitylab.gui.ChartView;

import jclient.ClientApp;
import jclient.Instrument2;

import trader.tab.TabEvent;

/**
 * The "OptionLabs" page that the tools menu opens: a probability lab in a tab book of its own.
 * The book registers itself as the lab's host before the lab is made ready, the lab takes the
 * contract of the page on show, and closing the book destroys the lab and drops its host.
 */
public final class ProbabilityLabPage {
    /** The page's name, as the menus open it. */
    public static final String NAME = "OptionLabs";

    private ProbabilityLabPage() {
    }

    /** @return the lab shown */
    public static ProbabilityLabTab open(ClientApp app) {
        ProbabilityLabContent content = new ProbabilityLabContent();
        ProbabilityLabTab lab = new ProbabilityLabTab(content, new ChartView(content.getSession()));
        TabEvent host = app.getTabManager().openTab(new LabTab(content, lab), null, null);
        host.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        TabRegistry.instance().tabHosts().register(lab, host);
        lab.onTabableReady();
        lab.activate();
        Instrument2 contract = app.getTabManager().selectedInstrument();
        if (Instrument2.isValid(contract)) {
            lab.accept(contract);
        }
        return lab;
    }

    /** The book's tab that shows the lab's panel, activates the lab and destroys it with the book. */
    private static final class LabTab extends ComponentTab {
        private final ProbabilityLabTab lab;

        LabTab(ProbabilityLabContent content, ProbabilityLabTab lab) {
            super(content, lab.getTabName(), lab.getOwner());
            this.lab = lab;
        }

        @Override
        public void onSelected() {
            super.onSelected();
            if (lab.isShown()) {
                lab.activate();
            }
        }

        @Override
        public void dispose(TabEvent book) {
            super.dispose(book);
            lab.destroy();
            TabRegistry.instance().tabHosts().unregister(lab);
        }
    }
}
