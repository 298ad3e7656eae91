package feature.pb.ui.tile_control;

import feature.partitions.PortfolioSummary;

import java.awt.BorderLayout;
import java.util.Date;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shows whether the synced account is due for a rebalance: it is once its portfolio is known and
 * the template's sync date is today or past.
 */
class SyncPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    private final transient BacktestingToolTile tile;
    private final JLabel stateLabel = new JLabel(" ");
    private transient PortfolioSummary data;

    SyncPanel(BacktestingToolTile tile, Action syncAction) {
        super(new BorderLayout(4, 0));
        this.tile = tile;
        setOpaque(false);
        add(stateLabel, BorderLayout.CENTER);
        if (syncAction != null) {
            add(new JButton(syncAction), BorderLayout.EAST);
        }
    }

    void setData(PortfolioSummary data) {
        this.data = data;
        stateLabel.setText(data == null ? " " : (needsRebalance() ? "Rebalance due" : "In sync"));
    }

    boolean needsRebalance() {
        if (data == null || tile == null) {
            return false;
        }
        Date syncDate = tile.getTemplate().isEmpty() ? null : tile.getTemplate().getSyncDate();
        return syncDate != null && !syncDate.after(new Date());
    }

    @Override
    public void setForeground(java.awt.Color fg) {
        super.setForeground(fg);
        if (stateLabel != null) {
            stateLabel.setForeground(fg);
        }
    }
}
