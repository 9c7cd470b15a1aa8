/*
 * Reads feature flags and numeric tuning values from Firebase Remote Config through the instance
 * held by RemoteConfigBase. Each getter looks up one fixed key on every call, so it returns
 * whatever value that instance holds at that moment, or the library's static default (false or
 * zero) for a key it has no value for.
 */
package br.com.lorbelor.dialog;

public final class AppRemoteConfig extends RemoteConfigBase {

    public final boolean isPassengerSingleTripEnabled() {
        return getRemoteConfig().getBoolean("passenger_single_trip_enabled");
    }

    public final boolean isSpecialDepartEnabled() {
        return getRemoteConfig().getBoolean("special_depart_enabled");
    }

    public final long getPassengerMinimumAppVersion() {
        return getRemoteConfig().getLong("passenger_minimum_app_version");
    }

    public final long getSpecialArriveTimeStepMinute() {
        return getRemoteConfig().getLong("passenger_special_arrive_time_step_minute");
    }

    public final long getSpecialArriveTimeWaitMinute() {
        return getRemoteConfig().getLong("passenger_special_arrive_time_wait_minute");
    }

    public final long getTripRoutineTimeStepMinute() {
        return getRemoteConfig().getLong("passenger_trip_routine_time_step_minute");
    }

    public final long getTripSingleTimeStepMinute() {
        return getRemoteConfig().getLong("passenger_trip_single_time_step_minute");
    }

    /**
     * Unlike the other durations, this key carries no unit in its name, and the value is returned
     * as stored, with no conversion.
     */
    public final long getSpecialDepartWaitTime() {
        return getRemoteConfig().getLong("special_depart_wait_time");
    }
}
