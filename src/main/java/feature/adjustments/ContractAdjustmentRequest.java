/*
 * Represents one contract adjustment request as a query key: it holds the contract, account and
 * client and order references, turns them into a ConAdjQuery, and turns the same request id into a
 * cancel query. The id is created on first use and kept, so createQuery and createCancelQuery on
 * one instance refer to the same id. Equality and hashing cover the seven constructor values but
 * not the id, so a copy equals its source yet gets an id of its own once its query is built.
 */
package feature.adjustments;

import solleza.xml.CancelQuery;
import solleza.xml.Query;
import solleza.xml.RequestId;

import jclient.Instrument2;

import jfix.FixUtil;
import jfix.SecurityType;

import rallero.HmdsRequestType;
import rallero.paced.QueryKey;

import jutils.Log;

public class ContractAdjustmentRequest
implements
  QueryKey
{

  private static final String NAME_PREFIX = "ContractAdjustment";

  /**
   * Passed as the request id's second argument exactly as written, leading space included.
   */
  private static final String TYPE_TAG =  " CON_ADJUSTMENT";

  /**
   * Shared by every instance, so ids are numbered across all requests: the first id built is
   * ContractAdjustment1, the next ContractAdjustment2.
   */
  private static int instanceCount = 0;

  private final int contractId;
  private final String contractCode;
  private final int sequence;
  private final SecurityType contract;
  private final String accountNumber;
  private final String clientRef;
  private final String orderRef;

  /**
   * Built once in the constructor so toString does no work; it is transient and left out of
   * equality.
   */
  private final transient String description;

  /**
   * Null until buildXmlNode first runs, and copy does not carry it over.
   */
  private RequestId xmlNode;

  public String getClientRef() {
    return clientRef;
  }

  public String getOrderRef() {
    return orderRef;
  }

  public int getContractId() {
    return contractId;
  }

  public String getContractCode() {
    return contractCode;
  }

  public String getAccountNumber() {
    return accountNumber;
  }

  @Override
  public boolean isPriority()
  {
    return false;
  }

  public ContractAdjustmentRequest(
    final int contractId,
    final String contractCode,
    final int sequence,
    final SecurityType contract,
    final String accountNumber,
    final String clientRef,
    final String orderRef
  )
  {
    super();
    this.contractId = contractId;
    this.contract = contract;
    this.contractCode = contractCode;
    this.sequence = sequence;
    this.accountNumber = accountNumber;
    this.clientRef = clientRef;
    this.orderRef = orderRef;

    description = "conAdj(" +
      contractId +
      '@' + contractCode
      + '/' + sequence
      + ' ' + contract
      + ' ' + clientRef
      + '-' + orderRef
      + ")";

  }

  public ContractAdjustmentRequest(
    final Instrument2 contract,
    final String clientRef,
    final String orderRef
  )
  {
    // The contract code is derived from the instrument's symbol and security type instead of being
    // read from the instrument.
    this(
      contract.getContractId(),
      FixUtil.buildContractCode( contract.getSymbol(), contract.getSecurityType()),
      contract.getSequence(),
      contract.getSecurityType(),
      contract.getAccount(),
      clientRef,
      orderRef
    );
  }

  @Override
  public Query createQuery()
  {
    final ConAdjQuery query = new ConAdjQuery();

    query.setContractId( String.valueOf( contractId));
    query.setAccount( accountNumber);
    query.setSecurityType(  contract);
    query.setContractCode( contractCode);
    query.setSequence( sequence);
    query.setClientRef(clientRef);
    query.setOrderRef(orderRef);

    // The type is fixed to T for every query this class creates.
    query.setType("T");

    query.setRequestId(buildXmlNode());
    return query;
  }

  // Lazily creates the id, numbering each new one from a shared counter
  private RequestId buildXmlNode()
  {
    // The null check keeps one id per instance, so a cancel built later names the id already sent.
    if ( xmlNode == null)
    {
      instanceCount++;
      xmlNode = new RequestId(
        NAME_PREFIX + instanceCount,
        TYPE_TAG,
        0
      );
    }
    return xmlNode;
  }

  @Override
  public QueryKey copy()
  {

    // The copy starts without an id and draws a new counter number when its own query or cancel is
    // first built.
    return new ContractAdjustmentRequest(
      contractId,
      contractCode,
      sequence,
      contract,
      accountNumber,
      clientRef,
      orderRef
    );

  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + contractId;
    // Calls hashCode on each of the five reference fields, so all of them must be non-null.
    result = prime * result
      + contractCode.hashCode();
    result = prime * result + sequence;
    result = prime * result + contract.hashCode();
    result = prime * result + accountNumber.hashCode();
    result = prime * result + clientRef.hashCode();
    result = prime * result + orderRef.hashCode();
    return result;
  }

  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    final ContractAdjustmentRequest other = (ContractAdjustmentRequest) obj;
    // Compares the same seven values that hashCode combines, so equal requests also hash alike.
    return
      contractId == other.contractId
      && Log.stringsEqual( contractCode, other.contractCode)
      && sequence == other.sequence
      && Log.stringsEqual( clientRef, other.clientRef)
      && Log.stringsEqual( orderRef, other.orderRef)
      && Log.objectsEqual( contract, other.contract) 
      && Log.stringsEqual( accountNumber, other.accountNumber);
  }

  @Override
  public CancelQuery createCancelQuery()
  {
    // Builds or reuses the id, so a cancel created before any query still uses up a counter
    // number.
    return new CancelQuery(
      buildXmlNode().toString(), HmdsRequestType.CON_ADJ_CANCEL
    );
  }

  @Override
  public String toString()
  {
    return description;
  }


}
