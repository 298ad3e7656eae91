package talrenex;

import feature.clearing.AccountContext;

import jalrotor.def.AccountSpec;

import norrivio.attribs.Clearing;

/**
 * The clearing context of the row a column text provider formats now.
 */
class RowAccountContext implements AccountContext {
    final ColumnTextProvider provider;

    RowAccountContext(final ColumnTextProvider provider) {
        this.provider = provider;
    }

    @Override
    public Clearing getClearing() {
        return provider.getRow().getClearing();
    }

    @Override
    public AccountSpec getAccount() {
        return provider.getRow().getAccount();
    }

    @Override
    public boolean isCombo() {
        return provider.getRow().isComboExec();
    }

    @Override
    public String getOrderRef() {
        return provider.getRow().getOrderRef();
    }
}
