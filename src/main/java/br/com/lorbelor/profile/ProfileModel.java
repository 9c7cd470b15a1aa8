/*
 * Gson reads a profile reply into this object and a tree of nested classes. Data holds the
 * person's fields and points to Inventory (which holds a LevelClass), to ReviewResume, and to
 * lists of Testimony, Medal and Vehicle. Every class in the tree implements Serializable with its
 * own fixed serialVersionUID, so a loaded profile can be written out and read back whole through
 * Java serialization. The classes only store values; nothing here computes, checks or links them.
 */
package br.com.lorbelor.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A person's profile.
 */
public class ProfileModel implements Serializable {

    /**
     * A fixed value lets a serialized profile read back after the class is recompiled, but
     * changing a field's type in a way serialization cannot match still makes old data fail to
     * read.
     */
    private static final long serialVersionUID = 573563283307778996L;

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the reply has no data object, so every read through getData() needs a check first.
     */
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

    /**
     * Must stay Serializable along with every type it holds, because Java serialization of the
     * outer object fails on any field whose value is not Serializable.
     */
    public static class Data implements Serializable {

        private static final long serialVersionUID = 148935655969605046L;

        /**
         * A boxed Integer, so a missing id is null rather than 0, unlike the int ids of the friend
         * and city models.
         */
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("photo")
        @Expose
        private String photo;
        @SerializedName("email")
        @Expose
        private String email;
        @SerializedName("gender")
        @Expose
        private String gender;
        /**
         * Kept as sent; nothing here parses this text or checks it against yearsOld, which the
         * reply carries separately.
         */
        @SerializedName("birthdate")
        @Expose
        private String birthdate;
        /**
         * A boxed Integer that is null when the reply omits the age, so unboxing it into an int
         * throws.
         */
        @SerializedName("yearsOld")
        @Expose
        private Integer yearsOld;
        /**
         * One preformatted string, unlike the nested city and state objects of PeopleCity.
         */
        @SerializedName("cityAndState")
        @Expose
        private String cityAndState;
        @SerializedName("rideCount")
        @Expose
        private Integer rideCount;
        /**
         * A primitive boolean, so a missing or null key reads as false and cannot be told apart
         * from not being friends.
         */
        @SerializedName("areFriends")
        @Expose
        private boolean areFriends;
        /**
         * Reaching the level name takes three null checks, on data, inventory and its levelClass,
         * because each level is null when the reply leaves it out.
         */
        @SerializedName("inventory")
        @Expose
        private Inventory inventory;
        @SerializedName("reviewResume")
        @Expose
        private ReviewResume reviewResume;
        /**
         * The three lists start empty, so iterating them works when their keys are absent. A JSON
         * null still replaces a list with null.
         */
        @SerializedName("testimonies")
        @Expose
        private List<Testimony> testimonies = new ArrayList<>();
        @SerializedName("medals")
        @Expose
        private List<Medal> medals = new ArrayList<>();
        @SerializedName("vehicles")
        @Expose
        private List<Vehicle> vehicles = new ArrayList<>();

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getBirthdate() {
            return birthdate;
        }

        public void setBirthdate(String birthdate) {
            this.birthdate = birthdate;
        }

        public Integer getYearsOld() {
            return yearsOld;
        }

        public void setYearsOld(Integer yearsOld) {
            this.yearsOld = yearsOld;
        }

        public String getCityAndState() {
            return cityAndState;
        }

        public void setCityAndState(String cityAndState) {
            this.cityAndState = cityAndState;
        }

        public Integer getRideCount() {
            return rideCount;
        }

        public void setRideCount(Integer rideCount) {
            this.rideCount = rideCount;
        }

        public boolean isAreFriends() {
            return areFriends;
        }

        public void setAreFriends(boolean areFriends) {
            this.areFriends = areFriends;
        }

        public Inventory getInventory() {
            return inventory;
        }

        public void setInventory(Inventory inventory) {
            this.inventory = inventory;
        }

        public ReviewResume getReviewResume() {
            return reviewResume;
        }

        public void setReviewResume(ReviewResume reviewResume) {
            this.reviewResume = reviewResume;
        }

        /**
         * Returns the stored list itself, not a copy, so changes a caller makes also change the
         * profile.
         */
        public List<Testimony> getTestimonies() {
            return testimonies;
        }

        /**
         * Stores the given list reference as is, so later changes through either reference show in
         * both.
         */
        public void setTestimonies(List<Testimony> testimonies) {
            this.testimonies = testimonies;
        }

        public List<Medal> getMedals() {
            return medals;
        }

        public void setMedals(List<Medal> medals) {
            this.medals = medals;
        }

        public List<Vehicle> getVehicles() {
            return vehicles;
        }

        public void setVehicles(List<Vehicle> vehicles) {
            this.vehicles = vehicles;
        }
    }

    /**
     * Holds the person's inventory id and the LevelClass for their level; both are null when the
     * reply leaves them out.
     */
    public static class Inventory implements Serializable {

        private static final long serialVersionUID = 466722829216888671L;

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("levelClass")
        @Expose
        private LevelClass levelClass;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public LevelClass getLevelClass() {
            return levelClass;
        }

        public void setLevelClass(LevelClass levelClass) {
            this.levelClass = levelClass;
        }
    }

    public static class LevelClass implements Serializable {

        private static final long serialVersionUID = 655640008427105938L;

        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("map")
        @Expose
        private String map;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMap() {
            return map;
        }

        public void setMap(String map) {
            this.map = map;
        }
    }

    /**
     * A summary of reviews exactly as sent: average and count come from the reply, and nothing
     * here recomputes the average.
     */
    public static class ReviewResume implements Serializable {

        private static final long serialVersionUID = 302274493932290901L;

        /**
         * A Float, not a Double, and null when missing, so formatting it needs a check before
         * unboxing.
         */
        @SerializedName("average")
        @Expose
        private Float average;
        @SerializedName("count")
        @Expose
        private Integer count;

        public Float getAverage() {
            return average;
        }

        public void setAverage(Float average) {
            this.average = average;
        }

        public Integer getCount() {
            return count;
        }

        public void setCount(Integer count) {
            this.count = count;
        }
    }

    /**
     * One testimony on the profile with its reaction counts. Its String id, text, personName and
     * photo use the same keys as TestimonyResponse.Data.
     */
    public static class Testimony implements Serializable {

        private static final long serialVersionUID = 787865651975084434L;

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("text")
        @Expose
        private String text;
        @SerializedName("personName")
        @Expose
        private String personName;
        @SerializedName("photo")
        @Expose
        private String photo;
        /**
         * Both counts are boxed Integers that are null when missing, so arithmetic on them needs a
         * null check first.
         */
        @SerializedName("positiveReactionCount")
        @Expose
        private Integer positiveReactionCount;
        @SerializedName("negativeReactionCount")
        @Expose
        private Integer negativeReactionCount;
        /**
         * A boxed Boolean with three states: true, false, or null when the key is absent or null.
         * Unboxing a null here, as in an if test, throws NullPointerException.
         */
        @SerializedName("positiveReacted")
        @Expose
        private Boolean positiveReacted;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getPersonName() {
            return personName;
        }

        public void setPersonName(String personName) {
            this.personName = personName;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public Integer getPositiveReactionCount() {
            return positiveReactionCount;
        }

        public void setPositiveReactionCount(Integer positiveReactionCount) {
            this.positiveReactionCount = positiveReactionCount;
        }

        public Integer getNegativeReactionCount() {
            return negativeReactionCount;
        }

        public void setNegativeReactionCount(Integer negativeReactionCount) {
            this.negativeReactionCount = negativeReactionCount;
        }

        public Boolean getPositiveReacted() {
            return positiveReacted;
        }

        public void setPositiveReacted(Boolean positiveReacted) {
            this.positiveReacted = positiveReacted;
        }
    }

    /**
     * A medal's name and icon, both strings stored as sent.
     */
    public static class Medal implements Serializable {

        private static final long serialVersionUID = 384490363132185679L;

        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("icon")
        @Expose
        private String icon;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    /**
     * A vehicle's model, color, plate and places count; places is a boxed Integer and is null when
     * the reply omits it.
     */
    public static class Vehicle implements Serializable {

        private static final long serialVersionUID = 877202271863008773L;

        @SerializedName("model")
        @Expose
        private String model;
        @SerializedName("color")
        @Expose
        private String color;
        @SerializedName("plate")
        @Expose
        private String plate;
        @SerializedName("places")
        @Expose
        private Integer places;

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getPlate() {
            return plate;
        }

        public void setPlate(String plate) {
            this.plate = plate;
        }

        public Integer getPlaces() {
            return places;
        }

        public void setPlaces(Integer places) {
            this.places = places;
        }
    }
}
