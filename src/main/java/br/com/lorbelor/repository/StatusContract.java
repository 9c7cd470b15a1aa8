package br.com.lorbelor.repository;

/**
 * Implemented by StatusRepository; declares no operations.
 */

public interface StatusContract {
}
