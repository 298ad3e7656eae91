package veldaren.sidecar;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.EnumMap;
import java.util.Map;

import javax.swing.JPanel;

/**
 * The part of a window that holds its sidecars, one of each kind. Sidecars that are components
 * are shown along its side.
 */
public class SidecarContainer extends JPanel implements SidecarHost {

	private final Map<SidecarType, SidecarEntry> entries = new EnumMap<SidecarType, SidecarEntry>(SidecarType.class);

	public SidecarContainer() {
		super(new BorderLayout());
		setOpaque(false);
	}

	/** Adds the entry, replacing any of its kind. */
	public void addSidecar(SidecarEntry entry) {
		SidecarEntry old = entries.put(entry.getType(), entry);
		if (old != null && old != entry) {
			removeComponent(old);
		}
		if (entry instanceof Component) {
			add((Component)entry, BorderLayout.EAST);
		}
		revalidate();
	}

	public SidecarEntry findSidecar(SidecarType type) {
		return entries.get(type);
	}

	@Override
	public Sidecar getSidecar(SidecarType type) {
		SidecarEntry entry = entries.get(type);
		return entry instanceof Sidecar ? (Sidecar)entry : null;
	}

	@Override
	public void setSidecar(SidecarType type, Sidecar sidecar) {
		addSidecar(sidecar);
	}

	@Override
	public void clearSidecar(Sidecar sidecar) {
		removeSidecar(sidecar);
	}

	public void removeSidecar(Sidecar sidecar) {
		removeSidecar((SidecarEntry)sidecar);
	}

	/** Removes the entry where it is the one held for its kind. */
	public void removeSidecar(SidecarEntry entry) {
		if (entry != null && entries.get(entry.getType()) == entry) {
			entries.remove(entry.getType());
			removeComponent(entry);
			revalidate();
			repaint();
		}
	}

	private void removeComponent(SidecarEntry entry) {
		if (entry instanceof Component && ((Component)entry).getParent() == this) {
			remove((Component)entry);
		}
	}
}
