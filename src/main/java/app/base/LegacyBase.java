/*
 * An empty, deprecated base class whose protected constructor lets only subclasses and this
 * package create instances.
 */
package app.base;

@Deprecated
public class LegacyBase {
    protected LegacyBase() {
    }
}
