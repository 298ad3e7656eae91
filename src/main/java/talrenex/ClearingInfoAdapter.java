package talrenex;

import jalrotor.def.AccountSpec;

import feature.clearing.AccountContext;
import feature.clearing.AccountResolver;

import norrivio.attribs.Clearing;

import jfix.ComboLeg;
import jfix.SecurityType;

import java.util.List;

/**
 * Presents an execution row as an AccountContext for clearing lookups. Account, clearing, resolver
 * and the combo flag are read from the wrapped ExecReportElement on each call. Every order-related
 * query reports no order: hasOrder, isModified and isPreview return false, and order ref,
 * exchange, legs, symbol and security type return null. Callers must handle null for those values.
 */
class ClearingInfoAdapter implements AccountContext {
    final ExecReportElement element;

    ClearingInfoAdapter(ExecReportElement element) {
        this.element = element;
    }

    @Override
    public AccountSpec getAccount() {
        return element.getAccount();
    }

    @Override
    public Clearing getClearing() {
        return element.getClearing();
    }

    @Override
    public AccountResolver getResolver() {
        return element.getClearingType();
    }

    @Override
    public boolean isCombo() {
        return element.isComboExec();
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
