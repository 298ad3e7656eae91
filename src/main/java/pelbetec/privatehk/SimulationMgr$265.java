/*
 * Finds a window in the window registry with an Exc instance and, if it is a DesktopFrame, scans
 * its desktop panel for the first DesktopTab holding a ProbabilityLabTab. It applies the
 * LEFT_QUATER_UP adjustment to that tab's PDF model distribution and returns. A message asks for
 * the PDF Lab window when the lookup does not yield a DesktopFrame under non-null guard flags.
 */
package pelbetec.privatehk;

import java.awt.Component;

import feature.desktop.DesktopFrame;
import feature.desktop.DesktopPanel;
import feature.desktop.DesktopTab;
import feature.probabilitylab.ProbabilityLabPanel;
import feature.probabilitylab.ProbabilityLabTab;
import feature.probabilitylab.model.PdfModel;

import jclient.ClientApp;
import jclient.ManagedWindow;

import pelbetec.privatehk.pdf.PDFAdjustment;

class SimulationMgr$265 extends PrivateHotkeyAction {
    SimulationMgr$265(final SimulationMgr owner, final String name) {
        super(name);
    }
    
    @Override
    public void execute(final ClientApp ap, final Component c) {
        final String[] f = PrivateHotkeyAction.guardFlags();
        final ManagedWindow found = ap.factory().windows().registry().find(new Exc(this));
        if (f != null && !(found instanceof DesktopFrame)) {
            messages().show("PDF Lab window should be open is required");
            return;
        }
        // The frame content must be a DesktopPanel; any other content type makes this cast throw
        // ClassCastException.
        final Component[] delegate = ((DesktopPanel) ((DesktopFrame) found).content()).getComponents();
        for (final Component component : delegate) {
            if (f == null) {
                return;
            }
            if (component instanceof DesktopTab) {
                final ProbabilityLabTab probabilityLabTab = ((DesktopTab) component).tabs().get(ProbabilityLabTab.class);
                if (probabilityLabTab != null) {
                    final PdfModel u = probabilityLabTab.panel().model();
                    // The adjusted distribution replaces the current one, so each run adjusts the
                    // already adjusted result again and the effect builds up.
                    u.setDistribution(PDFAdjustment.LEFT_QUATER_UP.adjust(u.distribution()));
                    return;
                }
            }
        }
        if (f == null) {
            messages().show("PDF Lab window should be open is required");
        }
    }
}
