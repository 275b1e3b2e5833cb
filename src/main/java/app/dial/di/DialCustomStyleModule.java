/*
 * Binds DialCustomStyleViewModel to the ViewModel type, so a request for ViewModel receives that
 * implementation; @Binds needs no method body.
 */
package app.dial.di;

import androidx.lifecycle.ViewModel;

import com.valrevo.device.dial.custom.zh.style.DialCustomStyleViewModel;

import dagger.Binds;

@dagger.Module
public abstract class DialCustomStyleModule {
	private DialCustomStyleModule() {
	}

	@Binds
	public abstract ViewModel bindViewModel(DialCustomStyleViewModel viewModel);
}
