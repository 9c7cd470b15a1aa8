/*
 * Binds a list of comments to list rows, reusing each row's view holder, and shows a remove button
 * only on rows whose id matches the signed-in user's id read from the session. Tapping remove
 * hands the comment's comment id and feed id to the CommentsInterface given at construction.
 * Tapping another user's name opens ProfileActivity with that id. The list given to the
 * constructor is also the one ArrayAdapter draws from, so the renumbering, id and removal helpers
 * all act on exactly the rows shown, whose comment ids are kept as decimal strings.
 */
package br.com.lorbelor.comments;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;

import br.com.lorbelor.ProfileActivity;
import br.com.lorbelor.R;
import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.SessionManager;

import java.util.List;

public class CommentsAdapter extends ArrayAdapter<CommentsItem> implements Constants {

    private Context context;
    /**
     * Same list object handed to super, so a removal here also changes the count ArrayAdapter
     * reports.
     */
    private List<CommentsItem> items;
    private LayoutInflater inflater;
    private CommentsInterface commentsInterface;

    public CommentsAdapter(Context context, List<CommentsItem> items, CommentsInterface commentsInterface) {

        // Resource id 0 is passed because getView inflates its own row layout instead of relying
        // on ArrayAdapter's.
        super(context, 0, items);
        this.context = context;
        this.items = items;

        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.commentsInterface = commentsInterface;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;

        final CommentsViewHolder holder;

        // A null convertView means no recycled row is available, so a new one is inflated and its
        // holder kept as the tag; a recycled row brings its holder back through getTag.
        if (view == null) {

            // attachToRoot is false because the list view adds the returned row itself.
            view = this.inflater.inflate(R.layout.comments_list_item,
                    parent, false);
            holder = new CommentsViewHolder(context, view);

            view.setTag(holder);

        } else {

            holder = (CommentsViewHolder) view.getTag();

        }

        final CommentsItem item = items.get(position);

        if (item != null) {

            holder.name.setText(item.getName());
            holder.comment.setText(item.getComment());
            holder.date.setText(item.getDate());

            // The signed-in user is read from the session on every bind, and both the remove check
            // and the name tap compare against its data id.
            SessionManager sessionManager = new SessionManager(context);
            final AuthenticationModel authenticationModel = (AuthenticationModel) sessionManager.getObject("USER", AuthenticationModel.class);

            // Only the author of a comment may remove it
            if (item.getId().equals(String.valueOf(authenticationModel.getData().getId()))) {

                // The ids are compared as text, so the user's numeric id is turned into a string
                // first: user 42 matches an item id "42" but not "042".
                holder.removeButton.setVisibility(View.VISIBLE);

                // A new listener is set on each bind, replacing whatever a recycled row carried
                // from its earlier item.
                holder.removeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Animation fadeIn = AnimationUtils.loadAnimation(context, R.anim.abc_fade_in);
                        holder.removeButton.startAnimation(fadeIn);

                        commentsInterface.removeComments(item.getCommentid(), item.getFeedID());

                    }
                });

            } else {

                // Hiding the button here matters because a recycled row may still show it from an
                // earlier author's comment.
                holder.removeButton.setVisibility(View.GONE);

            }

            if (item.isLoading()) {
                holder.progress.setVisibility(View.VISIBLE);
            } else {
                holder.progress.setVisibility(View.GONE);
            }

            holder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty id does nothing; otherwise the id must parse as an int, and tapping
                    // the user's own name opens nothing.
                    if (!item.getId().isEmpty()) {
                        if (!Integer.valueOf(item.getId()).equals(authenticationModel.getData().getId())) {
                            Animation fadeIn = AnimationUtils.loadAnimation(context, R.anim.abc_fade_in);
                            holder.name.startAnimation(fadeIn);

                            Intent profileActivity = new Intent(context, ProfileActivity.class);
                            profileActivity.putExtra("ID", Integer.valueOf(item.getId()));
                            context.startActivity(profileActivity);
                        }
                    }
                }
            });
        } else {
            view = null;
        }

        return view;
    }

    /**
     * The server names comments by position, so once the comment at this position is deleted the
     * later ones move up one. Comments still being sent have no id yet.
     */
    public void moveUpIdsFrom(int position) {
        // Run after the deleted item has left the list: ids 0,2,3 left after removing position 1
        // become 0,1,2 with moveUpIdsFrom(1). Pending rows are skipped because their id would not
        // parse.
        for (int j = position; j < items.size(); j++) {
            CommentsItem later = items.get(j);
            if (!later.isLoading()) {
                later.setCommentid(String.valueOf(Integer.parseInt(later.getCommentid()) - 1));
            }
        }
    }

    /**
     * The id the server gives a comment that has just been added: the next position after the
     * sent comments. Comments still being sent have no id yet and don't count.
     */
    public String nextCommentId() {
        // Starting at 0 makes an empty list, or one holding only pending comments, give "0"; ids
        // 0,1,2 give "3". A null id also throws NumberFormatException and is skipped.
        int next = 0;
        for (CommentsItem item : items) {
            try {
                next = Math.max(next, Integer.parseInt(item.getCommentid()) + 1);
            } catch (NumberFormatException e) {
                // pending comments have no numeric id yet
            }
        }
        return String.valueOf(next);
    }

    public void deleteObject(CommentsItem object) {
        // List.remove takes out only the first item equal to the argument; notifyDataSetChanged
        // then redraws the rows.
        items.remove(object);
        notifyDataSetChanged();
    }
}
