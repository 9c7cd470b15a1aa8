/*
 * Gson model of the user answer. The code and status envelope wraps a Data object that nests
 * passport, promotion, setting and inventory objects, each of which may be absent. Every nested
 * object and every boxed value reads as null when its key is missing, so readers walk the chain
 * with null checks the way NewRidePlacesActivity does for Setting. None of these classes is
 * Serializable.
 */
package br.com.lorbelor.authentication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The logged-in user, as answered by the logins, the account creation and the profile
 * update; kept in the session as "USER".
 */
public class AuthenticationModel {

    /**
     * Boxed, so an answer without "code" leaves it null, and comparing it to an int needs a null
     * check first.
     */
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the answer has no "data"; every lookup such as getData().getSetting() has to check
     * it first.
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
     * The user's profile fields plus nested objects. Any of them may be null when the answer omits
     * its key.
     */
    public static class Data {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("email")
        @Expose
        private String email;
        @SerializedName("photo")
        @Expose
        private String photo;
        @SerializedName("gender")
        @Expose
        private String gender;
        @SerializedName("birthdate")
        @Expose
        private String birthdate;
        /**
         * These three flags are boxed Booleans and stay null when absent, so
         * Boolean.TRUE.equals(...) reads a missing flag as false without unboxing a null.
         */
        @SerializedName("isNewRegister")
        @Expose
        private Boolean isNewRegister;
        @SerializedName("isOldUser")
        @Expose
        private Boolean isOldUser;
        @SerializedName("changeOldPromotion")
        @Expose
        private Boolean changeOldPromotion;
        /**
         * A nested object holding only a token; it is null when the answer has no "passport".
         */
        @SerializedName("passport")
        @Expose
        private Passport passport;
        @SerializedName("promotion")
        @Expose
        private Promotion promotion;
        /**
         * Read by NewRidePlacesActivity to choose driver or passenger: any null in data, setting
         * or isDriver selects passenger.
         */
        @SerializedName("setting")
        @Expose
        private Setting setting;
        @SerializedName("inventory")
        @Expose
        private Inventory inventory;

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

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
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

        public Boolean getIsNewRegister() {
            return isNewRegister;
        }

        public void setIsNewRegister(Boolean isNewRegister) {
            this.isNewRegister = isNewRegister;
        }

        public Boolean getIsOldUser() {
            return isOldUser;
        }

        public void setIsOldUser(Boolean isOldUser) {
            this.isOldUser = isOldUser;
        }

        public Boolean getChangeOldPromotion() {
            return changeOldPromotion;
        }

        public void setChangeOldPromotion(Boolean changeOldPromotion) {
            this.changeOldPromotion = changeOldPromotion;
        }

        public Passport getPassport() {
            return passport;
        }

        public void setPassport(Passport passport) {
            this.passport = passport;
        }

        public Promotion getPromotion() {
            return promotion;
        }

        public void setPromotion(Promotion promotion) {
            this.promotion = promotion;
        }

        public Setting getSetting() {
            return setting;
        }

        public void setSetting(Setting setting) {
            this.setting = setting;
        }

        public Inventory getInventory() {
            return inventory;
        }

        public void setInventory(Inventory inventory) {
            this.inventory = inventory;
        }
    }

    /**
     * Wraps the single "token" key inside "passport"; it has no other fields.
     */
    public static class Passport {

        @SerializedName("token")
        @Expose
        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }

    /**
     * Two promotion values: whether the cellphone was confirmed, and the text code under "mycode".
     */
    public static class Promotion {

        @SerializedName("cellphoneConfirmed")
        @Expose
        private Boolean cellphoneConfirmed;
        @SerializedName("mycode")
        @Expose
        private String mycode;

        public Boolean getCellphoneConfirmed() {
            return cellphoneConfirmed;
        }

        public void setCellphoneConfirmed(Boolean cellphoneConfirmed) {
            this.cellphoneConfirmed = cellphoneConfirmed;
        }

        public String getMycode() {
            return mycode;
        }

        public void setMycode(String mycode) {
            this.mycode = mycode;
        }
    }

    /**
     * Holds only isDriver. NewRidePlacesActivity treats null the same as false.
     */
    public static class Setting {

        @SerializedName("isDriver")
        @Expose
        private Boolean isDriver;

        /**
         * Returns the boxed value, so a null must be handled before it is used as a boolean.
         */
        public Boolean getIsDriver() {
            return isDriver;
        }

        public void setIsDriver(Boolean isDriver) {
            this.isDriver = isDriver;
        }
    }

    /**
     * An id and a numeric balance under "zmoney", both boxed and null when absent.
     */
    public static class Inventory {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("zmoney")
        @Expose
        private Integer zmoney;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getZmoney() {
            return zmoney;
        }

        public void setZmoney(Integer zmoney) {
            this.zmoney = zmoney;
        }
    }
}
