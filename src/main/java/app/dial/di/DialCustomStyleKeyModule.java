/*
 * Static Dagger provider of the ViewModel's class name as a String, so it needs no module
 * instance.
 */
package app.dial.di;

import dagger.Provides;

@dagger.Module
public final class DialCustomStyleKeyModule {
	private DialCustomStyleKeyModule() {
	}

	@Provides
	public static String provideViewModelKey() {
		return "com.valrevo.device.dial.custom.zh.style.DialCustomStyleViewModel";
	}
}
