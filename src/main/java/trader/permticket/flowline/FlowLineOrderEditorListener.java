package trader.permticket.flowline;

/**
 * Hears of the changes of a flow-line order editor.
 */
public interface FlowLineOrderEditorListener {

  void orderEditorChanged(FlowLineOrderEditorEvent event);
}
