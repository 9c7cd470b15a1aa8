/*
 * Maps the JSON response that lists what lies near a tracked position: groups, stores, people and
 * ride participants, each with an id, a name and a Location. Gson fills the envelope, then Data,
 * then each list element and its nested Location from the keys in @SerializedName. All four
 * element types share the one Location class, so a caller reads a position the same way for every
 * kind.
 */
package br.com.lorbelor.tracker;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * What is around a tracked position; coordinates are [longitude, latitude].
 */
public class TrackerMapsModel {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private Data data;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        /**
         * Each list starts empty, so a response without the key leaves an empty list and a caller
         * can iterate without a null check; a key present with a JSON null still sets the field to
         * null.
         */
        @SerializedName("groups")
        @Expose
        private List<Group> groups = new ArrayList<>();
        @SerializedName("stores")
        @Expose
        private List<Store> stores = new ArrayList<>();
        @SerializedName("people")
        @Expose
        private List<Person> people = new ArrayList<>();
        @SerializedName("rideParticipants")
        @Expose
        private List<RideParticipant> rideParticipants = new ArrayList<>();

        public List<Group> getGroups() {
            return groups;
        }

        public void setGroups(List<Group> groups) {
            this.groups = groups;
        }

        public List<Store> getStores() {
            return stores;
        }

        public void setStores(List<Store> stores) {
            this.stores = stores;
        }

        public List<Person> getPeople() {
            return people;
        }

        public void setPeople(List<Person> people) {
            this.people = people;
        }

        public List<RideParticipant> getRideParticipants() {
            return rideParticipants;
        }

        public void setRideParticipants(List<RideParticipant> rideParticipants) {
            this.rideParticipants = rideParticipants;
        }
    }

    /**
     * A geometry as a type string plus a coordinate list; with the order stated above, [-46.63,
     * -23.55] reads as longitude -46.63 at index 0 and latitude -23.55 at index 1, so building a
     * LatLng, which takes latitude first, uses get(1) then get(0).
     */
    public static class Location {

        @SerializedName("type")
        @Expose
        private String type;
        /**
         * Starts empty, so a Location whose coordinates key is missing has no index 0 or 1 and
         * get(0) throws IndexOutOfBoundsException.
         */
        @SerializedName("coordinates")
        @Expose
        private List<Double> coordinates = new ArrayList<>();

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<Double> getCoordinates() {
            return coordinates;
        }

        public void setCoordinates(List<Double> coordinates) {
            this.coordinates = coordinates;
        }
    }

    /**
     * groupId is boxed, so a missing key leaves null, while the int ids of Store and Person read 0
     * instead.
     */
    public static class Group {

        @SerializedName("groupId")
        @Expose
        private Integer groupId;
        @SerializedName("name")
        @Expose
        private String name;
        /**
         * A missing location key leaves this null, in every element type, so getLocation() needs a
         * null check before its coordinates are read.
         */
        @SerializedName("location")
        @Expose
        private Location location;

        public Integer getGroupId() {
            return groupId;
        }

        public void setGroupId(Integer groupId) {
            this.groupId = groupId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Location getLocation() {
            return location;
        }

        public void setLocation(Location location) {
            this.location = location;
        }
    }

    public static class Store {

        /**
         * A primitive int: Gson keeps the default 0 when the key is missing or null, so 0 cannot
         * be told apart from an absent id.
         */
        @SerializedName("establishmentId")
        @Expose
        private int establishmentId;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("location")
        @Expose
        private Location location;

        public int getEstablishmentId() {
            return establishmentId;
        }

        public void setEstablishmentId(int establishmentId) {
            this.establishmentId = establishmentId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Location getLocation() {
            return location;
        }

        public void setLocation(Location location) {
            this.location = location;
        }
    }

    public static class Person {

        /**
         * Like establishmentId, an int that reads 0 when the key is absent.
         */
        @SerializedName("personId")
        @Expose
        private int personId;
        @SerializedName("name")
        @Expose
        private String name;
        /**
         * Boxed, so a person without a level keeps null, and unboxing it into an int throws
         * NullPointerException.
         */
        @SerializedName("levelClassId")
        @Expose
        private Integer levelClassId;
        @SerializedName("location")
        @Expose
        private Location location;

        public int getPersonId() {
            return personId;
        }

        public void setPersonId(int personId) {
            this.personId = personId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getLevelClassId() {
            return levelClassId;
        }

        public void setLevelClassId(Integer levelClassId) {
            this.levelClassId = levelClassId;
        }

        public Location getLocation() {
            return location;
        }

        public void setLocation(Location location) {
            this.location = location;
        }
    }

    public static class RideParticipant {

        /**
         * Boxed here, unlike Person.personId, so the same personId key gives null rather than 0
         * when it is missing.
         */
        @SerializedName("personId")
        @Expose
        private Integer personId;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("location")
        @Expose
        private Location location;

        public Integer getPersonId() {
            return personId;
        }

        public void setPersonId(Integer personId) {
            this.personId = personId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Location getLocation() {
            return location;
        }

        public void setLocation(Location location) {
            this.location = location;
        }
    }
}
