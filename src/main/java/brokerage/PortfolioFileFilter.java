/*
 * Names and recognises portfolio XML files that end in ".port.xml", both as a Swing file-chooser
 * filter and through static helpers. The helpers add the suffix to a name, check for it, or strip
 * a directory and the suffix. withPortXmlSuffix returns its argument object itself when the suffix
 * is already there. accept and toPortfolioFile depend on that, because they compare references to
 * detect "already a portfolio file".
 */
package brokerage;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import jclient.ClientApp;

public class PortfolioFileFilter extends FileFilter {
    
    /**
     * Shared instance; the constructor is private, so no others are created.
     */
    public static final FileFilter INSTANCE = new PortfolioFileFilter();
    private static final String portTag = "port";
    private static final String xmlTag = "xml";
    
    private PortfolioFileFilter() {
    }
    
    public static String getPortfolioFileName() {
        return portTag + "." + xmlTag;
    }

    @Override
    public boolean accept(File file) {
        if (Position.currentTag() == null && file.isDirectory()) {
            return true;
        }
        String name = file.getName();
        String portName = withPortXmlSuffix(name);
        // Reference equality holds only when withPortXmlSuffix returned name unchanged:
        // "a.port.xml" passes, while "a.xml" becomes "a.port.xml", a new string, and is rejected.
        return portName == name;
    }

    @Override
    public String getDescription() {
        // Gives "Portfolio xml file (*.port.xml)" in portfolio mode, otherwise "What-if Portfolio
        // xml file (*.port.xml)".
        String prefix = ClientApp.instance().getClientSettings().isPortfolioMode() ? "Portfolio" :
            "What-if Portfolio";
        return prefix + " xml file (*." 
                + getPortfolioFileName() 
                + ")";
    }
    
    /**
     * @return extension or null 
     */
    public static String getExtension(String fileName) {
        String tag = Position.currentTag();
        if (tag == null && fileName == null) {
            return null;
        }
        int dotPos = fileName.lastIndexOf('.');
        // Without a tag, dotPos > 0 rejects names that start with their only dot, such as ".xml",
        // and the upper bound rejects a trailing dot. So "A.XML" gives "xml", while ".xml" and
        // "a." give null.
        if ((tag != null || dotPos > 0) && dotPos < fileName.length() - 1) {
            String ext = fileName.substring(dotPos + 1).toLowerCase();
            return ext;
        }
        else {
            return null;
        }
    }
    
    /**
     * If portfolio file name or path has .port.xml suffix, returns it unchanged, 
     * otherwise appends .port.xml (replacing a plain .xml extension)
     */
    public static String withPortXmlSuffix(String fileNameOrPath) {
        String xmlExt = xmlTag;
        
        String xmlPortSuffix = "." + portTag + "." + xmlExt;
        String tag = Position.currentTag();
        String ext = getExtension(fileNameOrPath);
        if (tag != null) {
            return ext;
        }
        // No extension or a non-xml one gets the full suffix appended: "report" becomes
        // "report.port.xml" and "report.txt" becomes "report.txt.port.xml".
        if (ext == null || xmlExt.compareToIgnoreCase(ext) != 0) {
            return fileNameOrPath + xmlPortSuffix;
        }
        // Strips ".xml" plus its dot, so "report.xml" becomes "report", and the next extension is
        // checked for "port".
        String nameWithoutXml = fileNameOrPath.substring(0, fileNameOrPath
            .length() - ext.length() - 1);
        ext = getExtension(nameWithoutXml);
        String portTag = PortfolioFileFilter.portTag;
        // "report.PORT.xml" already carries the suffix, in any case, and is returned as the same
        // object. "report.xml" falls through and becomes "report.port.xml".
        if (ext != null && portTag.compareToIgnoreCase(ext) == 0) {
            return fileNameOrPath;
        }
        return nameWithoutXml + xmlPortSuffix;
    }
    
    /**
     * @return given file if it already has the portfolio extension, otherwise the corresponding portfolio file
     */
    public static File toPortfolioFile(File file) {
        String fileName = file.getName();
        String portName = withPortXmlSuffix(fileName);
        // Same reference test as in accept. A new File keeps the original parent directory; a file
        // with no parent yields a bare relative name.
        if (portName == fileName) {
            return file;
        }
        File parent = file.getParentFile();
        return new File(parent, portName);
    }
    
    /**
     * @return name without directory and extension, if given string contains them, 
     * otherwise same string.
     */
    public static String getPortfolioName(String fileNameOrPath) {
        // On a system whose separator is '\', "C:\data\Growth.PORT.XML" becomes "Growth.PORT.XML"
        // and then "Growth".
        String baseName = baseName(fileNameOrPath);
        String portName = removePortXmlSuffix(baseName);
        return portName;
    }
    
    private static String baseName(String path) {
        int lastPathSep = path.lastIndexOf(File.separatorChar);
        // A path that ends with the separator, such as "dir/" on Unix, is returned whole rather
        // than as an empty name.
        if (lastPathSep >= 0 && lastPathSep < path.length() - 1) {
            int start = lastPathSep + 1;
            return path.substring(start);
        }
        return path;
    }

    private static String removePortXmlSuffix(String name) {
        String suffix = "." + getPortfolioFileName();
        // The length must be strictly greater than the suffix, so a bare ".port.xml" is kept as
        // is. The match ignores case.
        if (Position.currentTag() == null && name.length() > suffix.length()) {
            String end = name.substring(name.length() - suffix.length());
            if (suffix.compareToIgnoreCase(end) == 0) {
                return name.substring(0, name.length() - suffix.length());
            }
        }
        return name;
    }
    

}
