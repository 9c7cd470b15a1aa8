/*
 * Gives the main screen's layout a typed binding on top of ViewDataBinding.
 * ActivityMainBindingImpl looks the views up and passes them to the constructor, which keeps only
 * the drawer layout for callers.
 */
package br.com.lorbelor.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

public abstract class ActivityMainBinding extends ViewDataBinding {
  public final DrawerLayout drawerLayout;

  /**
   * The component, root view and local field count go straight to ViewDataBinding. The other seven
   * views are accepted but not stored in fields.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarLayout, BottomNavigationView bottomNavigationView,
      DrawerLayout drawerLayout, NavigationView drawerNavigationView,
      FragmentContainerView mainNavigationFragment, ContentLoadingProgressBar progressBar,
      Toolbar toolbar, AppCompatTextView tvSuggestions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
  }
}
