package br.com.lorbelor.ui.trip.register;

public final class AvailabilitySwitchMap {
    // Maps each availability value to its case index in switch statements.
    public static final int[] $SwitchMap$br$com$lorbelor$ui$trip$register$Availability = new int[AvailabilityState.values().length];

    static {
        // Availability values not listed here stay 0 and match no case index.
        $SwitchMap$br$com$lorbelor$ui$trip$register$Availability[AvailabilityState.AVAILABLE_BUT_DISABLED.ordinal()] = 1;
        $SwitchMap$br$com$lorbelor$ui$trip$register$Availability[AvailabilityState.AVAILABLE.ordinal()] = 2;
    }
}
