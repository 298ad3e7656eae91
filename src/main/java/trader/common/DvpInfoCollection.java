package trader.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jclient.Instrument2;

/**
 * The delivery-versus-payment contracts of an account: the contracts whose delivery or receipt
 * side it settles.
 */
public class DvpInfoCollection {

    private final List<Instrument2> infos = new ArrayList<>();

    public void add(Instrument2 info) {
        infos.add(info);
    }

    public List<Instrument2> getInfos() {
        return Collections.unmodifiableList(infos);
    }

    /** Whether one of the infos belongs to the account. */
    public boolean containsAccount(String account) {
        for (Instrument2 info : infos) {
            if (account != null && account.equals(info.getAccount())) {
                return true;
            }
        }
        return false;
    }
}
