package br.com.lorbelor;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Request options whose chained calls keep returning this subclass.
 */
public final class LorbelorRequestOptions extends com.bumptech.glide.q.h_2 implements Cloneable {

  /**
   * Each override only narrows the return type so chained calls stay typed as LorbelorRequestOptions.
   * A cast throws ClassCastException if the superclass returns an object of another class.
   */
  @Override
  public LorbelorRequestOptions k(com.bumptech.glide.load.engine.j_2 strategy) {
    return (LorbelorRequestOptions) super.k(strategy);
  }

  @Override
  public LorbelorRequestOptions l(com.bumptech.glide.load.resource.bitmap.l_2 strategy) {
    return (LorbelorRequestOptions) super.l(strategy);
  }

  @Override
  public LorbelorRequestOptions m(Drawable drawable) {
    return (LorbelorRequestOptions) super.m(drawable);
  }

  @Override
  public LorbelorRequestOptions U() {
    // The superclass result is dropped and this instance is returned, so no cast is needed here.
    super.U();
    return this;
  }

  @Override
  public LorbelorRequestOptions V() {
    return (LorbelorRequestOptions) super.V();
  }

  @Override
  public LorbelorRequestOptions W() {
    return (LorbelorRequestOptions) super.W();
  }

  @Override
  public LorbelorRequestOptions X() {
    return (LorbelorRequestOptions) super.X();
  }

  @Override
  public LorbelorRequestOptions c0(int resourceId) {
    return (LorbelorRequestOptions) super.c0(resourceId);
  }

  @Override
  public LorbelorRequestOptions d0(int width, int height) {
    return (LorbelorRequestOptions) super.d0(width, height);
  }

  @Override
  public LorbelorRequestOptions e0(Drawable drawable) {
    return (LorbelorRequestOptions) super.e0(drawable);
  }

  @Override
  public LorbelorRequestOptions f0(com.bumptech.glide.g_2 priority) {
    return (LorbelorRequestOptions) super.f0(priority);
  }

  @Override
  public <Y> LorbelorRequestOptions j0(com.bumptech.glide.load.g_2<Y> option, Y value) {
    return (LorbelorRequestOptions) super.j0(option, value);
  }

  @Override
  public LorbelorRequestOptions k0(com.bumptech.glide.load.f_2 signature) {
    return (LorbelorRequestOptions) super.k0(signature);
  }

  @Override
  public LorbelorRequestOptions l0(float sizeMultiplier) {
    return (LorbelorRequestOptions) super.l0(sizeMultiplier);
  }

  @Override
  public LorbelorRequestOptions m0(boolean flag) {
    return (LorbelorRequestOptions) super.m0(flag);
  }

  @Override
  public LorbelorRequestOptions n0(com.bumptech.glide.load.l_2<Bitmap> transformation) {
    return (LorbelorRequestOptions) super.n0(transformation);
  }

  @Override
  public LorbelorRequestOptions r0(boolean flag) {
    return (LorbelorRequestOptions) super.r0(flag);
  }

  /**
   * Merging options of any subclass is accepted; the result is still cast to this class.
   */
  @Override
  public LorbelorRequestOptions c(com.bumptech.glide.q.a<?> requestOptions) {
    return (LorbelorRequestOptions) super.c(requestOptions);
  }

  @Override
  public LorbelorRequestOptions d() {
    return (LorbelorRequestOptions) super.d();
  }

  @Override
  public LorbelorRequestOptions f() {
    return (LorbelorRequestOptions) super.f();
  }

  /**
   * The cast holds only while the superclass clone keeps the runtime class of this object.
   */
  @Override
  public LorbelorRequestOptions clone() {
    return (LorbelorRequestOptions) super.clone();
  }

  @Override
  public LorbelorRequestOptions i(Class<?> resourceClass) {
    return (LorbelorRequestOptions) super.i(resourceClass);
  }
}
