/*
 * Declares the injection entry point that fills in a PermissionGuideActivity's dependencies.
 */
package app.permission.di;

import com.valrevo.bind.permission.PermissionGuideActivity;

public interface PermissionGuideComponent {

  void injectPermissionGuideActivity(PermissionGuideActivity activity);

}
