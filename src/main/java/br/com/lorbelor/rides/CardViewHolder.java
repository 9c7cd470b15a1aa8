/*
 * Keeps references to the child views of one inflated card, so binding code reaches them through
 * fields instead of searching the view tree on each bind. The constructor does every lookup once,
 * when the holder is created, and RecyclerView can then reuse the same holder for many positions.
 * The fields fall into two groups, one around layoutRide and one around layoutActivity, each with
 * its own texts, images, buttons and like and chat areas.
 */
package br.com.lorbelor.rides;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.lorbelor.R;

public class CardViewHolder extends RecyclerView.ViewHolder {
	/**
	 * Every field is public and assigned only in the constructor, so binding code reads and
	 * changes these views through the fields directly.
	 */
	public ProgressBar progress;
	public RelativeLayout layoutRide;
	public ImageView imgProfile;
	public ImageView imgFemale;
	public ImageView imgChat;
	public TextView txtNameOne;
	public TextView txtNameTwo;
	public TextView txtTypeRide;
	public TextView txtDetailRide;
	public TextView txtDetail;
	public Button btnRide;
	public Button btnDetails;
	public ImageView imageArrow;
	public ImageView imgPrivacy;
	public RelativeLayout layoutActivity;
	public ImageView imgBadge;
	public ImageView imgBadge2;
	public TextView txtTitle;
	public TextView txtHour;
	public TextView txtDescription;
	public LinearLayout layoutLike;
	public LinearLayout layoutPeople;
	public LinearLayout layoutMessage;
	/**
	 * These two are looked up under their own ids, so imgChat_ and imgChat are different views
	 * even though their names are close.
	 */
	public ImageView imgLike_;
	public TextView txtLikeDesc;
	public ImageView imgChat_;
	public TextView txtChatDesc;
	
	/**
	 * findViewById returns null for an id that is not in this view's hierarchy, so with a layout
	 * missing one of these ids the matching field stays null and callers must check it before use.
	 * Each cast assumes the view under that id has that widget type; if it does not, the
	 * constructor throws ClassCastException.
	 */
	public CardViewHolder(View view) {
		super(view);
		
		this.progress = (ProgressBar) view.findViewById(R.id.progress);
		this.layoutRide = (RelativeLayout) view.findViewById(R.id.layout_ride);
		this.imgProfile = (ImageView) view.findViewById(R.id.img_profile_photo);
		this.imgFemale = (ImageView) view.findViewById(R.id.img_female);
		this.imgChat = (ImageView) view.findViewById(R.id.img_chat);
		this.txtNameOne = (TextView) view.findViewById(R.id.txt_name_one);
		this.txtNameTwo = (TextView) view.findViewById(R.id.txt_name_two);
		this.txtTypeRide = (TextView) view.findViewById(R.id.txt_type_ride);
		this.txtDetailRide = (TextView) view.findViewById(R.id.txt_detail_ride);
		this.txtDetail = (TextView) view.findViewById(R.id.txt_detail);
		this.btnRide = (Button) view.findViewById(R.id.btn_ride);
		this.btnDetails = (Button) view.findViewById(R.id.btn_details);
		this.imageArrow = (ImageView) view.findViewById(R.id.image_arrow);
		this.imgPrivacy = (ImageView) view.findViewById(R.id.img_privacy);
		this.layoutActivity = (RelativeLayout) view.findViewById(R.id.layout_activity); 
		this.imgBadge = (ImageView) view.findViewById(R.id.img_badge);
		this.imgBadge2 = (ImageView) view.findViewById(R.id.img_badge_2);
		this.txtTitle = (TextView) view.findViewById(R.id.txt_title);
		this.txtHour = (TextView) view.findViewById(R.id.txt_hour);
		this.txtDescription = (TextView) view.findViewById(R.id.txt_description);
		this.layoutLike = (LinearLayout) view.findViewById(R.id.layout_like);
		this.layoutPeople = (LinearLayout) view.findViewById(R.id.layout_people);
		this.layoutMessage = (LinearLayout) view.findViewById(R.id.layout_message);
		this.imgLike_ = (ImageView) view.findViewById(R.id.img_like_);
		this.txtLikeDesc = (TextView) view.findViewById(R.id.txt_like_desc);
		this.imgChat_ = (ImageView) view.findViewById(R.id.img_chat_);
		this.txtChatDesc = (TextView) view.findViewById(R.id.txt_chat_desc);
	}
}
