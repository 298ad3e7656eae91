package feature.timesales;

/**
 * The time and sales service of a server: the tape of each contract's trades. A server without
 * one hands out none.
 */
public interface TimeSales {
}
