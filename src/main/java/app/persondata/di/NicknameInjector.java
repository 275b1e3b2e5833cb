/*
 * Declares the method through which a component injects a NicknameActivity.
 */
package app.persondata.di;

import com.valrevo.persondata.NicknameActivity;

/**
 * 名字注入器
 */
public interface NicknameInjector {
    void injectNicknameActivity(NicknameActivity activity);
}
