/*
 * Declares an empty interface with no methods, usable as a type marker.
 */
package br.com.lorbelor.network.api;

public interface ServiceMarker {
}
