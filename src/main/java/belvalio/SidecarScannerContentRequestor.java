/*
 * Supplies a blade tab's sidecar scanner content. If the scanner is enabled, restore builds the
 * content from the template with the stored id; otherwise it registers a listener that builds it
 * later. Until then, getContent returns a placeholder.
 */
package belvalio;

import jclient.ClientApp;

import scanner.sidecar.SidecarScannerManager;
import scanner.sidecar.SidecarScannerContent;
import scanner.sidecar.vehicle.SidecarScannerTemplate;

import trader.common.factory.ControlFlags;
import trader.common.factory.TimeSalesData;

/**
 * Blade tab content requestor for sidecar scanner content; a placeholder
 * content is served until the scanner template has been loaded.
 */
public class SidecarScannerContentRequestor extends BladeTabContentRequestor {
    /**
     * Shared by both contents: the placeholder is attached to it, and built content is loaded
     * through it.
     */
    private final ContentLoader m_loader = new ContentLoader();
    private final SidecarScannerContent m_dummyContent;
    private final int m_templateId;
    /**
     * Null until loadContent finds the template.
     */
    private SidecarScannerContent m_content;

    public static SidecarScannerManager getSidecarScanner() {
        return ClientApp.getInstance().getSidecarMgr();
    }

    public SidecarScannerContentRequestor(BladeContentPostProcessor postProcessor, int templateId, int barLength) {
        super( postProcessor, barLength);
        m_dummyContent = new SidecarScannerContent();
        m_dummyContent.setContentLoader(m_loader);
        m_templateId = templateId;
    }

    @Override
    public void restore(ControlFlags factory, TimeSalesData callback) {
        if (SidecarScannerManager.isEnabled()) {
            loadContent( factory, callback);
        } else {
            // load the content once the scanner responds
            getSidecarScanner().addListener(new ScannerResponseListener(this, factory, callback));
        }
        // Runs in both branches without waiting, so the tab can finish restoring while it still
        // shows the placeholder.
        completeRestore(factory, callback);
    }

    /**
     * Lets package classes trigger the private load.
     */
    static void loadContentOf(SidecarScannerContentRequestor requestor, ControlFlags factory, TimeSalesData callback) {
        requestor.loadContent(factory, callback);
    }

    private void loadContent(ControlFlags factory, TimeSalesData callback) {
        SidecarScannerTemplate template = getSidecarScanner().getTemplates().getTemplate(m_templateId, true);
        // A missing template leaves the current content unchanged.
        if (template == null) {
            return;
        }
        m_content = getSidecarScanner().buildScannerContent(template);
        m_loader.load(m_content);
    }

    @Override
    protected AbstractContent getContent() {
        return (m_content!=null) ? m_content : m_dummyContent;
    }


}
