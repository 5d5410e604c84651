package app.base;

/**
 * Marker for items that carry a label; it declares no members.
 */
public interface Labeled {
}
