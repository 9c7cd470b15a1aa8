/*
 * Holds an address as separate texts filled through setters, and builds from them one display line
 * and a debugging string. getAddress joins street, number, neighbor, city and state, each with its
 * own fixed separator, and skips parts that are null or empty. Country, cep and the coordinates
 * are kept but are not part of that line. Serializable, with a fixed serialVersionUID.
 */
package br.com.lorbelor.welcome;

import java.io.Serializable;

/**
 * The parts of an address, as texts (latitude and longitude too).
 */
public class GeoFields implements Serializable {

    /**
     * A fixed id keeps serialized forms readable after compatible changes to the fields.
     */
    private static final long serialVersionUID = 2671845093348759201L;

    private String street;
    private String number;
    private String neighbor;
    private String city;
    private String state;
    private String country;
    private String cep;
    private String latitude;
    private String longitude;

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNeighbor() {
        return neighbor;
    }

    public void setNeighbor(String neighbor) {
        this.neighbor = neighbor;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCep() {
        return cep;
    }

    public void setCep(String cep) {
        this.cep = cep;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * The address as one line: "street, number - neighbor, city - state", leaving out the
     * parts that are empty.
     */
    public String getAddress() {
        // Each separator goes with the part after it, so a skipped part drops its separator too:
        // street "Rua A", number "10", empty neighbor, city "Lima" and state "SP" give "Rua A, 10,
        // Lima - SP".
        StringBuilder address = new StringBuilder();
        append(address, street, "");
        append(address, number, ", ");
        append(address, neighbor, " - ");
        append(address, city, ", ");
        append(address, state, " - ");
        return address.toString();
    }

    private static void append(StringBuilder address, String part, String separator) {
        if (part != null && !part.isEmpty()) {
            // No separator goes before the first part that is present, so an address without a
            // street starts with the number itself.
            if (address.length() > 0) {
                address.append(separator);
            }
            address.append(part);
        }
    }

    @Override
    public String toString() {
        return "GeoFields{street='" + street + "', number='" + number + "', neighbor='" + neighbor + "', city='" + city
                + "', state='" + state + "', country='" + country + "', cep='" + cep + "', latitude='" + latitude
                + "', longitude='" + longitude + "'}";
    }
}
