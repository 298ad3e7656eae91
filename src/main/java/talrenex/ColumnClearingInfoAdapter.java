package talrenex;

import jalrotor.def.AccountSpec;

import feature.clearing.AccountContext;
import feature.clearing.AccountResolver;

import norrivio.attribs.Clearing;

import jfix.ComboLeg;
import jfix.SecurityType;

import java.util.List;

/**
 * Presents the row behind a column text provider as an AccountContext for clearing lookups. Each
 * of the four delegating methods looks the row up again through ColumnTextProvider.getRowOf, so
 * nothing about the row is cached here. Order-related queries report no order: hasOrder,
 * isModified and isPreview return false, and order ref, exchange, legs, symbol and security type
 * return null, so callers must handle null for them.
 */
class ColumnClearingInfoAdapter implements AccountContext {
    final ColumnTextProvider provider;

    ColumnClearingInfoAdapter(ColumnTextProvider provider) {
        this.provider = provider;
    }

    @Override
    public AccountSpec getAccount() {
        return ColumnTextProvider.getRowOf(provider).getAccount();
    }

    @Override
    public Clearing getClearing() {
        return ColumnTextProvider.getRowOf(provider).getClearing();
    }

    @Override
    public AccountResolver getResolver() {
        return ColumnTextProvider.getRowOf(provider).getClearingType();
    }

    @Override
    public boolean isCombo() {
        return ColumnTextProvider.getRowOf(provider).isComboExec();
    }

    @Override
    public boolean hasOrder() {
        return false;
    }

    @Override
    public String getOrderRef() {
        return null;
    }

    @Override
    public boolean isModified() {
        return false;
    }

    @Override
    public String getExchange() {
        return null;
    }

    @Override
    public List<ComboLeg> getLegs() {
        return null;
    }

    @Override
    public String getSymbol() {
        return null;
    }

    @Override
    public SecurityType getSecurityType() {
        return null;
    }

    @Override
    public boolean isPreview() {
        return false;
    }
}
