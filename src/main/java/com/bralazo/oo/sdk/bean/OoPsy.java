package com.bralazo.oo.sdk.bean;

/**
 * A purchase as the game fills it; createOrder sets purchaseSerial to the server's order id.
 */
public class OoPsy {
    public String purchaseSerial;
    public String amount;
    public String serverId;
    public String serverName;
    public String goodsId;
    public String description;
    public String roleId;
    public String roleName;
    public String roleLevel;
    public String appExt2;
    public String gameOrderId;
    public String notifyUrl;

    public String getAmount() {
        return amount;
    }

    public String getAppExt2() {
        return appExt2;
    }
}
