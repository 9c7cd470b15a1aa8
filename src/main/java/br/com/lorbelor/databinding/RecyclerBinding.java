/*
 * Abstract binding base that exposes a layout's RecyclerView as list; the empty view passed to the
 * constructor is not stored.
 */
package br.com.lorbelor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {

    public final RecyclerView list;

    protected RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount, View emptyView, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);

        this.list = recyclerView;
    }
}
