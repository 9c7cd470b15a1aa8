/*
 * Gson model of the purchases reply: the code/status/data envelope with one entry per purchase.
 * Each entry holds numeric prices, a validity text, product and establishment texts, an address, a
 * security code and a sale id. Its AddressDTO is a separate type from
 * CardViewChangesItem.AddressDTO. It has no coordinates and, like Datum, does not implement
 * Serializable.
 */
package br.com.lorbelor.changeZmoney;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * The benefits the person bought.
 */
public class MyChangeModel {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("status")
    @Expose
    private String status;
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

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public static class Datum {

        /**
         * Primitive doubles here, unlike the String prices in CardViewChangesItem; an absent key
         * leaves 0.0, which can't be told apart from a real zero. Values such as 0.1 are binary
         * approximations, so they need formatting before display.
         */
        @SerializedName("originalPrice")
        @Expose
        private double originalPrice;
        @SerializedName("discountPrice")
        @Expose
        private double discountPrice;
        /**
         * Stored as the text received; no conversion happens here.
         */
        @SerializedName("validate")
        @Expose
        private String validate;
        @SerializedName("product")
        @Expose
        private String product;
        /**
         * A plain String here, not an Establishment object as in the offers model; the address
         * arrives separately in addressDTO.
         */
        @SerializedName("establishment")
        @Expose
        private String establishment;
        @SerializedName("addressDTO")
        @Expose
        private AddressDTO addressDTO;
        /**
         * Same JSON key as in PurchaseResponse.Data.
         */
        @SerializedName("codeSecurity")
        @Expose
        private String codeSecurity;
        /**
         * JSON key is "saleID" with capital ID; a primitive, so an absent value reads as 0.
         */
        @SerializedName("saleID")
        @Expose
        private int saleID;

        public double getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(double originalPrice) {
            this.originalPrice = originalPrice;
        }

        public double getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(double discountPrice) {
            this.discountPrice = discountPrice;
        }

        public String getValidate() {
            return validate;
        }

        public void setValidate(String validate) {
            this.validate = validate;
        }

        public String getProduct() {
            return product;
        }

        public void setProduct(String product) {
            this.product = product;
        }

        public String getEstablishment() {
            return establishment;
        }

        public void setEstablishment(String establishment) {
            this.establishment = establishment;
        }

        public AddressDTO getAddressDTO() {
            return addressDTO;
        }

        public void setAddressDTO(AddressDTO addressDTO) {
            this.addressDTO = addressDTO;
        }

        public String getCodeSecurity() {
            return codeSecurity;
        }

        public void setCodeSecurity(String codeSecurity) {
            this.codeSecurity = codeSecurity;
        }

        public int getSaleID() {
            return saleID;
        }

        public void setSaleID(int saleID) {
            this.saleID = saleID;
        }
    }

    /**
     * Three address texts only; any key absent from the JSON leaves its field null.
     */
    public static class AddressDTO {

        @SerializedName("streetName")
        @Expose
        private String streetName;
        @SerializedName("number")
        @Expose
        private String number;
        @SerializedName("neighborhood")
        @Expose
        private String neighborhood;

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
    }
}
