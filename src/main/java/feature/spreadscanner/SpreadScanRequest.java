package feature.spreadscanner;

import feature.event.PayloadEvent;
import feature.probabilitylab.ModelRequest;

import jclient.Instrument2;

import pelbetec.selection.Context;

/**
 * Asks the spread scanner of a window for the strategy of a model request, or, without a request,
 * tells it to drop what it shows. The instrument is the strategy's contract when one is known.
 */
public class SpreadScanRequest extends PayloadEvent {
    private static final long serialVersionUID = 1L;

    private final transient ModelRequest request;
    private final transient Instrument2 instrument;
    private final Context context;
    private final int priority;

    public SpreadScanRequest(Object source, ModelRequest request, Instrument2 instrument, Context context, int priority) {
        super(source);
        this.request = request;
        this.instrument = instrument;
        this.context = context;
        this.priority = priority;
    }

    /** The request; null to clear the scanner. */
    public ModelRequest getRequest() {
        return request;
    }

    public Instrument2 getInstrument() {
        return instrument;
    }

    public Context getContext() {
        return context;
    }

    public int getPriority() {
        return priority;
    }
}
