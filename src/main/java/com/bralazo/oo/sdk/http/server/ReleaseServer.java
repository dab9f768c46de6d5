package com.bralazo.oo.sdk.http.server;

import com.bralazo.oo.sdk.R;
import com.bralazo.oo.sdk.module.OoApplication;
import com.hjq.http.config.IRequestServer;

/**
 * The SDK's API server; its host is the setting oo_release_host.
 */
public class ReleaseServer implements IRequestServer {
    @Override
    public String getHost() {
        return OoApplication.getInstance().getString(R.string.oo_release_host);
    }
}
