/* Stand-in for the QQ open SDK (not served by any registry): only the members this app calls. QQ login is not available through this stand-in. */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
