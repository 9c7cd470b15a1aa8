/*
 * Carries every field of a group-creation request in one object, set once through the constructor.
 * Only forceCreation can change afterwards, so sending the same request again needs just
 * setForceCreation before the second call. Being Serializable, the whole object can be written and
 * read back by Java serialization.
 */
package br.com.lorbelor.groups;

import java.io.Serializable;

/**
 * The fields of a group being created, kept so the creation can be sent again with
 * forceCreation when the server answers that similar groups exist.
 */
public class NewGroupParametersModel implements Serializable {

    /**
     * Version stamp checked by Java serialization: changing it makes copies written with the old
     * value fail to read back, with InvalidClassException.
     */
    private static final long serialVersionUID = 6015228450928731402L;

    /**
     * The only mutable field, so flipping it leaves the rest of the request exactly as first
     * built.
     */
    private boolean forceCreation;
    private String name;
    /**
     * A raw int code, and nothing here restricts its range.
     */
    private int groupPrivacy;
    private String street;
    private String number;
    private String neighbor;
    private String city;
    private String state;
    private String country;
    private String cep;
    /**
     * Coordinates stay as strings, so they reach the request exactly as the caller formatted them,
     * and nothing here parses or checks them.
     */
    private String latitude;
    private String longitude;
    private String photo;
    private String description;
    /**
     * One string, not a list, so any joining of several addresses is the caller's job.
     */
    private String providerEmailList;
    private String token;

    /**
     * Arguments are positional and most are Strings, so swapping two of them (street and number,
     * latitude and longitude) still compiles; no argument is checked or defaulted.
     */
    public NewGroupParametersModel(boolean forceCreation, String name, int groupPrivacy, String street, String number,
                                   String neighbor, String city, String state, String country, String cep,
                                   String latitude, String longitude, String photo, String description,
                                   String providerEmailList, String token) {
        this.forceCreation = forceCreation;
        this.name = name;
        this.groupPrivacy = groupPrivacy;
        this.street = street;
        this.number = number;
        this.neighbor = neighbor;
        this.city = city;
        this.state = state;
        this.country = country;
        this.cep = cep;
        this.latitude = latitude;
        this.longitude = longitude;
        this.photo = photo;
        this.description = description;
        this.providerEmailList = providerEmailList;
        this.token = token;
    }

    public boolean isForceCreation() {
        return forceCreation;
    }

    public void setForceCreation(boolean forceCreation) {
        this.forceCreation = forceCreation;
    }

    public String getName() {
        return name;
    }

    public int getGroupPrivacy() {
        return groupPrivacy;
    }

    public String getStreet() {
        return street;
    }

    public String getNumber() {
        return number;
    }

    public String getNeighbor() {
        return neighbor;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }

    public String getCep() {
        return cep;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getPhoto() {
        return photo;
    }

    public String getDescription() {
        return description;
    }

    public String getProviderEmailList() {
        return providerEmailList;
    }

    public String getToken() {
        return token;
    }
}
