/*
 * ProxyListener whose refreshed notifications are reduced to onChange with the up state, which
 * here does nothing.
 */
package veldaren;

import jalrorio.proxy.ProxyListener;

class ProxyStateAdapter implements ProxyListener {
    final ToolbarOwner owner;
	ProxyStateAdapter(final ToolbarOwner owner) {
        this.owner = owner;
    }
	@Override
	public void onChange(boolean up) {}
	@Override
	public void onChangeRefreshed(final boolean up, final boolean refreshed) {
		onChange(up);
	}
}
