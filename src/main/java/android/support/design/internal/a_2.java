/*
 * Empty package-private interface that declares no members.
 */
package android.support.design.internal;

interface a_2 {

}
