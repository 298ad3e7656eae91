package ixnorel.multichart;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.util.EnumSet;
import java.util.Set;

import jclient.page.Page;

import jutils.Log;

/**
 * The MultiCharts charting programs, which run beside the workstation on its data. A product is
 * supported on this machine when the setting multicharts.PRODUCT (the product's name, such as
 * -Dmulticharts.MultiCharts=...) names its program, and installed once reload found that program.
 * The menus offer to launch the supported products and to open their settings.
 */
public class MultiChartsMgr {

    /** The MultiCharts products. */
    public enum ProductType {
        MultiCharts("MultiCharts"),
        MultiChartsDotNet("MultiCharts .NET");

        private final String productName;

        ProductType(String productName) {
            this.productName = productName;
        }

        public String productName() {
            return productName;
        }

        /**
         * @return the product's program as the setting names it, or null when it names none
         */
        File program() {
            String path = System.getProperty("multicharts." + name());
            return path == null || path.isEmpty() ? null : new File(path);
        }
    }

    private static final Set<ProductType> installed = EnumSet.noneOf(ProductType.class);

    /**
     * @return true when a product is supported on this machine
     */
    public static boolean isAvailable() {
        for (ProductType product : ProductType.values()) {
            if (isSupported(product)) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return true when the settings name the product's program
     */
    public static boolean isSupported(ProductType product) {
        return product.program() != null;
    }

    /**
     * @return true when the last reload found the product's program
     */
    public static boolean isInstalled(ProductType product) {
        synchronized (installed) {
            return installed.contains(product);
        }
    }

    /** Looks again for the programs of the supported products. */
    public void reload() {
        synchronized (installed) {
            installed.clear();
            for (ProductType product : ProductType.values()) {
                File program = product.program();
                if (program != null && program.isFile()) {
                    installed.add(product);
                }
            }
        }
    }

    /**
     * Starts the product's program.
     *
     * @throws IOException when the product is not installed or its program does not start
     */
    public void launch(ProductType product) throws IOException {
        File program = product.program();
        if (program == null || !program.isFile()) {
            throw new IOException(product.productName() + " is not installed");
        }
        Log.info("Launching " + product.productName() + " from " + program);
        new ProcessBuilder(program.getPath()).directory(program.getParentFile())
                .redirectOutput(ProcessBuilder.Redirect.INHERIT)
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
    }

    /** Opens the MultiCharts settings page. */
    public void showSettings() {
        Page page = Page.named("MultiChartsSettings");
        page.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, page.getName()));
    }

    /** Writes which MultiCharts products are installed, for the diagnostics. */
    public void dump(twslaunch.jutils.MessageWriter writer) {
        writer.writeLine("MultiCharts available: " + isAvailable() + ", installed: " + installed);
    }
}
