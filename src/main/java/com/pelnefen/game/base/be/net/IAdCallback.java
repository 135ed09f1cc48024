package com.pelnefen.game.base.be.net;

import com.pelnefen.game.base.be.bean.mgc.MgcAdBean;

import java.util.List;

/** Answer to an ad request: the ads loaded, or why none was. */
public interface IAdCallback {
    void onSuccess(List<MgcAdBean> ads);

    void onFail(int code, String message);
}
