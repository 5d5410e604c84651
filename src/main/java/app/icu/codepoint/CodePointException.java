package app.icu.codepoint;

/**
 * Checked exception that carries only a message, with no cause.
 */
public final class CodePointException extends Exception
{
    /**
     * Class constructor
     *
     * @param message Exception message
     */
    public CodePointException(String message)
    {
        super(message);
    }

}
