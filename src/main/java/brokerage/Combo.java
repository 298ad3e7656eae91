package brokerage;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import com.ib.jolt.ref.contract.ContractID;

import calvarel.ia.VirtualPortfolioIf;

/**
 * A portfolio the user builds to analyse: loaded from and saved to a file of its own, or made on
 * the fly (a quick portfolio) and not kept.
 */
public class Combo extends PortfolioView implements VirtualPortfolioIf
{
    private final boolean quick;
    private final AccountData accountData = new AccountData();
    private final Set<ContractID> excludedPositions = new HashSet<ContractID>();
    private volatile File file;
    private volatile boolean positionEdited;
    private final java.util.Map<ContractID, Double> manualBetas = new java.util.concurrent.ConcurrentHashMap<ContractID, Double>();

    public Combo( String name)
    {
        this( name, false);
    }

    public Combo( String name, boolean quick)
    {
        super( name, false);
        this.quick = quick;
    }

    @Override
    public boolean isQuickPf()
    {
        return quick;
    }

    @Override
    public File getFile()
    {
        return file;
    }

    @Override
    public void setFile( File file)
    {
        this.file = file;
    }

    @Override
    public boolean hasPositionEdited()
    {
        return positionEdited;
    }

    public AccountData getAccountData()
    {
        return accountData;
    }

    /** The number of the account the portfolio was exported from, or null. */
    public String getAccountKey()
    {
        return accountData.getAccountNumber();
    }

    /** The contracts left out of the analysis. */
    public Set<ContractID> getExcludedPositions()
    {
        return excludedPositions;
    }

    public PriceUtils getEntry( ContractID id)
    {
        return getPosition( id.getConid() );
    }

    public void addEntry( PriceUtils entry)
    {
        update( entry);
    }

    /** Replaces the entry of the contract: a change the user made, kept until saved. */
    public void updateEntry( PriceUtils entry)
    {
        positionEdited = true;
        update( entry);
    }

    /** Marks the positions as changed since the portfolio was saved. */
    public void markPositionEdited()
    {
        positionEdited = true;
    }

    /** Keeps the beta the user gave for the underlying, which its derivatives are measured with. */
    public void putManualBeta( ContractID underlying, double beta)
    {
        manualBetas.put( underlying, beta);
    }

    /** The beta the user gave for the underlying, or null. */
    public Double getManualBeta( ContractID underlying)
    {
        return manualBetas.get( underlying);
    }
}
