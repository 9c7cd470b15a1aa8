/*
 * Holds a list of per-friend block flags, each item pairing a friend id string with whether that
 * friend is blocked. The list is kept as the reference passed to the setter and is null until set.
 */
package br.com.lorbelor.chat;

import java.util.List;

/**
 * This class is for block a user
 */
public class ChatPrivacyClass {
    private List<ChatPrivacyItem> privacyList;

    public List<ChatPrivacyItem> getPrivacyList() {
        return privacyList;
    }

    public void setPrivacyList(List<ChatPrivacyItem> privacyList) {
        this.privacyList = privacyList;
    }

    public static class ChatPrivacyItem {
        private String friendID;
        private boolean block;

        public String getFriendID() {
            return friendID;
        }

        public void setFriendID(String friendID) {
            this.friendID = friendID;
        }

        public boolean isBlock() {
            return block;
        }

        public void setBlock(boolean block) {
            this.block = block;
        }
    }
}
