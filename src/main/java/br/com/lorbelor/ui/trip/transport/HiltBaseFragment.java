/*
 * Base dialog fragment that wires Hilt injection into AlternativeTransportDialog. On the first
 * attach it wraps the host context through FragmentComponentManager and injects the dialog from
 * the lazily built component. That wrapper also serves as the flag showing injection has already
 * run. getContext returns the wrapper, the layout inflater is wrapped the same way, and the
 * default ViewModel factory comes from Hilt when one is available.
 */
package br.com.lorbelor.ui.trip.transport;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

/**
 * Hilt base fragment that injects {@link AlternativeTransportDialog} through its generated component.
 */
public abstract class HiltBaseFragment extends androidx.fragment.app.DialogFragment implements dagger.hilt.internal.GeneratedComponentManager
{
	// Context wrapped by the component manager once the fragment is attached.
	private ContextWrapper contextWrapper;
	/**
	 * volatile so that the double-checked read in getComponentManager sees a fully built manager
	 * without taking the lock.
	 */
	private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
	private final Object componentLock = new Object();

	HiltBaseFragment()
	{
	}

	private void injectIfNeeded()
	{
		// contextWrapper stays null until the first attach, so injection runs once even though
		// both onAttach overloads call this.
		if (contextWrapper == null)
		{
			contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
			inject();
		}
	}

	/**
	 * Lazily creates the component manager, guarded by double-checked locking.
	 */
	public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager()
	{
		if (componentManager == null)
		{
			synchronized (componentLock)
			{
				if (componentManager == null)
				{
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}

	@Override
	public final Object generatedComponent()
	{
		return getComponentManager().generatedComponent();
	}

	protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager()
	{
		return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
	}

	protected void inject()
	{
		final AlternativeTransportFragmentComponent base = (AlternativeTransportFragmentComponent) generatedComponent();
		dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
		// The cast throws at runtime if this fragment is not an AlternativeTransportDialog.
		base.inject((AlternativeTransportDialog) this);
	}

	@Override
	public Context getContext()
	{
		// Returns null before onAttach, since the wrapper is created only in injectIfNeeded.
		return contextWrapper;
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
	{
		final ViewModelProvider.Factory retVal = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this);
		// Falls back to the superclass factory when Hilt supplies none.
		if (retVal != null)
		{
			return retVal;
		}
		return super.getDefaultViewModelProviderFactory();
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		this.injectIfNeeded();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)
	{
		final LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);

		return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(original, this));
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// A second attach is allowed only to the same activity the existing wrapper points to;
		// otherwise checkState throws.
		dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
				         "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		this.injectIfNeeded();
	}
}
