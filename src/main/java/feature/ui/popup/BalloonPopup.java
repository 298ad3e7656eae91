/*
 * Draws a rounded, shadowed balloon holding an HTML text pane and lets two animations fade it in
 * and out. The constructor makes the panel 55 pixels larger than the text in each dimension,
 * prepares three same-sized image buffers and renders the text once into textImage; the panel and
 * the text pane both start hidden. showBalloon centres a new balloon in a root pane's layered pane
 * and starts the fade-in, and dismiss stops both animations and removes it. The package-private
 * static helpers give other classes here the colours, buffers and text pane.
 */
package feature.ui.popup;

import java.awt.AlphaComposite;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

import ji18n.Language;
import veldaren.html.HtmlPaneFactory;
import jutils.thread.ComponentAnimation;

public class BalloonPopup extends JPanel
{

    private static final int PADDING = 55;
    private final ComponentAnimation<BalloonPopup> repaintTimer;
    private Color fillColor;
    private Color shadowColor;
    private final JTextPane textPane;
    private boolean textVisible;
    private final BufferedImage textImage;
    private final BufferedImage backBuffer;
    private BufferedImage shadowImage;
    private final ComponentAnimation<BalloonPopup> fadeTimer;
    private final RenderingHints renderingHints = new RenderingHints(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

    public BalloonPopup(JTextPane textPane_)
    {
    	fillColor = new Color(255, 255, 200);
    	shadowColor = new Color(0.0F, 0.0F, 0.0F, 0.5F);
        textVisible = false;
        renderingHints.put(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
        renderingHints.put(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_QUALITY);
        renderingHints.put(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        renderingHints.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        renderingHints.put(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
        renderingHints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        textPane = textPane_;
        textPane.setOpaque(false);
        setPreferredSize(new Dimension(textPane.getPreferredSize().width + 55, textPane.getPreferredSize().height + 55));
        // Image type 6 is BufferedImage.TYPE_4BYTE_ABGR, which keeps an alpha channel for the
        // translucent drawing.
        backBuffer = new BufferedImage(getPreferredSize().width, getPreferredSize().height, 6);
        textImage = new BufferedImage(getPreferredSize().width, getPreferredSize().height, 6);
        shadowImage = new BufferedImage(getPreferredSize().width, getPreferredSize().height, 6);
        setSize(getPreferredSize());
        repaintTimer = new FadeInAnimation(this, this, 100, 16);
        fadeTimer = new FadeAnimation(this, this, 100, 16);
        Graphics2D graphics2d = textImage.createGraphics();
        graphics2d.setRenderingHints(renderingHints);
        // The text is painted into textImage before the pane is hidden and added, so an image of
        // it exists before any animation runs.
        SwingUtilities.paintComponent(graphics2d, textPane, this, 0, 0, textPane.getPreferredSize().width, textPane.getPreferredSize().height);
        graphics2d.dispose();
        setVisible(false);
        this.textPane.setVisible(false);
        add(this.textPane);
        addMouseListener(new BalloonClickListener(this));
    }

    private void repaintOwner()
    {
        Container container = getParent();
        if(container != null){
            repaintArea(container);
        }
    }

    /**
     * Repaints the balloon's bounds grown by 13 pixels on the left and top and 14 on the right and
     * bottom, so the area just around the edges is repainted as well.
     */
    private void repaintArea(Container container)
    {
        Rectangle rectangle = getBounds();
        container.repaint(rectangle.x - 13, rectangle.y - 13, rectangle.width + 27, rectangle.height + 27);
    }

    /**
     * Both animations are suspended first. With bypass off, a balloon with no parent stops there;
     * otherwise it leaves its parent and the area it covered is repainted.
     */
    public void dismiss()
    {
        repaintTimer.suspendDriver();
        fadeTimer.suspendDriver();
        boolean bits = Popup.getBypass() != null;
        Container container = getParent();
        if(!bits){
            if(container == null) return;
        }
        container.remove(this);
        repaintArea(container);
    }

    public void startAnimation()
    {
        repaintTimer.reset();
    }

    @Override
    protected void paintComponent(Graphics graphics)
    {
        // Example: a 255x155 panel gives a balloon rectangle at (10,10) of 235x135 and a corner
        // arc of 27, which is 20 percent of the shorter side.
        Rectangle rectangle = new Rectangle(getSize());
        rectangle.x = 10;
        boolean bits = Popup.getBypass() != null;
        rectangle.y = 10;
        rectangle.width -= 20;
        rectangle.height -= 20;
        int i = (int)((double)Math.min(rectangle.width, rectangle.height) * 0.20000000000000001D);
        Graphics2D graphics2d = (Graphics2D)graphics;
        graphics2d.setRenderingHints(renderingHints);
        Graphics2D graphics2d1 = shadowImage.createGraphics();
        graphics2d1.setRenderingHints(renderingHints);
        graphics2d1.setColor(shadowColor);
        // Five passes (j = 0, 2, 4, 6, 8) stack half-transparent rounded rectangles, each 2 pixels
        // smaller and 1 pixel further in, shifted 7 left and 7 down, so the shadow is darkest in
        // the middle. With bypass on, only the first pass runs.
        for(int j = 0; ; j += 2)
        {
            if(j >= 10){
                // DstOut with opaque black erases the balloon area from the shadow, so the shadow
                // shows only outside it. The later full fillRect clears shadowImage, because that
                // image is reused on every paint.
                graphics2d1.setComposite(AlphaComposite.DstOut);
                graphics2d1.setColor(Color.BLACK);
                graphics2d1.fillRoundRect(rectangle.x, rectangle.y, rectangle.width, rectangle.height, i, i);
                graphics2d.drawImage(shadowImage, 0, 0, this);
                graphics2d1.fillRect(0, 0, shadowImage.getWidth(), shadowImage.getHeight());
                graphics2d.setColor(fillColor);
                graphics2d.fillRoundRect(rectangle.x, rectangle.y, rectangle.width, rectangle.height, i, i);
                break;
            }
            graphics2d1.fillRoundRect((rectangle.x - 7) + j / 2, 7 + rectangle.y + j / 2, rectangle.width - j, rectangle.height - j, i, i);
            if(bits){
                break;
            }
        }
        graphics2d1.dispose();

        // While the live text pane is shown, Swing paints it as a child, so here it only needs to
        // be placed at (20,20). Otherwise the prepared backBuffer is drawn there once textVisible
        // is set.
        if(!bits && textPane.isVisible())
        {
            textPane.setLocation(20, 20);
            return;
        }

        if(!bits && textVisible)
        {
            graphics2d.drawImage(backBuffer, 20, 20, this);
        }
    }

    public static BalloonPopup showBalloon(RootPaneContainer rootpanecontainer, String s, ActionListener actionlistener)
    {
        // Centring uses integer division on the root pane size; for a 600x500 root pane and a
        // 255x155 balloon, the location is (172,172).
        BalloonPopup balloonpopup = new BalloonPopup(HtmlPaneFactory.getInstance().createTextPane(s, actionlistener, false));
        rootpanecontainer.getLayeredPane().add(balloonpopup);
        balloonpopup.setLocation((rootpanecontainer.getRootPane().getWidth() - balloonpopup.getWidth()) / 2, (rootpanecontainer.getRootPane().getHeight() - balloonpopup.getHeight()) / 2);
        balloonpopup.startAnimation();
        return balloonpopup;
    }

    /**
     * Demo entry point that shows a balloon over a green 600x500 panel in a dialog.
     */
    public static void main(String args[])
    {
        JDialog jdialog = new JDialog();
        JPanel jpanel = new JPanel(new BorderLayout());
        jpanel.setPreferredSize(new Dimension(600, 500));
        jpanel.setBackground(Color.GREEN);
        jdialog.setContentPane(jpanel);
        jdialog.pack();
        jdialog.setVisible(true);
        showBalloon(jdialog, Language.get("Default_Column_help"), new DemoLinkListener());
        jdialog.addWindowListener(new DemoWindowListener());
    }

    static Color setFillColor(BalloonPopup balloonpopup, Color color1)
    {
        return balloonpopup.fillColor = color1;
    }

    static Color setShadowColor(BalloonPopup balloonpopup, Color color1)
    {
        return balloonpopup.shadowColor = color1;
    }

    static void repaintOwner(BalloonPopup balloonpopup)
    {
        balloonpopup.repaintOwner();
    }

    static ComponentAnimation getFadeTimer(BalloonPopup balloonpopup)
    {
        return balloonpopup.fadeTimer;
    }

    static BufferedImage getBackBuffer(BalloonPopup balloonpopup)
    {
        return balloonpopup.backBuffer;
    }

    static BufferedImage getTextImage(BalloonPopup balloonpopup)
    {
        return balloonpopup.textImage;
    }

    static RenderingHints getRenderingHints(BalloonPopup balloonpopup)
    {
        return balloonpopup.renderingHints;
    }

    static boolean setTextVisible(BalloonPopup balloonpopup, boolean flag)
    {
        return balloonpopup.textVisible = flag;
    }

    static JTextPane getTextPane(BalloonPopup balloonpopup)
    {
        return balloonpopup.textPane;
    }

}
