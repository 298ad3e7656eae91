/*
 * Accepts only derivative legs whose underlying leg has state code 48.
 */
package jalrorio;

final class ActiveLegFilter implements LegPredicate {
	ActiveLegFilter() {
	}

	@Override
	public boolean test(ComboLeg leg) {
		return (leg.getType().isDerivative()) && (leg.getLeg().getStateCode() == 48);
	}
}
