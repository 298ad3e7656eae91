package feature.probabilitylab.model;

import feature.probabilitylab.ModelRequest;
import feature.probabilitylab.calc.PriceMath;
import feature.probabilitylab.positions.PositionSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jclient.Instrument2;
import jclient.OptionQuote;

import optionmodel.SmartExpiry;

/**
 * The probability lab's model of one underlying: the distribution of its price at the selected
 * expiry (lognormal around today's price, with the expiry's implied volatility), the legs of the
 * strategy drawn on it with the positions held, what the strategy is worth, and the strategy
 * requests sent to the spread scanner.
 */
public class ProbabilityModel extends PriceModel {
    private static final double DAY_MS = 24 * 60 * 60 * 1000.0;

    private final Instrument2 instrument;
    private final ExpiryChain chain;
    private final List<Leg> legs = new ArrayList<Leg>();
    private final List<ModelRequest> scanBatch = new ArrayList<ModelRequest>();
    private PositionSet positions = EmptyPositions.INSTANCE;
    private SmartExpiry selectedExpiry;
    private String exchange;
    private double volatility = Double.NaN;
    private PdfQuote quote;
    private StrategyResult strategyResult;
    private ModelRequest request = ModelRequest.EMPTY;
    private boolean pendingChanges;
    private boolean ratioLegs;
    private boolean rollLegs;

    public ProbabilityModel(Instrument2 instrument, ExpiryChain chain) {
        this.instrument = instrument;
        this.chain = chain;
    }

    public Instrument2 getInstrument() {
        return instrument;
    }

    public ExpiryChain getChain() {
        return chain;
    }

    public SmartExpiry getSelectedExpiry() {
        return selectedExpiry;
    }

    /** A new expiry drops the result of the strategy, which was worked out for the old one. */
    public void setSelectedExpiry(SmartExpiry selectedExpiry) {
        this.selectedExpiry = selectedExpiry;
        strategyResult = null;
    }

    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    /** The implied volatility (a fraction a year) of the selected expiry. */
    public void setVolatility(double volatility) {
        this.volatility = volatility;
    }

    public PdfQuote getQuote() {
        return quote;
    }

    public StrategyResult getStrategyResult() {
        return strategyResult;
    }

    public ModelRequest getRequest() {
        return request;
    }

    /** The strategy requests not yet handed to the scanner, in the order they were made. */
    public List<ModelRequest> getScanBatch() {
        List<ModelRequest> batch = new ArrayList<ModelRequest>(scanBatch);
        scanBatch.clear();
        return batch;
    }

    public List<Leg> getLegs() {
        return Collections.unmodifiableList(legs);
    }

    /** Draws a leg on the strategy; it counts once the model is calculated again. */
    public void addLeg(Leg leg) {
        legs.add(leg);
        pendingChanges = true;
    }

    /** A strategy is built by leg count for a chosen expiry of a chain that has one. */
    public boolean supportsLegCount() {
        return selectedExpiry != null && !chain.isEmpty();
    }

    public boolean hasPositions() {
        return !positions.isEmpty();
    }

    public boolean hasPendingChanges() {
        return pendingChanges;
    }

    public boolean hasRatioLegs() {
        return ratioLegs;
    }

    public boolean hasRollLegs() {
        return rollLegs;
    }

    public boolean hasCustomLegs() {
        return !legs.isEmpty();
    }

    /** The underlying's last price, else the middle of its bid and ask; null when none is known. */
    Double underlyingPrice() {
        OptionQuote q = instrument.quote();
        double last = q.getLastPrice();
        if (PriceMath.isValid(last) && last > 0) {
            return last;
        }
        double bid = q.getBid();
        double ask = q.getAsk();
        if (PriceMath.isValid(bid) && PriceMath.isValid(ask) && bid > 0 && ask > 0) {
            return (bid + ask) / 2;
        }
        return null;
    }

    /** The years from now to the selected expiry, 0 once it is past. */
    double yearsToExpiry() {
        long ms = selectedExpiry.getExpiry().getDate().getTime() - System.currentTimeMillis();
        return Math.max(0, ms / DAY_MS / 365);
    }

    /**
     * Works out the distribution's quote at the selected expiry and, when legs are drawn or
     * positions held, what the strategy is worth.
     */
    @Override
    public void calculate() {
        Double price = underlyingPrice();
        String description = instrument.getSymbol()
                + (selectedExpiry == null ? "" : " " + selectedExpiry.getExpiry().format("yyyy/MM/dd"));
        if (selectedExpiry == null && chain.isEmpty()) {
            quote = new PdfQuote(price, null, description, PdfFeedback.NO_OPTIONS, volatility, 0);
        } else if (selectedExpiry == null) {
            quote = new PdfQuote(price, null, description, PdfFeedback.NO_EXPIRY, volatility, 0);
        } else if (price == null) {
            quote = new PdfQuote(null, null, description, PdfFeedback.NO_PRICE, volatility, yearsToExpiry());
        } else if (!PriceMath.isValid(volatility) || volatility <= 0) {
            quote = new PdfQuote(price, null, description, PdfFeedback.NO_VOLATILITY, volatility, yearsToExpiry());
        } else {
            double years = yearsToExpiry();
            quote = new PdfQuote(price, PriceMath.probabilityAbove(price, price, volatility, years), description,
                    PdfFeedback.OK, volatility, years);
            List<Leg> all = new ArrayList<Leg>(positions.getLegs());
            all.addAll(legs);
            if (!all.isEmpty()) {
                strategyResult = StrategyResult.of(all, price, volatility, years, strategyResult);
            } else {
                strategyResult = null;
            }
        }
        pendingChanges = false;
    }

    /**
     * Asks for the best strategy of the leg count at the selected expiry against the positions
     * held: the request joins the batch that goes to the spread scanner.
     */
    public void buildStrategy(LegCount legCount, boolean ratio, boolean roll, String target, PositionSet positions) {
        this.positions = positions;
        this.ratioLegs = ratio;
        this.rollLegs = roll;
        request = new ModelRequest(instrument, selectedExpiry, legCount, ratio, roll, target, request.getPriority() + 1);
        scanBatch.add(request);
    }
}
