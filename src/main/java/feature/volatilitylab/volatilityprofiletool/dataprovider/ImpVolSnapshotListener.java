/*
 * Callback that hands the expiry snapshot to its owning implied model and then retries the
 * request; this second refresh does nothing once updateKeys has opened one.
 */
package feature.volatilitylab.volatilityprofiletool.dataprovider;

import jalrotor.models.Callback;

import jfix.SimpleGroupItem;

class ImpVolSnapshotListener implements Callback<SimpleGroupItem> {

	ImpVolSnapshotListener(final ImpVolDataProvider impVolDataProvider) {
		owner = impVolDataProvider;
	}

	@Override
	public void execute(final SimpleGroupItem i) {
		ImpVolDataProvider.onSnapshot(owner, i);
		ImpVolDataProvider.onRefresh(owner);
	}

	final ImpVolDataProvider owner;
}
