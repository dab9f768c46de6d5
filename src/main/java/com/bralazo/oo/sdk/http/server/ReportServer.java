package com.bralazo.oo.sdk.http.server;

import com.bralazo.oo.sdk.R;
import com.bralazo.oo.sdk.module.OoApplication;
import com.hjq.http.config.IRequestServer;

/**
 * The server of the online and level reports; its host is the setting oo_report_host.
 */
public class ReportServer implements IRequestServer {
    @Override
    public String getHost() {
        return OoApplication.getInstance().getString(R.string.oo_report_host);
    }
}
