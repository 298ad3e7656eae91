package brokerage;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.util.Destroyable;
import com.ib.jolt.util.LogWriter;
import com.ib.jolt.util.Maps;

import feature.selector.FeatureFlags;

import ia.portfolio.PortfolioLock;
import ia.portfolio.PortfolioLockManager;
import ia.jalvatra.CashPositionMap;
import ia.jalvatra.JalvaTraSnapshot;
import ia.jalvatra.JalvaTraType;
import ia.jalvatra.RiskPortfolioCurrency.SpecialCashType;

import jalrotor.PortfolioCashPosition;
import jalrotor.PortfolioType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.event.ChangeListener;

import jclient.ClientApp;
import jclient.login.UserDirUsage;

import jutils.Log;

import calvarel.ia.CustomerAccountIf;
import calvarel.ia.VirtualPortfolioIf;

import jalvatra.api.RiskPortfolioDescriptors;

import trader.cm.ClientConfig;

public class PortfolioManager implements Destroyable
{
    private final AppContext appContext;

    private final Map<String, Combo> portfolios = new HashMap<String, Combo>();

    private final PortfoliosByName portfoliosByName = new PortfoliosByName();

    private Combo quickPnLPortfolio = null;

    private Combo clonedPortfolio = null;

    private int quickPnLCounter = 0;

    /** The positions that the portfolio updates told, by their key. */
    private final Map<String, PortfolioPosition> positions = new java.util.concurrent.ConcurrentHashMap<String, PortfolioPosition>();

    private final ChangeListener portfolioListener = new PortfolioChangeListener(this);


	public PortfolioManager(AppContext appContext)
	{
		this.appContext = appContext;
	}

	@Override
	public void destroy()
	{

	}

    @Deprecated
    public static PortfolioManager getInstance()
    {
        return AppContext.getInstance().getPortfolioManager();
    }

    public PortfolioView getIbPortfolio()
    {
        return PortfolioType.IB.portfolio();
    }

    public Map<String, PortfolioPosition> getPositions()
    {
        return positions;
    }

    /**
     * Removes the cloned portfolio and resets the risk feeds if the risk feed is enabled.
     * The passed portfolio is not used.
     */
    public void updateJalvaTra( PortfolioView portfolio)
    {
    	ClientApp clientApp = ClientApp.getInstance();
    	boolean jalvaTraEnabled = clientApp.isJalvaTraEnabled();
    	JalvaTraHub jalvaTraHub = appContext.getJalvaTraHub();
 
        if ( !jalvaTraEnabled) {
            return;
        }
        // The clone is detached from the IB, away and pending cash maps before the feeds reset.
        removeClonedPortfolio();
        jalvaTraHub.resetFeeds();
        
        if (clientApp.getFeatureSelector().isEnabled(FeatureFlags.RISK_FEED_RELOAD)) {
            jalvaTraHub.reloadFeeds();
        }
    }

    /**
     * @return true if the passed name has already been taken.
     */
    public boolean isPortfolioName( String name)
    {
        // "My Portfolio" is always reserved, even though no registered portfolio uses it.
        return "My Portfolio".equals( name) || portfolios.containsKey( name)
                || portfoliosByName.containsName( name);
    }

    public PortfolioView findPortfolio( String name)
    {
        // Portfolio types come first, so their names shadow registered portfolios and focus
        // handler entries. Types without a portfolio are skipped.
        for ( PortfolioType portfolioType : PortfolioType.values() ) {
            PortfolioView portfolio = portfolioType.portfolio();
            if ( portfolio != null) {
                if ( portfolio.getName().equals( name) ) {
                    return portfolio;
                }
            }
        }
        PortfolioView result = portfolios.get( name);
        if ( result == null) {
            result = portfoliosByName.findPortfolio( name);
        }
        return result;
    }

    /**
     * @param name the name of the portfolio.
     * @return The portfolio with the passed name, or null.
     */
    public Combo getPortfolio( String name)
    {
        return portfolios.get( name);
    }

    /**
     * @return the name of the quick PnL portfolio.
     */
    public String getQuickPnLName()
    {
        return portfolioName( quickPnLPortfolio);
    }

    /**
     * @return the name of the cloned portfolio.
     */
    public String getClonedName()
    {
        return portfolioName( clonedPortfolio);
    }

    private static String portfolioName( PortfolioView p)
    {
        return p == null ? null : p.getName();
    }

    /**
     * Finds a portfolio by its account key.
     * 
     * @return the first portfolio with the passed key, or null if the key is null or not found.
     */
    public Combo findByKey( String accountKey)
    {
    	Combo result = null;
    	if ( accountKey != null)
    	{
    		// HashMap order is unspecified, so among portfolios sharing a key, which one is
    		// returned is arbitrary.
    		for ( Combo p : portfolios.values() )
    		{
    			if ( accountKey.equals( p.getAccountKey() ) )
    			{
    				result = p;
    				break;
    			}
    		}
    	}
    	return result;
    }

    /**
     * @return the list of registered portfolios names, not including the special PA portfolios.
     */
    public List<String> getPortfolioNames()
    {
        // A copy, so callers may add or remove portfolios while iterating it.
        return new ArrayList<String>( portfolios.keySet() );
    }

    /**
     * @return true if the portfolio with the given name has been loaded.
     */
    public boolean hasPortfolio( String pfName)
    {
        return portfolios.containsKey( pfName);
    }

	/**
	 * Return a list of the account keys of all registered portfolios, one entry per portfolio
	 * (null for portfolios without a key).
	 */
	public List<String> listKeys()
	{
		List<String> result = new ArrayList<String>();
		for ( Combo pf : portfolios.values() )
		{
			result.add( pf.getAccountKey() );
		}
		return result;
	}
	
    /**
     * @return a new blank portfolio that is not added to the portfolio manager.
     */
    public static Combo createUnregisteredPortfolio() {
    	Combo portfolio = new Combo( "unregistered");
		// The portfolio is never put into the map, so findPortfolio and the name checks do not see
		// it.
		ClientConfig cfg = ClientApp.getInstance().getClientConfig();
		Currency pfBaseCurrency = cfg.hasBaseCurrency() 
			? new Currency( cfg.getBaseCurrency().getCode() )
			: Currency.USD;
		portfolio.getAccountData().setBaseCurrency( pfBaseCurrency);
		portfolio.getAccountData().setAccountNumber( cfg.getAccountId());
		return portfolio;
	}

    /**
     * Creates and registers a new portfolio with the given name. The portfolio is not loaded.
     * @param name the name of the portfolio
     * @return the new portfolio
     */
    public Combo createPortfolio( String name)
    {
        Combo p = new Combo( name);
        // Registering replaces any portfolio already stored under the same name.
        portfolios.put( name, p);
        PortfolioRiskModel features = appContext.getJalvaTraHub().getOrCreateModel( p);
        CashPositionMap cpm = features.getSnapshot().getCashPositions();
        setBaseCurrency( cpm);
        return p;
    }

    /**
     * Create the new portfolio to hold the given file. The portfolio is not loaded.
     * @param file will be set as the portfolio's file, its absolute path is used as name
     * @return the new portfolio
     */
    public Combo loadPortfolioFile( File file)
    {
    	return loadPortfolioFile( file, file.getAbsolutePath() );		
    }
    
    /**
     * Create the new portfolio to hold the given file. The portfolio is not loaded.
     * @param file will be set as the portfolio's file
     * @param name the name of the portfolio
     * @return the new portfolio
     */
    public Combo loadPortfolioFile( File file, String name)
    {
    	Combo p = createPortfolio( name);
    	p.setFile( file);		
        return p;
    }

    /**
     * Registers portfolio in portfolio manager.
     */
    public void register( Combo portfolio)
    {
        // Keyed by the current name; an existing entry with that name is replaced.
        portfolios.put( portfolio.getName(), portfolio);
    }

    public void removePortfolio( String pfName)
    {
    	Combo p = portfolios.get( pfName);
        if ( p != null)
        {
        	// The finally makes sure the portfolio leaves the map even when clearing its positions
        	// throws.
        	try
        	{
        		p.clearPositions();
        	}
        	finally
        	{
        		portfolios.remove( pfName);
        	}
        }
    }

    /**
     * Associate a new portfolio with the data from the given file. The portfolio must already exist with
     * its correct name and file assigned. It will be loaded from the file and registered to PF manager.
     */
    public void loadPortfolio( Combo portfolio, PortfolioFileWriter pfw) {
    	
    	// Checked only when assertions are enabled; a real portfolio would otherwise be
    	// overwritten in the map.
    	assert( !portfolio.isReal() );
		loadPortfolioData( portfolio, pfw);
		portfolios.put( portfolio.getName(), portfolio);

        Log.info("portfolio " + portfolio.getName() + " loaded");
    }

    public void loadPortfolioWithPositions( Combo portfolio, List<PriceUtils> positions, Map<ContractID, Double> positionIds)
    {
        assert( !portfolio.isReal() );
        loadPortfolioPositions( portfolio, positions, positionIds);
        portfolios.put( portfolio.getName(), portfolio);

        Log.info("portfolio " + portfolio.getName() + " loaded " + positions.size() + " positions");
    }

	/** Writes the contents of the portfolio to the portfolio's associated file. */
    public void savePortfolio( Combo portfolio) throws IOException
    {
    	savePortfolioTo( portfolio, portfolio.getFile() );
    }

    /** Writes the contents of the portfolio to the given file. */
    public void savePortfolioTo( Combo portfolio, File file) throws IOException 
    {
        CashPositionMap cashPositions = appContext.getPortfolioStore().getCashPositions( portfolio.getName() );
		Map<Currency, Double> initialValueMap = null;
		Map<Currency, Double> lastValueMap = null;
		// With no stored cash, both maps stay null and are passed to the writer that way.
		if ( cashPositions != null) {
			initialValueMap = cashPositions.getCashValues();
			lastValueMap = cashPositions.getLastValues();
		}
        PortfolioFileWriter.write( file.getAbsolutePath(), portfolio, initialValueMap, lastValueMap);
    }
    
    /** Adds the entries and cash of the source portfolio to the target, scaled by the given factors.
     * Entries of real portfolios are only imported if edited; entries with a source entry are skipped. */
    public void importPortfolio( PortfolioView source, Combo target, float sourceFactor, float targetFactor) {
        for ( PriceUtils entry : source.getEntries()) {

            PriceUtils targetPe = target.getEntry( entry.getContractId());

            // The target entry is looked up before the skip checks, so skipped entries still cost
            // a lookup but never change the target.
            if ( source.isReal() && !entry.isEdited() ) {
            	continue;
            }
            if ( entry.getSourceEntry() != null ) {
            	continue;
            }

            // no entry for target - create a new one by adding old entry
            if ( targetPe == null) {
                // A new target entry gets only the scaled source quantity; targetFactor has
                // nothing to scale yet. For example, 10 shares with sourceFactor 2 becomes 20.
                double amount = entry.getQuantity() * sourceFactor;
                targetPe = new PriceUtils( entry.getContractId(), amount);
                targetPe.copyFrom( entry);
                target.addEntry( targetPe);
            }

            // update existing entry
            else {
                targetPe.setQuantity( entry.getQuantity() * sourceFactor + targetPe.getQuantity() * targetFactor );
                target.updateEntry( targetPe);
            }
        }

        // The target always gets a risk model here, even when no cash is imported below.
        CashPositionMap ci = appContext.getJalvaTraHub().getOrCreateModel( target).getSnapshot().getCashPositions();

        // import cash from the risk feed of the source portfolio if it has one
        PortfolioRiskModel bn = appContext.getJalvaTraHub().findModel( source);
        // Cash from the source's risk model wins. The early return keeps the account cash below
        // from being added a second time.
        if ( bn != null) {
	        CashPositionMap cashSource = bn.getSnapshot().getCashPositions();
	        for( Map.Entry<Currency, Double> entry : cashSource.getCashValues().entrySet()) {
	        	Currency currency = entry.getKey();
	        	addCashAmount( sourceFactor, targetFactor, ci, entry.getValue(), cashSource.getBaseValue( currency), currency );
		    }
	        return;
        }

        // A virtual source without a risk model has no cash to import, so only its entries are
        // taken over.
        if ( !source.isReal()) {
            LogWriter.Warn( this, "Bypassed cash import for unloaded portfolio", source.getName() );
            return;
        }
         
        Map<Currency, Double> cashPositions = createCustomerAccount( source.getPortfolioType(), ClientApp.getInstance()).getCashPositions();
        if ( cashPositions != null && !cashPositions.isEmpty() ) {
	        for ( Map.Entry<Currency, Double> cash : cashPositions.entrySet()) {
	        	Currency currency = cash.getKey();
				// Account cash has no base value, so NaN is passed and addCashAmount sets the
				// amount without one.
				addCashAmount( sourceFactor, targetFactor, ci, cash.getValue(), Double.NaN, currency);
	        }
        }
    }

    /**
     * Blends one currency's cash into the target as source * sourceFactor + target * targetFactor.
     * For example, source 100 with factor 1 and target 50 with factor 0.5 gives 125. A null or NaN
     * source amount counts as 0, so the target is only rescaled.
     */
    private void addCashAmount( float sourceFactor, float targetFactor, CashPositionMap ci, Double valueSource, double valueBaseSource, Currency currency ) {
    	if ( valueSource == null) {
			valueSource = 0.d; 
		} else if ( Double.isNaN( valueSource))
		    valueSource = 0.d;

		double validatedSource = valueSource * sourceFactor;
    	double validatedTarget = targetFactor * ci.getAmount( JalvaTraType.CASH, currency);
    	double newAmount = validatedSource + validatedTarget;
    	// A NaN base value means the source has no base value of its own. The amount is then set
    	// without one. Otherwise the source's base value goes along with the new amount.
    	if ( Double.isNaN( valueBaseSource)) {
    		ci.setAmount( JalvaTraType.CASH, currency, newAmount, true );
    	} else {
    		ci.setAmountWithBase( JalvaTraType.CASH, currency, newAmount, valueBaseSource ); // keep the base value of the source
    	}
    }

	public void clear()
    {
        portfolios.clear();
    }

    public void saveChangedVirtualPortfolios()
    {
        // Save the edited portfolios.
        final List<String> pfNames = getPortfolioNames();

        for ( String pfName : pfNames )
        {
        	VirtualPortfolioIf p = getPortfolio( pfName);
            if ( p.hasPositionEdited())
            {
                // An IOException is logged per portfolio so the remaining portfolios are still
                // saved.
                try
                {
                    Log.info( "Saving changed IA what-if: " + p.getName());

                    // portfolios without a file are saved to the settings directory
                    if ( p.getFile() == null) {
                    	ClientApp clientApp = ClientApp.getInstance();
                    	
                    	String settingsPath;
                    	if (clientApp.getLoginInfo().usesSeparatePortfolioDir()) {
                    		// The suffix is appended to the path string without a separator.
                    		settingsPath = clientApp.getUserDirs().getPath(UserDirUsage.SETTINGS) + "rnpfs";
                    	} else {
                            settingsPath = clientApp.getUserDirs().getPath(UserDirUsage.SETTINGS);
                    	}
                    	
                        File file = new File( settingsPath, p.getName() + "." + PortfolioFileFilter.getPortfolioFileName() ); 
                        p.setFile( file );
                    }

                    savePortfolio((Combo)p);
                }

                catch ( final IOException e)
                {
                    Log.error( e);
                }
            }
        }
    }

    /** Re-registers the portfolio stored under the old name with its current name. */
    void rekey( String oldName)
    {
    	// The portfolio must already carry its new name. An existing entry under that name is
    	// replaced.
    	Combo pfView = portfolios.get( oldName);
    	if ( pfView != null)
    	{
    		portfolios.remove( oldName);
    		portfolios.put( pfView.getName(), pfView);
            appContext.getPortfolioStore().rename( oldName, pfView.getName() );
    	}
    }

    public PortfoliosByName getAccountNames()
    {
        return portfoliosByName;
    }

    /**
     * Creates the QuickPnL portfolio on demand.
     */
    public synchronized Combo getQuickPnLPortfolio()
    {
        if ( quickPnLPortfolio == null)
        {
        	// Each new QuickPnL portfolio gets a fresh suffix, even after removeQuickPnLPortfolio.
        	int i = quickPnLCounter++;
        	quickPnLPortfolio = new Combo( "@$$$QuickPnLPortfolio$$$@@" + i, true);
        }
        return quickPnLPortfolio;
    }

    /**
     * Creates the cloned portfolio on demand if the risk feed hub is running.
     */
    public Combo getClonedPortfolio() {
    	
    	// Nothing is built while the risk feed hub is stopped, so callers must expect null.
    	if ( clonedPortfolio == null && appContext.getJalvaTraHub().isRunning() ) {
    		
        	// This shares its counter with the QuickPnL portfolio, so the two names never collide.
        	int i = quickPnLCounter++;
        	clonedPortfolio = new Combo( "@$$$ClonedLPortfolio$$$@@" + i, true);

        	getIbPortfolio().addPortfolioListener( portfolioListener);
        	PortfolioType.AWAY.portfolio().addPortfolioListener( portfolioListener);
        	PortfolioType.PENDING.portfolio().addPortfolioListener( portfolioListener);

        	getIbPortfolio().addCashListener( portfolioListener);
        	PortfolioType.AWAY.portfolio().addCashListener( portfolioListener);
        	PortfolioType.PENDING.portfolio().addCashListener( portfolioListener);

			// In primary mode 0 only the IB portfolio is passed, with setBP true. copyCashToClone
			// then attaches nothing and copies no cash; it only sets the base currency. In any
			// other mode, IB, away and pending are all attached and their cash is summed into the
			// clone.
			int pa = ClientApp.getInstance().getUserSettings().getAccountSettings().getPrimaryAccountMode();

			if ( 0 == pa) {
	        	copyCashToClone( getIbPortfolio(), clonedPortfolio, true);
			} else { 
	        	copyCashToClone( getIbPortfolio(), clonedPortfolio, false);
	        	copyCashToClone( PortfolioType.AWAY.portfolio(), clonedPortfolio, false);
	        	copyCashToClone( PortfolioType.PENDING.portfolio(), clonedPortfolio, false);
        	}
    	}

        return clonedPortfolio;
    }

    /**
     * The clone has to be detached from the three source maps before its risk feed shuts down.
     * Then the next getClonedPortfolio call builds a fresh clone.
     */
    public void removeClonedPortfolio() {
    	
    	if ( clonedPortfolio == null)
    		return;
    	
    	getIbPortfolio().removePortfolioListener( portfolioListener);
    	PortfolioType.AWAY.portfolio().removePortfolioListener( portfolioListener);
    	PortfolioType.PENDING.portfolio().removePortfolioListener( portfolioListener);

    	getIbPortfolio().removeCashListener( portfolioListener);
    	PortfolioType.AWAY.portfolio().removeCashListener( portfolioListener);
    	PortfolioType.PENDING.portfolio().removeCashListener( portfolioListener);
        
    	mergeJalvaTra( getIbPortfolio(), clonedPortfolio);
    	mergeJalvaTra( PortfolioType.AWAY.portfolio(), clonedPortfolio);
    	mergeJalvaTra( PortfolioType.PENDING.portfolio(), clonedPortfolio);

    	shutdownJalvaTra( clonedPortfolio);

    	// Cleared last so a later call to getClonedPortfolio registers the listeners again.
    	clonedPortfolio = null;
    }

    /**
     * Shuts down the risk feed of the QuickPnL portfolio and drops it.
     */
    public void removeQuickPnLPortfolio()
    {
    	if ( quickPnLPortfolio == null)
    		return;

    	shutdownJalvaTra( quickPnLPortfolio);

    	quickPnLPortfolio = null;
    }

    public void shutdownJalvaTra(PortfolioView portfolio) {
        
    	PortfolioRiskModel bn = appContext.getJalvaTraHub().findModel( portfolio);

		if ( bn == null)
			return;

		bn.shutdown();
    }

    /**
     * Detaches the IB, away and pending portfolios from the clone, clears the clone
     * and copies their cash into it again.
     */
    public void resetClonedPortfolio() {
    	
    	if ( clonedPortfolio == null)
    		return;

        // Detaching first keeps each source attached only once after copyCashToClone attaches it
        // again below.
        mergeJalvaTra( getIbPortfolio(), clonedPortfolio);
        mergeJalvaTra( PortfolioType.AWAY.portfolio(), clonedPortfolio);
        mergeJalvaTra( PortfolioType.PENDING.portfolio(), clonedPortfolio);

        // Positions are cleared before the cash copy, so the clone restarts from the sources'
        // current cash.
        clonedPortfolio.clearPositions();
        
        getIbPortfolio().addCashListener( portfolioListener);
        PortfolioType.AWAY.portfolio().addCashListener( portfolioListener);
        PortfolioType.PENDING.portfolio().addCashListener( portfolioListener);

		int pa = ClientApp.getInstance().getUserSettings().getAccountSettings().getPrimaryAccountMode();

		if ( 0 == pa) {
        	copyCashToClone( getIbPortfolio(), clonedPortfolio, true);
		} else { 
        	copyCashToClone( getIbPortfolio(), clonedPortfolio, false);
        	copyCashToClone( PortfolioType.AWAY.portfolio(), clonedPortfolio, false);
        	copyCashToClone( PortfolioType.PENDING.portfolio(), clonedPortfolio, false);
        }
    }

    
    private void loadPortfolioData(Combo portfolio, PortfolioFileWriter p) {
    	portfolio.getExcludedPositions().addAll( p.getExcludedPositions() );
		populatePortfolio( portfolio, p.getEntries(), p.getCashBalances(), p.getGuarantees(), p.getBaseCurrency(), p.getAccountNumber(), p.getAccountTitle(), p.getIbEntity(), p.getMarginMode(), 
				mergeCurrencyMaps( p.getDividends(), p.getPendingDividends() ), mergeCurrencyMaps( p.getInterest(), p.getPendingInterest() ), Collections.<ContractID, Double>emptyMap() );
	}

    /**
     * Positions-only load: no cash, account data or special cash, margin mode 0, and a base
     * currency from the config or USD.
     */
    private void loadPortfolioPositions(Combo portfolio, List<PriceUtils> positions, Map<ContractID, Double> rates) 
    {
		populatePortfolio( portfolio, positions, null, null, null, null, null, null, 0, null, null, rates );
	}

    /**
     * @param portfolio - to be loaded with data
     * @param positions - entries
     * @param cashBalances - currency/cash map - may be null
     * @param guarantees - currency/guarantee map - may be null 
     * @param baseCurrencyCode - base currency, the configured one or USD if null
     * @param accountNumber - may be null if not relevant
     * @param accountTitle - may be null
     * @param vendor - may be null
     * @param marginMode - margin mode of the account data
     * @param dividends - may be null
     * @param interest - may be null
     * @param rates - stored per portfolio name
     */
    private void populatePortfolio(Combo portfolio, List<PriceUtils> positions,
    		Map<String, Double> cashBalances, Map<String, Double> guarantees, String baseCurrencyCode, String accountNumber, String accountTitle, String vendor, 
    		int marginMode, Map<Currency, Double> dividends, Map<Currency, Double> interest, Map<ContractID, Double> rates) {
    	
		// Store entries are keyed by portfolio name, so a later rename must go through rekey to
		// keep them reachable.
		appContext.getPortfolioStore().setPositionCount( portfolio.getName(), positions.size() );
		appContext.getPortfolioStore().setContractValues( portfolio.getName(), rates );
		
		PortfolioRiskModel bn = appContext.getJalvaTraHub().getOrCreateModel( portfolio);
		CashPositionMap cpm = bn.getSnapshot().getCashPositions();
		
		// A null code falls back to the configured base currency, then to USD.
		if ( baseCurrencyCode == null ) {
			ClientConfig cfg = ClientApp.getInstance().getClientConfig();
			if ( cfg.hasBaseCurrency()) {
				baseCurrencyCode = ClientApp.getInstance().getClientConfig().getBaseCurrency().getCode();
			}
			if ( baseCurrencyCode == null) {
				Log.info( "Use USD as base currency for virtual pf" + portfolio.getName() );
				baseCurrencyCode = "USD";
			}
		}
		Currency baseCurrency = new Currency( baseCurrencyCode);
		
		AccountData acctData = portfolio.getAccountData();
		
       	acctData.setAccountNumber( accountNumber);
        acctData.setBaseCurrency( baseCurrency);
        acctData.setAccountTitle( accountTitle);
        acctData.setIbEntity( vendor);
        acctData.setMarginMode( marginMode);
        
		if( accountNumber != null) {
			if ( accountTitle != null) {
		        Log.info( "IA: loading exported account " + accountNumber + " " + accountTitle + " " + baseCurrencyCode ); 
			}
		}
		if ( dividends != null)
			acctData.setDividends( dividends);

		if ( interest != null)
			acctData.setInterest( interest);

		// The account data keeps the map as given, including any BASE entry. The risk model below
		// skips BASE because it is not a currency.
		if ( cashBalances != null)
			acctData.setCashBalances( Maps.keyAdapter( cashBalances, new CurrencyKeyAdapter( this)));
        cpm.setMarginCurrency( baseCurrency);
        cpm.setReportingCurrency( baseCurrency);
        if ( cashBalances != null) {
            for(Map.Entry<String, Double> entry : cashBalances.entrySet()) {
            	String currencyString = entry.getKey();
            	if (!"BASE".equals( currencyString)) {
            		cpm.setAmount( JalvaTraType.CASH, new Currency( currencyString), entry.getValue().doubleValue(), true);
    			}
    		}
        }
       
        // Null maps are skipped, so positions-only loads add no special cash.
        addSpecialCash( guarantees, cpm, SpecialCashType.Guarantee);
        addSpecialCash( dividends, cpm, SpecialCashType.Dividend);
        addSpecialCash( interest, cpm, SpecialCashType.Interest);

        LogWriter.Info( this, "Loading pf with account data...", acctData);

        // add positions for all contracts
		addPositions( portfolio, positions, bn);
	}

	/**
	 * Keys may be String codes (guarantees) or Currency instances (merged dividends and interest).
	 * Strings are turned into Currency; BASE entries are skipped.
	 */
	private void addSpecialCash(Map<?, Double> amounts, CashPositionMap cpm, SpecialCashType scType) {

        if ( amounts == null )
        	return;

        for ( Map.Entry<?, Double> entry : amounts.entrySet() )
        {
        	Currency currency = null;
        	Object key = entry.getKey();
        	if ( !(key instanceof Currency)) {
        		currency = new Currency( key.toString());
        	} else {
        		currency = (Currency) key;
        	}
        	
        	if ( "BASE".equals( key )) {
        		continue; 
        	}

            cpm.addSpecialCash( scType, currency, entry.getValue().doubleValue());
        }
	}
	
	/**
	 * Adds the positions to the portfolio and its risk model while holding the portfolio lock.
	 */
	private void addPositions(Combo portfolio, List<PriceUtils> positions, PortfolioRiskModel bn) 
	{
		PortfolioLockManager portfolioLockManager = ClientApp.getInstance().getServices().getPortfolioLockManager();
		PortfolioLock lock = portfolioLockManager.getLock( portfolio);
		// Without a lock for the portfolio, positions are added unlocked.
		if ( lock != null) 
		{
			lock.lock();
		}
		// Entries go into the portfolio and its risk model inside the same locked section, so a
		// lock holder never sees one without the other.
		try 
		{
			// set entries and risk entities
			for ( PriceUtils pe : positions) 
			{
				portfolio.addEntry( pe);
			}
			List<PriceUtils> list = positions;
			bn.addEntries( list);
		}
		finally 
		{
			if ( lock != null) 
			{
		    	lock.unlock();
		    }
		}
	}

	/**
	 * Adds the source's cash to whatever the clone already holds, per currency. For example, IB
	 * 1000 USD and away 200 USD give the clone 1200 USD. Cash is copied and the clone attached
	 * only when setBP is false and the source has a risk model.
	 */
	private void copyCashToClone( PortfolioView source, PortfolioView target, boolean setBP) {

		JalvaTraHub jalvaTraHub = appContext.getJalvaTraHub();
		PortfolioRiskModel bn = jalvaTraHub.findModel( source);
		JalvaTraSnapshot snap = bn == null ? null : bn.getSnapshot();
		CashPositionMap cpm = snap == null ? null : snap.getCashPositions();

		PortfolioRiskModel bnClone = jalvaTraHub.getOrCreateModel( target);
		CashPositionMap cashClone = bnClone.getSnapshot().getCashPositions();

		// Without a cash map on the clone there is nothing to write to, so nothing is attached.
		if ( cashClone == null) {
			LogWriter.Warn( this, "Missing cloned portfolio!");
			return;
		}

		Map<Currency, Double> cashSource = Collections.emptyMap();
		if ( !setBP && cpm != null) {
			cpm.attachClone( cashClone);
			cashSource = cpm.getCashValues();
		}

		ClientApp clientApp = ClientApp.getInstance();
		ClientConfig cfg = clientApp.getClientConfig();

		// Base currency order is the source's own base, then the configured base currency, then
		// USD.
		Currency baseCurrency = cpm == null ? null : cpm.getBaseCurrency();
		
		if ( baseCurrency == null) {
			baseCurrency = cfg.hasBaseCurrency() 
					? new Currency( cfg.getBaseCurrency().getCode() )
					: Currency.USD;
		}
		
		cashClone.setBaseCurrency( baseCurrency);
		
		for ( Map.Entry<Currency, Double> entry : cashSource.entrySet()) {
			Currency currency = entry.getKey();
			double value = cashClone.getAmount( JalvaTraType.CASH, currency);
			value += entry.getValue();
			double initialValue = cpm == null ? cfg.getExchangeRate( currency == null ? null : currency.toString()) : cpm.getBaseValue( currency);
			cashClone.setAmountWithBase( JalvaTraType.CASH, currency, value, initialValue);
		}
	}

	/**
	 * Only undoes attachClone. It does nothing when the source has no risk model.
	 */
	private void mergeJalvaTra(PortfolioView source, PortfolioView clone) {
		
		JalvaTraHub jalvaTraHub = appContext.getJalvaTraHub();
		PortfolioRiskModel bn = jalvaTraHub.findModel( source);
		JalvaTraSnapshot snap = bn == null ? null : bn.getSnapshot();
		CashPositionMap cpm = snap == null ? null : snap.getCashPositions();
		
		if ( cpm != null)
		{
			CashPositionMap cashClone = jalvaTraHub.getOrCreateModel( clone).getSnapshot().getCashPositions();
			cpm.detachClone( cashClone);
		}
    }

	/**
	 * The QuickPnL base currency is taken from the IB portfolio's risk model when one exists, else
	 * the configured base currency, else USD.
	 */
	private void setBaseCurrency( CashPositionMap cpm) {
		
		PortfolioView ib = getIbPortfolio();
		
		Currency qpc = null;

		JalvaTraHub jalvaTraHub = appContext.getJalvaTraHub();
		PortfolioRiskModel bn = jalvaTraHub.findModel( ib);
		// findModel is used as an existence check so that no model is created for the IB portfolio
		// here.
		if ( bn != null) {
			bn = jalvaTraHub.getOrCreateModel( ib);
			JalvaTraSnapshot snap = bn.getSnapshot();
			CashPositionMap cash = snap.getCashPositions();
			qpc = cash.getBaseCurrency();
		}

		if ( qpc == null)
		{
			ClientConfig cfg = ClientApp.getInstance().getClientConfig();
			qpc = cfg.hasBaseCurrency() 
					? new Currency( ClientApp.getInstance().getClientConfig().getBaseCurrency().getCode())
					: Currency.USD;
		}

		cpm.setBaseCurrency( qpc);
	}

	
    /**
     * Sums the two supplied String-based currency maps into a map that uses {@link Currency} instances instead.
     *
     * @param accountValues may be null
     * @param accountValuesBackwards may be null
     * @return the merged map, or null if both maps are null
     */
    private static Map<Currency, Double> mergeCurrencyMaps(
            Map<String, Double> accountValues, Map<String, Double> accountValuesBackwards)
    {
    	// Returning null rather than an empty map lets populatePortfolio leave dividends or
    	// interest unset.
    	if ( accountValues == null && accountValuesBackwards == null)
    		return null;
    	
        Map<Currency, Double> result = new HashMap<Currency, Double>();

        mergeInto( result, accountValues);
        mergeInto( result, accountValuesBackwards);
        
        return result;
    }
    
    private static void mergeInto( Map<Currency, Double> result, Map<String, Double> map)  {
    	if ( map == null )
    		return;
        for (Map.Entry<String, Double> entry : map.entrySet())
        {
            if ( "BASE".equals( entry.getKey() ))
                continue;	// the BASE entry is not a currency

            Currency currency = new Currency( entry.getKey());
            Double value = entry.getValue();
            // Amounts for the same currency in both maps are summed. For example, USD 10 plus
            // pending USD 5 gives 15.
            if ( result.containsKey( currency ) )
            	value += result.get( currency );
            result.put( currency, value);
        }
	}

    /** Gives the portfolio listener access to the cloned portfolio. */
    static Combo clonedPortfolioOf( PortfolioManager manager)
    {
        return manager.clonedPortfolio;
    }
    
    /**
     * Constructs a {@link CustomerAccount} instance from the IB portfolio's data.
     */
	public static CustomerAccountIf createCustomerAccount( ClientApp clientApp) 
	{
        return createCustomerAccount( PortfolioType.IB, clientApp);
    }
	
    /**
     * BASE and null positions are skipped. The base currency comes from the configured account
     * currency, whatever the portfolio type.
     */
    public static CustomerAccountIf createCustomerAccount( PortfolioType pt, ClientApp clientApp) 
    {
        RiskPortfolioDescriptors.CurrencyValueMap cashPositions = new RiskPortfolioDescriptors.CurrencyValueMap();
        RiskPortfolioDescriptors.CurrencyValueMap cryptoSecurity = new RiskPortfolioDescriptors.CurrencyValueMap();
        RiskPortfolioDescriptors.CurrencyValueMap borrowed = new RiskPortfolioDescriptors.CurrencyValueMap();
        
        for ( Map.Entry<String, PortfolioCashPosition> entry : pt.currencyPositionMap().entrySet() ) {
        	String currency = entry.getKey();
        	if ( "BASE".equals( currency ))
        		continue;
        	PortfolioCashPosition posData = entry.getValue();
        	if ( posData != null ) {
        		Currency c = new Currency( currency );
        		cashPositions.put( c, posData.getCashBalance() );
        		cryptoSecurity.put( c, posData.getCryptoSecurity() );
        		borrowed.put( c, posData.getBorrowed() );
        	}
        }
        
        String numAcct = clientApp.getAccountNumber();
        Currency baseCurrency = new Currency( clientApp.getClientConfig().getAccountCurrency() );
        return new CustomerAccount( cryptoSecurity, cashPositions, baseCurrency , numAcct, borrowed);
    }

}
