/*
 * Detail position row for one record's instrument. It copies the instrument's active state at
 * construction, and getSpec returns the stored spec after AccountPortfolioTable.resolveSpec has
 * resolved it.
 */
package portfolio;

import jalrotor.def.AccountSpec;

import jclient.PositionRowNode;

class PortfolioDetailAccount extends PositionRowNode {
    public PortfolioDetailAccount(AccountPortfolioTable table, PortfolioRecord r, AccountSpec spec) {


        super(table);
        setInstrument(r.getInstrument());
        setSpec(spec);
        setDetail(true);
        // Active state is read here, once, from the instrument's records.
        setActive(r.getInstrument().getRecords().isActive());

    }

    @Override
    public AccountSpec getSpec() {
        return AccountPortfolioTable.resolveSpec(super.getSpec());
    }
}
