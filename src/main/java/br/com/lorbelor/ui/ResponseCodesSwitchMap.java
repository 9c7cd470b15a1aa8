package br.com.lorbelor.ui;

import br.com.lorbelor.network.models.response.ResponseCodes;

// Maps response codes to the branch numbers used by switch statements.
public final class ResponseCodesSwitchMap {
    /**
     * Indexed by enum ordinal and sized to all codes. Only INVALID_TOKEN (1) and
     * HEADER_TOKEN_NOT_FOUND (2) are set; all others stay 0.
     */
    public static final int[] $SwitchMap$br$com$lorbelor$network$models$response$ResponseCodes = new int[ResponseCodes.values().length];

    static {
        $SwitchMap$br$com$lorbelor$network$models$response$ResponseCodes[ResponseCodes.INVALID_TOKEN.ordinal()] = 1;
        $SwitchMap$br$com$lorbelor$network$models$response$ResponseCodes[ResponseCodes.HEADER_TOKEN_NOT_FOUND.ordinal()] = 2;
    }
}
