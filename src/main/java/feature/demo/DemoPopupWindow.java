/*
 * Undecorated, non-modal popup sized to the DemoPopup's image, with an icon dismiss button at the
 * top right and text buttons along the bottom. Both constructors store the popup before calling
 * buildLayout, which reads it for the size, the button text and a layout special case. Every
 * button is given this window to build its action from. createRootPane supplies a PopupRootPane,
 * and getPopup exposes the popup field to package code.
 */
package feature.demo;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.border.EmptyBorder;

import jclient.ClientApp;

import veldaren.ButtonSizeGroup;
import veldaren.BaseDialog;

import trader.common.tag.TagType;

import twslaunch.jutils.ObjectChecks;
import twslaunch.trader.common.BaseUICommon;
import twslaunch.trader.common.LauncherIcons;

public class DemoPopupWindow extends BaseDialog {
    private final DemoPopup popup;

    public DemoPopupWindow(Dialog dialog, DemoPopup popup) {
        super(dialog, "", false, BaseUICommon.WindowType.FIND_BETTER_PARENT);
        this.popup = popup;
        buildLayout();
    }

    public DemoPopupWindow(Frame frame, DemoPopup popup) {
        super(frame, "", false, BaseUICommon.WindowType.FIND_BETTER_PARENT);
        this.popup = popup;
        buildLayout();
    }

    private void buildLayout() {
        ((JComponent) getContentPane()).setOpaque(false);
        setUndecorated(true);
        // Image.getWidth(null) and getHeight(null) return -1 while the size is not yet known, so
        // the image should be fully loaded first.
        setPreferredSize(new Dimension(this.popup.getImage().getWidth(null), this.popup.getImage().getHeight(null)));
        // Axis 0 is BoxLayout.X_AXIS, and the glue added before the button pushes it to the right
        // edge.
        Box topBar = new Box(0);
        topBar.setBorder(BorderFactory.createEmptyBorder(8, 0, 0, 5));
        topBar.setOpaque(false);
        // This one read decides both whether the bottom row is shown and whether apply runs on the
        // button group.
        boolean z = Bar2.isActive();
        topBar.setAlignmentY(0.0f);
        DemoButton demoButton = new DemoButton(this, new DismissAction(this), LauncherIcons.DISMISS);
        topBar.add(Box.createHorizontalGlue());
        topBar.add(demoButton);
        JPanel panel = new JPanel();
        panel.setOpaque(false);
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        JPanel navBar = new JPanel();
        navBar.setOpaque(false);
        // Right-aligned with 5px between buttons.
        navBar.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 0));
        navBar.setBorder(new EmptyBorder(0, 0, 10, 5));
        DemoTextButton closeBtn = new DemoTextButton(this, new CloseAction(this), TagType.CLOSE.getText());
        DemoTextButton popupBtn = new DemoTextButton(this, new PopupAction(this), this.popup.buttonText().getText());
        navBar.add(closeBtn);
        // With the flag false navBar is never added to panel, so neither Close nor the popup
        // button appears.
        if (z) {
            if (this.popup == DemoPopup.IBISV_TRADING_ANNOUNCEMENT) {
                // Only for IBISV_TRADING_ANNOUNCEMENT, a 50 px strut sits between Close and the
                // popup button.
                JComponent spacer = (JComponent) Box.createHorizontalStrut(50);
                spacer.setOpaque(false);
                navBar.add(spacer);
            }
            panel.add(navBar);
        }
        ButtonSizeGroup buttonRegistry = new ButtonSizeGroup();
        buttonRegistry.add(closeBtn);
        if (z) {
            // The popup button joins the row and the group only with a non-null, valid session;
            // otherwise apply sees Close alone.
            if (getClientApp().getSession() != null && getClientApp().getSession().isValid()) {
                navBar.add(popupBtn);
                buttonRegistry.add(popupBtn);
            }
            buttonRegistry.apply();
        }
        JPanel content = new JPanel();
        content.setOpaque(false);
        content.setLayout(new BorderLayout());
        content.add(topBar, "North");
        content.add(panel, "South");
        add(content);
        // Packs to the fixed preferred size set from the image, not to the content's size.
        pack();
        ObjectChecks.check(this);
    }

    @Override
    protected JRootPane createRootPane() {
        return new PopupRootPane(this);
    }

    static DemoPopup getPopup(DemoPopupWindow instance) {
        return instance.popup;
    }

    static ClientApp getAccount() {
        return ClientApp.getInstance();
    }
}
