/*
 * Shows one order type detail as a bordered panel: a title label, plus a link row whose click
 * opens a browser through LinkClickListener. A static enabled flag is shared by every panel and by
 * the listener. It starts false, so isDisabled returns true until setPanelEnabled(true) is called.
 * The constructor reads the flag once, and that value decides how the title is shown, whether the
 * link row appears and which host path the link uses. isSameAs compares panels using the same
 * flag.
 */
package information;

import feature.rss.newswire.BasePanel;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import veldaren.html.HtmlRenderer;

import jutils.Log;
import jutils.StringUtils;

import scanner.sidecar.ContractListener;

import trader.common.ComponentFactory;
import trader.common.ColorRgba;
import trader.common.ServiceLocator;
import trader.common.tag.TagType;

public class OrderTypeInfoPanel extends BasePanel {

    public static final String ALGO_TYPE_PREFIX = "ALGO_TYPE__";
    public static final String ORDER_TYPE_PREFIX = "ORDER_TYPE__";
    public static final String LINK_SUFFIX = "_LINK";
    /**
     * Mid grey at half opacity.
     */
    private static final ColorRgba BORDER_COLOR = new ColorRgba(0.5f, 0.5f, 0.5f, 0.5f);
    private static final int DEFAULT_LEVEL = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    private OrderTypeDetail detail;
    /**
     * Shared by all panels; a click on any link can flip it for every panel.
     */
    private static boolean enabled;

    static {
        setPanelEnabled(false);
    }

    public OrderTypeInfoPanel(Component c, OrderTypeDetail j) {
        super(c);
        // Read once, so a toggle during construction does not change which branches run.
        boolean h1 = isDisabled();
        detail = j;
        Font font = c.getFont();
        String s = StringUtils.normalize(j.getTitle());
        String s1 = j.getLink();
        setBorder(ComponentFactory.createBorder(font, BORDER_COLOR));
        int size = font.getSize();
        ContractListener l = new ContractListener(size);
        setLayout(l);
        // The title is passed through defaultString only when panels are disabled and the title is
        // not blank.
        if (h1) {
            if (!Log.isBlank(s)) {
                s = Log.defaultString(s);
            }
        }
        JLabel label = new JLabel(s);
        add(label);
        // The link row is built when panels are enabled, or when the detail has an empty link.
        if (!h1 || Log.isEmpty(s1)) {
            String s4 = s1;
            if (h1) {
                // the link opens on the default host path
                s4 = ServiceLocator.instance.getConfig().getHostPath();
            }
            FlowLayout f = new FlowLayout(FlowLayout.LEFT);
            f.setHgap(0);
            f.setVgap(0);
            JPanel panel = new JPanel(f);
            // The host path and the detail's link are kept separately; the listener joins them
            // into a URL only when clicked.
            LinkClickListener r = new LinkClickListener(this, s4, s1);
            HtmlRenderer htmlRenderer = HtmlRenderer.getInstance();
            JComponent label1 = htmlRenderer.createLink(TagType.LINK_LABEL.toString(), r);
            panel.add(label1);
            add(panel);
        }
        if (h1) {
            return;
        }
        Log.setInstances(new Log[5]);
    }

    @Override
    protected boolean isSameAs(BasePanel c) {
        // When disabled: true if selected, otherwise true only when both details match by
        // Log.sameAs. When enabled: the result is isSelected() alone.
        boolean h1 = isDisabled();
        if (!(c instanceof OrderTypeInfoPanel)) {
            return false;
        }
        OrderTypeInfoPanel to = (OrderTypeInfoPanel) c;
        boolean d1 = isSelected();
        if (h1) {
            if (d1) {
                return true;
            }
            d1 = Log.sameAs(detail, to.detail);
            if (h1) {
                if (d1) {
                } else {
                    return false;
                }
            }
            return true;
        }
        return d1;
    }

    public static void setPanelEnabled(boolean enabled1) {
        enabled = enabled1;
    }

    public static boolean isPanelEnabled() {
        return enabled;
    }

    /**
     * Negation of isPanelEnabled; true at class load.
     */
    public static boolean isDisabled() {
        if (isPanelEnabled()) {
            return false;
        }
        return true;
    }
}
