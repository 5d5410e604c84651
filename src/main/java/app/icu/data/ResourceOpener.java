/*
 * Opens a resource relative to a given class from inside a PrivilegedAction. ResourceLoader passes
 * this action to AccessController.doPrivileged when a security manager is present.
 */
package app.icu.data;

import java.io.InputStream;
import java.security.PrivilegedAction;

final class ResourceOpener implements PrivilegedAction<InputStream>
{
    // constructor -------------------------------------------------------------

    ResourceOpener(Class cls, String source)
    {
        theClass = cls;
        theString = source;
    }

    // public methods ----------------------------------------------------------

    public InputStream run()
    {
        // getResourceAsStream yields null when the resource is missing, and that null is passed
        // straight back to the caller.
        return theClass.getResourceAsStream(theString);
    }

    // private variables -------------------------------------------------------

    final Class theClass;
    final String theString;
}
