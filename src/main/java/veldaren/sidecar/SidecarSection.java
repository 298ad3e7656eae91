package veldaren.sidecar;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JPanel;

/**
 * A section of a sidecar that shows one template: the item made for the selected template, then
 * the extra items a subclass adds, in the section's item container. rebuild makes them again for
 * another template.
 *
 * @param <T> the templates the section shows
 * @param <I> the item it makes for a template
 */
public abstract class SidecarSection<T, I> extends JPanel {

	private static final long serialVersionUID = 1L;

	private final Component sidecar;
	private final T template;
	private final SidecarItemContainer container = new SidecarItemContainer();
	private T selectedTemplate;

	protected SidecarSection(Component sidecar, T template) {
		super(new BorderLayout());
		this.sidecar = sidecar;
		this.template = template;
		setOpaque(false);
		add(container, BorderLayout.CENTER);
	}

	/** The sidecar the section belongs to. */
	protected Component getSidecar() {
		return sidecar;
	}

	protected SidecarItemContainer getContainer() {
		return container;
	}

	/** The template the section was last built for, or null before the first rebuild. */
	public T getSelectedTemplate() {
		return selectedTemplate;
	}

	/** Makes the section's items again for the template. */
	public void rebuild(T selected) {
		container.removeAll();
		selectedTemplate = selected;
		I item = createItem(selected);
		if (item instanceof Component) {
			container.add((Component) item);
		} else if (item instanceof SidecarItemSource) {
			container.add(((SidecarItemSource) item).getItemComponent());
		}
		addExtraItems(container, selected, template);
		container.revalidate();
		container.repaint();
	}

	/** Shows the section for the template given at construction again. */
	public void reset() {
		rebuild(template);
	}

	protected abstract I createItem(T template);

	/** Adds items after the template's own; the template given at construction is the third argument. */
	protected void addExtraItems(SidecarItemContainer items, T selected, T original) {
	}

	/** The icon the section's items show for the given one; the same icon by default. */
	protected Icon adjustIcon(Icon icon) {
		return icon;
	}
}
