package br.com.lorbelor.changeZmoney;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model whose only content is the "data" object.
 */
public class ChangeOldZmoney {

    /**
     * No args constructor for use in serialization
     */
    public ChangeOldZmoney() {
    }
    @SerializedName("data")
    @Expose
    private Data data;
    private static final long serialVersionUID = -2420979164143381626L;

    /**
     *
     * @return
     * The data
     */
    public Data getData() {
        return data;
    }

    /**
     *
     * @param data
     * The data
     */
    public void setData(Data data) {
        this.data = data;
    }


    /**
     * Boxed types keep absent JSON keys as null instead of 0 or false, so callers must null-check
     * before unboxing. Serializable lets an instance travel as an Intent extra, and keeping
     * serialVersionUID fixed keeps such instances readable.
     */
    public static class Data implements Serializable
    {

        /**
         * No args constructor for use in serialization
         */
        public Data() {
        }
        @SerializedName("newValue")
        @Expose
        private Integer newValue;
        @SerializedName("fuelValue")
        @Expose
        private Double fuelValue;
        @SerializedName("dotzQuantity")
        @Expose
        private Integer dotzQuantity;
        @SerializedName("showFuel")
        @Expose
        private Boolean showFuel;
        private final static long serialVersionUID = -1668353043854363374L;

        /**
         *
         * @return
         * The newValue
         */
        public Integer getNewValue() {
            return newValue;
        }

        /**
         *
         * @param newValue
         * The newValue
         */
        public void setNewValue(Integer newValue) {
            this.newValue = newValue;
        }

        /**
         *
         * @return
         * The fuelValue
         */
        public Double getFuelValue() {
            return fuelValue;
        }

        /**
         *
         * @param fuelValue
         * The fuelValue
         */
        public void setFuelValue(Double fuelValue) {
            this.fuelValue = fuelValue;
        }

        /**
         *
         * @return
         * The dotzQuantity
         */
        public Integer getDotzQuantity() {
            return dotzQuantity;
        }

        /**
         *
         * @param dotzQuantity
         * The dotzQuantity
         */
        public void setDotzQuantity(Integer dotzQuantity) {
            this.dotzQuantity = dotzQuantity;
        }

        /**
         *
         * @return
         * The showFuel
         */
        public Boolean getShowFuel() {
            return showFuel;
        }

        /**
         *
         * @param showFuel
         * The showFuel
         */
        public void setShowFuel(Boolean showFuel) {
            this.showFuel = showFuel;
        }

    }

}
