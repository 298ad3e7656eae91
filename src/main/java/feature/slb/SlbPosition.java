package feature.slb;

/**
 * A securities lending position as a portfolio row shows it: known by the id that the lending
 * server gives the position.
 */
public interface SlbPosition {

    /**
     * @return the id of the position at the lending server
     */
    String getPositionId();
}
