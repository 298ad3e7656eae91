/*
 * Number spinner model that takes its option list and value adjustment from the owning
 * SpinnerHost's value source and its display text from SpinnerHost.formatValue.
 */
package jalrorio;

import java.util.List;

import javax.swing.JComponent;

class SpinnerValueModel extends veldaren.spinner.NumberSpinnerModel {
    final boolean delegateToSuper;
    final boolean enabledFlag;

    final SpinnerHost owner;

    SpinnerValueModel(SpinnerHost owner, jclient.Instrument2 stopOutWithoutPriceEnabled, JComponent profitChartPanel, boolean a, boolean b) {
        super(stopOutWithoutPriceEnabled, profitChartPanel);
        this.owner = owner;

        this.delegateToSuper = a;
        this.enabledFlag = b;
    }

    @Override
    public List<String> getOptions(Number oldValue) {
        // The old value is truncated with intValue before the lookup, so 2.7 asks for the list for
        // 2.
        return SpinnerHost.getValueSource(owner).listFor(oldValue.intValue());
    }

    @Override
    public Number normalize(Number c) {
        return SpinnerHost.getValueSource(owner).adjust(c);
    }

    @Override
    public String format(Number v) {
        return owner.formatValue(v);
    }

    @Override
    public boolean isEditable() {
        // Read as (flags null && delegateToSuper): when that holds the parent's editability
        // applies; otherwise enabledFlag alone decides.
        return Combo.currentFlags() == null && delegateToSuper ? super.isEditable() : enabledFlag;
    }
}
