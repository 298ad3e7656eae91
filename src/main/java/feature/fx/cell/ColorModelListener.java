/*
 * On a color model change, this listener detaches itself from the host's old scheme, stores the
 * new model on the host, subscribes to it and forces a host refresh.
 */
package feature.fx.cell;

class ColorModelListener extends ColorListener {
	final PriceCell host;

	ColorModelListener(PriceCell _host) {
		host = _host;
	}

	@Override
	public void onColorModelChanged(ColorModel model) {
		if (PriceCell.getColorScheme(host) != null) {
			PriceCell.getColorScheme(host).removeListener(this);
		}
		PriceCell.setColorScheme(host, model);
		PriceCell.getColorScheme(host).addListener(this);
		host.refresh(true);
	}

}
