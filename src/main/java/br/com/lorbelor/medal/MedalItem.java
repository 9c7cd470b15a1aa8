/*
 * Maps a medals reply as Gson reads it: an envelope with code and status around a list of Datum,
 * one per medal. Each Datum carries display fields, an earned flag, an amount and two nested
 * objects that hold only a title. None of these classes is Serializable. The list starts empty, so
 * a reply without data yields an empty list, while an explicit null still sets null.
 */
package br.com.lorbelor.medal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * The medals of a person.
 */
public class MedalItem {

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

        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("icon")
        @Expose
        private String icon;
        @SerializedName("condition")
        @Expose
        private String condition;
        /**
         * A boxed Boolean is null when the key is absent, and unboxing it straight into an if
         * condition then throws NullPointerException.
         */
        @SerializedName("earned")
        @Expose
        private Boolean earned;
        /**
         * Also boxed: a missing value reads as null, not 0, so check it before any arithmetic.
         */
        @SerializedName("earnedZmoney")
        @Expose
        private Integer earnedZmoney;
        @SerializedName("medalType")
        @Expose
        private MedalType medalType;
        @SerializedName("medalLevel")
        @Expose
        private MedalLevel medalLevel;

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

        public String getCondition() {
            return condition;
        }

        public void setCondition(String condition) {
            this.condition = condition;
        }

        public Boolean getEarned() {
            return earned;
        }

        public void setEarned(Boolean earned) {
            this.earned = earned;
        }

        public Integer getEarnedZmoney() {
            return earnedZmoney;
        }

        public void setEarnedZmoney(Integer earnedZmoney) {
            this.earnedZmoney = earnedZmoney;
        }

        public MedalType getMedalType() {
            return medalType;
        }

        public void setMedalType(MedalType medalType) {
            this.medalType = medalType;
        }

        public MedalLevel getMedalLevel() {
            return medalLevel;
        }

        public void setMedalLevel(MedalLevel medalLevel) {
            this.medalLevel = medalLevel;
        }
    }

    /**
     * Same single-title shape as MedalLevel; if either object is absent from the reply, its field
     * on Datum stays null, so check it before calling getTitle.
     */
    public static class MedalType {

        @SerializedName("title")
        @Expose
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class MedalLevel {

        @SerializedName("title")
        @Expose
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
