/*
 * A concrete Labeled type that adds no members of its own.
 */
package app.base;

public class DefaultItem implements Labeled {
}
