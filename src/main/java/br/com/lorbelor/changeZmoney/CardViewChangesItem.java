/*
 * Gson model of the benefit-offers reply: an envelope with a numeric code, a status text and a
 * list of offers. Each offer carries its texts, one establishment with an address, and a list of
 * products with two prices. Gson fills each field from its @SerializedName key. The nested types
 * are static, so none needs an outer CardViewChangesItem. All four implement Serializable, so an
 * offer can go through Java serialization together with everything it holds.
 */
package br.com.lorbelor.changeZmoney;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Benefit offers; validate is epoch milliseconds, values are decimal texts.
 */
public class CardViewChangesItem {

    /**
     * Boxed, so an absent key leaves null rather than 0; unboxing it without a check throws
     * NullPointerException.
     */
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Gson creates this object with the no-argument constructor, so the empty list stays when the
     * key is absent; an explicit JSON null or setData(null) makes it null.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = new ArrayList<>();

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

    /**
     * Returns the stored list itself, so adding or removing through it changes this object.
     */
    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public static class Datum implements Serializable {

        private static final long serialVersionUID = 252187567397928046L;

        /**
         * Primitive, so an offer without an id key reads as 0.
         */
        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("description")
        @Expose
        private String description;
        @SerializedName("rule")
        @Expose
        private String rule;
        @SerializedName("about")
        @Expose
        private String about;
        @SerializedName("image")
        @Expose
        private String image;
        /**
         * Kept as the text that arrives; any parsing is left to whoever calls getValidate.
         */
        @SerializedName("validate")
        @Expose
        private String validate;
        @SerializedName("establishment")
        @Expose
        private Establishment establishment;
        /**
         * Same empty-list default and null rules as data; its element type must stay Serializable
         * for a Datum to serialize.
         */
        @SerializedName("establishmentProducts")
        @Expose
        private List<EstablishmentProduct> establishmentProducts = new ArrayList<>();

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getRule() {
            return rule;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        public String getAbout() {
            return about;
        }

        public void setAbout(String about) {
            this.about = about;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getValidate() {
            return validate;
        }

        public void setValidate(String validate) {
            this.validate = validate;
        }

        public Establishment getEstablishment() {
            return establishment;
        }

        public void setEstablishment(Establishment establishment) {
            this.establishment = establishment;
        }

        public List<EstablishmentProduct> getEstablishmentProducts() {
            return establishmentProducts;
        }

        public void setEstablishmentProducts(List<EstablishmentProduct> establishmentProducts) {
            this.establishmentProducts = establishmentProducts;
        }
    }

    /**
     * Must stay Serializable because Datum's establishment field is written with it; a
     * non-serializable field type would make writing a Datum throw NotSerializableException.
     */
    public static class Establishment implements Serializable {

        private static final long serialVersionUID = 136261573379951142L;

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("addressDTO")
        @Expose
        private AddressDTO addressDTO;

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

        public AddressDTO getAddressDTO() {
            return addressDTO;
        }

        public void setAddressDTO(AddressDTO addressDTO) {
            this.addressDTO = addressDTO;
        }
    }

    public static class AddressDTO implements Serializable {

        /**
         * Fixed so that stored addresses still read back after compatible edits; changing it makes
         * older streams fail with InvalidClassException.
         */
        private static final long serialVersionUID = 263464925956232016L;

        @SerializedName("streetName")
        @Expose
        private String streetName;
        @SerializedName("number")
        @Expose
        private String number;
        @SerializedName("neighborhood")
        @Expose
        private String neighborhood;
        /**
         * Boxed Doubles: a missing latitude or longitude stays null and must be checked before
         * unboxing to a double.
         */
        @SerializedName("latitude")
        @Expose
        private Double latitude;
        @SerializedName("longitude")
        @Expose
        private Double longitude;

        public String getStreetName() {
            return streetName;
        }

        public void setStreetName(String streetName) {
            this.streetName = streetName;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getNeighborhood() {
            return neighborhood;
        }

        public void setNeighborhood(String neighborhood) {
            this.neighborhood = neighborhood;
        }

        public Double getLatitude() {
            return latitude;
        }

        public void setLatitude(Double latitude) {
            this.latitude = latitude;
        }

        public Double getLongitude() {
            return longitude;
        }

        public void setLongitude(Double longitude) {
            this.longitude = longitude;
        }
    }

    public static class EstablishmentProduct implements Serializable {

        private static final long serialVersionUID = 242140863099113495L;

        /**
         * Both prices are Strings, so Gson does no numeric check; a value such as "10.50" reaches
         * getRealValue unchanged and any arithmetic needs parsing first.
         */
        @SerializedName("realValue")
        @Expose
        private String realValue;
        @SerializedName("realValueWithDiscount")
        @Expose
        private String realValueWithDiscount;

        public String getRealValue() {
            return realValue;
        }

        public void setRealValue(String realValue) {
            this.realValue = realValue;
        }

        public String getRealValueWithDiscount() {
            return realValueWithDiscount;
        }

        public void setRealValueWithDiscount(String realValueWithDiscount) {
            this.realValueWithDiscount = realValueWithDiscount;
        }
    }
}
