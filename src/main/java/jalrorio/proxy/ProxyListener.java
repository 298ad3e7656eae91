package jalrorio.proxy;

/**
 * Told when the combo proxy goes up or down.
 */
public interface ProxyListener {
  void onChange(boolean up);

  void onChangeRefreshed(boolean up, boolean refreshed);
}
