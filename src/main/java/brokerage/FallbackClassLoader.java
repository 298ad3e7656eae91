package brokerage;

import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.security.AllPermission;
import java.security.CodeSource;
import java.security.PermissionCollection;
import java.util.Enumeration;

/**
 * FallbackClassLoader: a class loader which tries to load classes and resources from its own jar files
 * but if that fails will delegate to another class loader
 */
class FallbackClassLoader extends URLClassLoader {
    /**
     * Volatile so a fallback replaced through setFallbackLoader is seen by other threads running
     * the lookup methods, which take no lock on this field.
     */
    private volatile DelegatingClassLoader fallbackLoader;
    
    //--------------------------------------------------------------------------------------------------
    /** Sets a particular fallbackLoader for this instance
     * @param loader the loader to delegate to
     */
    public void setFallbackLoader( ClassLoader loader) {
        // Each call wraps the given loader in a new DelegatingClassLoader and replaces any earlier
        // fallback; fallbacks are never chained.
        fallbackLoader = new DelegatingClassLoader( loader);
    }
    
    //--------------------------------------------------------------------------------------------------
    public FallbackClassLoader( URL[] urls, ClassLoader fallback) { 

        // The one-argument URLClassLoader constructor uses the system class loader as parent, so
        // parent-first lookup still runs before these URLs.
        super( urls);
             
        // set the fallback loader
        setFallbackLoader( fallback);
    }
    
    /** Grants all permissions to the code loaded by this class loader. **/
    @Override
    protected PermissionCollection getPermissions(final CodeSource sourceCode) {
        PermissionCollection perms = super.getPermissions( sourceCode);
        perms.add( new AllPermission() );
        return perms;
    }

    //--------------------------------------------------------------------------------------------------
    /** Load a class from our class loader first, or the fallback loader if we can't */
    @Override
    protected synchronized Class<?> loadClass( String name, boolean resolve) throws ClassNotFoundException {
        // Any exception from the normal parent-then-own-URLs lookup is dropped. The fallback then
        // gets the name, and its ClassNotFoundException is the one the caller sees.
        try {
            return super.loadClass( name, resolve);
        }
        catch( Exception e) {
        }
        
        return fallbackLoader.loadClass( name, resolve);
    }
    
    //--------------------------------------------------------------------------------------------------
    /** Find all the resources named by name in the URLs or the fallback loader */
    @Override
    public Enumeration<URL> findResources( String name) throws IOException {
        try {
            Enumeration<URL> list = super.findResources(name);
            // The fallback is asked only when this loader found nothing and Position.currentTag()
            // is null. The two result lists are never merged.
            if (Position.currentTag() == null && !list.hasMoreElements()) {
                list = fallbackLoader.findResources( name);
            }
            return list;
        }
        catch( Exception e) {
        }
        // Reached only if the own lookup threw; the fallback is then asked regardless of
        // Position.currentTag().
        return fallbackLoader.findResources( name);
    }
    
    //--------------------------------------------------------------------------------------------------
    /** Find a resource by the given name in URLs or the fallback loader */
    @Override
    public URL findResource( String name) {
        URL obj = super.findResource( name);
        if (Position.currentTag() == null && obj == null) {
            obj = fallbackLoader.findResource( name);
        }
        return obj;
    }
    
    //--------------------------------------------------------------------------------------------------
    /** Find a library by the given name, or through the fallback loader */
    @Override
    protected String findLibrary( String libname) {
        String rc = super.findLibrary( libname);
        if (Position.currentTag() == null && rc == null) {
            rc = fallbackLoader.findLibrary( libname);
        }
        return rc;
    }
    
    //--------------------------------------------------------------------------------------------------
    /** Get package with the given name or the fallback loader */
    @Override
    protected Package getPackage( String name) {
        Package ppackage = super.getPackage( name);
        if (Position.currentTag() == null && ppackage == null) {
            ppackage = fallbackLoader.getPackage( name);
        }
        return ppackage;
    }
    
    //--------------------------------------------------------------------------------------------------
    /** Get all packages known by this class loader or the fallback loader */
    @Override
    protected Package[] getPackages() {
        Package[] obj = super.getPackages();
        // A null and an empty array are treated alike. Otherwise only this loader's packages are
        // returned, without the fallback's.
        if (Position.currentTag() == null && (obj == null || obj.length == 0)) {
            obj = fallbackLoader.getPackages();
        }
        return obj;
    }
}
