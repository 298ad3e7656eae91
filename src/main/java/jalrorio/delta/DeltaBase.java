package jalrorio.delta;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import jccp.MarketDataType;

import jclient.Instrument2;
import jclient.TopView;
import jclient.record.DataListener;

import jalrorio.ComboLeg;
import jalrorio.Flags;

import optionmodel.CalcVisitor;
import optionmodel.OptionModelCache;
import optionmodel.PricingException;

/**
 * Base of the delta calculators. The calculator is a user of its legs' option models: it
 * registers with them in its calculation mode (through the mode listeners), and each time a
 * model was calculated, or a leg's data was updated, it sums the deltas of the legs, weighted by
 * their ratio and side, and hands the sum to the label sink.
 */
public abstract class DeltaBase implements optionmodel.ModelUser {
    /** Refresh interval of the legs' data, in milliseconds */
    private static final int REFRESH_RATE = 1000;

    /** The combo or single instrument */
    private final Instrument2 instrument;

    /** Receiver of messages and of the delta */
    private final DeltaReceiver labelSink;

    /** Told of each update of a leg's data */
    private final DataListener updateListener;

    /** Legs handed to the calculation; null until they are attached */
    private volatile Instrument2[] attached;

    /** The last delta handed on, NaN before the first */
    private volatile double lastDelta = Double.NaN;

    /**
     * Standard constructor.
     *
     * @param instrument combo or single instrument
     * @param labelSink receiver of the calculation
     */
    protected DeltaBase(final Instrument2 instrument, final DeltaReceiver labelSink) {
        this.instrument = instrument;
        this.labelSink = labelSink;
        this.updateListener = new DataReadyListener(this);
    }

    /**
     * @return the legs whose deltas are summed, null while they are not all known
     */
    protected abstract Instrument2[] getLegs();

    /**
     * Starts the calculation.
     */
    public abstract void calculate();

    public Instrument2 getInstrument() {
        return instrument;
    }

    protected DeltaReceiver getLabelSink() {
        return labelSink;
    }

    protected DataListener getUpdateListener() {
        return updateListener;
    }

    protected int getRefreshRate() {
        return REFRESH_RATE;
    }

    /**
     * @return the key under which the calculator uses its legs' option models
     */
    public optionmodel.ModelUser getKey() {
        return this;
    }

    /**
     * Forgets the legs and the last delta, before a new calculation.
     */
    protected void reset() {
        attached = null;
        lastDelta = Double.NaN;
    }

    /**
     * Hands the legs to the calculation and computes at once; null legs (not all known yet) are
     * ignored.
     *
     * @param legs the legs
     */
    protected void attachLegs(final Instrument2[] legs) {
        if (legs == null) {
            return;
        }
        attached = legs;
        onDataReady();
    }

    /**
     * Sums the legs' deltas and hands the sum on when it changed. Nothing is handed on while a
     * leg has no valid model value.
     */
    public void onDataReady() {
        Instrument2[] legs = attached != null ? attached : getLegs();
        if (legs == null) {
            return;
        }
        double delta = 0;
        for (Instrument2 leg : legs) {
            CalcVisitor visitor = leg.getCalcVisitor();
            OptionModelCache cache = visitor == null ? null : visitor.getCache(TopView.REGULAR);
            if (cache == null || !cache.isValid()) {
                return;
            }
            try {
                delta += cache.getCachedDelta() * weightOf(leg);
            } catch (PricingException e) {
                return;
            }
        }
        if (delta != lastDelta) {
            lastDelta = delta;
            labelSink.update(format(delta));
        }
    }

    /**
     * @return the ratio of the leg in the combo, negative for a leg that sells; 1 for the single
     *    instrument itself
     */
    private int weightOf(final Instrument2 leg) {
        if (!instrument.isCombo()) {
            return 1;
        }
        Flags legs = instrument.getComboLegs();
        for (int i = 0; i < legs.size(); i++) {
            ComboLeg comboLeg = legs.getLeg(i);
            if (comboLeg.getConid() == leg.getConid()) {
                return comboLeg.getRatio() * comboLeg.getDirection();
            }
        }
        return 0;
    }

    private static String format(final double delta) {
        return new DecimalFormat("0.000", DecimalFormatSymbols.getInstance(Locale.US)).format(delta);
    }

    /**
     * The legs' models are computed from top of book data.
     */
    @Override
    public boolean usesDataType(final MarketDataType type) {
        return type == MarketDataType.TOP;
    }

    /**
     * A leg's model was calculated in this calculator's mode.
     */
    @Override
    public void accept(final CalcVisitor visitor) {
        onDataReady();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + instrument + "]";
    }
}
