/*
 * Connects instrument data to the news panel. instrumentUpdated uses the flags and the security
 * type to decide whether to listen to combo legs, record the instrument, or wait for option data.
 * For a plain instrument it keeps the first update, attaches the panel's instrument listener and
 * posts itself to the event thread. There, run fills the row model and adds it to the row panel.
 * optionsLoaded hands off to an ItemReloadTask instead.
 */
package feature.rss.styled;

import feature.company.OptionsLoadListener;

import javax.swing.SwingUtilities;

import jclient.ContractValidator;
import jclient.Instrument2;

import jalrorio.Combo;
import jalrorio.ComboLeg;

import jfix.SecurityType;

import jutils.Log;

import trader.common.data.DataListener;

/**
 * Adds the news panel of an instrument once its contract data is available.
 */
class ItemUpdateTask implements DataListener, OptionsLoadListener, Runnable {
    private final InstrumentNewsPanel model;
    /**
     * Set only by the first non-combo update. run dereferences it, so run must not execute before
     * that assignment.
     */
    private Instrument2 item;
    final InstrumentsPanel panel;

    private ItemUpdateTask(InstrumentsPanel panel, InstrumentNewsPanel model) {
        this.panel = panel;
        this.model = model;
    }

    @Override
    public void instrumentUpdated(Instrument2 instrument) {
        if (DateFilter.getFlags() != null && !instrument.getSecurityType().isDerivative()
            && instrument.getSecurityType() != SecurityType.INDEX) {
            if (instrument.isCombo()) {
                Combo combo = instrument.getCombo();
                for (int i = 0; i < combo.legCount(); i++) {
                    ComboLeg leg = combo.getLeg(i);
                    // Each combo leg is tracked through its validator; legs without a validator
                    // are skipped.
                    ContractValidator validator = InstrumentsPanel.getClient(panel).getContractManager().getValidator(leg.getConid());
                    if (validator != null)
                        validator.addListener(this);
                }
            }
            else {
                // Only the first update is handled.
                if (item == null) {
                    item = instrument;
                    instrument.addListener(InstrumentsPanel.getInstrumentListener(panel));
                    SwingUtilities.invokeLater(this);
                }
            }
        }
        else
            instrument.getDetails().addOptionsListener(this);
    }

    @Override
    public void run() {
        model.setInstrument(item);
        if (DateFilter.getFlags() == null || item.getDetails().getUnderlying() != null) {
            model.setDescription(item.getDetails().getDescription());
        }
        else {
            // Without an underlying, the description is left to the contract loader, with this
            // task passed as its listener.
            InstrumentsPanel.getClient(panel).getNewsManager().getContractLoader().load(item, this);
        }
        InstrumentsPanel.getRowPanel(panel).add(model);
        InstrumentsPanel.getLayoutUpdater(panel).update();
    }

    @Override
    public void optionsLoaded(Instrument2 instrument) {
        Log.runLater(new ItemReloadTask(this));
    }
}
