package app.icu.data;

import java.io.InputStream;
import java.security.AccessController;
import java.util.MissingResourceException;

public final class ResourceLoader
{
    // public methods ----------------------------------------------------------

    /**
     * Opens a resource as a stream.
     * @param source : name of the resource
     * @return the stream, or null if the resource is not found
     */
    public static InputStream openDataResource(String source)
    {
        // required is false, so a missing resource returns null instead of throwing
        // MissingResourceException. Callers must handle null.
        return openResource(ResourceLoader.class, source, false);
    }

    
    // private methods ---------------------------------------------------------

    private static InputStream openResource(Class base, String source,
            boolean required)
    {
        InputStream data;
        // With a security manager installed, the lookup runs as a privileged action, so the
        // permissions of the calling code are not checked.
        if (System.getSecurityManager() != null)
        {
            data = AccessController.doPrivileged(new ResourceOpener(
                    base, source));
        }
        else
        {
            data = base.getResourceAsStream(source);
        }
        if (data == null && required)
        {
            throw new MissingResourceException("could not locate data " + source,
                    base.getPackage().getName(), source);
        }
        return data;
    }

}
