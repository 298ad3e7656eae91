package feature.evrule;

import jmarketrules.TickRules;

/**
 * Carries the inputs of an economic value evaluation (a value, a price, a quote or monetary value
 * and the way to convert) to the evaluator, and its outcome back: the value, the result, the
 * close and result prices, or the rule or error that stopped it. Double.MAX_VALUE stands for no
 * value.
 */
public class EconomicValueBuilder {

    private double value = Double.MAX_VALUE;
    private double price = Double.MAX_VALUE;
    private double quoteValue = Double.MAX_VALUE;
    private double monetaryValue = Double.MAX_VALUE;
    private double result = Double.MAX_VALUE;
    private TickRules closePrice;
    private TickRules resultPrice;
    private EconomicValue$ConvertionType conversionType;
    private EvalError rule;
    private EvalError error;

    public EconomicValueBuilder() {
    }

    public EconomicValueBuilder(EvalError error) {
        this.error = error;
    }

    /**
     * The value; with no value set, a monetary to quote conversion gives its quote value.
     */
    public double getValue() {
        if (value == Double.MAX_VALUE && conversionType == EconomicValue$ConvertionType.MONETARY_TO_QUOTE_VALUE) {
            return quoteValue;
        }
        return value;
    }

    public double value() {
        return getValue();
    }

    public void setValue(double value) {
        this.value = value;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getQuoteValue() {
        return quoteValue;
    }

    public void setQuoteValue(double quoteValue) {
        this.quoteValue = quoteValue;
    }

    public double getMonetaryValue() {
        return monetaryValue;
    }

    public void setMonetaryValue(double monetaryValue) {
        this.monetaryValue = monetaryValue;
    }

    public EconomicValue$ConvertionType getConversionType() {
        return conversionType;
    }

    public void setConversionType(EconomicValue$ConvertionType conversionType) {
        this.conversionType = conversionType;
    }

    public double getResult() {
        return result;
    }

    public void setResult(double result) {
        this.result = result;
    }

    public TickRules getClosePrice() {
        return closePrice;
    }

    public void setClosePrice(TickRules closePrice) {
        this.closePrice = closePrice;
    }

    public TickRules getResultPrice() {
        return resultPrice;
    }

    public void setResultPrice(TickRules resultPrice) {
        this.resultPrice = resultPrice;
    }

    /** The rule that kept the value from being evaluated, or null. */
    public EvalError getRule() {
        return rule;
    }

    public void setRule(EvalError rule) {
        this.rule = rule;
    }

    public boolean hasRule() {
        return rule != null;
    }

    public EvalError getError() {
        return error;
    }

    public void setError(EvalError error) {
        this.error = error;
    }

    public boolean hasError() {
        return error != null;
    }

    /** True when the evaluation gave a value, with no error and no rule against it. */
    public boolean isValid() {
        final double v = getValue();
        return !hasError() && !hasRule() && v != Double.MAX_VALUE && !Double.isNaN(v);
    }

    /** True when the evaluator filled in more than the value: a result or a result price. */
    public boolean hasDetails() {
        return result != Double.MAX_VALUE || resultPrice != null;
    }

    /**
     * The text that explains the rule under the pricing model, with the note after it if any.
     */
    public String createDetail(Object pricingModel, String note) {
        final StringBuilder detail = new StringBuilder();
        if (rule != null) {
            detail.append(rule.getMessage());
        }
        if (pricingModel != null) {
            detail.append(detail.length() > 0 ? " (" : "(").append(pricingModel).append(')');
        }
        if (note != null) {
            detail.append(detail.length() > 0 ? ": " : "").append(note);
        }
        return detail.toString();
    }
}
