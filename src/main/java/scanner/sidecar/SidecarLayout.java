package scanner.sidecar;

/**
 * Lays out the parts of a sidecar panel one under the other, each as wide as the panel: the stack
 * layout under the name that the sidecar's filter panels use.
 */
public class SidecarLayout extends StackLayout {
}
