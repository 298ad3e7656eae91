package jalrotor.trades;

/**
 * A cash record of the day that a combo transfer storage is loaded with, such as a cash transfer
 * or a commission.
 */
public interface CashRecord {
}
