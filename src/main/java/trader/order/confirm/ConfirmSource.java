package trader.order.confirm;

/**
 * What an order confirmation was opened from (a ticket, a blotter): a confirmation panel keeps it
 * to know whom it answers.
 */
public interface ConfirmSource {
}
