package trader.order.confirm.muni;

import jclient.ContractReference;

import jfix.SecIdSourceType;

/**
 * Contract reference keyed by CUSIP, with the given string as the security id.
 */
public class CusipSecurity extends ContractReference {

   /**
    * <p>Creates a new instance of CusipSecurity </p>
    */
   public CusipSecurity( String issuer ) {
      setSecId( issuer );
      setSecIdSource( SecIdSourceType.CUSIP );
   }
}
