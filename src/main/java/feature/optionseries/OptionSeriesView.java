package feature.optionseries;

import java.awt.BorderLayout;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPanel;

import feature.optionchain.OptionChainEvent;
import feature.optionchain.OptionChainEvent.Type;
import feature.optionchain.OptionChainView;

import jclient.Instrument2;

import veldaren.wintab.TabComponent;
import veldaren.wintab.WintabEvent;
import veldaren.wintab.WintabListener;

/**
 * The view of an option series panel: it shows the series of one underlying and hands the
 * chain's events to the panel's event handler.
 */
public class OptionSeriesView extends JPanel implements OptionChainView, TabComponent {
    /** The event of a new contract shown. */
    private static final WintabEvent EC_CHANGE = new WintabEvent() {
        @Override
        public boolean isECChangeEvent() {
            return true;
        }

        @Override
        public boolean isObservingStatusEvent() {
            return false;
        }

        @Override
        public boolean isPermissionsEvent() {
            return false;
        }
    };

    private final OptionSeriesPanel2 owner;
    private Instrument2 instrument;
    private boolean active;
    private boolean linked;
    private final List<WintabListener> listeners = new CopyOnWriteArrayList<WintabListener>();

    public OptionSeriesView(final OptionSeriesPanel2 owner) {
        super(new BorderLayout());
        this.owner = owner;
    }

    public Instrument2 getInstrument() {
        return instrument;
    }

    public void setInstrument(final Instrument2 instrument) {
        final boolean changed = this.instrument != instrument;
        this.instrument = instrument;
        repaint();
        if (changed) {
            fireWintabEvent(EC_CHANGE);
        }
    }

    @Override
    public void openContract(final Instrument2 instrument) {
        setInstrument(instrument);
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(final boolean active) {
        this.active = active;
    }

    /** Whether a spread builder is linked to the chain, as the last LINK_STATUS event told. */
    public boolean isLinked() {
        return linked;
    }

    void setLinked(final boolean linked) {
        this.linked = linked;
        repaint();
    }

    public void addListener(final WintabListener listener) {
        listeners.add(listener);
    }

    public void removeListener(final WintabListener listener) {
        listeners.remove(listener);
    }

    /** Tells the listeners of the tab's event. */
    public void fireWintabEvent(final WintabEvent event) {
        for (WintabListener listener : listeners) {
            listener.onEvent(event);
        }
    }

    public void fireEvent(final Type type) {
        owner.getEventHandler().onEvent(new OptionChainEvent(this, type));
    }

    public void destroy() {
        active = false;
        instrument = null;
        removeAll();
    }
}
