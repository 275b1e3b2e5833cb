/*
 * Declares the one entry point that injects a UserFragment's members.
 */
package app.user;

import com.valrevo.user.UserFragment;

public interface UserComponent {

    void injectUserFragment(UserFragment userFragment);

}
