/*
 * Holds the form state for registering a route: origin and destination addresses, date and time,
 * same-gender, routine and return flags, a label, a weekday map, trip type, special place, price
 * and pickup text. The observable fields are final references whose values change in place, while
 * the six plain fields change through setters. The no-argument constructor takes every value from
 * the defaults of the masked constructor. equals, hashCode and toString cover all thirteen fields.
 */
package br.com.lorbelor.ui.trip.register;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import br.com.lorbelor.network.models.response.trip.TripType;

import java.util.Calendar;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RouteRegisterModel {
    private final AddressRegisterModel addressFrom;

    private final AddressRegisterModel addressTo;

    /**
     * Nullable; the default is null until setDateHour supplies a Calendar.
     */
    private Calendar dateHour;

    private final ObservableBoolean isOnlySameGender;

    private final ObservableBoolean isRoutineType;

    private final ObservableBoolean hasReturn;

    private final ObservableField<String> tripLabel;

    /**
     * By default holds keys 1 to 7 mapped to a selected flag; it is held by reference, so edits
     * through getWeekDays() show up here and in equals and hashCode.
     */
    private final Map<Integer, Boolean> weekDays;

    private TripType tripType;

    /**
     * Nullable Integer; null is the default.
     */
    private Integer specialPlaceId;

    private double price;

    private String specialPlaceTips;

    private String departurePickup;

    /**
     * Stores each argument as given, without copies or null checks, so callers keep shared
     * references to the observables and the map.
     */
    public RouteRegisterModel(AddressRegisterModel addressFrom, AddressRegisterModel addressTo, Calendar dateHour, ObservableBoolean isOnlySameGender, ObservableBoolean isRoutineType, ObservableBoolean hasReturn, ObservableField<String> tripLabel, Map<Integer, Boolean> weekDays, TripType tripType, Integer specialPlaceId, double price, String specialPlaceTips, String departurePickup) {
        this.addressFrom = addressFrom;
        this.addressTo = addressTo;
        this.dateHour = dateHour;
        this.isOnlySameGender = isOnlySameGender;
        this.isRoutineType = isRoutineType;
        this.hasReturn = hasReturn;
        this.tripLabel = tripLabel;
        this.weekDays = weekDays;
        this.tripType = tripType;
        this.specialPlaceId = specialPlaceId;
        this.price = price;
        this.specialPlaceTips = specialPlaceTips;
        this.departurePickup = departurePickup;
    }

    public final AddressRegisterModel getAddressFrom() {
        return this.addressFrom;
    }

    public final AddressRegisterModel getAddressTo() {
        return this.addressTo;
    }

    public final Calendar getDateHour() {
        return this.dateHour;
    }

    public final String getDeparturePickup() {
        return this.departurePickup;
    }

    public final ObservableBoolean getHasReturn() {
        return this.hasReturn;
    }

    public final double getPrice() {
        return this.price;
    }

    public final Integer getSpecialPlaceId() {
        return this.specialPlaceId;
    }

    public final String getSpecialPlaceTips() {
        return this.specialPlaceTips;
    }

    public final ObservableField<String> getTripLabel() {
        return this.tripLabel;
    }

    public final TripType getTripType() {
        return this.tripType;
    }

    public final Map<Integer, Boolean> getWeekDays() {
        return this.weekDays;
    }

    public final ObservableBoolean getIsOnlySameGender() {
        return this.isOnlySameGender;
    }

    public final ObservableBoolean getIsRoutineType() {
        return this.isRoutineType;
    }

    /**
     * Only six fields have setters; the other seven references are final, so only their contents
     * can change.
     */
    public final void setDateHour(Calendar calendar) {
        this.dateHour = calendar;
    }

    public final void setDeparturePickup(String str) {
        this.departurePickup = str;
    }

    public final void setPrice(double price) {
        this.price = price;
    }

    public final void setSpecialPlaceId(Integer num) {
        this.specialPlaceId = num;
    }

    public final void setSpecialPlaceTips(String str) {
        this.specialPlaceTips = str;
    }

    public final void setTripType(TripType tripType) {
        this.tripType = tripType;
    }

    // Default-arguments constructor: each set bit in $mask replaces the matching argument with its default.
    public RouteRegisterModel(AddressRegisterModel addressFrom, AddressRegisterModel addressTo, Calendar dateHour, ObservableBoolean isOnlySameGender, ObservableBoolean isRoutineType, ObservableBoolean hasReturn, ObservableField tripLabel, Map weekDays, TripType tripType, Integer specialPlaceId, double price, String specialPlaceTips, String departurePickup, int $mask, DefaultConstructorMarker $constructor_marker) {
        // Bits by argument position: 1 addressFrom, 2 addressTo, 4 dateHour, 8 isOnlySameGender,
        // 16 isRoutineType, 32 hasReturn, 64 tripLabel, 128 weekDays, 256 tripType, 512
        // specialPlaceId, 1024 price, 2048 specialPlaceTips, 4096 departurePickup. Object defaults
        // are built anew on each call, so models never share them. Example: mask 1280 (1024 + 256)
        // keeps every argument except price, which becomes 0.0, and tripType, which becomes
        // ARRIVE_BY. The last test is written as == 0 but has the same effect: a set bit yields an
        // empty string.
        this(
         (($mask & 1) != 0 ? new AddressRegisterModel(null, null, null, 7, null) : addressFrom),
         (($mask & 2) != 0 ? new AddressRegisterModel(null, null, null, 7, null) : addressTo),
         (($mask & 4) != 0 ? null : dateHour),
         (($mask & 8) != 0 ? new ObservableBoolean(false) : isOnlySameGender), (($mask & 16) != 0 ? new ObservableBoolean(true) : isRoutineType), (($mask & 32) != 0 ? new ObservableBoolean(false) : hasReturn),
         (($mask & 64) != 0 ? new ObservableField<String>("") : tripLabel),
         (($mask & 128) != 0 ? weekDaysDefaults() : weekDays),
         (($mask & 256) != 0 ? TripType.ARRIVE_BY : tripType), (($mask & 512) != 0 ? null : specialPlaceId), (($mask & 1024) != 0 ? 0.0d : price), (($mask & 2048) != 0 ? "" : specialPlaceTips), (($mask & 4096) == 0 ? departurePickup : ""));
    }

    /**
     * Builds a new mutable map on each call with keys 1 and 7 false and 2 through 6 true, so one
     * model's edits never reach another's defaults.
     */
    private static Map<Integer, Boolean> weekDaysDefaults() {
        return kotlin.collections.MapsKt.mutableMapOf(TuplesKt.to(1, Boolean.valueOf(false)), TuplesKt.to(2, Boolean.valueOf(true)), TuplesKt.to(3, Boolean.valueOf(true)), TuplesKt.to(4, Boolean.valueOf(true)), TuplesKt.to(5, Boolean.valueOf(true)), TuplesKt.to(6, Boolean.valueOf(true)), TuplesKt.to(7, Boolean.valueOf(false)));
    }

    /**
     * 8191 is 2^13 - 1, setting all thirteen mask bits, so every null and the 0.0 passed here are
     * replaced by their defaults.
     */
    public RouteRegisterModel() {
        this(null, null, null, null, null, null, null, null, null, null, 0.0d, null, null, 8191, null);
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference returns true at once; otherwise the object must be a
        // RouteRegisterModel whose fields all match.
        if (this != obj) {
            if (obj instanceof RouteRegisterModel) {
                RouteRegisterModel other = (RouteRegisterModel) obj;
                // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals;
                // Double.compare makes NaN equal to NaN and 0.0 differ from -0.0, matching
                // Double.hashCode below.
                if (Intrinsics.areEqual(this.addressFrom, other.addressFrom) && Intrinsics.areEqual(this.addressTo, other.addressTo) && Intrinsics.areEqual(this.dateHour, other.dateHour) && Intrinsics.areEqual(this.isOnlySameGender, other.isOnlySameGender) && Intrinsics.areEqual(this.isRoutineType, other.isRoutineType) && Intrinsics.areEqual(this.hasReturn, other.hasReturn) && Intrinsics.areEqual(this.tripLabel, other.tripLabel) && Intrinsics.areEqual(this.weekDays, other.weekDays) && Intrinsics.areEqual(this.tripType, other.tripType) && Intrinsics.areEqual(this.specialPlaceId, other.specialPlaceId) && Double.compare(this.price, other.price) == 0 && Intrinsics.areEqual(this.specialPlaceTips, other.specialPlaceTips) && Intrinsics.areEqual(this.departurePickup, other.departurePickup)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int i2 = 0;
        // A 31-multiplier chain in field order, with 0 for each null field; it must stay in step
        // with equals so equal models hash alike. Example: with every reference null and price
        // 0.0, each term is 0 and the result is 0. Fields with setters are included, so the hash
        // changes after an edit, and a model kept in a hash-based collection must not be edited
        // while it is there.
        int hashCode = (this.addressFrom != null ? this.addressFrom.hashCode() : 0) * 31;
        AddressRegisterModel addressRegisterModel = this.addressTo;
        int hashCode2 = (hashCode + (addressRegisterModel != null ? addressRegisterModel.hashCode() : 0)) * 31;
        Calendar calendar = this.dateHour;
        int hashCode3 = (hashCode2 + (calendar != null ? calendar.hashCode() : 0)) * 31;
        ObservableBoolean onlySameGender = this.isOnlySameGender;
        int hashCode4 = (hashCode3 + (onlySameGender != null ? onlySameGender.hashCode() : 0)) * 31;
        ObservableBoolean routineType = this.isRoutineType;
        int hashCode5 = (hashCode4 + (routineType != null ? routineType.hashCode() : 0)) * 31;
        ObservableBoolean withReturn = this.hasReturn;
        int hashCode6 = (hashCode5 + (withReturn != null ? withReturn.hashCode() : 0)) * 31;
        ObservableField<String> label = this.tripLabel;
        int hashCode7 = (hashCode6 + (label != null ? label.hashCode() : 0)) * 31;
        Map<Integer, Boolean> treeMap = this.weekDays;
        int hashCode8 = (hashCode7 + (treeMap != null ? treeMap.hashCode() : 0)) * 31;
        TripType tripType2 = this.tripType;
        int hashCode9 = (hashCode8 + (tripType2 != null ? tripType2.hashCode() : 0)) * 31;
        Integer num = this.specialPlaceId;
        int defaultValue = ((hashCode9 + (num != null ? num.hashCode() : 0)));
        // Price enters like the other fields: the running value is multiplied by 31,
        // Double.hashCode(price) is added, and the sum is multiplied again.
        int hashCode10 = (((defaultValue * 31) + Double.hashCode(this.price)) * 31);
        String str = this.specialPlaceTips;
        int hashCode11 = (hashCode10 + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.departurePickup;
        if (str2 != null) {
            i2 = str2.hashCode();
        }
        return hashCode11 + i2;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order; nested objects print through their own toString.
        return "RouteRegisterModel(addressFrom=" + this.addressFrom + ", addressTo=" + this.addressTo + ", dateHour=" + this.dateHour + ", isOnlySameGender=" + this.isOnlySameGender + ", isRoutineType=" + this.isRoutineType + ", hasReturn=" + this.hasReturn + ", tripLabel=" + this.tripLabel + ", weekDays=" + this.weekDays + ", tripType=" + this.tripType + ", specialPlaceId=" + this.specialPlaceId + ", price=" + this.price + ", specialPlaceTips=" + this.specialPlaceTips + ", departurePickup=" + this.departurePickup + ")";
    }
}
