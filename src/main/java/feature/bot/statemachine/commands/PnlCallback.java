package feature.bot.statemachine.commands;

/**
 * Receives the outcome of a PnL command's portfolio action.
 */
interface PnlCallback {
}
