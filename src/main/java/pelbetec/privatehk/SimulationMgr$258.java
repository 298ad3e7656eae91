/*
 * Sets the sidecar gradient type to the enum constant named exactly by the parameter. Enum.valueOf
 * is case-sensitive and throws on null or an unknown name, which sends control to the catch. The
 * catch builds a newline-separated list of every supported type name and shows it.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import scanner.sidecar.gradient.GradientConfiguration$Type;

class SimulationMgr$258 extends PrivateHotkeyAction {
    SimulationMgr$258(final SimulationMgr owner, final String name) {
        super(name);
    }
    
    @Override
    public void execute(final ClientApp app, final Component focusedComponent) {
        final String[] flags = PrivateHotkeyAction.guardFlags();
        final String e = this.parameter();
        try {
            app.getSidecarMgr().getGradientSettings().setType(GradientConfiguration$Type.valueOf(e));
            // On success the method returns here, so the list of supported names is only built
            // after a failure.
            return;
        }
        catch (Exception background) {
            final StringBuilder sb = new StringBuilder("Supported parameters are:");
            for (final GradientConfiguration$Type type : GradientConfiguration$Type.values()) {
                sb.append("\n").append(type.toString());
                // With null guard flags the method returns after appending the first name, so no
                // message is shown.
                if (flags == null) {
                    return;
                }
            }
            messages().show(sb.toString());
        }
    }
}
