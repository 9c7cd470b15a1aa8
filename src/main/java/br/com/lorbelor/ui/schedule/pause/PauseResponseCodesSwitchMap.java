package br.com.lorbelor.ui.schedule.pause;

import br.com.lorbelor.network.models.response.ResponseCodes;

public final class PauseResponseCodesSwitchMap {

    // Maps each response code ordinal to its branch in the error handling switch
    public static final int[] $SwitchMap$br$com$lorbelor$network$models$response$ResponseCodes = new int[ResponseCodes.values().length];

    static {
        // Only PARTNER_GENERIC_FAIL maps to branch 1; every other slot stays 0 and takes the
        // default case.
        $SwitchMap$br$com$lorbelor$network$models$response$ResponseCodes[ResponseCodes.PARTNER_GENERIC_FAIL.ordinal()] = 1;
    }
}
