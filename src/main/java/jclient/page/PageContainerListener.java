package jclient.page;

import java.awt.Component;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;

/**
  * PageContainerListener updates the shown page
  * when pages are added to or removed from the container.
  */
class PageContainerListener extends ContainerAdapter {
    PageContainerListener(final PageContainer parent) {
        this.parent = parent;
    }

    @Override public void componentAdded(final ContainerEvent ce) {
        // A set top page is shown first and the active page second, so the active page is the one
        // shown last.
        if (PageContainer.hasTopPage(parent)) {
            final Component lastChild = PageContainer.getTopPage(parent);
            PageContainer.showPage(parent, lastChild);
        }
        PageContainer.showPage(parent, PageContainer.getActivePage(parent));
    }

    @Override public void componentRemoved(final ContainerEvent ce) {
        // The container is hidden while a removal is handled and its visibility is restored afterwards.
        final boolean wasVisible = PageContainer.isActive(parent);
        parent.setVisible(false);
        if (!PageContainer.hasTopPage(parent)) {
            parent.setVisible(wasVisible);
            return;
        }
        final Component comp = ce.getChild();

        // Only removing the top page itself clears it; removing any other child leaves it as it
        // is.
        if (comp == PageContainer.getTopPage(parent)) {
            PageContainer.clearTopPage(parent);
        }
        parent.setVisible(wasVisible);
    }

    final PageContainer parent;
}
