/*
 * Keeps the cross entry's clearing choice (type, code, account spec, selected item, account id)
 * and answers ClearingOptions from it, while account queries such as accounts, resolver and
 * security type go to the order the provider returns. setClearing stores a change, copies it to
 * that order and to the registered AccountSinks, then updates the owner panel's combos and
 * selectors; reload pulls all five values back from the order. Both finish with updateControls,
 * which sets the panel controls' enabled state from what is stored, unless setClearing returns
 * early on unchanged values.
 */
package feature.crossentry;

import feature.clearing.AccountContext;
import feature.clearing.AccountResolver;
import feature.clearing.AccountSink;
import feature.clearing.ClearingAccounts;
import feature.clearing.ClearingOptions;
import feature.clearing.profiles.ProfileSpec;

import jalrotor.def.AccountSpec;

import norrivio.attribs.Clearing;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jclient.OpenOrder;

import jfix.FixAccount;
import jfix.SecurityType;

import jutils.Log;

class CrossEntryClearingSettings implements ClearingOptions, AccountSink
{
	/**
	 * A HashSet, so a sink added twice is notified once and the order of notification is not
	 * fixed.
	 */
	private final Set<AccountSink>	listeners;
	private Boolean enabledFlag;

	/**
	 * These start as NONE and UNKNOWN; the three strings stay null until setClearing or reload
	 * fills them.
	 */
	private AccountSpec			accountSpec = AccountSpec.NONE;
	private String				clearingCode;
	private Clearing			clearingType = Clearing.UNKNOWN;
	private String				accountId;
	private String				selectedItem;

	final CrossEntryClearingPanel				owner;
	private final NewswireCopyrightFormatter	provider;

	@Override
	public AccountSpec getAccountSpec()
	{
		return this.accountSpec;
	}

	@Override
	public String getClearingCode()
	{
		return this.clearingCode;
	}

	@Override
	public Clearing getClearing()
	{
		return this.clearingType;
	}

	@Override
	public String getAccountId()
	{
		return this.accountId;
	}

	@Override
	public AccountResolver getAccountResolver()
	{
		return resolveSettings().getAccountResolver();
	}

	@Override
	public boolean isMultiAccount()
	{
		return resolveSettings().isMultiAccount();
	}

	@Override
	public boolean isAdvisorAccount()
	{
		return resolveSettings().isAdvisorAccount();
	}

	@Override
	public List<FixAccount> getAccounts()
	{
		return resolveSettings().getAccounts();
	}

	@Override
	public String getAccountName()
	{
		return resolveSettings().getAccountName();
	}

	@Override
	public SecurityType getSecurityType()
	{
		return resolveSettings().getSecurityType();
	}

	@Override
	public boolean isTransmitted()
	{
		return resolveSettings().isTransmitted();
	}

	@Override
	public boolean isEditable()
	{
		return isEnabled();
	}

	/**
	 * enabledFlag is only assigned from the constructor's primitive argument, so unboxing it here
	 * never meets null.
	 */
	@Override
	public boolean isEnabled()
	{
		return this.enabledFlag;
	}
	/**
	 * These fixed answers show the type, code, account, account id and selection fields but not
	 * extra fields or profiles, and allow clearing change, account change and reset.
	 */
	@Override
	public boolean showClearingType()
	{
		return true;
	}
	@Override
	public boolean showClearingCode()
	{
		return true;
	}
	@Override
	public boolean showAccount()
	{
		return true;
	}
	@Override
	public boolean showAccountId()
	{
		return true;
	}
	@Override
	public boolean showSelection()
	{
		return true;
	}
	@Override
	public boolean showExtraFields()
	{
		return false;
	}
	@Override
	public boolean showProfiles()
	{
		return false;
	}
	@Override
	public boolean allowsClearingChange()
	{
		return true;
	}
	@Override
	public boolean allowsAccountChange()
	{
		return true;
	}
	@Override
	public boolean allowsReset()
	{
		return true;
	}
	@Override
	public ProfileSpec[] getProfiles()
	{
		return null;
	}
	@Override
	public boolean isProfileRequired()
	{
		return false;
	}

	/**
	 * Reads the provider's order; when Gate.check() returns non-null and there is no order,
	 * OpenOrder.DEFAULT is returned instead, so the delegating getters always get a target.
	 */
	private OpenOrder resolveProvider()
	{
		String[] checks = Gate.check();
		OpenOrder provider = this.provider.getOrder();

		if( checks != null )
			provider =
			provider != null
			? this.provider.getOrder()
			: OpenOrder.DEFAULT;

		return provider;
	}

	private AccountContext resolveSettings()
	{
		return resolveProvider();
	}

	CrossEntryClearingSettings( final CrossEntryClearingPanel owner, final NewswireCopyrightFormatter provider, boolean enabledFlag )
	{
		super();
		this.owner = owner;
		this.listeners = new HashSet<>();
		this.provider = provider;
		this.enabledFlag = enabledFlag;
	}

	@Override
	public void setClearing( final Clearing clearingType, String clearingCode, AccountSpec accountSpec, String selectedItem, String accountId, boolean force )
	{
		String[] checks = Gate.check();

		if( checks != null )
		{
			// Unchanged type, account spec, code and account id end the call with nothing stored,
			// notified or updated; selectedItem is not compared, so a call with the same four
			// values and only a new selected item is dropped.
			if( clearingType == this.clearingType )
			{
				boolean settingsSame = Log.equal( (Object) this.accountSpec, (Object) accountSpec );
				if( settingsSame )
				{
					settingsSame = Log.equal( this.clearingCode, clearingCode );
					if( settingsSame )
					{
						settingsSame = Log.equal( this.accountId, accountId );
						if( settingsSame )
							return;
					}
				}
			}

			this.clearingType = clearingType;
			this.clearingCode = clearingCode;
			this.accountSpec = accountSpec;
			this.selectedItem = selectedItem;
			this.accountId = accountId;
			notifyListeners();
		}

		// Only when Log.hasText accepts selectedItem is it written to the combo; otherwise the
		// combo keeps its current selection.
		boolean mustUpdate = Log.hasText( selectedItem );

		if( checks != null )
		{
			if( mustUpdate )
				CrossEntryClearingPanel.getSelectedItemCombo( this.owner ).setSelectedItem( selectedItem );

			CrossEntryClearingPanel.getAccountSelector( this.owner ).update( resolveProvider() );
			CrossEntryClearingPanel.getClearingSelector( this.owner ).update( resolveProvider() );
		}

		updateControls();
	}

	void reload()
	{
		this.clearingType = resolveProvider().getClearing();
		this.clearingCode = resolveProvider().getClearingCode();
		this.accountSpec = resolveProvider().getAccountSpec();
		this.selectedItem = resolveProvider().getDetails().getSelectedItem();
		this.accountId = resolveProvider().getAccountId();

		// The custodian selection is read before notifyListeners and put back afterwards, so it
		// ends on its prior item whatever the listeners do; the cast requires that combo to hold
		// Strings.
		String custodianNodeObject = (String) CrossEntryClearingPanel.getCustodianCombo( this.owner ).getSelectedItem();
		notifyListeners();
		CrossEntryClearingPanel.getCustodianCombo( this.owner ).setSelectedItem( custodianNodeObject );

		CrossEntryClearingPanel.getAccountSelector( this.owner ).update( resolveProvider() );
		CrossEntryClearingPanel.getClearingSelector( this.owner ).update( resolveProvider() );

		this.owner.updateState();
		updateControls();
	}

	private void updateControls()
	{
		String[] checks = Gate.check();

		// The clearing selector is enabled exactly when ClearingAccounts.isEligibleForClearing
		// accepts this object's current state.
		if( ! ClearingAccounts.isEligibleForClearing( this ) )
		{
			CrossEntryClearingPanel.getClearingSelector( this.owner ).setEnabled( false );
		}
		else
		{
			CrossEntryClearingPanel.getClearingSelector( this.owner ).setEnabled( true );
		}

		// With an isIb clearing type the selected-item combo is cleared, disabled and the method
		// returns; every other path enables that combo.
		if( checks != null)
		if( this.clearingType.isIb() )
		{
			CrossEntryClearingPanel.getSelectedItemCombo( this.owner ).setSelection( (Object) null );
			CrossEntryClearingPanel.getSelectedItemCombo( this.owner ).setEnabled( false );
			if( checks != null )
				return;
		}

		CrossEntryClearingPanel.getSelectedItemCombo( this.owner ).setEnabled( true );
	}

	void addListener( final AccountSink clearingSettings )
	{
		this.listeners.add( clearingSettings );
	}

	private void notifyListeners()
	{
		// The order is updated first, then the listeners, all with force false; with Gate.check()
		// null the loop stops after the first listener.
		resolveProvider().setClearing( this.clearingType, this.clearingCode, this.accountSpec, this.selectedItem, this.accountId, false );
		String[] checks = Gate.check();

		for( AccountSink clearingSettings : this.listeners )
		{
			clearingSettings.setClearing( this.clearingType, this.clearingCode, this.accountSpec, this.selectedItem, this.accountId, false );
			if( checks == null )
				break;
		}
	}
}
