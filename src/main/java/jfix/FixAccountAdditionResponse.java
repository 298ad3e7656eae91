/*
 * Turns an account-addition reply into a read-only result and, while doing so, registers the new
 * AccountRecord with the client's session service. A blank tag 6095 marks the reply failed without
 * building an account. Otherwise the id is resolved and the display name formatted through the
 * session service before the record is created.
 */
package jfix;

import java.util.Set;

import jclient.ClientApp;
import jutils.Log;

public class FixAccountAdditionResponse extends FixMessageBase
{
	private final int sequence;
	private final AccountRecord account;
	private final String detail;
	private final String text;
	private final Set<String> accountFlags;
	/**
	 * Not final because both the blank-id branch and the catch block set it.
	 */
	private boolean failed;
	
	public AccountRecord getAccount() { return account; }
	public int getSequence() { return sequence; }
	public String getDetail() { return detail; }
	public String getText() { return text; }
	public Set<String> getFlags() { return accountFlags; }
	public boolean isFailed() { return failed; }

	/**
	 * Construction depends on the process-wide ClientApp instance being available.
	 */
	private static ClientApp getClient() { return ClientApp.instance(); }
	private static SessionService getService() { return getClient().getSessionService(); }

	public FixAccountAdditionResponse(SessionFixMessage fixMessage)
	{
		FixMessageFields fields = fixMessage.getFields();

		sequence = fixMessage.getSequence();

		// Finals can't be assigned inside the try and again after a catch, so values are gathered
		// in locals and assigned once after it.
		Set<String> tempAccountFlags = null;

		String tempDetail = null;

		AccountRecord tempAccount = null;
		
		// Read before the try, so the text survives a parsing failure, and toString prints it for
		// failed replies.
		text = fields.get( 58);

		try
		{
			String id = fields.get( 6095);
			
			if ( Log.isBlank( id) )
			{
				failed = true;
			}
			else
			{
				String accountId = fields.get( 6096);
				String actualId = fields.get( 6582);
				String currency = fields.get( 8088);
				
				tempAccountFlags = AccountRecord.parseFlags( fields.get( 8092) );
			
				// These four always reach AccountRecord as null.
				String settlement = null;
				String clearing = null;
				String clearingCountry = null;
				String clearingPattern = null;
				String clearingRequirement = fields.get( 6378);
				String reportingTo = fields.get( 6558);
				String obligation = fields.get( 6615);
				String propCategory = fields.get( 6613);
				String name = fields.get( 6662);
				String accountCategory = fields.get( 6709);
				String closePositions = fields.get( 6770);
				String mocPositionSetup = fields.get( 6845);
				String resolvedId = fields.get( 6961);
				String resolvedFamilyId = fields.get( 6963);
				String countryCode = fields.get( 8025);
				String extra = fields.get( 8087);
				
				String resolvedAccount = getService().resolveAccount( id);
				
				String displayName = getService().formatName( resolvedAccount, name);
				
				tempAccount = new AccountRecord( resolvedAccount, accountId, settlement, clearing, clearingCountry, clearingPattern, clearingRequirement, reportingTo, obligation, propCategory, displayName, accountCategory, closePositions, mocPositionSetup, actualId, currency, resolvedId, resolvedFamilyId, countryCode, tempAccountFlags, true, true);
				
				tempAccount.setExtra( extra);
			
				tempDetail = fields.get( 8056);
				
				// If setExtra or register throws, the catch marks the reply failed while account
				// still holds the built record.
				getService().register( tempAccount);
			}
		}
		catch( Exception e)
		{
			Log.logError( "Error on parsing FixAccountAdditionResponse " + fixMessage.getRawText(), e);
			
			failed = true;
		}

		this.account = tempAccount;
		
		this.detail = tempDetail;
		
		this.accountFlags = tempAccountFlags;
	}

	@Override
	public String toString()
	{
		return "FixAccountAdditionResponse " + (account == null? "" : account.getAccountId()) + (failed? " error " + text : "");
	}
}
