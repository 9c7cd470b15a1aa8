/*
 * Glide request options that keep returning LorbelorRequestOptions from each chained setter, so
 * chains built for this app stay in this type. Every override except lock delegates to
 * RequestOptions and casts the result. LorbelorRequestManager.setRequestOptions wraps any other
 * RequestOptions in a new instance of this class through apply, so the options that manager stores
 * are always of this type.
 */
package br.com.lorbelor;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Request options whose chained calls keep returning this subclass.
 */
public final class LorbelorRequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {

  /**
   * Each override only narrows the return type so chained calls stay typed as LorbelorRequestOptions.
   * A cast throws ClassCastException if the superclass returns an object of another class.
   */
  @Override
  public LorbelorRequestOptions diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
    return (LorbelorRequestOptions) super.diskCacheStrategy(strategy);
  }

  @Override
  public LorbelorRequestOptions downsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
    return (LorbelorRequestOptions) super.downsample(strategy);
  }

  @Override
  public LorbelorRequestOptions error(Drawable drawable) {
    return (LorbelorRequestOptions) super.error(drawable);
  }

  @Override
  public LorbelorRequestOptions lock() {
    // Calls super for its effect and returns this, with no cast. Once the options are locked, any
    // further change to them throws unless autoClone is enabled.
    super.lock();
    return this;
  }

  @Override
  public LorbelorRequestOptions optionalCenterCrop() {
    return (LorbelorRequestOptions) super.optionalCenterCrop();
  }

  @Override
  public LorbelorRequestOptions optionalCenterInside() {
    return (LorbelorRequestOptions) super.optionalCenterInside();
  }

  @Override
  public LorbelorRequestOptions optionalFitCenter() {
    return (LorbelorRequestOptions) super.optionalFitCenter();
  }

  /**
   * Square target size: override(300) means the same as override(300, 300).
   */
  @Override
  public LorbelorRequestOptions override(int size) {
    return (LorbelorRequestOptions) super.override(size);
  }

  @Override
  public LorbelorRequestOptions override(int width, int height) {
    return (LorbelorRequestOptions) super.override(width, height);
  }

  @Override
  public LorbelorRequestOptions placeholder(Drawable drawable) {
    return (LorbelorRequestOptions) super.placeholder(drawable);
  }

  @Override
  public LorbelorRequestOptions priority(com.bumptech.glide.Priority priority) {
    return (LorbelorRequestOptions) super.priority(priority);
  }

  @Override
  public <Y> LorbelorRequestOptions set(com.bumptech.glide.load.Option<Y> option, Y value) {
    return (LorbelorRequestOptions) super.set(option, value);
  }

  @Override
  public LorbelorRequestOptions signature(com.bumptech.glide.load.Key signature) {
    return (LorbelorRequestOptions) super.signature(signature);
  }

  @Override
  public LorbelorRequestOptions sizeMultiplier(float sizeMultiplier) {
    return (LorbelorRequestOptions) super.sizeMultiplier(sizeMultiplier);
  }

  @Override
  public LorbelorRequestOptions skipMemoryCache(boolean flag) {
    return (LorbelorRequestOptions) super.skipMemoryCache(flag);
  }

  @Override
  public LorbelorRequestOptions transform(com.bumptech.glide.load.Transformation<Bitmap> transformation) {
    return (LorbelorRequestOptions) super.transform(transformation);
  }

  @Override
  public LorbelorRequestOptions useAnimationPool(boolean flag) {
    return (LorbelorRequestOptions) super.useAnimationPool(flag);
  }

  /**
   * Copies the values set on the other options over these. LorbelorRequestManager relies on this
   * to turn a plain RequestOptions into a LorbelorRequestOptions.
   */
  @Override
  public LorbelorRequestOptions apply(com.bumptech.glide.request.BaseRequestOptions<?> requestOptions) {
    return (LorbelorRequestOptions) super.apply(requestOptions);
  }

  /**
   * Locks these options and makes each later change act on a clone, so an instance shared between
   * callers is never altered in place.
   */
  @Override
  public LorbelorRequestOptions autoClone() {
    return (LorbelorRequestOptions) super.autoClone();
  }

  /**
   * Crops the image to a circle centered in it. For example, a 200 by 100 image gives a circle 100
   * pixels across.
   */
  @Override
  public LorbelorRequestOptions circleCrop() {
    return (LorbelorRequestOptions) super.circleCrop();
  }

  /**
   * Returns an independent copy that is not locked, which can then be changed freely.
   */
  @Override
  public LorbelorRequestOptions clone() {
    return (LorbelorRequestOptions) super.clone();
  }

  @Override
  public LorbelorRequestOptions decode(Class<?> resourceClass) {
    return (LorbelorRequestOptions) super.decode(resourceClass);
  }
}
