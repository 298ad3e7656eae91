package trader.action;

/**
 * An action of the program that panels and tool bars show (see ActionItem).
 */
public interface Action extends javax.swing.Action {
}
