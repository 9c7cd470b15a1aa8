/*
 * Empty final class whose instances carry no data beyond their type.
 */
package br.com.lorbelor.eventbus;

public final class VehicleRegisteredEvent {}
