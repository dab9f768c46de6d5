package com.bralazo.oo.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowContextImpl;

import java.util.Arrays;

/**
 * Does the host's part that Robolectric leaves out: the permissions that the manifest asks for
 * are granted, as Android grants them at install.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class GrantingContextImpl extends ShadowContextImpl {
    @RealObject
    private Context context;

    @Implementation
    @Override
    protected int checkPermission(String permission, int pid, int uid) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null && Arrays.asList(info.requestedPermissions).contains(permission)) {
                return PackageManager.PERMISSION_GRANTED;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // not this app's package: the default answer below
        }
        return super.checkPermission(permission, pid, uid);
    }
}
