/*
 * Immutable account value identified only by its name: equality, hash and text all come from that
 * one string, so two instances with the same name act as the same map key.
 */
package talrenex;

public class ChameleonAccount {

	private final String name;
	
	public String getName() {
		return this.name;
	}
	
	public ChameleonAccount( final String v) {
		this.name = v;
	}
	
	@Override
	public int hashCode() {
		return this.name.hashCode();
	}
	
	@Override
	public boolean equals( Object o) {
		if ( this == o) return true;
		if ( !(o instanceof ChameleonAccount)) return false;
		final ChameleonAccount ca = (ChameleonAccount)o;
		return this.name.equals( ca.name);
	}
	
	@Override
	public String toString() {
		return "ChameleonAccount: " + this.name;
	}
}
