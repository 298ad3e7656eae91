package jalvatra.api;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * Descriptors of the extended attributes of a contract's parameters in the risk engine.
 */
public class ContractParameterDescriptors
{
    /** The contract multiplier. */
    public static final ExtendedAttributeDescriptor<BigDecimal> MULTIPLIER = new ExtendedAttributeDescriptor<BigDecimal>("MULTIPLIER", BigDecimal.class);

    /**
     * Each constant carries a display string. That string, not the constant name, is the key
     * getCouponType matches.
     */
    public static enum CouponType
    {
       ADJ_CONV_TO_FIXE("DADJ CONV. TO FIXED")         // TODO: Is this really a typo?
       ,ADJ_CONV_TO_FIXED_OID("ADJ CONV. TO FIXED, OID")
       ,ADJUSTABLE("ADJUSTABLE")
       ,ADJUSTABLE_OID("ADJUSTABLE, OID")
       ,AUCTION("AUCTION")
       ,CPI_LINKED("CPI LINKED")
       ,CPI_LINKED_OID("CPI LINKED, OID")
       ,DEFAULTED("DEFAULTED")
       ,EXCHANGED("EXCHANGED")
       ,FIXED("FIXED")
       ,FIXED_OID("FIXED, OID")
       ,FLAT_TRADING("FLAT TRADING")
       ,FLOATING("FLOATING")
       ,FLOATING_OID("FLOATING, OID")
       ,FUNGED("FUNGED")
       ,INTER_APPRECIATION("INTER. APPRECIATION")
       ,INTER_APPRECIATION_OID("INTER. APPRECIATION, OID")
       ,NONE("NONE")
       ,OID("OID")
       ,ORIG_ISSUE_DISC("ORIG ISSUE DISC")
       ,PAY_IN_KIND("PAY-IN-KIND")
       ,PRELIM("PRELIM")
       ,SPARE("SPARE - N/A")
       ,STEP("STEP")
       ,STEP_CPN("STEP CPN")
       ,TAX_CREDIT("TAX CREDIT")
       ,TAX_CREDIT_OID("TAX CREDIT, OID")
       ,UNKNOWN("UNKNOWN")
       ,VARIABLE("VARIABLE")
       ,WARRANT("WARRANT")
       ,WHEN_ISSUED("WHEN ISSUED")
       ,WHEN_ISSUED_OID("WHEN ISSUED, OID")
       ,ZERO("ZERO")
       ,ZERO_COUPON("ZERO COUPON")
       ,ZERO_COUPON_OID("ZERO COUPON, OID")
       ,UNSUPPORTED("N/A")
       ;
 
       /**
        * Keyed by toString(), the display text. Every display text is distinct, so no entry overwrites
        * another.
        */
       private static HashMap<String,CouponType> s_couponTypeByName = new HashMap<String,CouponType>();
       static 
       {
          // Enum constants are created before this block runs, so values() already holds all of them.
          for(final CouponType ct : CouponType.values())
             s_couponTypeByName.put(ct.toString(),ct);
       }
   
       final private String couponType_;
   
       private CouponType(String couponTypeName) { couponType_ = couponTypeName; }
 
       @Override public String toString() { return couponType_; }
 
       // unknown names map to UNSUPPORTED
       public static CouponType getCouponType(String couponTypeName)
       {
          // The match is exact and case-sensitive. "FIXED, OID" finds FIXED_OID, but "FIXED_OID" and
          // null both find nothing.
          final CouponType couponType = s_couponTypeByName.get(couponTypeName);
          return couponType == null ? CouponType.UNSUPPORTED : couponType;
       }
    }
}
