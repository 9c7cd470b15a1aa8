package br.com.lorbelor.repository;

import br.com.lorbelor.network.api.ServiceMarker;

/**
 * Holds the status service; exposes no operations of its own.
 */

public final class StatusRepository implements StatusContract {
    private final ServiceMarker statusService;

    public StatusRepository(ServiceMarker statusService) {
        this.statusService = statusService;
    }
}
