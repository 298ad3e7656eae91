package talrenex;

import jclient.Instrument2;

/**
 * The model of an account's combo rows: its listener is told when a row's values changed, with
 * the row's currency and the instrument it was priced with (null when none arrived).
 */
public class ComboRowModel {
    /** Told of each changed row. */
    public interface Listener {
        void altered(ComboOrderRow row, String currency, Instrument2 instrument);
    }

    private final Listener listener;

    public ComboRowModel(final Listener listener) {
        this.listener = listener;
    }

    public Listener getListener() {
        return listener;
    }
}
