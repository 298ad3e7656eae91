package feature.livetv;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import veldaren.plaf.BladeButtonUI;

import trader.common.IconCatalog;
import trader.common.tag.TagType;

/**
 * The pause and resume button at the right of the live TV control row. The player stops while its
 * session is paused and loads the media again once it is resumed.
 */
class PauseButton extends JButton implements ActionListener {

    final ControlPanel panel;

    private PauseButton(ControlPanel panel) {
        this.panel = panel;
        putClientProperty("DISABLE_FOCUS_GLOW", Boolean.TRUE);
        setUI(new BladeButtonUI());
        addActionListener(this);
        updateIcon();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        LiveTVSessionController settings = ControlPanel.getSettings(panel);
        settings.setPaused(!settings.getSession().isPaused());
        updateIcon();
    }

    /**
     * Play while paused, stop while playing, scaled like the other icons of the row.
     */
    private void updateIcon() {
        boolean paused = ControlPanel.getSettings(panel).getSession().isPaused();
        setIcon(ControlPanel.scaleIconOf(panel, paused ? IconCatalog.ICON_PLAY.icon() : IconCatalog.ICON_STOP.icon()));
        setToolTipText(paused ? TagType.LIVE_TV_RESUME.text() : null);
    }

    // Package-level entry point; the marker argument is always null.
    PauseButton(ControlPanel panel, AccessMarker marker) {
        this(panel);
    }
}
