package com.brarora.hexunapp.hexunxinan;

import com.brarora.hexunapp.common.Common;
import com.brarora.hexunapp.hexunxinan.bean.user.UserLogin;
import com.brarora.hexunapp.hexunxinan.net.NetWorkManager;

/**
 * The app's process-wide start: the HTTP client and the stored login are ready before any screen.
 */
public class Application extends android.app.Application {

    private static Application instance;

    public static Application getIntstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Common.init(this);
        NetWorkManager.getInstance().init(this);
        UserLogin.get().readLoginInfo();
    }
}
