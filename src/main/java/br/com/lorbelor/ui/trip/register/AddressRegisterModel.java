/*
 * Holds one address entry for trip registration: a string identifier, a bindable description and a
 * map coordinate. The description is an ObservableField, so its text changes in place through
 * set() while the field itself stays fixed. The id and location are replaced through setters that
 * reject null. The full constructor also rejects nulls, and the mask constructor fills defaults
 * before delegating to it. Equality, hashing and the string form each cover all three fields.
 */
package br.com.lorbelor.ui.trip.register;

import androidx.databinding.ObservableField;

import com.google.android.gms.maps.model.LatLng;

import kotlin.jvm.internal.Intrinsics;

public final class AddressRegisterModel {
    /**
     * Final reference: callers change the text through the ObservableField and never swap the
     * holder, so a layout bound to it keeps following the same object.
     */
    private final ObservableField<String> description;
    private String id;
    private LatLng location;

    public AddressRegisterModel(String id, ObservableField<String> description, LatLng location) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(location, "location");
        this.id = id;
        this.description = description;
        this.location = location;
    }

    // Fills in the defaults for every argument whose bit is set in mask
    public AddressRegisterModel(String id, ObservableField<String> description, LatLng location, int mask,
            kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Each bit of mask picks a default instead of the argument. Bit 1 gives an empty id, bit 2
        // a new ObservableField holding an empty string, and bit 4 the coordinate (0.0, 0.0). For
        // example, mask 5 keeps the passed description but defaults both id and location.
        this((mask & 1) != 0 ? "" : id, (mask & 2) != 0 ? new ObservableField<String>("") : description,
                (mask & 4) != 0 ? new LatLng(0.0, 0.0) : location);
    }

    public AddressRegisterModel() {
        // Mask 7 sets all three bits, so every field takes its default and the null arguments are
        // never read.
        this(null, null, null, 7, null);
    }

    public final ObservableField<String> getDescription() {
        return this.description;
    }

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }

    public final LatLng getLocation() {
        return this.location;
    }

    public final void setLocation(LatLng location) {
        Intrinsics.checkNotNullParameter(location, "<set-?>");
        this.location = location;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AddressRegisterModel) {
                AddressRegisterModel that = (AddressRegisterModel) other;
                // Two models are equal only when id, description and location all match, so equal
                // models also produce equal hashCode values below.
                if (Intrinsics.areEqual(this.id, that.id) && Intrinsics.areEqual(this.description, that.description)
                        && Intrinsics.areEqual(this.location, that.location)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String id = this.id;
        // Hash is ((idHash * 31) + descriptionHash) * 31 + locationHash, and a null field counts
        // as 0. For example, hashes 1, 2 and 3 give (1*31 + 2)*31 + 3 = 1026.
        int result = (id != null ? id.hashCode() : 0) * 31;
        ObservableField<String> description = this.description;
        int withDescription = (result + (description != null ? description.hashCode() : 0)) * 31;
        LatLng location = this.location;
        return withDescription + (location != null ? location.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "AddressRegisterModel(id=" + this.id + ", description=" + this.description + ", location="
                + this.location + ")";
    }
}
