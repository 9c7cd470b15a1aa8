/*
 * Glide request builder that returns its own subclass from each chained option, so a chain started
 * from LorbelorRequestManager keeps the LorbelorRequestBuilder type all the way through. Most
 * overrides call the superclass method and cast its result back. addListener and the two load
 * methods instead call super and then return this. LorbelorRequestManager.as builds these
 * builders, and its asBitmap, asDrawable and load(String) cast what comes back to this type.
 */
package br.com.lorbelor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Request builder whose chained calls keep returning this subclass.
 */
public class LorbelorRequestBuilder<TranscodeType> extends com.bumptech.glide.RequestBuilder<TranscodeType> implements Cloneable {

  /**
   * Package-private, so only classes in br.com.lorbelor, such as LorbelorRequestManager, can create
   * these builders.
   */
  LorbelorRequestBuilder(com.bumptech.glide.Glide glide, com.bumptech.glide.RequestManager requestManager,
      Class<TranscodeType> transcodeClass, Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  /**
   * Overrides narrow the return type so chained calls keep the LorbelorRequestBuilder type. Casting
   * methods throw ClassCastException if the superclass returns another class.
   */
  @Override public LorbelorRequestBuilder<TranscodeType> addListener(
      com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
    super.addListener(requestListener);
    return this;
  }

  /**
   * Merges the values set on the given options into this builder's options, and values given later
   * win. For example, apply(new LorbelorRequestOptions().override(300)) asks for a 300 by 300
   * target.
   */
  @Override public LorbelorRequestBuilder<TranscodeType> apply(com.bumptech.glide.request.BaseRequestOptions<?> requestOptions) {
    return (LorbelorRequestBuilder<TranscodeType>) super.apply(requestOptions);
  }

  /**
   * A copy lets one configured chain be reused for several targets. Changes made later on the copy
   * leave this builder as it was.
   */
  @Override public LorbelorRequestBuilder<TranscodeType> clone() {
    return (LorbelorRequestBuilder<TranscodeType>) super.clone();
  }

  @Override public LorbelorRequestBuilder<TranscodeType> decode(Class<?> resourceClass) {
    return (LorbelorRequestBuilder<TranscodeType>) super.decode(resourceClass);
  }

  /**
   * Chooses what goes into Glide's disk cache. DiskCacheStrategy.NONE stores nothing, and
   * DiskCacheStrategy.ALL stores both the source data and the decoded resource.
   */
  @Override public LorbelorRequestBuilder<TranscodeType> diskCacheStrategy(
      com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
    return (LorbelorRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
  }

  @Override public LorbelorRequestBuilder<TranscodeType> downsample(
      com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
    return (LorbelorRequestBuilder<TranscodeType>) super.downsample(strategy);
  }

  /**
   * The error drawable is shown if the load fails. The placeholder set further down is shown while
   * the load is still running.
   */
  @Override public LorbelorRequestBuilder<TranscodeType> error(Drawable drawable) {
    return (LorbelorRequestBuilder<TranscodeType>) super.error(drawable);
  }

  /**
   * Unlike addListener, this call replaces any listeners set earlier with just this one.
   */
  @Override public LorbelorRequestBuilder<TranscodeType> listener(
      com.bumptech.glide.request.RequestListener<TranscodeType> listener) {
    return (LorbelorRequestBuilder<TranscodeType>) super.listener(listener);
  }

  @Override public LorbelorRequestBuilder<TranscodeType> load(Object model) {
    // As in addListener, the result of super is ignored and this builder is returned.
    super.load(model);
    return this;
  }

  @Override public LorbelorRequestBuilder<TranscodeType> load(String string) {
    // Same rule as load(Object): the caller always gets this instance back.
    super.load(string);
    return this;
  }

  /**
   * The optional crop and fit variants apply the transformation only to resource types that
   * support it. Other types are left untransformed instead of failing.
   */
  @Override public LorbelorRequestBuilder<TranscodeType> optionalCenterCrop() {
    return (LorbelorRequestBuilder<TranscodeType>) super.optionalCenterCrop();
  }

  @Override public LorbelorRequestBuilder<TranscodeType> optionalCenterInside() {
    return (LorbelorRequestBuilder<TranscodeType>) super.optionalCenterInside();
  }

  @Override public LorbelorRequestBuilder<TranscodeType> optionalFitCenter() {
    return (LorbelorRequestBuilder<TranscodeType>) super.optionalFitCenter();
  }

  /**
   * Fixed target size in pixels. For example, override(200, 100) asks for a 200 by 100 result
   * instead of using the size the target view measures.
   */
  @Override public LorbelorRequestBuilder<TranscodeType> override(int width, int height) {
    return (LorbelorRequestBuilder<TranscodeType>) super.override(width, height);
  }

  @Override public LorbelorRequestBuilder<TranscodeType> placeholder(Drawable drawable) {
    return (LorbelorRequestBuilder<TranscodeType>) super.placeholder(drawable);
  }

  @Override public LorbelorRequestBuilder<TranscodeType> priority(com.bumptech.glide.Priority priority) {
    return (LorbelorRequestBuilder<TranscodeType>) super.priority(priority);
  }

  /**
   * Y ties the value to the option's type, so an Option<Boolean> only accepts a Boolean.
   */
  @Override public <Y> LorbelorRequestBuilder<TranscodeType> set(com.bumptech.glide.load.Option<Y> option,
      Y value) {
    return (LorbelorRequestBuilder<TranscodeType>) super.set(option, value);
  }

  @Override public LorbelorRequestBuilder<TranscodeType> signature(com.bumptech.glide.load.Key signature) {
    return (LorbelorRequestBuilder<TranscodeType>) super.signature(signature);
  }

  /**
   * Scales the target size and must lie between 0 and 1. For example, 0.5 on a 200 by 100 target
   * asks for 100 by 50.
   */
  @Override public LorbelorRequestBuilder<TranscodeType> sizeMultiplier(float sizeMultiplier) {
    return (LorbelorRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
  }

  @Override public LorbelorRequestBuilder<TranscodeType> skipMemoryCache(boolean flag) {
    return (LorbelorRequestBuilder<TranscodeType>) super.skipMemoryCache(flag);
  }

  @Override public LorbelorRequestBuilder<TranscodeType> transform(
      com.bumptech.glide.load.Transformation<Bitmap> transformation) {
    return (LorbelorRequestBuilder<TranscodeType>) super.transform(transformation);
  }

  @Override public LorbelorRequestBuilder<TranscodeType> useAnimationPool(boolean flag) {
    return (LorbelorRequestBuilder<TranscodeType>) super.useAnimationPool(flag);
  }
}
