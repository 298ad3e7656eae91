package jfix;

/**
 * Where a trade clears, as an account or contract spec names it: the trade pages hand it on to
 * the clearing labels.
 */
public interface ClearingInfo
{
}
