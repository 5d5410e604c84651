/*
 * Declares an empty package-private class with no members.
 */
package app.icu.data;

class EmptyHolder {
}
