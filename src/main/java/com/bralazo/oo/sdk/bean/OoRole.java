/*
 * Holds the six role values the game gives ooRoleUp. They are set once in the constructor and read
 * only through getters, so a changed role needs a new object.
 */
package com.bralazo.oo.sdk.bean;

/**
 * The game's role, reported by ooRoleUp.
 */
public class OoRole {
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String serverId;
    private String serverName;
    private String roleVip;

    /**
     * Every parameter is a String, so a swapped pair such as serverId and serverName still
     * compiles; keep this order.
     */
    public OoRole(String roleId, String roleName, String roleLevel, String serverId, String serverName, String roleVip) {
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleVip = roleVip;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleVip() {
        return roleVip;
    }
}
