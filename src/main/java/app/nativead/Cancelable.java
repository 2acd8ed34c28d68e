/*
 * Single-method contract for stopping pending work, which FetchHandle implements for requests.
 */
package app.nativead;

public interface Cancelable { void cancel(); }
