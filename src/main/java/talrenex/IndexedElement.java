package talrenex;

import feature.clearing.AccountContext;

import jalrotor.def.AccountSpec;

import norrivio.attribs.Clearing;

/**
 * The clearing context of a row: the clearing and account of the report that the row shows now,
 * which changes when the row's children are reordered.
 */
class IndexedElement implements AccountContext {
    final OrderRow row;

    IndexedElement(final OrderRow row) {
        this.row = row;
    }

    @Override
    public Clearing getClearing() {
        return row.getOrder().getClearing();
    }

    @Override
    public AccountSpec getAccount() {
        return row.getOrder().getAccount();
    }

    @Override
    public boolean isCombo() {
        return row.getOrder().isComboExec();
    }

    @Override
    public String getOrderRef() {
        return row.getOrder().getOrderRef();
    }
}
