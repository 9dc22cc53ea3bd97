/*
 * Declares an empty interface, visible only within this package, with no members.
 */
package android.support.v4.internal;

interface a_2 {
}
