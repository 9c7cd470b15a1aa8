package br.com.lorbelor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Request builder whose chained calls keep returning this subclass.
 */
public class LorbelorRequestBuilder<TranscodeType> extends com.bumptech.glide.i_2<TranscodeType> implements Cloneable {

  /**
   * Package-private, so only classes in br.com.lorbelor, such as LorbelorRequestManager, can create
   * these builders.
   */
  LorbelorRequestBuilder(com.bumptech.glide.c glide, com.bumptech.glide.j_2 requestManager,
      Class<TranscodeType> transcodeClass, Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  /**
   * Overrides narrow the return type so chained calls keep the LorbelorRequestBuilder type. Casting
   * methods throw ClassCastException if the superclass returns another class.
   */
  @Override public LorbelorRequestBuilder<TranscodeType> s0(
      com.bumptech.glide.q.g_2<TranscodeType> requestListener) {
    // The superclass result is dropped; this same builder is returned.
    super.s0(requestListener);
    return this;
  }

  @Override public LorbelorRequestBuilder<TranscodeType> c(com.bumptech.glide.q.a<?> requestOptions) {
    return (LorbelorRequestBuilder<TranscodeType>) super.c(requestOptions);
  }

  /**
   * The cast holds only while the superclass clone keeps the runtime class.
   */
  @Override public LorbelorRequestBuilder<TranscodeType> clone() {
    return (LorbelorRequestBuilder<TranscodeType>) super.clone();
  }

  @Override public LorbelorRequestBuilder<TranscodeType> i(Class<?> resourceClass) {
    return (LorbelorRequestBuilder<TranscodeType>) super.i(resourceClass);
  }

  @Override public LorbelorRequestBuilder<TranscodeType> k(
      com.bumptech.glide.load.engine.j_2 strategy) {
    return (LorbelorRequestBuilder<TranscodeType>) super.k(strategy);
  }

  @Override public LorbelorRequestBuilder<TranscodeType> l(
      com.bumptech.glide.load.resource.bitmap.l_2 strategy) {
    return (LorbelorRequestBuilder<TranscodeType>) super.l(strategy);
  }

  @Override public LorbelorRequestBuilder<TranscodeType> m(Drawable drawable) {
    return (LorbelorRequestBuilder<TranscodeType>) super.m(drawable);
  }

  @Override public LorbelorRequestBuilder<TranscodeType> G0(
      com.bumptech.glide.q.g_2<TranscodeType> listener) {
    return (LorbelorRequestBuilder<TranscodeType>) super.G0(listener);
  }

  @Override public LorbelorRequestBuilder<TranscodeType> H0(Object model) {
    // As in s0, the result of super is ignored and this builder is returned.
    super.H0(model);
    return this;
  }

  @Override public LorbelorRequestBuilder<TranscodeType> I0(String string) {
    // Same rule as H0: the caller always gets this instance back.
    super.I0(string);
    return this;
  }

  @Override public LorbelorRequestBuilder<TranscodeType> V() {
    return (LorbelorRequestBuilder<TranscodeType>) super.V();
  }

  @Override public LorbelorRequestBuilder<TranscodeType> W() {
    return (LorbelorRequestBuilder<TranscodeType>) super.W();
  }

  @Override public LorbelorRequestBuilder<TranscodeType> X() {
    return (LorbelorRequestBuilder<TranscodeType>) super.X();
  }

  @Override public LorbelorRequestBuilder<TranscodeType> d0(int width, int height) {
    return (LorbelorRequestBuilder<TranscodeType>) super.d0(width, height);
  }

  @Override public LorbelorRequestBuilder<TranscodeType> e0(Drawable drawable) {
    return (LorbelorRequestBuilder<TranscodeType>) super.e0(drawable);
  }

  @Override public LorbelorRequestBuilder<TranscodeType> f0(com.bumptech.glide.g_2 priority) {
    return (LorbelorRequestBuilder<TranscodeType>) super.f0(priority);
  }

  @Override public <Y> LorbelorRequestBuilder<TranscodeType> j0(com.bumptech.glide.load.g_2<Y> option,
      Y value) {
    return (LorbelorRequestBuilder<TranscodeType>) super.j0(option, value);
  }

  @Override public LorbelorRequestBuilder<TranscodeType> k0(com.bumptech.glide.load.f_2 signature) {
    return (LorbelorRequestBuilder<TranscodeType>) super.k0(signature);
  }

  @Override public LorbelorRequestBuilder<TranscodeType> l0(float sizeMultiplier) {
    return (LorbelorRequestBuilder<TranscodeType>) super.l0(sizeMultiplier);
  }

  @Override public LorbelorRequestBuilder<TranscodeType> m0(boolean flag) {
    return (LorbelorRequestBuilder<TranscodeType>) super.m0(flag);
  }

  @Override public LorbelorRequestBuilder<TranscodeType> n0(
      com.bumptech.glide.load.l_2<Bitmap> transformation) {
    return (LorbelorRequestBuilder<TranscodeType>) super.n0(transformation);
  }

  @Override public LorbelorRequestBuilder<TranscodeType> r0(boolean flag) {
    return (LorbelorRequestBuilder<TranscodeType>) super.r0(flag);
  }
}
