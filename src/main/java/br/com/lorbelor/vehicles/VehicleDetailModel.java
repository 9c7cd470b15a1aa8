package br.com.lorbelor.vehicles;

/**
 * A row of the vehicle lists: its id, the name shown and a description (a vehicle's color).
 */
public class VehicleDetailModel {

    private int id;
    private String name;
    private String description;

    public VehicleDetailModel(int id, String name, String description) {
        this.id = id;
        this.name = name;
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return name;
    }
}
