package feature.partitions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The investors the portfolio builder knows of: one for each account whose portfolio is loaded.
 */
public class InvestorList {
    private final List<Investor> investors = new CopyOnWriteArrayList<Investor>();

    /** Adds the investor, in place of one of the same account. */
    public void add(Investor investor) {
        for (Investor known : investors) {
            if (known.getAccount().equals(investor.getAccount())) {
                investors.remove(known);
            }
        }
        investors.add(investor);
    }

    public Collection<Investor> getInvestors() {
        return new ArrayList<Investor>(investors);
    }

    /** True when an investor holds positions. */
    public boolean hasPositions() {
        for (Investor investor : investors) {
            if (investor.hasPositions()) {
                return true;
            }
        }
        return false;
    }
}
