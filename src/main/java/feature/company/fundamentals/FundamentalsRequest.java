/*
 * Describes one fundamentals data request and turns it into query and cancel messages. A request
 * combines an id, an optional symbol and alias, a FundamentalsType and a data type. The type's
 * flags decide symbol handling, pacing, suffixes and the query name, and the data type supplies
 * the paced parameter. buildQuery assembles the query from these fields. buildCancelQuery reuses
 * the same RequestId, which each instance creates lazily from a class-wide counter. Equality and
 * hashing use the key fields, so requests can serve as lookup keys.
 */
package feature.company.fundamentals;

import solleza.xml.CancelQuery;
import solleza.xml.Query;
import solleza.xml.RequestId;

import jfix.SecurityType;

import rallero.HmdsRequestType;
import rallero.paced.QueryKey;

import jutils.DataUtil;

public class FundamentalsRequest implements QueryKey{

	/**
	 * These public types all require a symbol and are per symbol except TOP_NEWS. Only TOP_NEWS
	 * sets its own query name and extra parameter; the others fall back to the default query name
	 * in buildQuery.
	 */
	public static final FundamentalsType TOP_NEWS		 = new FundamentalsType("TopNews"	 	, true	,  false, false, null 		, "NEWS"		, "current" );
	public static final FundamentalsType CALENDARS		 = new FundamentalsType("Calendars"		, true	,  true	, false, "rse"		 					);
	public static final FundamentalsType ANALYST_ACTIONS = new FundamentalsType("AnalystActions", true	,  true	, false, "analystactions/briefing" 	);

	/**
	 * Both private types are paced and not per symbol, and the data-type constructor is the only
	 * place here that selects them. FUNDAMENTALS has an empty suffix, so buildQuery adds no type
	 * suffix for it.
	 */
	private static final FundamentalsType FUNDAMENTALS	=	new FundamentalsType("Fundamentals"	, false	,  false, true, ""		 	);
	private static final FundamentalsType MORNINGSTAR	=	new FundamentalsType("Morningstar"	, false	,  false, true, "morningstar"	);

	private static final String QUERY_SUFFIX = " COMPANY_FUNDAMENTALS";

	/**
	 * Shared by all instances; each instance takes the next value the first time its getRequestId
	 * runs.
	 */
	private static int requestCounter = 0;

	private static final String YES_VALUE = "yes";

	private static final String ID_TAG = "<id>";

	private final int id;

	private final feature.company.fundamentals.types.FundamentalsDataType dataType;

//  This could be null cancel query
	private RequestId cancelRequest;

	private final String symbol;

	private final FundamentalsType type;

	private final String alias;

	public int getId() {
		return id;
	}

	public feature.company.fundamentals.types.FundamentalsDataType getDataType() {
		return dataType;
	}

	/**
	 * Live-feed status mirrors the type's symbolRequired flag: true for the three public types,
	 * false for the two private ones.
	 */
	@Override
	public boolean isLiveFeed() {
		return FundamentalsType.isSymbolRequired( type );
	}

	/**
	 * Symbol-based request with no alias and the DEFAULT data type.
	 */
	public FundamentalsRequest( int id
			, String symbol
			, FundamentalsType type ) {
		this( id, symbol, type, null, feature.company.fundamentals.types.FundamentalsDataType.DEFAULT );
	}

	/**
	 * Request without a symbol. Neither private type is per symbol, so buildQuery adds no symbol
	 * parameter for it.
	 */
	public FundamentalsRequest(int id
			, feature.company.fundamentals.types.FundamentalsDataType dataType) {

		this(
				id
				, null
				, ( dataType == feature.company.fundamentals.types.FundamentalsDataType.MORNINGSTAR_SUMMARY || dataType == feature.company.fundamentals.types.FundamentalsDataType.MORNINGSTAR_DETAILS )
					? MORNINGSTAR
					: FUNDAMENTALS
				, null
				, dataType );
	}

	public FundamentalsRequest( int id
			, String symbol
			, FundamentalsType type
			, String alias
			, feature.company.fundamentals.types.FundamentalsDataType dataType ) {

		this.id = id;

		this.symbol = symbol;

		this.dataType = dataType;

		this.type = type;

		// The alias is stored lower-cased, so aliases that differ only in case compare and hash
		// the same.
		this.alias = alias != null ? alias.toLowerCase() : null;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// The hash leaves out type even though equals compares it. Equal requests still hash
		// alike; requests that differ only in type share a hash.
		final int prime = 31;
		int result = 1;

		result = prime * result + id;
		result = prime * result + ( ( dataType == null ) ? 0 : dataType.hashCode() );
		result = prime * result + ( ( symbol == null ) ? 0 : symbol.hashCode() );
		result = prime * result + ( ( alias == null ) ? 0 : alias.hashCode() );

		return result;
	}


	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {

		if ( this == obj )
			return true;

		if ( obj == null )
			return false;

		if ( getClass() != obj.getClass() )
			return false;

		final FundamentalsRequest other = ( FundamentalsRequest ) obj;

		if ( id != other.id )
			return false;

		// dataType and type are compared by reference, while symbol and alias go through
		// DataUtil.isEqual.
		if ( dataType != other.dataType )
			return false;

		if ( type != other.type )
			return false;

		if ( !DataUtil.isEqual( symbol, other.symbol ) )
			return false;

		if ( !DataUtil.isEqual( alias, other.alias ) )
			return false;

		return true;
	}

	@Override
	public QueryKey copy() {

		// The copy keeps the symbol only for per-symbol types, because only those use it in
		// buildQuery and getRequestId. The copy starts with no RequestId, so building its query
		// takes a fresh counter value.
		return new FundamentalsRequest(
				id
				, FundamentalsType.isPerSymbol( type ) ? symbol : null
				, type
				, alias
				, dataType );
	}

	@Override
	public Query buildQuery() {

		FundamentalsQuery query = new FundamentalsQuery();

		query.setId( "" + id );

		query.setCurrency( "USD" );

		query.setSecurityType( SecurityType.STOCK );

        // Types with no query name, which is every constant here except TOP_NEWS, are sent as
        // RTRSFND.
        String queryName = FundamentalsType.getQueryName( type );

        if( DataUtil.isNotEmpty( queryName ) ) {
            query.setQueryName( FundamentalsType.getQueryName( type ) );
        }else {
            query.setQueryName( "RTRSFND" );
        }
 
		// Parameters are added in a fixed order: the symbol first for per-symbol types, then the
		// data type's query parameter for paced types, then the type's extra value; the alias
		// suffix precedes the type suffix. For example, CALENDARS with symbol IBM and no alias
		// gives RTRSFND, parameter IBM, suffix rse and symbol-required yes.
		if ( FundamentalsType.isPerSymbol( type ) ) {
			query.addParameter(  symbol );
		}
		if ( DataUtil.isNotEmpty( alias ) ) {
			query.addSuffix( alias );
		}
		if ( DataUtil.isNotEmpty( FundamentalsType.getSuffix( type ) ) ) {
			query.addSuffix( FundamentalsType.getSuffix( type ) );
		}
		if ( FundamentalsType.isSymbolRequired( type ) ) {
			query.setSymbolRequired(  YES_VALUE );
		}
		if ( FundamentalsType.isPaced( type ) ) {
			query.addParameter(  getDataType().getQueryParameter() );
		}
		if ( DataUtil.isNotEmpty( FundamentalsType.getExtra( type ) ) ) {
			query.addParameter(  FundamentalsType.getExtra( type ) );
		}

		// Attaching the lazily made RequestId ties this query to any cancel message later built
		// from the same instance.
		query.setRequestId( getRequestId() );

		return query;
	}


	/**
	 * The RequestId is built once per instance and then reused. Its first part is the type name
	 * plus the counter; its second part is symbol-id for per-symbol types and the fixed company
	 * suffix otherwise. For example, if this is the third id made overall, CALENDARS with symbol
	 * IBM and id 7 gets Calendars3 and IBM-7.
	 */
	private RequestId getRequestId() {

		if ( cancelRequest == null ) {

			++requestCounter;

			cancelRequest = new RequestId(

					type.getName() + requestCounter
					, FundamentalsType.isPerSymbol( type )
						? symbol + "-" + id
						: QUERY_SUFFIX
					, 0 );
		}

		return cancelRequest;
	}

	/**
	 * @see rallero.paced.QueryKey#buildCancelQuery()
	 */
	@Override
	public CancelQuery buildCancelQuery() {
		// Uses the same RequestId as buildQuery, creating it first if no query was built yet, so
		// the cancel matches the request it targets.
		return new CancelQuery( getRequestId().toString(), HmdsRequestType.FUNDAMENTALS_CANCEL );
	}
}
