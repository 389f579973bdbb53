/*
 * Keeps one shared manager that holds the API configuration and creates service objects for each
 * API area. initialize must run before getApiConfigBuilder is useful, since the builder stays null
 * until then. The service getters return a mock implementation when VCUtility reports a mock build
 * and otherwise a real one bound to the given endpoint, creating a new object on every call.
 */
package com.quanoza.voot.network;

import android.content.Context;

import androidx.annotation.NonNull;

import com.quanoza.voot.network.internal.mock.VCApiMockServiceImpl;
import com.quanoza.voot.network.internal.mock.VCCommonMockServiceImpl;
import com.quanoza.voot.network.internal.mock.VCOnBoardMockServiceImpl;
import com.quanoza.voot.network.internal.service.VCApiServiceImpl;
import com.quanoza.voot.network.internal.service.VCClickstreamServiceImpl;
import com.quanoza.voot.network.internal.service.VCCommonServiceImpl;
import com.quanoza.voot.network.internal.service.VCOnBoardServiceImpl;
import com.quanoza.voot.network.model.VCApiConfigBuilder;
import com.quanoza.voot.network.service.VCApiService;
import com.quanoza.voot.network.service.VCClickstreamService;
import com.quanoza.voot.network.service.VCCommonService;
import com.quanoza.voot.network.service.VCOnBoardService;
import com.quanoza.voot.network.type.VCApiModeType;
import com.quanoza.voot.network.utils.VCUtility;

public class VCNetworkManager {
    public static volatile VCNetworkManager sInstance;

    /**
     * Replaced on each initialize call; null before the first.
     */
    public VCApiConfigBuilder mApiConfigBuilder;

    public static VCNetworkManager getInstance() {
        if (sInstance == null) {
            synchronized (VCNetworkManager.class) {
                if (sInstance == null) {
                    sInstance = new VCNetworkManager();
                }
            }
        }
        return sInstance;
    }

    public VCApiConfigBuilder getApiConfigBuilder() {
        return mApiConfigBuilder;
    }

    public static void initialize(@NonNull Context context, @NonNull String defaultHost) {
        sInstance = VCNetworkManager.getInstance();
        if (sInstance != null) {
            // The application context is kept rather than the caller's, and the builder is always
            // created in VCApiModeType.DEBUG with the given default host.
            sInstance.mApiConfigBuilder = new VCApiConfigBuilder((context != null) ? context.getApplicationContext() : null, defaultHost,
                    VCApiModeType.DEBUG);
        }
    }

    public VCApiService getApiService(@NonNull String endPoint) {
        return VCUtility.isMockBuild() ? new VCApiMockServiceImpl() :
                new VCApiServiceImpl(endPoint);
    }

    public VCClickstreamService getClickstreamService(@NonNull String endPoint) {
        // Unlike the other getters this one has no mock branch, so clickstream calls go to the
        // real service in mock builds too.
        return new VCClickstreamServiceImpl(endPoint);
    }

    public VCCommonService getCommonService(@NonNull String endPoint) {
        return VCUtility.isMockBuild() ? new VCCommonMockServiceImpl() :
                new VCCommonServiceImpl(endPoint);
    }

    public VCOnBoardService getOnBoardService(@NonNull String endPoint) {
        return VCUtility.isMockBuild() ? new VCOnBoardMockServiceImpl() :
                new VCOnBoardServiceImpl(endPoint);
    }
}
