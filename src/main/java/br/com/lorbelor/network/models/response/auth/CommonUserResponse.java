/*
 * Abstract base holding the user fields that Gson fills from a response: id, confirmation flag,
 * credentials, profile and account. The main constructor rejects null object arguments. The mask
 * constructor substitutes freshly built defaults for the arguments whose bits are set. The
 * no-argument constructor uses it to produce an instance with every field defaulted. Fields are
 * final and are read only through getters.
 */
package br.com.lorbelor.network.models.response.auth;

import br.com.lorbelor.network.models.response.account.AccountResponse;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class CommonUserResponse {
    @SerializedName(value = "id")
    private final long id;

    @SerializedName(value = "confirmedAccount")
    private final boolean confirmedAccount;

    @SerializedName(value = "credentials")
    private final Credentials credentials;

    @SerializedName(value = "profile")
    private final Profile profile;

    @SerializedName(value = "account")
    private final AccountResponse account;

    /**
     * Throws on a null credentials, profile or account before any field is assigned. id and
     * confirmedAccount are primitives and need no check.
     */
    public CommonUserResponse(long id, boolean confirmedAccount, Credentials credentials, Profile profile, AccountResponse account) {
        Intrinsics.checkNotNullParameter(credentials, "credentials");
        Intrinsics.checkNotNullParameter(profile, "profile");
        Intrinsics.checkNotNullParameter(account, "account");
        this.id = id;
        this.confirmedAccount = confirmedAccount;
        this.credentials = credentials;
        this.profile = profile;
        this.account = account;
    }

    public final AccountResponse getAccount() {
        return this.account;
    }

    public final boolean getConfirmedAccount() {
        return this.confirmedAccount;
    }

    public final Credentials getCredentials() {
        return this.credentials;
    }

    public final long getId() {
        return this.id;
    }

    public final Profile getProfile() {
        return this.profile;
    }

    // Each set bit in the mask replaces the matching argument with its default value
    public CommonUserResponse(long id, boolean confirmedAccount, Credentials credentials, Profile profile, AccountResponse accountResponse, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Defaults are chosen before the checked constructor runs, so a null object argument
        // passes only when its bit is set. For example, mask 8 builds a new Profile() and keeps
        // the other four arguments as given.
        this((mask & 1) != 0 ? 0L : id,
                (mask & 2) != 0 ? false : confirmedAccount,
                (mask & 4) != 0 ? new Credentials() : credentials,
                (mask & 8) != 0 ? new Profile() : profile,
                (mask & 16) != 0 ? new AccountResponse() : accountResponse);
    }

    public CommonUserResponse() {
        // Mask 31 is binary 11111 and sets all five bits, so the nulls passed here are all
        // replaced. The result has id 0, confirmedAccount false, and new Credentials, Profile and
        // AccountResponse objects.
        this(0L, false, null, null, null, 31, null);
    }
}
