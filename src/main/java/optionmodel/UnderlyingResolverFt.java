/*
 * Resolves an option's references within its dependency group and, once all are ready, hands the
 * underlying and reporter to the owning pricer. If resolution fails, a locally defined underlying
 * is still passed to the pricer. Any other failure is reported against the underlying's contract
 * ID.
 */
package optionmodel;

import com.ib.jolt.ref.contract.ContractID;

import brokerage.dependency.DependencyGroup;
import brokerage.ref.ReferenceResolver;

import jclient.Instrument2;
import jclient.Reporter;

import jfix.SecurityType;

class UnderlyingResolverFt extends ReferenceResolver
{
    final Instrument2       underlying;
    final Reporter          reporter;

    final OptionPricer      owner;

    UnderlyingResolverFt( OptionPricer pricer,
                          Instrument2 option, 
                          DependencyGroup    options, 
                          Instrument2 underlying, 
                          Reporter    report)
    { 
        super(option, options);
        owner = pricer;
        this.underlying = underlying;
        this.reporter   = report;
    }
    
    @Override
    protected void onAllReady()
    { 
        owner.onUnderlyingReady(underlying, reporter);
    }

    @Override
    protected void onError(  String        er, 
                                        Throwable     cause)
    {
        // The base error handling runs first, so it happens even when the underlying is later
        // accepted.
        super.onError(er, cause);
        // a locally defined underlying can still be used without resolution
        if(  SecurityType.LOCALLY_DEFINED.equals( underlying.securityType()))
            if(  underlying.localDefinition())
            {
                owner.onUnderlyingReady(underlying, reporter);
                return;
            }
            
        // Reached when the underlying is not locally defined or has no local definition.
        reporter.reportError( new ContractID( underlying.contractId()), 
                               "failed to resolve underlying");
    }
}
