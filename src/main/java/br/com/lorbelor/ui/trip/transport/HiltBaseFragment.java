package br.com.lorbelor.ui.trip.transport;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.i0;

/**
 * Hilt base fragment that injects {@link AlternativeTransportDialog} through its generated component.
 */
public abstract class HiltBaseFragment extends androidx.fragment.app.d implements i.a.c.b
{
	// Context wrapped by the component manager once the fragment is attached.
	private ContextWrapper contextWrapper;
	/**
	 * Volatile so the unlocked first read in getComponentManager sees a fully built manager.
	 */
	private volatile i.a.b.c.d.f_2 componentManager;
	private final Object componentLock = new Object();

	HiltBaseFragment()
	{
	}

	private void injectIfNeeded()
	{
		// The null check makes injection run once, even though both onAttach overloads call this.
		if (contextWrapper == null)
		{
			// Wrap first: getContext returns this wrapper and stays null until this line runs.
			contextWrapper = i.a.b.c.d.f_2.b(super.getContext(), this);
			inject();
		}
	}

	/**
	 * Lazily creates the component manager, guarded by double-checked locking.
	 */
	public final i.a.b.c.d.f_2 getComponentManager()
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
	public final Object c()
	{
		return getComponentManager().c();
	}

	protected i.a.b.c.d.f_2 createComponentManager()
	{
		return new i.a.b.c.d.f_2(this);
	}

	protected void inject()
	{
		final AlternativeTransportFragmentComponent base = (AlternativeTransportFragmentComponent) c();
		i.a.c.d.a(this);
		base.inject((AlternativeTransportDialog) this);
	}

	@Override
	public Context getContext()
	{
		// Returns null until onAttach has run injectIfNeeded.
		return contextWrapper;
	}

	@Override
	public i0.b getDefaultViewModelProviderFactory()
	{
		final i0.b retVal = i.a.b.c.c.a.c(this);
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

		return LayoutInflater.from(i.a.b.c.d.f_2.d(original, this));
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// The condition holds on first attach, when the wrapper is still null, and on re-attach to
		// the same activity.
		i.a.c.c.c(contextWrapper == null || i.a.b.c.d.f_2.e(contextWrapper) == activity,
				         "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		this.injectIfNeeded();
	}
}
