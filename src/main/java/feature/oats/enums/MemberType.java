package feature.oats.enums;

import javax.swing.JComboBox;

/**
 * The kind of firm an order comes from.
 */
public class MemberType extends OatsEnum {

    /**
     * DEFAULT is left out of VALUES. findByKey returns it for unknown codes.
     */
    public static final MemberType DEFAULT = new MemberType("?", "Default");

    public static final MemberType MEMBER = new MemberType("M", "Member");
    public static final MemberType AFFILIATE = new MemberType("A", "Affiliate");
    public static final MemberType EXCHANGE = new MemberType("E", "Exchange");
    public static final MemberType ECN = new MemberType("N", "ECN");

    public static final MemberType[] VALUES =
            new MemberType[] { MEMBER, AFFILIATE, EXCHANGE, ECN };

    private MemberType(String oatsCode, String description) {
        super(oatsCode, description);
    }

    public static MemberType findByKey(String oatsCode) {
        return (MemberType) lookup(VALUES, DEFAULT, oatsCode);
    }

    public static void populateCombo(JComboBox comboBox) {
        fillCombo(VALUES, comboBox);
    }
}
