/*
 * Carries one chat message for display: its text, date, layout type and send type, plus an
 * optional friend name and photo, a typeChat code and an extras payload. The constructor sets only
 * the four core values and the rest come through setters, so typeChat stays 0 and extras stays
 * null until they are set.
 */
package br.com.lorbelor.chat;

public class ChatComment {

    /**
     * The adapter reads this to choose the bubble layout for the values 1, 2 and 3.
     */
    private int type;
    /**
     * Only consulted for type 2 rows, where 1 gives blue_light text and any other value gives
     * white text.
     */
    private int typeSend;
    /**
     * Picks the extras panel in the adapter: 1 to 4 show it, and any other value, including the
     * default 0, hides it.
     */
    private int typeChat;

    /**
     * Read for typeChat 1 to 4; when it is null those rows still show the panel but nothing is
     * loaded into it.
     */
    private ChatMessageModel.Extras extras;

    private String comment;
    private String dateComment;
    private String friendPhoto;
    private String friendName;
    /**
     * When true, a type 1 row shows this message's own friendPhoto and friendName instead of the
     * adapter's shared photo.
     */
    private boolean isParticularPhoto;

    public ChatComment(int type, String comment, String dateComment, int typeSend) {
        this.type = type;
        this.comment = comment;
        this.dateComment = dateComment;
        this.typeSend = typeSend;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTypeSend() {
        return typeSend;
    }

    public void setTypeSend(int typeSend) {
        this.typeSend = typeSend;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getDateComment() {
        return dateComment;
    }

    public void setDateComment(String dateComment) {
        this.dateComment = dateComment;
    }

    public String getFriendPhoto() {
        return friendPhoto;
    }

    public void setFriendPhoto(String friendPhoto) {
        this.friendPhoto = friendPhoto;
    }

    public String getFriendName() {
        return friendName;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public boolean isParticularPhoto() {
        return isParticularPhoto;
    }

    public void setParticularPhoto(boolean particularPhoto) {
        isParticularPhoto = particularPhoto;
    }

    public int getTypeChat() {
        return typeChat;
    }

    public void setTypeChat(int typeChat) {
        this.typeChat = typeChat;
    }

    public ChatMessageModel.Extras getExtras() {
        return extras;
    }

    public void setExtras(ChatMessageModel.Extras extras) {
        this.extras = extras;
    }

    /**
     * Also written to the log by the adapter each time a row is bound.
     */
    @Override
    public String toString() {
        return "ChatComment{" +
                "type=" + type +
                ", typeSend=" + typeSend +
                ", comment='" + comment + '\'' +
                ", dateComment='" + dateComment + '\'' +
                ", friendPhoto='" + friendPhoto + '\'' +
                ", friendName='" + friendName + '\'' +
                ", isParticularPhoto=" + isParticularPhoto +
                ", typeChat=" + typeChat +
                ", extras=" + extras +
                '}';
    }
}
