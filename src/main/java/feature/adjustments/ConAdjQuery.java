package feature.adjustments;

import jfix.SecurityType;

import solleza.xml.Query;
import solleza.xml.RequestId;

/**
 * A contract adjustment query to the historical data service: the contract (id, code, security
 * type and sequence), the account, the client's and the order's references, and the query type,
 * under the request's id.
 */
public class ConAdjQuery extends Query
{
  private String contractId;
  private String account;
  private SecurityType securityType;
  private String contractCode;
  private int sequence;
  private String clientRef;
  private String orderRef;
  private String type;
  private RequestId requestId;

  public ConAdjQuery()
  {
    super( null, false, true );
  }

  public void setContractId( String contractId )
  {
    this.contractId = contractId;
  }

  public void setAccount( String account )
  {
    this.account = account;
  }

  public void setSecurityType( SecurityType securityType )
  {
    this.securityType = securityType;
  }

  public void setContractCode( String contractCode )
  {
    this.contractCode = contractCode;
  }

  public void setSequence( int sequence )
  {
    this.sequence = sequence;
  }

  public void setClientRef( String clientRef )
  {
    this.clientRef = clientRef;
  }

  public void setOrderRef( String orderRef )
  {
    this.orderRef = orderRef;
  }

  public void setType( String type )
  {
    this.type = type;
  }

  public void setRequestId( RequestId requestId )
  {
    this.requestId = requestId;
  }

  /** The id of the request, which the answers and the cancel name again. */
  @Override
  public String getId()
  {
    return requestId != null ? requestId.toString() : super.getId();
  }
}
