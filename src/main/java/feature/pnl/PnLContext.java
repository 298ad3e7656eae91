package feature.pnl;

/**
 * The context a P&L figure is computed in, handed on from the position views to the P&L
 * calculations; null stands for the live figures.
 */
public class PnLContext {
}
