/*
 * Builds a clearing choice from an account id and flags, looking the account up in the app's
 * account manager to pick a clearing code, a Clearing value and the config entries used for
 * labels. That code then drives the label text, whether a name is exposed and the row that toRow
 * hands out. All state is final and set once in the last constructor, which every other
 * constructor reaches through this(...). Equality extends the key's identity with the pta, ibMode
 * and away flags, while matches offers a looser comparison for selection.
 */
package feature.clearing;

import jalrotor.def.AccountSpec;

import norrivio.attribs.Clearing;
import norrivio.attribs.ClearingAttrib;

import jclient.ClientApp;

import jfix.AccountDetails;

import feature.configure.AccountEntry;

import jutils.Log;

import trader.common.tag.TagType;

public class ClearingItem extends ClearingKey {

	/**
	 * Row and mode codes: the constructor assigns only 8, 9, 7777, 8888 and 9999, while others
	 * such as 10, 15 and 25 serve as mode values in subclasses.
	 */
	public static final int CODE_6 = 6;
	public static final int CODE_7 = 7;
	public static final int CODE_8 = 8;
	public static final int CODE_9 = 9;
	public static final int CODE_10 = 10;
	public static final int CODE_15 = 15;
	public static final int CODE_20 = 20;
	public static final int CODE_25 = 25;
	public static final int CODE_30 = 30;
	public final static int CODE_1000 = 1000;
	public final static int CODE_7777 = 7777;
	public final static int CODE_8888 = 8888;
	public final static int CODE_9999 = 9999;

	private static final int HASH_SEED = 31;
	    
	/**
	 * Shared placeholder with an empty id; being neither primary nor PTA, its fallback name is the
	 * away tag text.
	 */
	public static final ClearingItem EMPTY = new ClearingItem( "", false, false);
	
	private final boolean pta;
	private final boolean ibMode;
	private final boolean away;

	public boolean isPta() {
		return pta;
	}

	public boolean isIb() {
		return ibMode;
	}

	public boolean isAway() {
		return away;
	}

	/**
	 * These four checks read only the account id string, unlike isPta, isIb and isAway, which
	 * return constructor flags.
	 */
	public final boolean isPtaAccount() {
		return ClearingUtils.isGMarked(getAccountId());
	}
	
	public final boolean isIbAccount() {
		return ClearingUtils.isFlagged(getAccountId());
	}
	
	public final boolean isAwayAccount() {
		return ClearingUtils.isNotFlagged(getAccountId());
	}
	
	public final boolean isInternalAccount() {
		return ClearingUtils.isNoClearingPrefixed(getAccountId());
	}
	
	final private AccountListItem labelPrimary;
	final private AccountListItem labelSecondary;
	
	public AccountListItem getLabelPrimary() {
		return labelPrimary;
	}

	public AccountListItem getLabelSecondary() {
		return labelSecondary;
	}
	
	public String getAccountName() {
		return accountName;
	}
	
	public AccountDetails getAccountDetails() {
		return accountDetails;
	}
	
	public Clearing getClearing() {
		return clearing;
	}
	
	public String getDisplayText() {
		return formatLabel(false);
	}
	
	private final String accountName;
	private final Clearing clearing;
	private final AccountEntry config;
	private final int clearingCode;
	private final AccountDetails accountDetails;
	private final AccountEntry altConfig;
	private final boolean bypassed;
	
	public int getClearingCode() {
		return clearingCode;
	}
	
	/**
	 * True for non-primary items whose account id ClearingUtils.isGMarked accepts.
	 */
	public boolean isRestricted() {
		return !isPrimary() && isPtaAccount(); // PTA
	}

	/**
	 * Hides the name for codes 7777, 8888, 9999 and 9; an ibMode item without account details gets
	 * code 8 and still exposes its name.
	 */
	public String getAccountNameOrNull() {
        if( getClearingCode() == CODE_7777 )
        	return null;
        
        if( getClearingCode() == CODE_8888 )
        	return null;

        if( getClearingCode() == CODE_9999 )
        	return null;
        
        if( getClearingCode() == CODE_9 )
        	return null;
        
        return getAccountName();
	}
	
	public String getSecondaryName() {
		return null;
	}
	
	public boolean isSpecial() {
		return false;
	}
	
	public boolean isBypassed() {
		return bypassed;
	}

	/**
	 * Null details, as before the app exists or when the lookup finds nothing, count as neither
	 * PTA nor IB.
	 */
	private boolean isAccountPta() {
		return accountDetails != null && accountDetails.isPta();
	}
	
	private boolean isAccountIb() {
		return accountDetails != null && accountDetails.isIb();
	}
	
	/**
	 * Inverts the showAccountSuffix setting, so !isSettingEnabled() below means the suffix is
	 * shown.
	 */
	private static boolean isSettingEnabled() {
		return !ClientApp.instance().getSettings().showAccountSuffix();
	}
	
	/**
	 * forAccountsTable picks the table label; otherwise the display label is built by appendLabel
	 * plus a bracketed suffix.
	 */
	public String formatLabel( boolean forAccountsTable) {
		final StringBuilder label = new StringBuilder();
    	if( forAccountsTable ) {
    		// Codes 8 and 9 give the id plus "_PTA", e.g. "U1" gives "U1_PTA"; the 8888 and 9999
    		// branches read accountDetails, which is non-null because those codes are set only
    		// when details were found.
    		if( getClearingCode() == CODE_8 )
    			label.append( getAccountId() + "_" + "PTA");
    		else if( getClearingCode() == CODE_9 )
    			label.append( getAccountId() + "_" + "PTA");
    		else if( getClearingCode() == CODE_8888 )
    			label.append( accountDetails.getLabel() );
    		else if( getClearingCode() == CODE_9999 ) {
    			// With the suffix setting on, a masked account gets the two-character prefix
    			// before its label, and the short name follows after an underscore.
    			if( ! isSettingEnabled() && accountDetails.isMasked() )
    				label.append( "\0\0" );
    			label.append( accountDetails.getLabel() );
    			if( ! isSettingEnabled() )
    				label.append( "_" ).append( accountDetails.getShortName() );
    		}
    		else
    			label.append(config.getName());
    	}
    	else {
    		// appendLabel writes the base text into label and returns it, so the comparison below
    		// sees whatever a subclass chose.
    		final String result = appendLabel( label);
    		if( getClearingCode() == CODE_8888) {
    			final String name = altConfig.getName();
    			// Skips the alternate name when it equals the base text ignoring case; base "Main"
    			// with alternate "Hedge" gives "Main (Hedge)".
    			if( ! result.equalsIgnoreCase(name))
    				label.append( " (" ).append( name ).append( ")" );
    		}
    		else
    			if( getClearingCode() == CODE_8)
    				label.append( " (" ).append( "PTA" ).append( ")" );
    			else if( getClearingCode() == CODE_9)
    				label.append( " (" ).append( "PTA" ).append( ')');
    	}
    	
    	return label.toString();
	}
	
	/**
	 * Appends the config entry's name by default; overrides can change the leading text while the
	 * suffix logic stays in formatLabel.
	 */
	protected String appendLabel( StringBuilder label) {
		String superLabel = config.getName();
		label.append( superLabel );
		return superLabel;
	}
	
	@Override
	public int hashCode() {
		// Starts from the key's hash and mixes in the three flags; ib and away are added rather
		// than multiplied, and equal items still get equal hashes because they share all flags.
		final int prime = HASH_SEED;
		int result = super.hashCode();
		result = prime * result + (this.pta ? 1231 : 1237);
		result += (this.ibMode ? 1451 : 1453);
		result += (this.away ? 1511 : 1523);
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if( this == obj)
			return true;
		// super.equals rejects null and other classes first, so obj is non-null when getClass is
		// called next.
		if( !super.equals(obj))
			return false;
		if (getClass() != obj.getClass())
			return false;
		ClearingItem other = (ClearingItem)obj;
		if( this.pta != other.pta)
			return false;
		if( this.ibMode != other.ibMode)
			return false;
		if( this.away != other.away)
			return false;
		return true;
	}

	// Whether the target stands for the same clearing choice as this item
	public boolean matches( ClearingItem target) {
		final boolean sameName = Log.isEqual( getDisplayText(), target.getDisplayText());
		// Only a target with the CONSTANT clearing can match this way, and it then needs the same
		// clearing and the same display text.
		final boolean peceded = target.getClearing() == ClearingAttrib.CONSTANT ? ( target.getClearing() == getClearing() && sameName) : false;
		
		// Structural match: same fallback name, account id and all three flags, whatever the
		// display text.
		final boolean restrictted = Log.isEqual( target.getFallbackName(), getFallbackName())
				&& Log.isEqual( target.getAccountId(), getAccountId())
				&& target.pta == pta
				&& target.ibMode == ibMode
				&& target.away == away;
		
		// Primary flag, clearing code and secondary name must agree, and then any one alternative
		// suffices; the first alternative needs a non-empty secondary name, which the base class
		// never supplies.
		return target.isPrimary() == isPrimary()
				&& target.getClearingCode() == getClearingCode()
				&& Log.isEqual( target.getSecondaryName(), getSecondaryName())
				&& ( Log.isNotEmpty( getSecondaryName()) && sameName || peceded || restrictted);
	}
	         
	/**
	 * Feeds Clearing.of in the constructor, so pta must already be assigned when clearing is
	 * computed.
	 */
	public String describeType() {
		return pta && isPrimary() ? "PTA" :
			isPrimary() ? "IB" : "Away";
	}

	/**
	 * Checks per-leg clearing, then per-account, then PTA primary, then primary; anything else
	 * falls back to toString, the display or fallback name.
	 */
	public String describeStatus() {
		return clearing.isPerLeg() ? TagType.PER_LEG.text() : 
				clearing.isPerAccount() ? TagType.PER_ACCOUNT.text() : pta && isPrimary() ? TagType.PTA_PRIMARY.text() :
						isPrimary() ? TagType.PRIMARY.text() : toString() ;
	}
	
	/**
	 * Status rows show the clearing description and other rows the table label; both carry the
	 * clearing code and the index.
	 */
	public ClearingRow toRow( boolean status, int idx) {
		return new ClearingRow( status ? describeStatus() : formatLabel( true), getClearingCode(), idx);
	}
	
	public AccountSpec findAccountSpec( String account) {
		return null;
	}
	  
	public ClearingItem( String account, boolean pta, boolean ibMode) {
		// The third argument becomes the primary flag while the ibMode and away fields stay false;
		// with neither primary nor pta the fallback name is the away tag text, otherwise it is
		// empty.
		this(account, ClearingUtils.removeGMarker( account), !ibMode && !pta ? TagType.AWAY.text() : "", "", ibMode, pta, false, null, false, false);
	}
	
	public ClearingItem( ClearingKey clearingKey, boolean pta) {
		this( clearingKey, ClearingUtils.removeGMarker( clearingKey.getAccountId()), pta);
	}
	
	public ClearingItem( ClearingKey clearingKey, String accountName, boolean pta) {
		// Passes the key's display name into the accountRef slot and its account reference as
		// origAccountId, which the last constructor maps back onto the same key fields.
		this( clearingKey.getAccountId(), accountName, clearingKey.getFallbackName(), clearingKey.getDisplayName(), clearingKey.isPrimary(), pta, clearingKey.isRemote(), clearingKey.getAccountRef(), false, false);
	}
	
	public ClearingItem( ClearingSelection rulesFolderListener ) {
		// Unpacks each setting from the selection through ClearingSelection's static accessors.
		this( ClearingSelection.accountIdOf( rulesFolderListener), ClearingSelection.accountNameOf( rulesFolderListener), ClearingSelection.fallbackNameOf( rulesFolderListener), ClearingSelection.accountRefOf( rulesFolderListener), 
				ClearingSelection.primaryOf( rulesFolderListener), ClearingSelection.ptaOf( rulesFolderListener), ClearingSelection.remoteOf( rulesFolderListener), ClearingSelection.origAccountIdOf( rulesFolderListener),
				ClearingSelection.constantOf( rulesFolderListener), ClearingSelection.ignoreClearingOf( rulesFolderListener), ClearingSelection.ibModeOf( rulesFolderListener), ClearingSelection.awayOf( rulesFolderListener),
				ClearingSelection.bypassedOf( rulesFolderListener));
	}
	
	protected ClearingItem( String accountId, String accountName, String fallbackName, String accountRef, boolean primary, boolean pta, boolean remote, String origAccountId,
			boolean constant, boolean ignoreClearing) {
		this(accountId, accountName, fallbackName, accountRef, primary, pta, remote, origAccountId, constant, ignoreClearing, false, false);
	}

	protected ClearingItem( String accountId, String accountName, String fallbackName, String accountRef, boolean primary, boolean pta, boolean remote, String origAccountId,
			boolean constant, boolean ignoreClearing, boolean ibMode, boolean away) {
		this( accountId, accountName, fallbackName, accountRef, primary, pta, remote, origAccountId, constant, ignoreClearing, ibMode, away, false);
	}
	
	protected ClearingItem( String accountId, String accountName, String fallbackName, String accountRef, boolean primary, boolean pta, boolean remote, String origAccountId,
			boolean constant, boolean ignoreClearing, boolean ibMode, boolean away, boolean bypassed) {
		// The accountRef argument becomes the key's displayName, and origAccountId becomes its
		// accountRef.
		super( accountId, accountRef, fallbackName, primary, remote, origAccountId);

		this.accountName = accountName;
		this.pta = pta;
		this.ibMode = ibMode;
		this.away = away;
		
		// Before the app exists no lookup is made, so a named account is logged as an error and
		// the item gets no details.
		if( Log.isNotEmpty( accountName) && ! ClientApp.isCreated())
			Log.error( "not null m_uAccount [" + accountName + "] while control is not yet created");
		
		// Details are looked up by accountName, not by accountId.
		this.accountDetails = ClientApp.isCreated() && ClientApp.instance().getAccountManager() != null ? ClientApp.instance().getAccountManager().find( accountName) : null;
    	final boolean ptaFlag = isAccountPta();
    	final boolean ibFlag = isAccountIb();
    	
        // Details take precedence over flags: PTA details give 8888 and IB details give 9999;
        // failing those, ibMode gives 8, away gives 9, and anything else 7777. An unknown account
        // with away set gets 9.
        this.clearingCode = ptaFlag ? CODE_8888 : ibFlag ? CODE_9999 : ibMode ? CODE_8 : away ? CODE_9 : CODE_7777;

		// Precedence runs ignoreClearing, then constant, then NONE when there is no fallback name
		// and no reference and the item is neither primary nor PTA. Any other case gets a Clearing
		// built from the fallback name and describeType.
		clearing = ignoreClearing ? ClearingAttrib.IGNORED : constant ? ClearingAttrib.CONSTANT : Log.isEmpty(fallbackName) && Log.isEmpty(accountRef) && ! primary 
				&& ! pta
				?  ClearingAttrib.NONE : Clearing.of(getFallbackName(), describeType() );
			// Both list items reuse the id, the reference and the clearing just computed, so they
			// must come after it.
			labelPrimary = new AccountListItem(accountId, clearing, accountRef);
			labelSecondary = new AccountListItem( accountId, accountRef, clearing.getIntention() );

		config = AccountEntry.of( accountName);
		// The alternate entry exists only for 8888 and 9999, whose details are non-null;
		// formatLabel(false) reads it for 8888.
		altConfig = clearingCode == CODE_8888 || clearingCode == CODE_9999 ? AccountEntry.of( accountDetails.getAltAccount() ) : null;
		
		this.bypassed = bypassed;
	}
}
