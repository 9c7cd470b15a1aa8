/*
 * Empty AppGlideModule subclass that overrides none of the base module's hooks.
 */
package br.com.lorbelor;

public final class LorbelorGlideModule extends com.bumptech.glide.module.AppGlideModule {
}
