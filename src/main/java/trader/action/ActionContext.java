package trader.action;

/**
 * The action that a toolbar item stands for: pressing the item's button runs it.
 */
public interface ActionContext extends javax.swing.Action {
}
