package br.com.lorbelor.comments;

/**
 * One comment of a feed, as listed: the author's id and name, the text, the date text, and the
 * comment's id in the feed. loading is true while a new comment is being sent.
 */
public class CommentsItem {

    private String id;
    private String name;
    private String comment;
    private String date;
    private boolean loading;
    private String commentid;
    private String feedID;

    public CommentsItem(String id, String name, String comment, String date, boolean loading, String commentid, String feedID) {
        this.id = id;
        this.name = name;
        this.comment = comment;
        this.date = date;
        this.loading = loading;
        this.commentid = commentid;
        this.feedID = feedID;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getComment() {
        return comment;
    }

    public String getDate() {
        return date;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public String getCommentid() {
        return commentid;
    }

    public void setCommentid(String commentid) {
        this.commentid = commentid;
    }

    public String getFeedID() {
        return feedID;
    }
}
