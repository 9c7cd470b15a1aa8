/*
 * Declares a binding that exposes a title, a subtitle and a ViewStubCompat, whose layout is
 * inflated only when the stub is.
 */
package br.com.lorbelor.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.ViewStubCompat;
import androidx.databinding.ViewDataBinding;

public abstract class ViewStubLayoutBinding extends ViewDataBinding {
  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  /**
   * Until inflate() is called on it, the stub holds none of the deferred layout's views.
   */
  public final ViewStubCompat stub;

  protected ViewStubLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, AppCompatTextView subtitleText, ViewStubCompat stub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.stub = stub;
  }
}
