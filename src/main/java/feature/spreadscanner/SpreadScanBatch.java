package feature.spreadscanner;

import feature.event.PayloadEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pelbetec.selection.Context;

/**
 * Hands the spread scanner of a window the requests it is to run, in order.
 */
public class SpreadScanBatch extends PayloadEvent {
    private static final long serialVersionUID = 1L;

    private final transient List<?> requests;
    private final Context context;

    public SpreadScanBatch(Object source, List<?> requests, Context context) {
        super(source);
        this.requests = Collections.unmodifiableList(new ArrayList<Object>(requests));
        this.context = context;
    }

    public List<?> getRequests() {
        return requests;
    }

    public Context getContext() {
        return context;
    }
}
