/*
 * Declares the injection entry point that fills in a DialCustomStyleActivity's dependencies.
 */
package app.dial.di;

import com.valrevo.device.dial.custom.zh.style.DialCustomStyleActivity;

public interface DialCustomStyleComponent {
	void injectDialCustomStyleActivity(DialCustomStyleActivity activity);
}
