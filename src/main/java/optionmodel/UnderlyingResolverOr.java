/*
 * Resolves an option's references within its dependency group and hands the underlying and
 * position handler to the owning pricer once all are ready. On error, only a locally defined
 * underlying that has a local definition is passed on. Any other error gets no further action
 * after the base handler.
 */
package optionmodel;

import brokerage.dependency.DependencyGroup;
import brokerage.ref.ReferenceResolver;

import jclient.Instrument2;
import jclient.Position;

import jfix.SecurityType;

class UnderlyingResolverOr extends ReferenceResolver
{
    final Instrument2       underlying;
    final Position handler;

    final OptionPricer      owner;

    UnderlyingResolverOr( OptionPricer pricer, Instrument2 option, 
                          DependencyGroup    options, Instrument2 underlying, 
                          Position handler)
    { 
        super(option, options);
        owner = pricer;
        this.underlying = underlying;
        this.handler = handler;
    }
    
    @Override
    protected void onAllReady()
    { 
        owner.onUnderlyingReady(underlying, handler);
    }

    @Override
    protected void onError(  String er, 
                                        Throwable     cause)
    {
        // Base handling runs before the fallback check.
        super.onError(er, cause);
        if( !SecurityType.LOCALLY_DEFINED.equals(
                            underlying.securityType()))
            return;
        if(  !underlying.localDefinition())
            return;

        owner.onUnderlyingReady(underlying, handler);
    }
}
