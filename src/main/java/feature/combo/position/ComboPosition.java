package feature.combo.position;

import jclient.ClientApp;
import jclient.Instrument2;

import jcolumn.portfolio.PositionView;

/**
 * The position of an account in a combo, in one of the position views: the combo's conid and,
 * once the combo is resolved, its instrument.
 */
public class ComboPosition {
    private final long accountId;
    private final PositionView view;
    private final int conid;
    private volatile Instrument2 instrument;

    public ComboPosition(long accountId, PositionView view, int conid) {
        this.accountId = accountId;
        this.view = view;
        this.conid = conid;
    }

    /** The running application, whose account manager holds the leg positions. */
    public ClientApp getClientApp() {
        return ClientApp.getInstance();
    }

    public long getAccountId() {
        return accountId;
    }

    public PositionView getView() {
        return view;
    }

    public int getConid() {
        return conid;
    }

    /** The combo's instrument, or null while the combo is not resolved. */
    public Instrument2 getInstrument() {
        return instrument;
    }

    /** The combo's contract, whose legs the leg positions are read from; null while not resolved. */
    public Instrument2 getComboContract() {
        return instrument;
    }

    /** The name the combo shows: the text of its contract, or its conid while not resolved. */
    public String getName() {
        final Instrument2 combo = instrument;
        return Instrument2.isEmpty(combo) ? String.valueOf(conid) : combo.getDisplayText();
    }

    /** The key the daily pnl of the combo's legs is kept under: its account, view and conid. */
    public String getPnlKey() {
        return accountId + "/" + view + "/" + conid;
    }

    /** Takes the resolved instrument of the combo, then runs the follow-up task when one is given. */
    public void setInstrument(Instrument2 instrument, Runnable followUp) {
        this.instrument = instrument;
        if (followUp != null) {
            followUp.run();
        }
    }
}
