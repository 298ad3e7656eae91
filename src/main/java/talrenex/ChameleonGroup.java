/*
 * Immutable description of a product group made from exchange, product and venue names plus a
 * read-only list of leg names. getKey joins the three names into one string, and getDescriptor
 * prints them without the legs. Equality also compares the legs, but the hash leaves them out.
 */
package talrenex;

import java.util.Collections;
import java.util.List;

public class ChameleonGroup {

	private final String exchange, product, venue;
	private final List<String> legs;

	public String getKey() {
		// For example, exchange "A", product "B" and venue "C" give the key "A_B_C".
		return this.exchange + "_" + this.product + "_" + this.venue;
	}

	public List<String> getLegs() {
		return this.legs;
	}

	public String getVenue() {
		return this.venue;
	}

	public String getProduct() {
		return this.product;
	}

	public String getExchange() {
		return this.exchange;
	}

	public ChameleonGroup( final String e, final String p, final String v, final List<String> lv) {
		this.exchange = e;
		this.product = p;
		this.venue = v;
		// The list is wrapped, not copied, so later changes the caller makes to lv still show
		// through getLegs.
		this.legs = Collections.unmodifiableList( lv);
	}

	@Override
	public int hashCode() {
		// A plain sum of the three hashes, so groups whose names are swapped between fields
		// collide. Legs are left out, which stays consistent with equals because equal groups
		// always share these three fields.
		return this.exchange.hashCode() + this.product.hashCode() + this.venue.hashCode();
	}

	@Override
	public boolean equals( Object o) {
		if ( this == o) {
			return true;
		}
		if ( !(o instanceof ChameleonGroup)) {
			return false;
		}

		final ChameleonGroup cg = (ChameleonGroup)o;
		boolean b = this.exchange.equals( cg.exchange);
		b = b && this.product.equals( cg.product);
		b = b && this.venue.equals( cg.venue);
		b = b && this.legs.equals( cg.legs);
		return b;
	}

	@Override
	public String toString() {
		return String.format( "ChameleonGroup: %s %s %s %s", this.exchange, this.product, this.venue, this.legs.toString());
	}

	public String getDescriptor() {
		return String.format( "ChameleonGroup: %s %s %s", this.exchange, this.product, this.venue);
	}
}
