/*
 * Callback that stores the option received for the profile on its owning implied model, then
 * retries opening that model's volatility request.
 */
package feature.volatilitylab.volatilityprofiletool.dataprovider;

import jalrotor.models.Callback;

import jclient.Instrument2;

class ImpVolUnderlierListener implements Callback<Instrument2> {

    final ImpVolDataProvider owner;

    ImpVolUnderlierListener(final ImpVolDataProvider impVolDataProvider1) {
		owner = impVolDataProvider1;
    }

    @Override
    public void execute(final Instrument2 underlying) {
    	ImpVolDataProvider.setOption(owner, underlying);
    	ImpVolDataProvider.onRefresh(owner);
    }
}
