/*
 * Holds one account's details built from a session FIX message. The constructor walks the
 * message's tag=value fields: an 8001 field names an item, and the 6066 or 8004 fields that follow
 * give its values. It then builds the AccountSpec from the alias and linked code. Two factories
 * create placeholder entries with an empty name, typed as multiple or universal.
 */
package jalrotor;

import jalrotor.def.AccountSpec;

import java.util.StringTokenizer;

import jfix.AccountSpecFactory;
import jfix.SessionFixMessage;
import jfix.FixMessageBase;

import jutils.Util;

public final class AccountInfo {
	private static final String multipleTypeValue = "MULTIPLE";
	private static final String universalTypeValue = "UNIVERSAL";
	private static final String whatIfPmKey    = "WhatIfPMEnabled";
	private static final String dayTradesRemainingKey = "DayTradesRemaining";
	public  static final String accountTypeKey        = "AccountType";
	private static final String accountCodeKey        = "AccountCode";
	private static final String accountReadyKey       = "AccountReady";

	private AccountSpec spec = AccountSpec.NONE;
	public  AccountSpec getSpec()        { return spec; }


	private final int serverId;
	public  int getServerId()        { return serverId; }

	private String      accountType;                 // universalTypeValue, multipleTypeValue, or actual account type from 8004
	private boolean     whatIfPmEnabled;
	private boolean     portfolioMargin;
	public String  getAccountName()       { return spec.getName(); }
	public String  account()              { return spec.getAccount(); }
	public String  getAccountType()       { return accountType; }
	public boolean isWhatIfPmEnabled() { return whatIfPmEnabled; }
	public boolean isPortfolioMargin() { return portfolioMargin; }
	public boolean isTypeLengthOdd() {
		final String type = accountType;
		final int length = type == null ? 0 : type.length();
		return length > 0;
	}

	private String alias = null;             // 6529
	/**
	 * Boxed so it stays null when no AccountReady value arrives in an 8004 field.
	 */
	private Boolean accountReady;
	private String accountTypeText; 
	
	public String getAccountCode() {
		return accountCode;
	}

	public String getAccountReadyText() {
		return accountReadyText;
	}

	private String accountReadyText;
	
	private String accountCode;
	

	public String getAlias() {
		return alias;
	}

	public Boolean getAccountReady() {
		return accountReady;
	}

	public String getAccountTypeText() {
		return accountTypeText;
	}

	private String      linkedCode = null;       // from 8004

	/**
	 * Used only by multipleAccount and universalAccount.
	 */
	private AccountInfo( final String name,
						 final String type,
						 final int serverId) {

		spec = new AccountSpec(name);
		this.accountType = type;
		this.serverId    = serverId;
	}

	public AccountInfo(SessionFixMessage message)
	{
		StringTokenizer st = new StringTokenizer(message.getText(), FixMessageBase.FIELD_SEPARATOR);

		// Names the item that the following value fields describe. Most 8004 branches clear it, so
		// a later value field is not applied to the same name again.
		String tagName = null;
		serverId = message.getServerId();

		while( st.hasMoreElements() )
		{
			String fix = st.nextToken();
			int idx = fix.indexOf( '=');

			// Tokens without '=', or starting with it, are skipped. A non-numeric tag before '='
			// makes parseInt throw NumberFormatException.
			if( idx > 0 )
			{
				final int  tag = Integer.parseInt( fix.substring( 0, idx) );
				final String value = fix.substring( idx + 1);

				if( tag == 8001 ) {
					tagName = value;
				}
				else if( tag == 6066 ) {
					if( accountCodeKey.equals( tagName) ) {
						accountCode = value;
					}
					else if( accountTypeKey.equals( tagName) ) {
						accountTypeText = value;
					}
					else if( accountReadyKey.equals( tagName) ) {
						accountReadyText = value;
					}
				}
				else if( tag == 8004 ) {
					if( accountCodeKey.equals( tagName)) {
						linkedCode = value;
						tagName = null;
					}
					else if( accountTypeKey.equals( tagName)) {
						accountType = value;
						tagName = null;
					}
					else if( dayTradesRemainingKey.equals( tagName)) {
						tagName = null;
					}
					
					else if( whatIfPmKey.equals( tagName) ) {
						whatIfPmEnabled = Boolean.parseBoolean(value);
						tagName = null;
					}
					else if( AccountConstants$TradingType.isTradingType(tagName) ) {
						AccountConstants$TradingType tradingType = AccountConstants$TradingType.from(value);
						AccountConstants$MarginType marginType = tradingType == null ? null : tradingType.toMarginType();
						portfolioMargin = marginType == AccountConstants$MarginType.Portfolio;
						if( portfolioMargin ) {
							Util.info( "PM Margin account set");
						}
						tagName = null;
					} else if (accountReadyKey.equals( tagName ) ) {
						accountReady = Boolean.valueOf(value);
					}
				}
				else if( tag == 6529) {
					alias = value;
				}
			}
		}

		// Runs after all fields are read, so the spec uses the last alias and linked code seen.
		// Either may be null when the message lacks it.
		spec = AccountSpecFactory.create(alias, linkedCode, null);
	}

	public String getLinkedCode() {
		return linkedCode;
	}

	public static AccountInfo multipleAccount( final int serverId)    { return new AccountInfo( "", multipleTypeValue, serverId); }
	public static AccountInfo universalAccount( final int serverId)    { return new AccountInfo( "", universalTypeValue, serverId); }

	@Override
	public String toString() { return String.valueOf(spec); }
}
