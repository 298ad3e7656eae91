package feature.desktop;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import belvalio.ExtendedConfiguration;
import belvalio.InternalFrameConfiguration;
import belvalio.WindowConfiguration;
import belvalio.WindowsSettings;

/**
 * A container window in the settings with what stands on it: its tabs, and for each of its
 * desktops the windows placed there and their frames.
 */
public class ContentRow {
	private final WindowConfiguration containerAnchor;
	private final ContainerTabsConfiguration containerTabs;
	private final Map<DesktopConfiguration, List<WindowConfiguration>> desktopWindows = new LinkedHashMap<DesktopConfiguration, List<WindowConfiguration>>();
	private final Map<DesktopConfiguration, List<InternalFrameConfiguration>> desktopFrames = new LinkedHashMap<DesktopConfiguration, List<InternalFrameConfiguration>>();
	private final Map<InternalFrameConfiguration, WindowConfiguration> frameWindows = new LinkedHashMap<InternalFrameConfiguration, WindowConfiguration>();

	ContentRow(WindowConfiguration containerAnchor, WindowsSettings windows) {
		this.containerAnchor = containerAnchor;
		this.containerTabs = DesktopHelper.getContainerTabs(containerAnchor);
		if (containerTabs == null) {
			return;
		}
		for (WindowConfiguration wc : DesktopHelper.getLinkedWindows(windows, containerAnchor)) {
			DesktopConfiguration desktop = DesktopHelper.desktopOf(containerTabs, wc);
			List<WindowConfiguration> list = desktopWindows.get(desktop);
			if (list == null) {
				list = new ArrayList<WindowConfiguration>();
				desktopWindows.put(desktop, list);
				desktopFrames.put(desktop, new ArrayList<InternalFrameConfiguration>());
			}
			list.add(wc);
			ExtendedConfiguration frame = containerAnchor.getExtendedConfiguration(DesktopHelper.getFrameKey(wc));
			if (frame == null) {
				frame = containerAnchor.getComponentConfiguration(DesktopHelper.getFrameKey(wc));
			}
			if (frame instanceof InternalFrameConfiguration) {
				desktopFrames.get(desktop).add((InternalFrameConfiguration) frame);
				frameWindows.put((InternalFrameConfiguration) frame, wc);
			}
		}
	}

	public WindowConfiguration getContainerAnchor() {
		return containerAnchor;
	}

	/** The container's tabs; null for a container that has none. */
	public ContainerTabsConfiguration getContainerTabs() {
		return containerTabs;
	}

	public Map<DesktopConfiguration, List<WindowConfiguration>> getDesktopWindows() {
		return desktopWindows;
	}

	public Map<DesktopConfiguration, List<InternalFrameConfiguration>> getDesktopFrames() {
		return desktopFrames;
	}

	public Map<InternalFrameConfiguration, WindowConfiguration> getFrameWindows() {
		return frameWindows;
	}
}
