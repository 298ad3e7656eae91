/*
 * Wraps a positive double with a power-of-ten factor taken from its decimal places, so that two
 * values can be combined as whole numbers. of() filters input into a new instance or the shared
 * ZERO, and divide() scales both values to the larger factor, takes their integer gcd and maps the
 * result back.
 */
package jutils;

/**
 * A positive value together with the power of ten that scales it to a whole number.
 */
class DecimalValue {
	private static final DecimalValue ZERO = new DecimalValue(Double.MAX_VALUE);
	private final jmarketrules.TickRules scaled;
	private final double scaleFactor;
	private final boolean exact;
	private final double value;

	public boolean isExact() { return this.exact; }
	public double getValue() { return this.value; }
	/**
	 * The bounds are strict, so a product equal to an int limit, or NaN, gives false.
	 */
	public boolean fitsInt(double scale) { double scaled = this.value * scale;
		
		if (!(scaled > -2147483648.0D)) {
			return false;
		}
		if (!(scaled < 2147483647.0D)) {
			return false;
		}
		return true; }
	

	public static DecimalValue of(double value) { double absval = 0.0D;

		if (!Log.isValid(value)) {
			return ZERO;
		}
		if (!(value > 4.656612875245797E-010D))
			return ZERO;
		if (value < 2147483647.0D) {
			absval = Math.abs(value);
			return new DecimalValue(absval);
		}
		return ZERO;
	}

	DecimalValue(double value) {
		this.value = value;
		this.scaled = (Log.isValid(this.value) ? new jmarketrules.TickRules(
				this.value) : null);
		double scale = this.scaled != null ? this.scaled.getDecimalPlaces() : 0.0D;
		this.scaleFactor = ((scale > 0.0D) ? Math.pow(10.0D, scale) : 1.0D);
		this.exact = (this.scaled != null);
	}

	public DecimalValue divide(DecimalValue that) {
		double maxScale = 0.0D;

		// If that is not exact, or both values are equal, this is returned; if only this is not
		// exact, that is returned.
		if (that.isExact())
			if (this.value != that.value) {
				if (isExact()) {
					maxScale = Math.max(this.scaleFactor, that.scaleFactor);

					if (!this.fitsInt(maxScale))
						return ZERO;
					if (!that.fitsInt(maxScale)) {
						return ZERO;
					}

					int thisScaledValue = (int) (maxScale * this.value);
					int thatScaledValue = (int) (maxScale * that.value);
					// Example: factors 10 and 100 give maxScale 100, so 0.5 and 0.25 become 50 and
					// 25, whose gcd 25 maps back to 0.25.
					double result = Log.gcd(thisScaledValue, thatScaledValue) / maxScale;

					if (result == this.value)
						return this;
					if (result == that.value)
						return that;
					return of(result);
				}

				return that;
			}
		return this;
	}
}
