package feature.company.fundamentals.logic;

import java.awt.Component;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.TransferHandler;

import belvalio.AbstractContent;

import jclient.Instrument2;

/**
 * Drives a fundamentals window: the window's settings and owner component, the model its views
 * show, how its pages are dragged out, and the requests to configure the window, which go to the
 * configure listeners (the host that shows the configuration).
 */
public class FundamentalsController extends FundamentalsLogic {

    private final AbstractContent settings;
    private final Component owner;
    private final TransferHandler transferHandler = new TransferHandler("text");
    private final List<Runnable> configureListeners = new CopyOnWriteArrayList<Runnable>();
    private int layoutMode;

    public FundamentalsController(AbstractContent settings, Component owner) {
        this.settings = settings;
        this.owner = owner;
    }

    public FundamentalsModel getModel() {
        return getCompanyData().getModel();
    }

    public AbstractContent getSettings() {
        return settings;
    }

    public Component getOwner() {
        return owner;
    }

    public TransferHandler getTransferHandler() {
        return transferHandler;
    }

    /** Shows the contract in every view of the window. */
    @Override
    public void setContract(Instrument2 contract) {
        super.setContract(contract);
        getCompanyData().setInstrument(contract);
        getModel().setContract(contract);
        getCompanyData().fireEvent(new LogicEvent(FundamentalsState.INSTRUMENT_CHANGED, 0));
    }

    public void addConfigureListener(Runnable listener) {
        configureListeners.add(listener);
    }

    public void removeConfigureListener(Runnable listener) {
        configureListeners.remove(listener);
    }

    /** Asks the host to show the configuration of the window. */
    public void configure() {
        for (Runnable listener : configureListeners) {
            listener.run();
        }
    }

    /** The instrument the window's views (its charts among them) show. */
    public Instrument2 getInstrument() {
        return getModel().getInstrument();
    }

    /** How the window lays out its chart beside the other views (a titled embedded chart asks for its own). */
    public void applyLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    public int getLayoutMode() {
        return layoutMode;
    }
}
