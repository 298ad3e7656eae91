package feature.livetv;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The watermark's resume button: resumes viewing through the action the watermark was given.
 */
class ResumeButtonListener implements ActionListener {
    final WatermarkPanel panel;

    ResumeButtonListener(WatermarkPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Runnable resume = WatermarkPanel.getResumeAction(panel);
        if (resume != null) {
            resume.run();
        }
    }
}
