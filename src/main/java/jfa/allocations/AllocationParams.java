/*
 * Holds where an order is allocated: an account from the MultiAccountDefault base, a group with a
 * method and percentage, or a profile. It also writes these as FIX tags. A static legacyMode flag
 * is shared by every instance and switches most checks between legacy and modern behaviour, so
 * each result depends on the flag's value at call time. Most setters store a field and then call
 * onChanged, which marks the owning OpenOrder changed while its flags are active. Static factories
 * build common setups. appendSettings and appendMinGroup emit tags, and equals, matchesAllFields
 * and copyFrom compare or copy the fields.
 */
package jfa.allocations;

import jfix.AccountSpecFactory;

import jalrotor.def.AccountSpec;
import jalrotor.def.MultiAccountDefault;

import java.util.Vector;

import jclient.ClientApp;
import jclient.OpenOrder;

import jfa.groups.Group;

import jfix.FixOrderState;
import jfix.FixWriter;

import jutils.Log;

import trader.common.tag.TagTexts;
import trader.order.OrderFlags;
import trader.order.OrderRules;

public class AllocationParams extends MultiAccountDefault {
    private static final String DEFAULT_PERCENTAGE = "-100";
    
    /**
     * Built with no group, method, profile or order set.
     */
    public static final AllocationParams DEFAULT = new AllocationParams();
    static {
    	// Static initializers run in textual order, so DEFAULT already exists when this runs. Its
    	// constructor reads no mode, so it is unaffected.
    	setLegacyMode(false);
    }
    public static final String ALL_GROUP = "All";
    public static final String ALL_PROFILE = "All";
    public static final String ALL_NON_PROP = "AllNonProp";
    
    /**
     * Owning order, null for params built by the no-argument constructor. In modern mode
     * appendSettings calls methods on it without a null check, so an order must be set before tags
     * are written.
     */
    private OpenOrder m_order;
    
    private String m_group;
    private String m_method;
    /**
     * Kept as text. getPercentageValue parses it and gives 0 when it cannot.
     */
    private String m_percentage;
    private String m_profile;
    private String m_minAllocationQuantity;
    private boolean m_strictCreditCheck = true;
    private boolean m_saveClearing = true;
    private boolean m_sawAllocationGroupMessage = false;
    private boolean m_autoClosePositions = false;
    private boolean m_closeAllPositions = false;
    /**
     * Read by isPercentageRequired. It is copied by copyFrom but not compared by matchesAllFields.
     */
    private int m_totalSize;
    /**
     * Transient, so it comes back false after deserialization.
     */
    private transient boolean warningIssued = false;
    
	/**
	 * One flag for the whole class. Changing it changes the behaviour of every existing instance
	 * at once.
	 */
	private static boolean legacyMode;
    		
    public String getGroup() {
        return this.m_group;
    }
    
    public String getMethod() {
        // In modern mode the result is interned, so it is the same object as an equal string
        // literal.
        return isModern() && m_method != null ? m_method.intern() : m_method;
    }
    
    public String getPercentage() {
        return this.m_percentage;
    }
    
    public String getProfile() {
        return this.m_profile;
    }
    
    // The short names the order entry code uses.

    public String group() {
        return getGroup();
    }

    public String method() {
        return getMethod();
    }

    public String profile() {
        return getProfile();
    }

    /** The account(s) the order is allocated to: getAccount(). */
    public String accounts() {
        return getAccount();
    }

    /** The group: getGroup(). */
    public String k() {
        return getGroup();
    }

    /** The allocation method: getMethod(). */
    public String l() {
        return getMethod();
    }

    /** The profile: getProfile(). */
    public String n() {
        return getProfile();
    }

    /** Drops the allocation targets: clear(). */
    public void e() {
        clear();
    }

    /** True when the allocation goes to a group. */
    public boolean isGroupAllocation() {
        // A group made only of spaces counts as no group.
        return m_group != null && m_group.trim().length() > 0;
    }

    /**
     * True for params that allocate: to a group, a profile or an account.
     */
    public static boolean hasAllocation(AllocationParams params) {
        // Null params have no allocation. Values made only of spaces count as absent for the
        // group, profile and account.
        if (params == null) {
            return false;
        }
        String account = params.getAccount();
        return params.isGroupAllocation()
                || (params.m_profile != null && params.m_profile.trim().length() > 0)
                || (account != null && account.trim().length() > 0);
    }

    /** The account that the allocation names (getAccountSpec). */
    public AccountSpec accountSpec() {
        return getAccountSpec();
    }

    public OpenOrder getOrder() {
        return this.m_order;
    }
    
    public boolean getStrictCreditCheck() {
        return this.m_strictCreditCheck;
    }
    
    public boolean getSaveClearing() {
        return this.m_saveClearing;
    }    
    
    public boolean getWarningIssued() {
        return this.warningIssued;
    }
    
    public boolean getSawAllocationGroupMessage() {
        return this.m_sawAllocationGroupMessage;
    }    
    
    public String getEffectiveProfile() {     
    	// In modern mode a non-null group wins over the profile, even an empty one. In legacy mode
    	// only the profile is returned.
    	return isModern() ? (getGroup() != null ? getGroup() : getProfile()) : getProfile();  
    }
    
    public boolean getAutoClosePositions() {
        return this.m_autoClosePositions;
    }    
    
    public boolean getCloseAllPositions() {
        return this.m_closeAllPositions;
    }    
    
    public int getTotalSize() {
        return m_totalSize;
    }
    
    public String getMinAllocationQuantity() {
        return m_minAllocationQuantity;
    }
        
    public void setGroup(String group) {
        // Unlike setGroupName, this stores the name untrimmed, never fills in a method and does
        // not call onChanged.
        this.m_group = group;        
    }
    
    public void setMethod(String method) {
        this.m_method = method;        
        onChanged();
    }
    
    public void setPercentage(String percentage) {
        this.m_percentage = percentage;        
        onChanged();
    }    
    
    public void setWarningIssued(boolean warningIssued) {
        this.warningIssued = warningIssued;
        onChanged();
    }    
    
    public void setStrictCreditCheck(boolean strictCreditCheck) {
        this.m_strictCreditCheck = strictCreditCheck;
        onChanged();
    }
    
    public void setSaveClearing(boolean save) {
        this.m_saveClearing = save;
        onChanged();
    }
    
    public void setSawAllocationGroupMessage(boolean saw) {
        this.m_sawAllocationGroupMessage = saw;
        onChanged();
    }
    
    public void setAutoClosePositions(boolean on) {
        this.m_autoClosePositions = on;
        onChanged();
    }    
    
    /**
     * Lets subclasses store a group as given, with no trimming or method default, and still notify
     * the order.
     */
    protected void updateGroup(String group) {
        this.m_group = group;
        onChanged();
    }
    
    protected void setProfileValue(String profile) {
        this.m_profile = profile;        
        onChanged();
    }
    
    public void setTotalSize(int totalSize) {
        this.m_totalSize = totalSize;
        onChanged();
    }
    
    public void setMinAllocationQuantity(String minAllocationQuantity) {
        this.m_minAllocationQuantity = minAllocationQuantity;
        onChanged();
    }
    
    protected static ClientApp getSettings() {
        return ClientApp.getInstance();
    }
    
    public static AllocationParams createDefaultParams() {
	    AllocationParams defaultParams = new AllocationParams();
	
		// The method is still empty here, so in modern mode setGroupName looks up the group's
		// default method. The next line then replaces it with AvailableEquity anyway.
		defaultParams.setGroupName(AllocationParams.ALL_GROUP);
	    defaultParams.setMethod("AvailableEquity");
	    return defaultParams;
    }
    
    public static AllocationParams createForAccount(AccountSpec accountSpec) {
        return createForAccountClosing(accountSpec, false);
    }
    
    /**
     * Modern mode: a non-advisor gets the account. An advisor gets a profile when the name is a
     * profile, a PctChange group at -100 when the name is a group, and otherwise the account.
     * Legacy mode: an advisor gets the -100 PctChange group and also the account, while a
     * non-advisor gets only the account. Every path copies closePositions.
     */
    public static AllocationParams createForAccountClosing(AccountSpec accountSpec, boolean closePositions) {
    	boolean isLegacy = isLegacyMode();
        ClientApp settings = ClientApp.getInstance();
        AllocationParams params = new AllocationParams();
        
        boolean check = settings.isAdvisor();
        if (!isLegacy) {
            if (!check) {
                params.setAccountSpec(accountSpec);
                params.m_closeAllPositions = closePositions;
                return params;
            }
            if (settings.getAllocations().isProfile(accountSpec.getName())) {
                params.setProfile(accountSpec.getName());
                params.m_closeAllPositions = closePositions;
                return params;
            }
            check = settings.getAllocations().isGroup(accountSpec.getName());
        }
        // In legacy mode there is no return here, so the account below is set on top of the group.
        if (check) {
            params.setGroupName(accountSpec.getName());
            params.setMethod("PctChange");
            params.setPercentage(DEFAULT_PERCENTAGE);
            if (!isLegacy) {
        		params.m_closeAllPositions = closePositions;
	            return params;
    		}
        }
        
        params.setAccountSpec(accountSpec);
        if (isLegacy) {
        	params.setAccountSpec(accountSpec);
        }
        params.m_closeAllPositions = closePositions;
        return params;
    }
    
    public static AllocationParams createCloseAll(boolean closePositions) {
        AllocationParams params = new AllocationParams();
        params.setGroupName(AllocationParams.ALL_GROUP);
        params.setMethod("PctChange");
        params.setPercentage("-100");
        params.m_closeAllPositions = closePositions;        
        return params;
    }
    
    public static AllocationParams createForPercentageOffset(int percentage) {
        AllocationParams params = new AllocationParams();
        params.setGroupName(AllocationParams.ALL_GROUP); 
        params.setMethod("PctChange");
        // The offset is added to 100 and negated. For example, 10 gives "-110" and 0 gives "-100",
        // which is createCloseAll without the close-all flag.
        params.setPercentage("-" + (100 + percentage));
        return params;
    }
    
    public AllocationParams() {}
    
    public AllocationParams(OpenOrder order) {
        this.m_order = order;
    }
    
    @Override
    public Object readResolve() {
        // Returns this same object after the base has done its own processing.
        super.readResolve();
        return this;
    }
    
    public AllocationParams copy() {
        // The cast needs the base duplicate to return an AllocationParams. Any other type throws
        // ClassCastException.
        return (AllocationParams) super.duplicate();
    }    
    
    public void setGroupName(String name) {
        // Trimming keeps an all-space name as the empty string, not null.
        m_group = trimOrNull(name);
        
        // A method is filled in only in modern mode, and only when none is set. A group that is
        // not found falls back to AvailableEquity.
        if (isModern() && Log.isNotEmpty(m_group) && Log.isEmpty(m_method)) {
            Group groupByName = ClientApp.getInstance().getAllocations().getGroup(m_group);
            
            m_method = groupByName == null ? "AvailableEquity" : groupByName.getDefaultMethod();
        }
    	onChanged();
    }
       
    public static String trimOrNull(String v) {
        return v == null ? null : v.trim();
    }
    
    public boolean isPercentageRequired() {
    	boolean isModern = isModern();
        int hasGroup = Log.isNotEmpty(this.m_group) ? 1 : 0;
        if (!isModern) {
            return ((hasGroup ^ m_totalSize) & 1) != 0;
        }
        // Modern mode needs a percentage only for a group with method PctChange. Then it is
        // required when exactly one of these holds: a percentage is set, or the total size is
        // nonzero. For example, "-100" with size 0 gives true, and with size 50 gives false.
        if (hasGroup == 0 || !Log.sameText(getMethod(), "PctChange")) {
            return false;
        }
        return Log.isNotEmpty(this.m_percentage) ^ (m_totalSize != 0);
    }
    
    public String getEffectiveGroupOrProfile() {
    	boolean isModern = isModern();
    	boolean validGroup = Log.isNotEmpty(getGroup());
        // In modern mode the group comes first, then the profile, and otherwise null.
        return isModern ? (validGroup ? getGroup() : (Log.isNotEmpty(getProfile()) ? getProfile() : null)) : (validGroup ? getProfile() : null);
    }
    
    @Override
    public void clear() {
        // In legacy mode clearProfile changes nothing, so clear, reset and clearWarning leave
        // every field as it is.
        clearProfile(Warning.ISSUE_WARNING);
    }
    
    /** Drops the allocation (group, method, profile) as clear() does. */
    public void reset() {
        clear();
    }

    public void clearWarning() {
        clearProfile(Warning.DONT_ISSUE_WARNING);
    }
    
    public AllocationParams copyWithoutWarning() {
        // The copy loses its account, group, method, profile and minimum quantity without logging.
        // This instance keeps its values, and in legacy mode the copy is unchanged.
        AllocationParams copy = copy();
        copy.clearProfile(Warning.DONT_ISSUE_WARNING);
        return copy;
    }
    
	private void clearProfile(Warning warning) {
		if (isModern()) {
			// Logs only when the order exists, is past PENDING and still uses this very object as
			// its allocation.
			if (warning == Warning.ISSUE_WARNING && !OpenOrder.isNull(m_order) && m_order.getState() != FixOrderState.PENDING && m_order.getAllocationParams() == this) {
	            Log.warn("clear profile " + this, true);
	        }
	        
	        // The base clear drops the account part. The fields below drop the rest. The
	        // percentage, total size and flags are kept.
	        super.clear();
	        m_group = null;
	        m_method = null;
	        m_profile = null;
	        m_minAllocationQuantity = null;
	        warningIssued = false;
		}
	}
    
    public void setProfile(String profile) {
        this.m_profile = trimOrNull(profile);  
        // Only a pending order is refreshed. A locked one is refreshed only when the config allows
        // updates to locked orders.
        if (m_order != null && m_order.getState() == FixOrderState.PENDING) {
        	if(!m_order.isLocked() || getSettings().getConfig().updatesLockedOrders()) {
        		m_order.refreshAllocation();
        	}
        }
        
        this.onChanged();      
    }
    
    public void copyFrom(AllocationParams other) {
        copyFrom(other, true);
    }
    
    public void copyFrom(AllocationParams other, boolean awdPayments) {
        // The warning covers a change of a non-blank account on an order past PENDING. The copy
        // goes ahead either way.
        if (!OpenOrder.isNull(m_order) && m_order.getState() != FixOrderState.PENDING) {            
            if (!Log.sameText(other.getAccount(), getAccount()) && !Log.isBlank(getAccount())) {
                Log.warn(this 
                    + "\nupdate account from other\n" 
                    + other, true);
            }
        }
                
        // When the second argument is false, this object keeps its own credit check, warning flag
        // and auto-close setting. The argument is also passed on to the base copy.
        super.copyAccountsFrom(other, awdPayments);
        m_group = other.m_group;
        m_method = other.m_method;
        m_percentage = other.m_percentage;
        m_totalSize = other.m_totalSize;
        m_minAllocationQuantity = other.m_minAllocationQuantity;
        m_closeAllPositions = other.m_closeAllPositions;
        
        // The profile goes through setProfile last, so a pending order is refreshed after group,
        // method and percentage already hold the new values.
        setProfile(other.m_profile);        
        
        if (awdPayments) {
            m_strictCreditCheck = other.m_strictCreditCheck;
            warningIssued = other.warningIssued;
            m_autoClosePositions = other.m_autoClosePositions;
        }
        
        this.onChanged();
    }
    
    private void onChanged() {
        // Orders whose flags are not active are not marked changed.
        if (m_order != null && OrderFlags.isActive(m_order.getFlags())) {
            m_order.markChanged();
        }
    }
    
	public void appendSettings(StringBuffer sb, boolean miniCFD, boolean noDefault,
			boolean onFill, int tag, String oidOrNull) {
		// In modern mode the group and its dependent tags are forced unless noDefault is set. For
		// a miniCFD order they also depend on the config. With noDefault false and miniCFD false,
		// force and append are both true: group, method and profile (root orders only), account,
		// sub-account, user name (not on fill) and a required percentage are all written. In
		// legacy mode, force and append simply equal noDefault.
		boolean isModern = isModern();
        boolean force = noDefault;
        if (isModern) {
        	force = noDefault ? false : (miniCFD ? getSettings().getConfig().sendsGroupTag() : true);
        }

        boolean append = isModern ? !noDefault : noDefault;
        boolean isSpecialSpec = AccountSpec.isSpecial(getAccountSpec());
        if (isModern) {
            // A special account spec writes tag 8065 = 1 instead of the group and suppresses the
            // method and profile.
            if (isSpecialSpec) {
                FixWriter.appendIntTag(sb, 8065, 1);
            } else if (force) {
                FixWriter.appendTag(sb, 6160, m_group);
            }
            if (!isSpecialSpec && m_order.getParentOrder() == null && append) {
                FixWriter.appendTag(sb, 6159, m_method);
                FixWriter.appendTag(sb, 6161, m_profile);
            }
            // The account goes under the tag the caller passes in.
            FixWriter.appendTag(sb, tag, getAccount());
            if (getAccountSpec().isSingle() && getAccountSpec().hasSubAccount()) {
                FixWriter.appendTag(sb, 6700, getAccountSpec().getSubAccount());
            }
            if (force && !onFill) {
                FixWriter.appendTag(sb, 6240, getSettings().getSession().getUserName());
            }
            if (isPercentageRequired() && force) {
                FixWriter.appendTag(sb, 6164, m_percentage);
            }
        } else if (isSpecialSpec && force) {
            FixWriter.appendTag(sb, 6164, m_percentage);
        }
               
        // Both modes end with the minimum-group tags.
        appendMinGroup(sb, oidOrNull);
        if (Log.current() != null) {
        	setLegacyMode(!isModern);
        }
	}

	protected void appendMinGroup(StringBuffer sb, String oidOrNull) {
		// In modern mode both tags are skipped when MinGroupCheck is not enabled. Otherwise the
		// quantity is written first. Legacy mode writes only the fixed marker.
		if (isModern()) {
			if (!MinGroupCheck.isEnabled(this, oidOrNull)) {
				return;
			}
			FixWriter.appendTag(sb, 6894, m_minAllocationQuantity);
		}
		FixWriter.appendTag(sb, 6895, "$FA_MIN_GROUP$");
	}
    
    @Override
    public String getDescription() {
        return describe(false);
    }
    
    public String describe(boolean empty) {
    	// Legacy mode gives "" in the compact layout and the base description otherwise. Modern
    	// mode checks in order: a compact layout when empty is false, a fixed allocation, the
    	// group, the profile, and then "" or the base description depending on empty.
    	boolean isLegacy = isLegacyMode();
        boolean check = Log.isCompactLayout();
        if (isLegacy) {
            return check ? "" : super.getDescription();
        }
        if (check && !empty) {
            return super.getDescription();
        }
        if (OrderRules.hasFixedAllocation(getOrder())) {
            return TagTexts.ALLOCATION.text();
        }
        if (Log.isNotEmpty(m_group)) {
            return AccountSpecFactory.describeGroup(m_group, getAccountSpec());
        }
        if (Log.isNotEmpty(m_profile)) {
            return m_profile;
        }
        return empty ? "" : super.getDescription();
    }
    
    @Override
    public void addFields(Vector<Object> fields) {
        // Adds group, method, percentage and profile in that order, before the base fields. The
        // minimum quantity, total size and flags are not added.
        fields.add(m_group);
        fields.add(m_method);
        fields.add(m_percentage);
        fields.add(m_profile);
        super.addFields(fields);
    }
    
    @Override
    public void setDefaults() {
        super.setDefaults();
        // Assigned directly, so there is no method lookup and no onChanged call.
        m_group = ALL_GROUP;
        m_method = "AvailableEquity";
    }
    
    public boolean isEffectivelyDefault() {
        return isDefault();
    }
    
    public boolean hasGroupAndProfile() {
        // True when no group is set but a profile is.
        return Log.isEmpty(m_group) && Log.isNotEmpty(m_profile);
    }
    
    public boolean isGroupRegistered() {
    	boolean isModern = isModern();
        boolean validGroupAndProfile = hasGroupAndProfile();
        // In modern mode the profile must also be registered with the allocations.
        if (isModern && validGroupAndProfile) {
        	validGroupAndProfile = getSettings().getAllocations().isRegisteredProfile(m_profile);
        }
        
        return validGroupAndProfile;
    }
    
    @Override
    public boolean isDefault() {
    	boolean isLegacy = isLegacyMode();
        boolean accountIsDefault = super.isDefault();
        if (isLegacy) {
            return accountIsDefault;
        }
        
        // In modern mode this is true only when the account part is default and the group and
        // profile are either both empty or both set.
        return accountIsDefault && !hasGroupAndNoProfile() && !hasGroupAndProfile();
    }
    
    public boolean isDefaultOrEmpty() {
    	boolean isLegacy = isLegacyMode();
        boolean accountIsDefault = super.isDefault();
        if (isLegacy) {
            return accountIsDefault;
        }
        
        // Gives the same result as isDefault.
        return accountIsDefault && !hasGroupAndNoProfile() && !hasGroupAndProfile();
    }
    
    public boolean hasGroupAndNoProfile() {
        return Log.isNotEmpty(m_group) && Log.isEmpty(m_profile);
    }
    
    public boolean isAllGroup() {
    	boolean isLegacy = isLegacyMode();
        boolean allGroup = hasGroupAndNoProfile();
        
        // In modern mode the group must equal "All" exactly, with case compared.
        return isLegacy ? allGroup : (allGroup && getGroup().equals(ALL_GROUP));
    }
        
	public boolean matchesParams(AllocationParams params) {
		boolean isLegacy = isLegacyMode();
        boolean areEqual = Log.same(getAccountSpec(), params.getAccountSpec());
        if (isLegacy) {
            return areEqual;
        }
        
        // In modern mode the group and profile must also match as text.
        return areEqual && Log.sameText(m_group, params.m_group) && Log.sameText(m_profile, params.m_profile);
    }
    
    @Override
    public boolean isSpecified() {
    	boolean isLegacy = isLegacyMode();
        boolean accountIsBlank = super.isSpecified();
        
        // In modern mode a group or profile alone also counts as specified.
        return isLegacy ? accountIsBlank : (accountIsBlank || Log.isNotEmpty(m_group) || Log.isNotEmpty(m_profile));
    }

    /** Whether the order is allocated: it names an account, or in modern mode a group or profile. */
    public boolean isAllocated() {
        return isSpecified();
    }

    public double getPercentageValue() {
    	try {
            // A null or unparsable percentage throws inside the try and gives 0. For example,
            // "-100" gives -100.0.
            return Double.parseDouble(this.m_percentage);
        } catch (Exception ex) {
            return 0d;
        }
    }

    public static boolean isPercentageChange(AllocationParams params) {
    	boolean isLegacy = isLegacyMode();
        // In modern mode null params or a null group give false, and otherwise the method is
        // tested.
        if (!isLegacy && params == null) {
            return false;
        }
        
        String value = params.getGroup();
        if (!isLegacy) {
            if (value == null) {
                return false;
            }
            value = params.getMethod();
        }
        
        return value == "PctChange";
    }
    
    @Override
    public boolean equals(Object other) {
        boolean isModern = isModern();
        boolean equals = super.equals(other);
        
        // In modern mode the base must match, the owning order must be the same, and every
        // allocation field must match.
        if (isModern) {
            if (!equals) {
                return false;
            }
            AllocationParams params = (AllocationParams) other;
            return Log.same(m_order, params.m_order) && matchesAllFields(params);
        }
        
        return equals;
    }
    
    public boolean matchesAllFields(AllocationParams other) {
    	boolean isLegacy = isLegacyMode();
        boolean match = Log.sameText(m_group, other.m_group);
        if (isLegacy) {
            return match == other.m_strictCreditCheck;
        }
        
        // Total size, the close-all flag and the warning flag are not compared.
        return match
            && Log.sameText(m_method, other.m_method)
            && Log.sameText(m_percentage, other.m_percentage)
            && Log.sameText(m_profile, other.m_profile)
            && Log.sameText(m_minAllocationQuantity, other.m_minAllocationQuantity)
            && m_strictCreditCheck == other.m_strictCreditCheck
            && m_autoClosePositions == other.m_autoClosePositions;
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(super.toString());
        sb.append(" group=");
        sb.append(m_group);
        sb.append(" method=");
        boolean isLegacy = isLegacyMode();
        sb.append(m_method);
        sb.append(" pct=");
        sb.append(m_percentage);
        sb.append(" profile=");
        sb.append(m_profile);
        sb.append(" creditChk=");
        sb.append(m_strictCreditCheck);
        sb.append(" autoClosePositions=");
        sb.append(m_autoClosePositions);
        
        String toString = sb.toString();
        if (isLegacy) {
        	Log.release(new Log[4]);
        }
        
        return toString;
    }    

	@Override
	public MultiAccountDefault duplicate() {
		// Both duplicate and clone go through copy.
		return copy();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}
	
	/**
	 * Affects every instance at once, including DEFAULT and objects already in use.
	 */
	public static void setLegacyMode(boolean to) {
		legacyMode = to;
	}
	
	public static boolean isLegacyMode() {
		return legacyMode;
	}
	
	public static boolean isModern() {
		return !isLegacyMode();
	}
}
