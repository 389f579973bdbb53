package com.quanoza.voottv.firebase.model;

/**
 * The model classes for App Update
 */
public enum AppUpdateType {

    /**
     * For force update type
     */
    FORCEUPDATE,


    /**
     * For optional update type
     */
    OPTIONALUPDATE;

}
