package app.talredor;

import com.ib.jolt.util.Destroyable;

import feature.volatilitylab.base.CustomDate;
import feature.volatilitylab.ui.SelectionModel;

import java.awt.Component;

import veldaren.wintab.ViewChange;
import veldaren.wintab.ContextListener;

/**
 * The selected dates of a context as a settings panel follows them: kept up to date while the
 * panel is open, and sent to the charts (in a DetachAction) when the panel lets it go.
 */
public final class TermStructureListener extends SelectionModel<CustomDate> implements ContextListener, Destroyable {

	private final Component panel;
	private final TermStructureContext<?> context;

	public TermStructureListener(Component panel, TermStructureContext<?> context) {
		this.panel = panel;
		this.context = context;
		setSelection(context.getDays().getSelectedDates());
		context.addListener(this);
	}

	@Override
	public void onEvent(ViewChange event) {
		if (event instanceof DateChangedEvent) {
			setSelection(context.getDays().getSelectedDates());
			panel.repaint();
		}
	}

	@Override
	public void destroy() {
		context.removeListener(this);
	}
}
