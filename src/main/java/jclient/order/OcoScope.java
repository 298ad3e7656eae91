package jclient.order;

/**
 * How the orders of a one-cancels-other group relate when confirmed together.
 */
public enum OcoScope {
    MANUAL_OCO_INDEPENDENT
}
