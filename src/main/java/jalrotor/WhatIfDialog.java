/*
 * Dialog that shows a what-if report. The report's detail rows fill a scrolling table, below which
 * sit a note label and an HTML pane holding one link. A single centred default button sits at the
 * bottom. The constructor builds, packs, centres and shows the dialog, so creating it is enough to
 * display it. Link clicks go to WhatIfLinkListener, and refresh opens the service locator's link
 * handler.
 */
package jalrotor;

import java.awt.BorderLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.text.html.HTMLEditorKit;

import jfix.WhatIfReport;

import ji18n.Language;

import veldaren.BaseDialog;

import trader.action.BasicAction;
import trader.common.ComponentFactory;
import trader.common.ServiceLocator;
import trader.common.tag.TagLabel;
import trader.common.tag.TagType;

public class WhatIfDialog extends BaseDialog
{
    public WhatIfDialog (JFrame parent, WhatIfReport report)
    {
        super (parent, 
            Language.a("What_If_Title", new String[] {report.getTitle ()}), 
            false);
    
        JPanel mainPanel = new JPanel ();
        
        // The action is bound to this dialog; its button later becomes the root pane's default
        // button, so Enter triggers it.
        BasicAction action = new WhatIfAction (this, TagType.DEFAULT_BUTTON);

        mainPanel.setLayout (new BorderLayout ());

        JTable table = new ReportTable (report.getDetails ());
        JScrollPane scrollPane = new JScrollPane (table);
        mainPanel.add (scrollPane, BorderLayout.CENTER);
        // Removes the table's own border, leaving the scroll pane's border to frame it.
        table.setBorder (null);

        JPanel controlPanel = new JPanel ();
        
        JButton button = action.createButton ();
        
        controlPanel.setLayout (new BoxLayout (controlPanel, BoxLayout.X_AXIS));
        // Glue on both sides keeps the button centred however wide the row becomes.
        controlPanel.add (Box.createHorizontalGlue ());
        controlPanel.add (button);
        controlPanel.add (Box.createHorizontalGlue ());

        JPanel bottomPanel = new JPanel ();
        bottomPanel.setLayout (new BoxLayout (bottomPanel, BoxLayout.Y_AXIS));
        bottomPanel.add (ComponentFactory.createSpacer ());
        bottomPanel.add (controlPanel);
        bottomPanel.add (ComponentFactory.createSpacer ());
        
        JPanel contentPane = new JPanel ();
        contentPane.setLayout (new BorderLayout ());

        contentPane.add (mainPanel, BorderLayout.CENTER);
        
        TagLabel noteLabel = new TagLabel (TagType.NOTE);
        noteLabel.setFont (
            ComponentFactory.deriveFont (ComponentFactory.getFont (2)));

        JPanel footerPanel = new JPanel ();
        
        // The footer sits below the table inside mainPanel, so it stays in the centre region above
        // the button row.
        mainPanel.add (footerPanel, BorderLayout.SOUTH);
        footerPanel.setLayout (new BoxLayout (footerPanel, BoxLayout.Y_AXIS));

        JPanel labelPanel;
        labelPanel = new JPanel ();
        labelPanel.setLayout (new BorderLayout ());
        labelPanel.add (noteLabel, BorderLayout.WEST);

        footerPanel.add (Box.createVerticalStrut (6));
        footerPanel.add (labelPanel);

        JTextPane txtpnLink = new JTextPane ();
        // The HTML kit turns the anchor into a hyperlink, and the pane must be non-editable for
        // Swing to deliver hyperlink events to the listener.
        txtpnLink.setEditorKit (new HTMLEditorKit ());
        txtpnLink.setEditable (false);
        txtpnLink.setBackground (ComponentFactory.getBackgroundColor ());
        txtpnLink.addHyperlinkListener (new WhatIfLinkListener (this));
        // The href is only a placeholder target; what a click does is decided by
        // WhatIfLinkListener.
        txtpnLink.setText("<a href='#'>" + Language.a ("Portfolio_Marigin_Link") + "</a>");

        footerPanel.add (Box.createVerticalStrut (7));
        footerPanel.add (txtpnLink);
        footerPanel.add (Box.createVerticalStrut (8));

        contentPane.add (controlPanel, BorderLayout.SOUTH);
        
        getRootPane ().setDefaultButton (button);
        
        setContentPane (contentPane);
        
        // Closing disposes the dialog rather than just hiding it.
        setDefaultCloseOperation (DISPOSE_ON_CLOSE);
        
        // Packing first gives the dialog its final size before it is centred and shown.
        pack ();
        jutils.Log.center (this);
        setVisible (true);
    }
    
    void refresh ()
    {
        ServiceLocator.linkHandler.open ();
    }
}
