/*
 * Callback the comments list uses to ask its host to remove a comment.
 */
package br.com.lorbelor.comments;

public interface CommentsInterface {
    void removeComments(String id, String feedId);
}
