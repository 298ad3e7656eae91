package pelbetec;

import java.awt.Component;

import javax.swing.JFrame;

import feature.selector.Feature;

import jclient.ClientApp;

/**
 * An action that its feature stopped, to be run once the user has turned the feature on from
 * the feature menu.
 */
public class FeatureCommand implements Runnable {

    private final HotkeyAction action;
    private final Feature feature;
    private final JFrame frame;
    private final Component source;

    public FeatureCommand(HotkeyAction action, Feature feature, JFrame frame, Component source) {
        this.action = action;
        this.feature = feature;
        this.frame = frame;
        this.source = source;
    }

    public HotkeyAction getAction() {
        return action;
    }

    public Feature getFeature() {
        return feature;
    }

    /** The frame the feature menu is shown over. */
    public JFrame getFrame() {
        return frame;
    }

    /** Runs the action for the component it was invoked on. */
    @Override
    public void run() {
        action.takeAction(ClientApp.getInstance(), source);
    }
}
