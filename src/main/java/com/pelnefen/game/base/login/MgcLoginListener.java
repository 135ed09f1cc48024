package com.pelnefen.game.base.login;

import com.pelnefen.game.base.bean.LoginErrorMsg;
import com.pelnefen.game.base.bean.LoginResultBean;

/** Result of the built-in sign-in dialog. */
public interface MgcLoginListener {
    void loginSuccess(LoginResultBean loginResult);

    void loginError(LoginErrorMsg error);
}
