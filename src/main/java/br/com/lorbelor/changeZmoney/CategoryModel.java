/*
 * Gson model of the benefit-categories reply: the code/status/data envelope holding a list of
 * id–description pairs. Fields are filled from their @SerializedName keys, and data stays an empty
 * list when the key is missing.
 */
package br.com.lorbelor.changeZmoney;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Benefit categories.
 */
public class CategoryModel {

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

    public static class Datum implements Serializable {

        private static final long serialVersionUID = 395212783321664558L;

        /**
         * Boxed, so a category without an id reads as null, not 0.
         */
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("description")
        @Expose
        private String description;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * Returns only the description, so widgets that render items through toString, such as an
         * ArrayAdapter, show the category text; a null description makes this return null.
         */
        @Override
        public String toString() {
            return description;
        }
    }
}
