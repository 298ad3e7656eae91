package jclient.order;

/**
 * Why an order's size is checked: a new order to submit, or a change to a working one.
 */
public enum CalculationIntent {
    SUBMIT,
    MODIFY
}
