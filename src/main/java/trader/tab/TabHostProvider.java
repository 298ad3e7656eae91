/*
 * Gives access to the hosting TabEvent.
 */
package trader.tab;

public interface TabHostProvider {

	TabEvent getHost();
}
