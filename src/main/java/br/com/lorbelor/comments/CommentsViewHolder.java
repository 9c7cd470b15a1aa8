/*
 * Looks up the five child views of a comment row by id once, so they can be reused without
 * repeated findViewById calls; a missing id leaves its field null, and a wrong widget type fails
 * the cast.
 */
package br.com.lorbelor.comments;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import br.com.lorbelor.R;

/**
 * Views of one comments_list_item row, kept in the row's tag by CommentsAdapter.
 */
public class CommentsViewHolder {

    public TextView name;
    public TextView comment;
    public TextView date;
    public View removeButton;
    public View progress;

    public CommentsViewHolder(Context context, View view) {
        name = (TextView) view.findViewById(R.id.txt_name);
        comment = (TextView) view.findViewById(R.id.txt_comment);
        date = (TextView) view.findViewById(R.id.txt_date);
        removeButton = view.findViewById(R.id.btn_remove);
        progress = view.findViewById(R.id.progress);
    }
}
