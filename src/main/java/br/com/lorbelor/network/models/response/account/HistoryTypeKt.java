/*
 * Maps each HistoryType to a drawable resource id through a single static method, so history
 * entries can be shown with an icon.
 */
package br.com.lorbelor.network.models.response.account;

import br.com.lorbelor.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class HistoryTypeKt {
    /**
     * Returns an R.drawable id for each constant, and every current constant has a case. A null
     * argument fails in checkNotNullParameter before the switch runs.
     */
    public static final int getResource(HistoryType $this$getResource) {
        Intrinsics.checkNotNullParameter($this$getResource, "$this$getResource");
        switch ($this$getResource) {
            case OTHER:
                return R.drawable.ic_history_other;
            case TRIP_PAYMENT:
            // Both trip payment directions share one icon.
            case TRIP_RECEIVED:
                return R.drawable.ic_history_trip;
            case CREDIT:
                return R.drawable.ic_history_credit;
            case DEBIT:
                return R.drawable.ic_history_debit;
            case CREDIT_EXCHANGE:
                return R.drawable.ic_history_credit_exange;
            case PROMOTION:
                return R.drawable.ic_history_promotion;
            case CREDIT_VIA_CARD:
                return R.drawable.ic_history_credit_via_card;
            case TRIP_CANCEL:
                return R.drawable.ic_history_trip_cancel;
            case REFUND:
                return R.drawable.ic_history_refound;
            case PAYMENT_FAILED:
                return R.drawable.ic_history_payment_failed;
        }
        // Reached only when the switch matches no case, which happens if a constant is added to
        // HistoryType without a case here.
        throw new NoWhenBranchMatchedException();
    }
}
