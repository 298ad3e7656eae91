/*
 * Stacks a colour-scheme panel and a domain-axis-mode choice vertically and forwards OK and Cancel
 * to each in the order they were added. On destroy it destroys those that are Destroyable.
 */
package app.talredor;

import com.ib.jolt.gui.OKCancelProcessor;
import com.ib.jolt.util.Destroyable;
import com.ib.jolt.util.Destroyables;
import com.ib.jolt.util.Sets;

import app.gui.EnumChoicePanel;

import java.awt.Component;
import java.util.Set;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public final class SettingsTabPanel extends JPanel implements OKCancelProcessor, Destroyable {

	private final Set<OKCancelProcessor> processors;

	private final Destroyables.Collector destroyables;

	public SettingsTabPanel(TermStructureContext<?> context) {
		super(null);

		// A linked set, so OK and Cancel reach processors in insertion order and a processor added
		// twice is kept once.
		processors = Sets.newLinkedHashSet(2);
		destroyables = Destroyables.newCollector();

		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));

		addProcessor(new ColorSchemePanel(context));
		addProcessor(new EnumChoicePanel<>(TermStructureDomainMode.class,
				"Domain_Axis_Mode", context.getEventSink(), new DomainModeListener(this, context)));
	}

	@Override
	public void destroy() {
		destroyables.destroy();
	}

	@Override
	public void onOK() {
		for (OKCancelProcessor processor : processors) {
			processor.onOK();
		}
	}

	@Override
	public void onCancel() {
		for (OKCancelProcessor processor : processors) {
			processor.onCancel();
		}
	}

	public <T extends Component & OKCancelProcessor> void addProcessor(T processor) {
		processors.add(processor);
		super.add(processor);

		// Only Destroyable processors are collected; ColorSchemePanel does not implement it, so
		// destroy leaves that panel alone.
		if (processor instanceof Destroyable) {
			destroyables.add((Destroyable) processor);
		}
	}

}
