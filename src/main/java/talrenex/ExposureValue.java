/*
 * Pairs an amount with a currency label, using Double.MAX_VALUE as the shared "not available"
 * marker NA. Equality allows a tolerance on the amount, which is why the hash uses only the label.
 * split divides an amount by a fraction, and convert turns it into another currency through
 * PortfolioCashPosition.
 */
package talrenex;

import jalrotor.PortfolioCashPosition;

import jutils.Log;

public final class ExposureValue implements ReportListener {

	public static final ExposureValue NA = new ExposureValue( Double.MAX_VALUE, "");

	private final double value;
	private final String label;

	public double getValue() {
		return this.value;
	}

	public String getLabel() {
		return this.label;
	}

	public ExposureValue( final double v, final String l) {
		this.value = v;
		// A null label becomes "", so equals and hashCode never hit a null.
		this.label = l == null ? "" : l;
	}

	@Override
	public boolean equals( Object o) {

		if ( o == this) {
			return true;
		}

		if ( !(o instanceof ExposureValue )) {
			return false;
		}

		ExposureValue ev = (ExposureValue )o;
		boolean b = Log.nearlyEqual( this.value, ev.value,  0.0001);
		b = b && this.label.equals( ev.label);
		return b;
	}

	@Override
	public int hashCode() {
		return this.label.hashCode();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		Object v = this.value == Double.MAX_VALUE ? "NA" : this.value;
		sb.append( v).append( "-").append( this.label);
		return sb.toString();
	}

	public ExposureValue[] split( double percentage) {

		if ( this.value == Double.MAX_VALUE) {
			// An NA value splits into the same instance twice, not into two halves.
			return new ExposureValue[] {this, this};
		}

		// For example, 100 split at 0.3 gives 30 and 70. Both parts keep the label and always add
		// back up to the whole.
		double value1 = this.value * percentage;
		double value2 = this.value - value1;
		return new ExposureValue[] { new ExposureValue( value1, this.label), new ExposureValue( value2, this.label)};
	}

	public double convert( String toCurrency) {
		// Values rejected by Log.isValid convert to 0.0. A conversion result that fails the same
		// check is also turned into 0.
		if ( !Log.isValid( this.value)) {
			return 0.0;
		}
		if ( Log.equalStrings( this.label, toCurrency)) {
			return this.value;
		}
		double d = PortfolioCashPosition.convert( this.value, this.label, toCurrency);
		if ( !Log.isValid( d)) {
			d = 0;
		}
		return d;
	}

}
