package trader.common.factory;

/**
 * The factory whose windows a restore brings back; it is handed on to the content that restores.
 */
public interface ControlFlags {
}
