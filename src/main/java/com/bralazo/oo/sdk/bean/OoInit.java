package com.bralazo.oo.sdk.bean;

/**
 * What the game tells ooInit: its channel and its version.
 */
public class OoInit {
    private String cpChannel;
    private String cpGameVersion;

    public OoInit(String cpChannel, String cpGameVersion) {
        this.cpChannel = cpChannel;
        this.cpGameVersion = cpGameVersion;
    }

    public String getCpChannel() {
        return cpChannel;
    }

    public String getCpGameVersion() {
        return cpGameVersion;
    }
}
