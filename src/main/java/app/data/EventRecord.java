/*
 * Empty interface declaring no methods, usable only as a shared type.
 */
package app.data;

public interface EventRecord {
}
