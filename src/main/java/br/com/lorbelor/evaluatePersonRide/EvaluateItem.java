package br.com.lorbelor.evaluatePersonRide;

/**
 * A review to give: the text shown (person, route and date) and the person's photo. ratingStar
 * is built from the review's id, which EvaluatePersonRideAdapter reads back as the id to send
 * with the rating.
 */
public class EvaluateItem {

    private float ratingStar;
    private String name;
    private String photo;

    public EvaluateItem(float ratingStar, String name, String photo) {
        this.ratingStar = ratingStar;
        this.name = name;
        this.photo = photo;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public float getRatingStar() {
        return ratingStar;
    }

    public void setRatingStar(float ratingStar) {
        this.ratingStar = ratingStar;
    }
}
