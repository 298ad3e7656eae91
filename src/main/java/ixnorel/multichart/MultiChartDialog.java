package ixnorel.multichart;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import jclient.ClientApp;
import jclient.MainFrame;

import jutils.Log;

/**
 * The MultiCharts dialog: each product with whether this machine has it, a button that launches
 * an installed one, and buttons to look for the programs again and to open the settings.
 */
public class MultiChartDialog extends JDialog {
    private static final long serialVersionUID = 1L;

    private final JPanel products = new JPanel(new GridLayout(0, 3, 8, 4));

    public MultiChartDialog(MainFrame owner) {
        super(owner, "MultiCharts");
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton reload = new JButton("Refresh");
        reload.addActionListener(e -> {
            manager().reload();
            fill();
        });
        JButton settings = new JButton("Settings");
        settings.addActionListener(e -> manager().showSettings());
        JButton close = new JButton("Close");
        close.addActionListener(e -> dispose());
        buttons.add(reload);
        buttons.add(settings);
        buttons.add(close);
        products.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        getContentPane().add(products, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        manager().reload();
        fill();
        pack();
        setLocationRelativeTo(owner);
    }

    private static MultiChartsMgr manager() {
        return (MultiChartsMgr) ClientApp.getInstance().getServices().getService("MultiChartsMgr");
    }

    private void fill() {
        products.removeAll();
        for (MultiChartsMgr.ProductType product : MultiChartsMgr.ProductType.values()) {
            boolean installed = MultiChartsMgr.isInstalled(product);
            products.add(new JLabel(product.productName()));
            products.add(new JLabel(installed ? "installed" : MultiChartsMgr.isSupported(product) ? "not found" : "not set up"));
            JButton launch = new JButton("Launch");
            launch.setEnabled(installed);
            launch.addActionListener(e -> launch(product));
            products.add(launch);
        }
        products.revalidate();
    }

    private void launch(MultiChartsMgr.ProductType product) {
        try {
            manager().launch(product);
        } catch (IOException e) {
            Log.error(e);
            JOptionPane.showMessageDialog(this, e.getMessage(), getTitle(), JOptionPane.WARNING_MESSAGE);
        }
    }
}
