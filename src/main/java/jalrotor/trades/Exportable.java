package jalrotor.trades;

/**
 * A day's storage of execution reports whose reports can be exported for a reading mode.
 */
public interface Exportable {
}
