/*
 * Sends any navigation that an ARouter interceptor blocks to the login page. Found, lost and
 * arrival events do nothing.
 */
package com.lanvevio.baseui.router;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoginNavigationCallback implements NavigationCallback {

    @Override
    public void onFound(Postcard postcard) {

    }

    @Override
    public void onLost(Postcard postcard) {

    }

    @Override
    public void onArrival(Postcard postcard) {

    }

    @Override
    public void onInterrupt(Postcard postcard) {
        String path = postcard.getPath();
        Bundle bundle = postcard.getExtras();
        // The login route gets the blocked request's own extras, plus its path under nave_path.
        // The login screen therefore receives both the blocked target and its arguments.
        ARouter.getInstance()
                .build("/login/ActivityLogin")
                .with(bundle)
                .withString("nave_path", path)
                .navigation();
    }
}
