package br.com.lorbelor.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * What a chat message carries besides its text, as JSON in the XMPP subject: the sender's name
 * and photo, the date (epoch milliseconds) and the type (0 text, 1 place, 2 contact, 3 group,
 * 4 ride) with the attachment in extras.
 */
public class ChatMessageModel {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("photo")
    @Expose
    private String photo;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("type")
    @Expose
    private int type;
    @SerializedName("extras")
    @Expose
    private Extras extras;

    public ChatMessageModel() {
    }

    public ChatMessageModel(String name, String photo, String date, int type) {
        this.name = name;
        this.photo = photo;
        this.date = date;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Extras getExtras() {
        return extras;
    }

    public void setExtras(Extras extras) {
        this.extras = extras;
    }

    /**
     * The attachment: the id of the place, person, group or ride, its description and photo,
     * the place's coordinates, and whether a ride is offered by a driver.
     */
    public static class Extras {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("description")
        @Expose
        private String description;
        @SerializedName("photo")
        @Expose
        private String photo;
        @SerializedName("latitude")
        @Expose
        private double latitude;
        @SerializedName("longitude")
        @Expose
        private double longitude;
        @SerializedName("driver")
        @Expose
        private boolean driver;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public boolean isDriver() {
            return driver;
        }

        public void setDriver(boolean driver) {
            this.driver = driver;
        }
    }
}
