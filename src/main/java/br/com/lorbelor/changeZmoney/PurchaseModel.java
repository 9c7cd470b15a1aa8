/*
 * A Gson data holder for a purchase, with ten fields (a name, four ids, an expiry date, two
 * prices, a promotion flag and a promotion code). Each field is mapped to the JSON key of the same
 * name. Dates and prices are kept as plain strings and are never parsed or checked. It is filled
 * either through the full constructor or through the empty constructor and setters, and toString
 * prints every field for logs.
 */
package br.com.lorbelor.changeZmoney;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PurchaseModel {

    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("establishmentID")
    private Integer establishmentID;
    @Expose
    @SerializedName("cityID")
    private Integer cityID;
    @Expose
    @SerializedName("personID")
    private Integer personID;
    /**
     * Kept as text; no date format is checked here.
     */
    @Expose
    @SerializedName("dateExpired")
    private String dateExpired;
    /**
     * Both prices are strings; nothing here checks that they hold numbers or compares them.
     */
    @Expose
    @SerializedName("priceOriginal")
    private String priceOriginal;
    @Expose
    @SerializedName("priceNew")
    private String priceNew;
    /**
     * A boxed Boolean, so it stays null when the key is missing from the JSON, and unboxing it
     * into a boolean would then throw.
     */
    @Expose
    @SerializedName("promotion")
    private Boolean promotion;
    @Expose
    @SerializedName("promotionCode")
    private String promotionCode;
    @Expose
    @SerializedName("saleID")
    private Integer saleID;

    /**
     * The ten arguments are stored in declaration order; establishmentID, cityID and personID are
     * three Integers in a row, so a swapped argument still compiles.
     */
    public PurchaseModel(String name, Integer establishmentID, Integer cityID, Integer personID, String dateExpired, String priceOriginal, String priceNew, Boolean promotion, String promotionCode, Integer saleID) {

        this.name = name;
        this.establishmentID = establishmentID;
        this.cityID = cityID;
        this.personID = personID;
        this.dateExpired = dateExpired;
        this.priceOriginal = priceOriginal;
        this.priceNew = priceNew;
        this.promotion = promotion;
        this.promotionCode = promotionCode;
        this.saleID = saleID;
    }

    /**
     * Leaves every field null; used by Gson, or by callers that then fill the object through the
     * setters.
     */
    public PurchaseModel(){

    }

    /**
     *
     * @return
     * The name
     */
    public String getName() {
        return name;
    }

    /**
     *
     * @param name
     * The name
     */
    public void setName(String name) {

        this.name = name;
    }

    /**
     *
     * @return
     * The establishmentID
     */
    public Integer getEstablishmentID() {
        return establishmentID;
    }

    /**
     *
     * @param establishmentID
     * The establishmentID
     */
    public void setEstablishmentID(Integer establishmentID) {
        this.establishmentID = establishmentID;
    }

    /**
     *
     * @return
     * The cityID
     */
    public Integer getCityID() {
        return cityID;
    }

    /**
     *
     * @param cityID
     * The cityID
     */
    public void setCityID(Integer cityID) {
        this.cityID = cityID;
    }

    /**
     *
     * @return
     * The personID
     */
    public Integer getPersonID() {
        return personID;
    }

    /**
     *
     * @param personID
     * The personID
     */
    public void setPersonID(Integer personID) {
        this.personID = personID;
    }

    /**
     *
     * @return
     * The dateExpired
     */
    public String getDateExpired() {
        return dateExpired;
    }

    /**
     *
     * @param dateExpired
     * The dateExpired
     */
    public void setDateExpired(String dateExpired) {
        this.dateExpired = dateExpired;
    }

    /**
     *
     * @return
     * The priceOriginal
     */
    public String getPriceOriginal() {
        return priceOriginal;
    }

    /**
     *
     * @param priceOriginal
     * The priceOriginal
     */
    public void setPriceOriginal(String priceOriginal) {
        this.priceOriginal = priceOriginal;
    }

    /**
     *
     * @return
     * The priceNew
     */
    public String getPriceNew() {
        return priceNew;
    }

    /**
     *
     * @param priceNew
     * The priceNew
     */
    public void setPriceNew(String priceNew) {
        this.priceNew = priceNew;
    }

    /**
     *
     * @return
     * The promotion
     */
    public Boolean getPromotion() {
        return promotion;
    }

    /**
     *
     * @param promotion
     * The promotion
     */
    public void setPromotion(Boolean promotion) {
        this.promotion = promotion;
    }

    /**
     *
     * @return
     * The promotionCode
     */
    public String getPromotionCode() {
        return promotionCode;
    }

    /**
     *
     * @param promotionCode
     * The promotionCode
     */
    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    /**
     *
     * @return
     * The saleID
     */
    public Integer getSaleID() {
        return saleID;
    }

    /**
     *
     * @param saleID
     * The saleID
     */
    public void setSaleID(Integer saleID) {
        this.saleID = saleID;
    }

    @Override
    public String toString() {
        // String fields are printed in single quotes except the two prices; nulls print as null,
        // for example name='x', priceOriginal=null.
        return "PurchaseModel{" + "name='" + name + '\'' + ", establishmentID=" + establishmentID + ", cityID=" + cityID + ", " +
                "personID=" + personID + ", dateExpired='" + dateExpired + '\'' + ", priceOriginal=" + priceOriginal + ", priceNew=" + priceNew +
                ", promotion=" + promotion + ", promotionCode='" + promotionCode + '\'' + ", saleID=" + saleID + '}';
    }
}
