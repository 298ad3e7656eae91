package feature.evrule;

/**
 * Which way an economic value evaluation converts: named as its callers name it.
 */
public enum EconomicValue$ConvertionType {
    /** From a monetary value, such as an average cost, to a quote. */
    MONETARY_TO_QUOTE_VALUE,
    /** From a quote to a monetary value. */
    QUOTE_TO_MONETARY_VALUE
}
