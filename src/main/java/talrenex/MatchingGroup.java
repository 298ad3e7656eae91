/*
 * Parses named groups of matching orders out of a FIX message and answers a combo order's leg
 * dialog with them. parse builds one group per entry of field 6865, and each group holds one or
 * two MatchingOrder legs with their quantities. The CommandRegistry methods take a
 * MatchingOrderManager, find the combo leg at a given position, and then look up the group's order
 * with that leg's own index. From it they produce fill ratios, source names or price text.
 */
package talrenex;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import jclient.ClientApp;
import jclient.OpenOrder;

import jfix.FixMessageFields;

public class MatchingGroup implements CommandRegistry {

    private String name;
    private final List<MatchingOrder> orders;

    public String getName() {
        return this.name;
    }

    public List<MatchingOrder> getOrders() {
        return this.orders;
    }

    public void setName( String v) {
        this.name = v;
    }

    //--------------------------------------------------------------------------
    // Static Functions
    //--------------------------------------------------------------------------

    private static ClientApp session() {
        return ClientApp.getInstance();
    }

    //--------------------------------------------------------------------------
    // Factory Functions
    //--------------------------------------------------------------------------

    public static List<MatchingGroup> parse( FixMessageFields msg) {

        // The count in field 6864 only gates and sizes the list. When it is zero or below, the
        // result is null, not an empty list, and every string in 6865 is read whatever the count
        // says.
        final int n2 = msg.getInt( 6864);
        List<MatchingGroup> mgs = null;
        if ( n2 > 0) {
            mgs = new ArrayList<MatchingGroup>( n2);
            for ( String s: msg.getStrings( 6865)) {

                // format: group::leg:quantity[:leg:quantity]
                int pos = s.indexOf( "::");
                // A string without "::" makes pos -1, so substring throws.
                String groupName = s.substring( 0, pos);
                MatchingGroup mg = new MatchingGroup( groupName);
                mgs.add( mg);

                String orderNames = s.substring( pos+2);
                StringTokenizer st = new StringTokenizer( orderNames, ":");

                // For example, "G1::3:10:4:-5" gives group G1 with legs (3, 10) and (4, -5). At
                // most two pairs are read, and a leg with no quantity makes nextToken throw.
                int legId = jutils.Log.parseInt( st.nextToken());
                int quantity = jutils.Log.parseInt( st.nextToken());
                mg.getOrders().add( new MatchingOrder( groupName, legId, quantity));
                if ( st.hasMoreTokens()) {
                    int legId2 = jutils.Log.parseInt( st.nextToken());
                    int quantity2 = jutils.Log.parseInt( st.nextToken());
                    mg.getOrders().add( new MatchingOrder( groupName, legId2, quantity2));
                }
            }
        }

        return mgs;
    }

    /**
     * Private, so groups are only created by parse.
     */
    private MatchingGroup( String name) {
        this.orders = new ArrayList<MatchingOrder>();
        this.name = name;
    }

    public String format( jalrorio.machingOrder.MatchingOrderManager mgr) {

        return mgr.describeRatio( this);
    }

    public String formatRatio( jalrorio.machingOrder.MatchingOrderManager mgr, int combLegIndex) {

        jalrorio.ComboLeg cl = mgr.getComboOrder().getContract().getComboLegs().getLeg( combLegIndex);
        // combLegIndex is a position in the combo's leg list, but the lookup uses that leg's own
        // index. A leg with no matching order gives null.
        MatchingOrder mo = findLeg( cl.getLegIndex());
        if ( mo == null) {
            return null;
        }

        int multiplier = mgr.getComboRatio( this);

        int mgQuant = Math.abs( mo.getQuantity());
        // For example, a leg ratio of 2 and a combo multiplier of 3 give 6. A matching quantity of
        // -4 then yields "2/6", the part done over the total.
        int comboQuant = Math.abs( Math.round( cl.getRatio() * multiplier));
        return String.valueOf( comboQuant - mgQuant) + '/' + String.valueOf( comboQuant);
    }

    public String getSourceName( jalrorio.machingOrder.MatchingOrderManager mgr, int combLegIndex) {
        jalrorio.ComboLeg cl = mgr.getComboOrder().getContract().getComboLegs().getLeg( combLegIndex);
        MatchingOrder mo = findLeg( cl.getLegIndex());
        if ( mo == null) return null;
        // Returns null when either the leg's order or its linked OpenOrder is missing.
        OpenOrder oo = mo.getOrder();
        if ( oo == null) return null;
        return oo.getSourceName();
    }


    //--------------------------------------------------------------------------
    // matchingOrder Functions
    //--------------------------------------------------------------------------

    public boolean isAnyFlagged() {
        // True as soon as any leg still has a nonzero quantity. An empty group gives false.
        for ( MatchingOrder mo: this.orders) {
            if ( mo.getQuantity() != 0) return true;
        }
        return false;
    }

    public MatchingOrder findLeg( int legIndex) {
        // Linear scan that returns the first leg with this index, or null.
        for ( MatchingOrder mo: this.orders) {
            if ( mo.getLegIndex() == legIndex) {
                return mo;
            }
        }
        return null;
    }

    //--------------------------------------------------------------------------
    // CommandRegistry Functions (the rows of the matching leg dialog)
    //--------------------------------------------------------------------------

    @Override
    public String getFilledQty( jalrorio.machingOrder.MatchingOrderManager data) {
        return format( data);
    }

    @Override
    public String getLegFilledQty( jalrorio.machingOrder.MatchingOrderManager data, int legIndex) {
        return formatRatio( data, legIndex);
    }

    @Override
    public String getLegPriceText( jalrorio.machingOrder.MatchingOrderManager data, int legIndex) {
        jalrorio.ComboLeg cl = data.getComboOrder().getContract().getComboLegs().getLeg( legIndex);
        MatchingOrder mo = findLeg( cl.getLegIndex());
        if ( mo == null || mo.getOrder() == null) return null;
        return mo.getOrder().getPriceText();
    }

    @Override
    public ContractListener findSegment( int conid) {
        return findLeg( conid);
    }

    /**
     * Package-level route to the session, used by MatchingOrder when it schedules removal of a
     * filled order.
     */
    static ClientApp sessionAccess() {
        return session();
    }

}
