/*
 * A predicate that decides whether a tab is accepted; it can be written as a lambda.
 */
package trader.tab;

@FunctionalInterface
public interface TabFilter {

	boolean accepts(Tabable tab);
}
