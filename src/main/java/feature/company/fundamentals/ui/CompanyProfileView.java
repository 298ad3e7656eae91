package feature.company.fundamentals.ui;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import feature.company.CompanyProfile;
import feature.font.FontType;

import jclient.ClientApp;
import jclient.FontListener;

/**
 * Shows a company's profile: its title and sector above the description of its business, all in
 * the fundamentals font, which it follows until destroy is called.
 */
public class CompanyProfileView extends JPanel {
    private final JLabel titleLabel = new JLabel();
    private final JLabel sectorLabel = new JLabel();
    private final JTextArea descriptionArea = new JTextArea();
    private final FontListener fontListener = new ProfileFontListener(this);

    public CompanyProfileView(CompanyProfile profile) {
        super(new BorderLayout());
        setOpaque(false);
        titleLabel.setText(profile.getTitle());
        sectorLabel.setText(profile.getSector());
        descriptionArea.setText(profile.getDescription());
        descriptionArea.setEditable(false);
        descriptionArea.setLineWrap(true);
        descriptionArea.setWrapStyleWord(true);
        descriptionArea.setOpaque(false);
        JPanel header = new JPanel(new BorderLayout());
        header.setOpaque(false);
        header.add(titleLabel, BorderLayout.NORTH);
        header.add(sectorLabel, BorderLayout.SOUTH);
        add(header, BorderLayout.NORTH);
        add(descriptionArea, BorderLayout.CENTER);
        refreshFonts();
        ClientApp.instance().getFontManager().addFontListener(FontType.FUNDAMENTALS, fontListener);
    }

    /**
     * Shows the texts in the current fundamentals font, the title in bold.
     */
    public void refreshFonts() {
        Font font = FontType.FUNDAMENTALS.font();
        titleLabel.setFont(font.deriveFont(Font.BOLD));
        sectorLabel.setFont(font);
        descriptionArea.setFont(font);
        revalidate();
        repaint();
    }

    /**
     * Stops following the fundamentals font.
     */
    public void destroy() {
        ClientApp.instance().getFontManager().removeFontListener(FontType.FUNDAMENTALS, fontListener);
    }
}
