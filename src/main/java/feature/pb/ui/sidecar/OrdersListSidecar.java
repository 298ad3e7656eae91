package feature.pb.ui.sidecar;

import java.awt.BorderLayout;

import javax.swing.JList;
import javax.swing.JScrollPane;

import jclient.OpenOrder;

/** The orders of an orders sidecar's preview, docked beside its window. */
class OrdersListSidecar extends veldaren.sidecar.DockedSidecar {
    private final AbstractOrdersSidecar context;

    OrdersListSidecar(AbstractOrdersSidecar context) {
        this.context = context;
        setLayout(new BorderLayout());
        SidecarOrders preview = AbstractOrdersSidecar.getPreviewFor(context);
        OpenOrder[] orders = preview == null ? new OpenOrder[0] : preview.getOrders().toArray(new OpenOrder[0]);
        add(new JScrollPane(new JList<>(orders)), BorderLayout.CENTER);
    }

    @Override
    public void dispose() {
        super.dispose();
        AbstractOrdersSidecar.setDialog(context, null);
    }
}
