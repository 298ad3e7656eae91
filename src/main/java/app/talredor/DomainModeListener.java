package app.talredor;

import com.ib.jolt.util.Holder;

import java.awt.Component;

/**
 * The domain mode of a term structure content, as its settings panel reads and sets it.
 */
final class DomainModeListener implements Holder<TermStructureDomainMode> {

	private final Component panel;
	private final TermStructureContext<?> context;

	DomainModeListener(Component panel, TermStructureContext<?> context) {
		this.panel = panel;
		this.context = context;
	}

	@Override
	public TermStructureDomainMode get() {
		return context.getContent().getDomainMode();
	}

	@Override
	public void set(TermStructureDomainMode mode) {
		context.getContent().setDomainMode(mode);
		panel.repaint();
	}
}
