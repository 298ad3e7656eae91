package jalrorio;

/**
 * Listener notified with a combo data center.
 */
public interface ComboDataListener {

  /**
   * Notification method.
   * 
   * @param comboCenter the combo data center.
   */
  void comboDataReady(ComboDataCenter comboCenter);

}
