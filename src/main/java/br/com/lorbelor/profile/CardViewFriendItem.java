package br.com.lorbelor.profile;

import java.io.Serializable;

/**
 * A person in a list of people (friends, group members, likers, passengers, chats). isChat tells
 * whether a tap opens the chat with the person instead of the profile; checked marks the person
 * in the invitation lists.
 */
public class CardViewFriendItem implements Serializable {

    private static final long serialVersionUID = 4381945771902734810L;

    private int id;
    private String name;
    private String img;
    private boolean isChat;
    private boolean checked;

    public CardViewFriendItem(int id, String name, String img, boolean isChat) {
        this.id = id;
        this.name = name;
        this.img = img;
        this.isChat = isChat;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public boolean isChat() {
        return isChat;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * The first letter of the name, upper case: the section of the list the person is in.
     */
    public String getName_simple() {
        if (name == null || name.trim().isEmpty()) {
            return "";
        }
        return name.trim().substring(0, 1).toUpperCase();
    }

    @Override
    public String toString() {
        return "CardViewFriendItem{id=" + id + ", name='" + name + "', img='" + img + "', isChat=" + isChat
                + ", checked=" + checked + "}";
    }
}
