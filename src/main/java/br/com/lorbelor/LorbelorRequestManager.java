package br.com.lorbelor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class LorbelorRequestManager extends com.bumptech.glide.RequestManager {

  public LorbelorRequestManager(com.bumptech.glide.Glide glide, com.bumptech.glide.manager.Lifecycle lifecycle,
      com.bumptech.glide.manager.RequestManagerTreeNode treeNode, Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  /**
   * Every builder made through this factory is a LorbelorRequestBuilder; the casts in asBitmap, asDrawable and load fail
   * if a builder comes from anywhere else.
   */
  @Override public <ResourceType> LorbelorRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
    return new LorbelorRequestBuilder<>(glide, this, resourceClass, context);
  }

  @Override public LorbelorRequestBuilder<Bitmap> asBitmap() {
    return (LorbelorRequestBuilder<Bitmap>) super.asBitmap();
  }

  @Override public LorbelorRequestBuilder<Drawable> asDrawable() {
    return (LorbelorRequestBuilder<Drawable>) super.asDrawable();
  }

  @Override public LorbelorRequestBuilder<Drawable> load(String string) {
    return (LorbelorRequestBuilder<Drawable>) super.load(string);
  }

  // Options that are not already app options are merged into a fresh LorbelorRequestOptions.
  @Override protected void setRequestOptions(com.bumptech.glide.request.RequestOptions requestOptions) {
    // Already-app options go through unchanged, so they are never wrapped twice. A null argument
    // is not an instance and takes the merge branch.
    if (requestOptions instanceof LorbelorRequestOptions) {
      super.setRequestOptions(requestOptions);
    } else {
      super.setRequestOptions(new LorbelorRequestOptions().apply(requestOptions));
    }
  }
}
