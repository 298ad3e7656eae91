/*
 * A Swing panel for picking an underlying, a delta and an underlying trading price, which it turns
 * into an order. The constructor builds one filter for underlyings and one for derivatives, sizes
 * the delta slider from the leg count, and lays out the controls disabled. validateDelta reads the
 * slider and spinner, then selectUnderlying either answers at once or queries the underlying
 * filter, passing the caller's callback through. submitOrder builds a DNUnderlyingInfo, sets the
 * round lot and submits a quantity derived from delta and multipliers. Most branches depend on
 * whether Combo.getFlags() returns null.
 */
package jalrorio;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.ClientApp;
import jfix.SecurityType;
import belvalio.DNUnderlyingInfo;
import jutils.MathUtils;
import trader.common.ComponentFactory;
import trader.common.tag.TagLabel;
import trader.common.tag.TagType;

public class UnderlyingPanel extends JPanel {
    private static final int STRUT_WIDTH = 5;
    /**
     * Rounding kind passed to TickRules.round for FINE_TICK instruments; KIND_DEFAULT is used for
     * every other type and when no instrument is given.
     */
    private static final int ALT_KIND = 6;
    public static final int KIND_DEFAULT = 2;
    private static final double UNIT_VALUE = 1.0;
    private static final Double DELTA_STEP = 0.01;

    /** Underlying selected currently. */
    private elrelin.BatchDefinition selectedUnderlying;
    /**
     * First derivative found by the constructor; stays null when the derivative filter has no
     * results. Its multiplier scales contracts only while selectedUnderlying is also set.
     */
    private elrelin.DataRecord expiry;

    private final JLabel sizeLabel;
    private final TradingContext context;
    private final OptionChainFilter underlyings;

    /** Selects the delta. */
    protected final DeltaSlider deltaSlider;
    /** Selects the trading price of the underlying. */
    protected final PriceSpinner priceSpinner;
    /** List of available expiry dates. */
    protected JComboBox expiryCombo;

    /**
     * Shown in place of the expiry combo when the underlying filter yields no items.
     */
    private final JLabel placeholderLabel = new JLabel();


    protected DeltaSlider getDeltaSlider() {
        return deltaSlider;
    }

    protected PriceSpinner getPriceSpinner() {
        return priceSpinner;
    }

    public UnderlyingPanel(TradingContext context, JLabel sizeLabel) {
        String[] rb = Combo.getFlags();
        this.context = context;
        this.sizeLabel = sizeLabel;

        underlyings = this.context.getFilterFactory().create(SecurityType.UNDERLYING,
            this.context.getSettings().getFilterFlag());
        // Filters are applied here so buildLayout can read values from the underlying filter.
        underlyings.applyFilters();
        OptionChainFilter fw = this.context.getFilterFactory().create(SecurityType.DERIVATIVE, false);
        int count = fw.getResults().size();
        // When the flags are null, count first becomes the first derivative's underlying id, which
        // decides whether a NativeDNUnderlying request is sent with an ExpiryListener. It is then
        // reset to the leg count, so by the slider choice count always holds the leg count in this
        // case.
        if (rb == null) {
            if (count > 0) {
                expiry = (elrelin.DataRecord) fw.getResults().get(0);
                count = expiry.getUnderlyingId();
                if (rb == null) {
                    if (count > 0) {
                        ClientApp.getInstance().getRequestManager().request(expiry.getUnderlyingId(),
                            "ANYEXCH", "NativeDNUnderlying", new ExpiryListener(this, null));
                    }
                    count = context.getLegCount();
                }
            }
            else {
                count = context.getLegCount();
            }
        }
        // With two or more legs the slider is built without explicit bounds; a leg count of 1, or
        // non-null flags, gives the [-1, 1] slider.
        if (rb == null && count > 1) {
            deltaSlider = new DeltaSlider(this.context, DELTA_STEP, 0.5);
        }
        else {
            // A single instrument has a delta between -1 and 1.
            deltaSlider = new DeltaSlider(this.context, DELTA_STEP, 0.5,
                -UNIT_VALUE, UNIT_VALUE);
        }

        priceSpinner = new PriceSpinner(this.context);

        setBorder(ComponentFactory.createTitledBorder("Underlying"));
        // Must run after deltaSlider and priceSpinner exist, because the layout adds them and then
        // disables and clears them.
        buildLayout();
    }

    /** Set range of the delta slider depending on the number of legs. */
    void updateRange() {
        String[] rb = Combo.getFlags();
        // With null flags and one leg the bounds become [-1, 1] and the method returns; with null
        // flags and more legs both bounds are cleared to null. With non-null flags only the
        // maximum is cleared.
        if (rb == null) {
            if (context.getLegCount() == 1) {
                deltaSlider.getModel().setMinimum(-UNIT_VALUE);
                deltaSlider.getModel().setMaximum(UNIT_VALUE);
                if (rb == null) {
                    return;
                }
            }
            deltaSlider.getModel().setMinimum(null);
        }
        deltaSlider.getModel().setMaximum(null);
    }

    protected Object[] getUnderlyingItems() {
        return this.underlyings.getValues(Constants.FIELDS[4]);
    }

    protected void buildLayout() {
        String[] rb = Combo.getFlags();
        // Combo items are the filter's values for Constants.FIELDS[4]; with null flags the loop
        // copies every item before building the combo.
        Object[] items = getUnderlyingItems();
        ArrayList<Object> list = new ArrayList<>();
        int i = 0;
        while (true) {
            if (i < items.length) {
                list.add(items[i]);
                i++;
                if (rb != null) {
                    break;
                }
                continue;
            }
            expiryCombo = new JComboBox(list.toArray());
            break;
        }
        // Captured before selection and enabling so the label choice below depends only on whether
        // any item exists.
        boolean withExpiry = expiryCombo.getItemCount() > 0;
        JPanel dp = this;
        if (rb == null) {
            if (expiryCombo.getItemCount() > 0) {
                expiryCombo.setSelectedIndex(0);
                // Enabled only when there is more than one choice, though
                // setControlsEnabled(false) at the end disables it again.
                expiryCombo.setEnabled(expiryCombo.getItemCount() > 1);
            }
            setLayout(new BorderLayout());
            // With null flags the controls go into an inner panel placed at the west of a
            // BorderLayout.
            dp = new JPanel();
        }
        if (rb == null) {
            if (withExpiry) {
                dp.add(new TagLabel("Underlying_Expiry", ":"));
                dp.add(expiryCombo);
                dp.add(Box.createHorizontalStrut(STRUT_WIDTH));
            }
            else {
                dp.add(new TagLabel(TagType.UNDERLYING_LABEL.key(), ":"));
                dp.add(placeholderLabel);
                dp.add(Box.createHorizontalStrut(STRUT_WIDTH));
            }
        }
        else {
            dp.add(Box.createHorizontalStrut(STRUT_WIDTH));
        }
        dp.add(new TagLabel("Delta", ":"));
        dp.add(deltaSlider);
        dp.add(Box.createHorizontalStrut(STRUT_WIDTH));
        dp.add(new TagLabel("Underlying_Trading_Price", ":"));
        dp.add(priceSpinner);
        add(dp, BorderLayout.WEST);
        // Controls start disabled, which also clears the delta and price values.
        setControlsEnabled(false);
    }

    public boolean isDeltaEnabled() {
        return deltaSlider.isEnabled();
    }

    public void setControlsEnabled(boolean v) {
        deltaSlider.setEnabled(v);
        String[] rb = Combo.getFlags();
        priceSpinner.setEnabled(v);
        expiryCombo.setEnabled(v);
        // Clear the values when disabled.
        if (rb == null) {
            if (v) {
                return;
            }
            deltaSlider.setValue(null);
        }
        priceSpinner.setValue(null);
    }

    public int getLabelHeight() {
        return sizeLabel.getPreferredSize().height;
    }

    public void setDeltaValue(double v) {
        deltaSlider.setValue(v);
    }

    public double getDeltaValue() {
        return deltaSlider.getDelta();
    }

    public double getPriceValue() {
        return priceSpinner.getPrice();
    }

    public void validateDelta(int kind, jalrotor.models.Callback<Boolean> reference) {
        double delta = getDeltaValue();
        String[] abort = Combo.getFlags();
        double price = getPriceValue();
        if (abort == null) {
            // Either reading equal to Double.MAX_VALUE fails the callback with false without a
            // query. With non-null flags the callback is never called.
            if (delta == Double.MAX_VALUE || price == Double.MAX_VALUE) {
                reference.execute(false);
            }
            else {
                // DeltaCallback carries kind, delta and price, so the checks can run once the
                // underlying query answers.
                selectUnderlying(new DeltaCallback(this, kind, delta, price, reference));
            }
        }
    }

    /** Checks whether the value is on tick for the instrument and shows an error otherwise. */
    private boolean isOnTick(int kind, double price,
      elrelin.BatchDefinition instrument) {
        String[] rb = Combo.getFlags();
        double abs = Math.abs(price);
        // Only for a negative kind or kind 1 is the magnitude capped at 1; for example kind 1 with
        // price -1.5 is too large.
        boolean tooLarge = (kind < 0 || kind == 1) && abs > UNIT_VALUE;
        int symbol;
        if (rb == null && instrument == null) {
            symbol = KIND_DEFAULT;
        }
        else {
            symbol = instrument.getSecurityType() == SecurityType.FINE_TICK ? ALT_KIND : KIND_DEFAULT;
        }
        if (rb == null) {
            // Zero is always rejected. A non-zero price passes only if rounding to the chosen tick
            // kind leaves it unchanged and it is not too large.
            if (price != 0) {
                double rounded = jmarketrules.TickRules.round(price, symbol);
                if (price == rounded && !tooLarge) {
                    return true;
                }
            }
            // Every failure shows the INVALID_DELTA message; with non-null flags no message is
            // shown and only the non-zero test applies.
            getContext(this).showMessage(TagType.INVALID_DELTA.key(), true);
            return false;
        }
        return price != 0;
    }

    protected void selectUnderlying(jalrotor.models.Callback<Boolean> reference) {
        String[] rb = Combo.getFlags();
        Object expiry = selectedUnderlying;
        if (rb == null) {
            // An already selected underlying answers true at once with no query.
            if (expiry != null) {
                reference.execute(true);
                return;
            }
            // Otherwise the combo's selected item text becomes the query's underlying criterion.
            expiry = expiryCombo.getSelectedItem();
        }
        String item = expiry.toString();
        underlyings.applyFilters();
        underlyings.query(SecurityType.UNDERLYING, "", "", item, "",
            "", "", "", reference);
    }

    protected elrelin.BatchDefinition getSelectedUnderlying() {
        String[] rb = Combo.getFlags();
        elrelin.BatchDefinition def = selectedUnderlying;
        if (rb == null) {
            if (def != null) {
                return selectedUnderlying;
            }
            // Falls back to the filter's first entry without storing it in selectedUnderlying.
            def = underlyings.get(0);
        }
        return def;
    }

    protected DNUnderlyingInfo buildUnderlyingInfo() {
        DNUnderlyingInfo info = new DNUnderlyingInfo();
        // The template fills the info first; underlying, delta and price then override it.
        context.getOrderEntry().getTemplate().populate(info);
        elrelin.BatchDefinition instrument = getSelectedUnderlying();
        info.setUnderlying(instrument.getSymbol());

        int kind = instrument.getSecurityType() == SecurityType.FINE_TICK ? ALT_KIND : KIND_DEFAULT;
        // Uses the same FINE_TICK-based rounding kind as isOnTick, so the sent delta matches the
        // validated tick size.
        info.setDelta(jmarketrules.TickRules.round(deltaSlider.getDelta(), kind));
        info.setPrice(instrument.getPriceRules().normalize(priceSpinner.getPrice()));

        return info;
    }

    public void submitOrder() {
        DNUnderlyingInfo info = buildUnderlyingInfo();
        String[] rb = Combo.getFlags();
        // The round lot is stored on the context before the order is submitted.
        context.setRoundLot(getRoundLot());
        int contracts = 1;
        if (rb == null) {
            if (selectedUnderlying != null) {
                if (expiry != null) {
                    contracts *= jutils.Log.parseInt(expiry.getMultiplier());
                }
            }
        }
        // Quantity is |quantity × contracts × delta| truncated; for example 10 × 100 × 0.25 gives
        // 250.
        int trans = (int)Math.abs(
            context.getQuantity() * contracts * info.getDelta());
        double delta = info.getDelta();
        int side = delta > 0.0 ? 1 : delta == 0.0 ? 0 : -1;
        if (rb == null) {
            // With null flags a positive delta maps to side '2' and zero or negative to '1';
            // otherwise the -1, 0 or 1 sign is cast to char.
            side = side > 0 ? '2' : '1';
        }
        context.getOrderEntry().submit(trans, (char) side, getSelectedUnderlying());
    }

    /** Returns the contract multiplier of the selected underlying. */
    private int getContractMultiplier() {
        String[] rb = Combo.getFlags();
        elrelin.BatchDefinition instrument = getSelectedUnderlying();
        if (rb == null) {
            // With null flags and no instrument the multiplier defaults to 1.
            if (instrument == null) {
                return 1;
            }
        }
        return jutils.Log.parseInt(instrument.getMultiplier());
    }

    protected double getNotional() {
        // Notional is delta × notional factor ÷ contract multiplier in double arithmetic; for
        // example 0.5 × 100 ÷ 10 gives 5.0.
        double delta = getDeltaValue();
        return delta * context.getSettings().getNotionalFactor()
            / getContractMultiplier();
    }

    protected int getRoundLot() {
        String[] rb = Combo.getFlags();
        // 100 is the default contract count, replaced by the expiry multiplier when both selection
        // and expiry are set.
        int contracts = 100;
        if (rb == null) {
            if (selectedUnderlying != null) {
                if (expiry != null) {
                    contracts = jutils.Log.parseInt(expiry.getMultiplier());
                }
            }
        }
        int value = (int)Math.abs(getNotional() * contracts);
        // Round lot is contracts divided by gcd(value, contracts); for example notional 0.25 with
        // 100 contracts gives value 25, gcd 25 and round lot 4.
        return contracts / MathUtils.gcd(new int[] {value, contracts});
    }

    /**
     * Static accessors let other code in this package reach the private tick check, context,
     * selection and placeholder label.
     */
    static boolean isOnTickFor(UnderlyingPanel z, int kind, double price,
      elrelin.BatchDefinition instrument) {
        return z.isOnTick(kind, price, instrument);
    }

    static TradingContext getContext(UnderlyingPanel z) {
        return z.context;
    }

    static elrelin.BatchDefinition setSelectedFor(UnderlyingPanel z,
      elrelin.BatchDefinition instrument) {
        // Stores the instrument and returns it as the assignment's value.
        return z.selectedUnderlying = instrument;
    }

    static elrelin.BatchDefinition getSelectedFor(UnderlyingPanel z) {
        return z.selectedUnderlying;
    }

    static JLabel getLabelFor(UnderlyingPanel z) {
        return z.placeholderLabel;
    }
}
