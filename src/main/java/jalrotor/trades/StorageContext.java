package jalrotor.trades;

/**
 * What the caller of a combo transfer storage's load hands on to its loader.
 */
public interface StorageContext {
}
