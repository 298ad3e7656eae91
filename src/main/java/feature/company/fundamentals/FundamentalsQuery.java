package feature.company.fundamentals;

import java.util.ArrayList;
import java.util.List;

import solleza.xml.Query;
import solleza.xml.RequestId;

import jfix.SecurityType;

/**
 * The query that a FundamentalsRequest sends to the historical data service: the query name, the
 * ordered parameters and suffixes, the currency and security type, under the request's id.
 */
public class FundamentalsQuery extends Query {

	private final List<String> parameters = new ArrayList<String>();
	private final List<String> suffixes = new ArrayList<String>();
	private String id;
	private String currency;
	private SecurityType securityType;
	private String queryName;
	private String symbolRequired;
	private RequestId requestId;

	public FundamentalsQuery() {
		super( null, false, true );
	}

	/** The id of the request, which the answers and the cancel name again; else the id set. */
	@Override
	public String getId() {
		return requestId != null ? requestId.toString() : id;
	}

	public void setId( String id ) {
		this.id = id;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency( String currency ) {
		this.currency = currency;
	}

	public SecurityType getSecurityType() {
		return securityType;
	}

	public void setSecurityType( SecurityType securityType ) {
		this.securityType = securityType;
	}

	public String getQueryName() {
		return queryName;
	}

	public void setQueryName( String queryName ) {
		this.queryName = queryName;
	}

	public String getSymbolRequired() {
		return symbolRequired;
	}

	public void setSymbolRequired( String symbolRequired ) {
		this.symbolRequired = symbolRequired;
	}

	public RequestId getRequestId() {
		return requestId;
	}

	public void setRequestId( RequestId requestId ) {
		this.requestId = requestId;
	}

	/** The parameters in the order they were added. */
	public List<String> getParameters() {
		return parameters;
	}

	public void addParameter( String parameter ) {
		parameters.add( parameter );
	}

	/** The suffixes in the order they were added. */
	public List<String> getSuffixes() {
		return suffixes;
	}

	public void addSuffix( String suffix ) {
		suffixes.add( suffix );
	}
}
