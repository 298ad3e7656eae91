package trader.common;

/**
 * Marks the component that joins an anchor to the popup it opened.
 */
public interface ConnectorComponent {
}
