/*
 * Gson model of the states reply: the code/status/data envelope holding a list of states, each
 * with an id, a name and an abbreviation. Fields are filled from their JSON keys, and an absent
 * data key leaves the empty list.
 */
package br.com.lorbelor.changeZmoney;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * The states.
 */
public class StateModel {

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
         * Boxed, so a missing id is null rather than 0.
         */
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("name")
        @Expose
        private String name;
        /**
         * Kept apart from name; toString does not use it, so lists show the full name.
         */
        @SerializedName("abbreviation")
        @Expose
        private String abbreviation;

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

        public String getAbbreviation() {
            return abbreviation;
        }

        public void setAbbreviation(String abbreviation) {
            this.abbreviation = abbreviation;
        }

        /**
         * Returns the name, so widgets that display items through toString show the state name; a
         * null name makes this return null.
         */
        @Override
        public String toString() {
            return name;
        }
    }
}
