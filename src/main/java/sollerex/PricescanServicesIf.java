package sollerex;

/**
 * The pricescan services of the risk server, as the server interface hands them out.
 */
public interface PricescanServicesIf {
}
