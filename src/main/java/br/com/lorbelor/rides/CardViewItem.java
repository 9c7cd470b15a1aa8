/*
 * Wraps one activities-feed entry for a card, along with the labels of its two ride buttons and a
 * comment count, as a Serializable value with plain getters and setters.
 */
package br.com.lorbelor.rides;

import br.com.lorbelor.activities.ActivitiesFeedModel;

import java.io.Serializable;

public class CardViewItem implements Serializable {
	private ActivitiesFeedModel.Datum data;
	/**
	 * Both labels start with fixed Portuguese defaults and change only through their setters.
	 */
	private String btnLabelOffer = "OFERECER CARONA!";
	private String btnLabelAsk = "QUERO CARONA";
	/**
	 * Starts at 0 until setQuantComments is called.
	 */
	private int quantComments;
	
	public CardViewItem(ActivitiesFeedModel.Datum data) {
		this.data = data;
	}

	public ActivitiesFeedModel.Datum getData() {
		return data;
	}

	public void setData(ActivitiesFeedModel.Datum data) {
		this.data = data;
	}

	public String getBtnLabelOffer() {
		return btnLabelOffer;
	}

	public void setBtnLabelOffer(String btnLabelOffer) {
		this.btnLabelOffer = btnLabelOffer;
	}

	public String getBtnLabelAsk() {
		return btnLabelAsk;
	}

	public void setBtnLabelAsk(String btnLabelAsk) {
		this.btnLabelAsk = btnLabelAsk;
	}
	
	public int getQuantComments() {
		return quantComments;
	}

	public void setQuantComments(int quantComments) {
		this.quantComments = quantComments;
	}
}
