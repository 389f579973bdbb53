/*
 * Names the two kinds of app update, one forced and one optional.
 */
package com.quanoza.voottv.data.model.firebase;

public enum AppUpdateType {
    FORCEUPDATE,OPTIONALUPDATE;
}
