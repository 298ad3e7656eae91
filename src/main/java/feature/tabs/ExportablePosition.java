package feature.tabs;

/**
 * A desktop tab as the tab sidecar lists it: its name and whether it can be opened.
 */
public interface ExportablePosition extends feature.sidecar.SidecarItem<String> {
	String getName();

	boolean isEnabled();
}
