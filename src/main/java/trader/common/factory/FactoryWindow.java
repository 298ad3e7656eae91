package trader.common.factory;

/**
 * A window that a window factory made and keeps.
 */
public interface FactoryWindow {
}
