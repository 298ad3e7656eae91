package feature.cttscan;

/**
 * The largest quantity that a CTT quantity spinner accepts; the limit itself is allowed.
 */
interface QuantityLimit
{
  int maxQuantity();
}
