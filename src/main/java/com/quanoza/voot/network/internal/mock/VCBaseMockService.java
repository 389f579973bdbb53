/*
 * Base for the mock services: it owns one MockWebServer per instance, queues canned JSON responses
 * on it and hands out its URLs. Subclasses call configureMockServer in their constructor. For each
 * request they then enqueue a response, start the server and build the base URL with getUrl, in
 * that order.
 */
package com.quanoza.voot.network.internal.mock;

import android.os.StrictMode;

import com.quanoza.voot.network.VCNetworkManager;
import com.quanoza.voot.network.internal.service.VCBaseService;
import com.quanoza.voot.network.utils.FileUtils;
import com.quanoza.voot.network.utils.VCLogUtil;

import java.io.IOException;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

public abstract class VCBaseMockService extends VCBaseService {
    public static final String TAG = VCBaseMockService.class.getSimpleName();
    public MockWebServer mServer;
    public boolean mIsStarted;

    public VCBaseMockService() {
        // Lifts every StrictMode thread check for the constructing thread, so the server's socket
        // work on that thread is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
    }

    /**
     * Configure mock server
     */
    public void configureMockServer() {
        mServer = new MockWebServer();
    }

    /**
     * Get mock server url
     *
     * @param pathUrl path on the mock server
     * @return full mock server url for the path
     */
    public String getUrl(String pathUrl) {
        // Subclasses call this after startMockServer, once the server has its host and port.
        String mockUrl = mServer.url(pathUrl).toString();
        return mockUrl;
    }

    /**
     * Mock http response
     *
     * @param fileName json file used as the response body
     */
    public void mockHttpResponse(String fileName) {
        // The status code comes from configuration and the body from the named JSON file; each
        // enqueued response answers one request, in queue order.
        MockResponse response = new MockResponse()
                .setResponseCode(VCNetworkManager.getInstance().getApiConfigBuilder().getMockResponseCode())
                .addHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(FileUtils.getJsonFile(VCNetworkManager.getInstance().getApiConfigBuilder().getContext(), fileName));
        mServer.enqueue(response);
    }

    /**
     * Start mock server
     */
    public void startMockServer() {
        try {
            if (!mIsStarted) {
                // Only the first call starts the server; later calls leave it running.
                mIsStarted = true;
                mServer.start();
            }
        } catch (IOException e) {
            VCLogUtil.printError(TAG, "stopMockServer::", e);
        }
    }

    /**
     * Stop mock server
     */
    public void stopMockServer() {
        try {
            mServer.shutdown();
        } catch (IOException e) {
            VCLogUtil.printError(TAG, "stopMockServer::", e);
        }
    }
}
