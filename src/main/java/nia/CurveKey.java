package nia;

import java.util.Objects;

/**
 * The key of a volatility curve of an underlying: the expiry it is for.
 */
public final class CurveKey {
	private final Object expiry;

	private CurveKey(Object expiry) {
		this.expiry = expiry;
	}

	public static CurveKey of(Object expiry) {
		return new CurveKey(expiry);
	}

	public Object getExpiry() {
		return expiry;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof CurveKey && Objects.equals(((CurveKey) o).expiry, expiry);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(expiry);
	}

	@Override
	public String toString() {
		return "CurveKey[" + expiry + "]";
	}
}
