package br.com.lorbelor.welcome;

/**
 * A saved place in the welcome lists: its text and its bookmark id.
 */
public class CardViewItemWelcome {

    private String address;
    private int id;

    public CardViewItemWelcome(String address, int id) {
        this.address = address;
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public int getId() {
        return id;
    }
}
