package brokerage;

import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;

/**
 * Opens the lookups of a class loader to FallbackClassLoader: each goes to the wrapped loader,
 * the parent of this one.
 */
class DelegatingClassLoader extends ClassLoader {

    DelegatingClassLoader( ClassLoader loader) {
        super( loader);
    }

    @Override
    public Class<?> loadClass( String name, boolean resolve) throws ClassNotFoundException {
        return super.loadClass( name, resolve);
    }

    @Override
    public Enumeration<URL> findResources( String name) throws IOException {
        return getParent().getResources( name);
    }

    @Override
    public URL findResource( String name) {
        return getParent().getResource( name);
    }

    /** ClassLoader's own lookup, which names no path: the library is then looked up on java.library.path. */
    @Override
    public String findLibrary( String libname) {
        return super.findLibrary( libname);
    }

    @SuppressWarnings( "deprecation")
    @Override
    public Package getPackage( String name) {
        return super.getPackage( name);
    }

    @Override
    public Package[] getPackages() {
        return super.getPackages();
    }
}
