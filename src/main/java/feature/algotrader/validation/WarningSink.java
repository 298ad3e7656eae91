package feature.algotrader.validation;

import trader.common.document.JtsTextField;

/**
 * Takes the warnings of a validation: for the whole form, or for one of its fields.
 */
public interface WarningSink {
    void addWarning(String warning);

    void addWarning(JtsTextField field, String warning);
}
