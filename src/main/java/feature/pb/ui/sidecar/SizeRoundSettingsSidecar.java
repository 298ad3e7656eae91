package feature.pb.ui.sidecar;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;

import ji18n.Language;

import jbasket.SizeRoundPolicy;
import jbasket.ui.SizeRoundWindow;

import veldaren.sidecar.DockedSidecar;

/**
 * The size-round settings of an orders sidecar: the rounding mode and lot of its ticket. Applying
 * them hides the size-round notice, refreshes the header and asks for a new preview.
 */
class SizeRoundSettingsSidecar extends DockedSidecar {
    private final SizeRoundWindow window;

    SizeRoundSettingsSidecar(final AbstractOrdersSidecar context, final JComponent notice, final SizeRoundPolicy policy,
            final Runnable refreshHeader) {
        window = new SizeRoundWindow(SwingUtilities.getWindowAncestor(context), policy);
        final JComboBox<SizeRoundPolicy.Mode> mode = new JComboBox<>(SizeRoundPolicy.Mode.values());
        mode.setSelectedItem(policy.getMode());
        final JSpinner lot = new JSpinner(new SpinnerNumberModel(policy.getLot(), 1, Integer.MAX_VALUE, 1));
        JButton apply = new JButton(Language.get("Apply"));
        apply.addActionListener(e -> {
            policy.setMode((SizeRoundPolicy.Mode) mode.getSelectedItem());
            policy.setLot(((Number) lot.getValue()).intValue());
            window.dispose();
            if (notice != null) {
                notice.setVisible(false);
            }
            if (refreshHeader != null) {
                refreshHeader.run();
            }
            AbstractOrdersSidecar.submitFor(context);
        });
        JPanel fields = new JPanel();
        fields.add(mode);
        fields.add(lot);
        JPanel content = new JPanel(new BorderLayout());
        content.add(fields, BorderLayout.CENTER);
        content.add(apply, BorderLayout.SOUTH);
        window.getContentPane().add(content);
        window.pack();
    }

    @Override
    public Window getWindow() {
        return window;
    }

    @Override
    public void open() {
        window.setLocationRelativeTo(window.getOwner());
        window.setVisible(true);
    }
}
