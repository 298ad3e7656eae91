package jalrorio.order;

/**
 * Told when a {@link LegVolatility} changed for a request.
 */
public interface VolatilityChangeListener {

  /**
   * @param requestId the request the change was made for
   */
  void onChange(Long requestId);

}
