package br.com.lorbelor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class LorbelorRequestManager extends com.bumptech.glide.j_2 {

  public LorbelorRequestManager(com.bumptech.glide.c glide, com.bumptech.glide.n.h_2 lifecycle,
      com.bumptech.glide.n.m_2 treeNode, Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  /**
   * Every builder made through this factory is a LorbelorRequestBuilder; the casts in l, n and s fail
   * if a builder comes from anywhere else.
   */
  @Override public <ResourceType> LorbelorRequestBuilder<ResourceType> f(Class<ResourceType> resourceClass) {
    return new LorbelorRequestBuilder<>(e, this, resourceClass, f);
  }

  @Override public LorbelorRequestBuilder<Bitmap> l() {
    return (LorbelorRequestBuilder<Bitmap>) super.l();
  }

  @Override public LorbelorRequestBuilder<Drawable> n() {
    return (LorbelorRequestBuilder<Drawable>) super.n();
  }

  @Override public LorbelorRequestBuilder<Drawable> s(String string) {
    return (LorbelorRequestBuilder<Drawable>) super.s(string);
  }

  // Options that are not already app options are merged into a fresh LorbelorRequestOptions.
  @Override protected void x(com.bumptech.glide.q.h_2 requestOptions) {
    // Already-app options go through unchanged, so they are never wrapped twice. A null argument
    // is not an instance and takes the merge branch.
    if (requestOptions instanceof LorbelorRequestOptions) {
      super.x(requestOptions);
    } else {
      super.x(new LorbelorRequestOptions().c(requestOptions));
    }
  }
}
