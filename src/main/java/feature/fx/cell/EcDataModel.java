package feature.fx.cell;

import javax.swing.SwingUtilities;

import jclient.Instrument2;

/**
 * The data model of a cell's instrument: when its data changes, the cell's primary and secondary
 * listeners hear it on the event thread, and the parent model is told of the instrument, so that
 * the change goes up to the models that hold this one.
 */
class EcDataModel {

    /** Told that the data of the model's instrument changed. */
    interface DataListener {
        void onDataEcChanged();
    }

    private final EcDataModel parent;
    private volatile DataListener primary;
    private volatile DataListener secondary;

    EcDataModel(EcDataModel parent) {
        this.parent = parent;
    }

    void setPrimaryListener(DataListener listener) {
        primary = listener;
    }

    void setSecondaryListener(DataListener listener) {
        secondary = listener;
    }

    /** The data of the instrument changed: the listeners and the parent hear it on the event thread. */
    void onInstrumentChanged(Instrument2 data) {
        SwingUtilities.invokeLater(new DataChangeNotifier(this, data));
    }

    static DataListener getPrimaryListener(EcDataModel model) {
        return model.primary;
    }

    static DataListener getSecondaryListener(EcDataModel model) {
        return model.secondary;
    }

    static EcDataModel getParentModel(EcDataModel model) {
        return model.parent;
    }
}
