package trader.action;

/**
 * A content that ends its pending edits before an action acts on it.
 */
public interface ActionHandler {

    void stopEditing() throws ActionException;
}
