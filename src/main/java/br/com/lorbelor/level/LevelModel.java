/*
 * Maps a levels reply as Gson reads it: an envelope with code and status whose data is a list of
 * Datum, each holding a list of LevelClass, and each LevelClass pointing to one LevelType. Only
 * LevelClass and LevelType are Serializable, so they can be passed on alone through Java
 * serialization, while the envelope and Datum cannot. The lists start empty, so a reply without
 * the key leaves an empty list rather than null, though an explicit JSON null still sets null.
 */
package br.com.lorbelor.level;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The gamification levels (id 1 to 4) and their classes.
 */
public class LevelModel {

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
         * A primitive int, unlike the boxed ids in the other classes here, so a missing id reads
         * as 0 instead of null.
         */
        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("levelClasses")
        @Expose
        private List<LevelClass> levelClasses = new ArrayList<>();

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<LevelClass> getLevelClasses() {
            return levelClasses;
        }

        public void setLevelClasses(List<LevelClass> levelClasses) {
            this.levelClasses = levelClasses;
        }
    }

    /**
     * Serializable on its own; Java serialization can write a LevelClass with its type attached
     * only because LevelType is Serializable too.
     */
    public static class LevelClass implements Serializable {

        /**
         * Each Serializable class keeps its own version stamp, and changing it breaks reading
         * copies stored with the old value.
         */
        private static final long serialVersionUID = 552185314290828473L;

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("screen")
        @Expose
        private String screen;
        /**
         * Null when the key is absent, so check it before calling getId or getName on it.
         */
        @SerializedName("levelType")
        @Expose
        private LevelType levelType;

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

        public String getScreen() {
            return screen;
        }

        public void setScreen(String screen) {
            this.screen = screen;
        }

        public LevelType getLevelType() {
            return levelType;
        }

        public void setLevelType(LevelType levelType) {
            this.levelType = levelType;
        }
    }

    public static class LevelType implements Serializable {

        private static final long serialVersionUID = 173254759694282837L;

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("name")
        @Expose
        private String name;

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
    }
}
