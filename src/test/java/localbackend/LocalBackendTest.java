/*
 * Tests LocalBackend through the network library's VCCommonService, pointed at a fixed API URL on
 * port 8090. call starts a request with a callback that stores the response or the error, then
 * pumps the main looper until one arrives. The first test checks that the platform config's API
 * path equals the same URL, and that the movies tray reports 12 cards, sends a page of 10 and
 * narrows under a language filter. The second checks the error code for an unknown asset id.
 */
package localbackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import com.quanoza.voot.network.VCNetworkManager;
import com.quanoza.voot.network.model.VCErrorResponse;
import com.quanoza.voot.network.model.VCResponseCallback;
import com.quanoza.voot.network.service.VCCommonService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import app.asset.model.Asset;
import app.asset.model.AssetListResponse;
import app.model.config.ConfigResponse;

/** The backend stand-in, driven through the network library's own services. */
@RunWith(RobolectricTestRunner.class)
public class LocalBackendTest {

    /**
     * Fixed at port 8090 with a trailing slash, because getRequest below appends "voot-tv/"
     * straight onto it.
     */
    static final String API = "http://localhost:8090/api/";
    static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new LocalBackend().start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    /** Runs a request and waits for its answer on the main looper, as the app gets it. */
    public static Object call(Consumer<VCResponseCallback<Object>> request) {
        Object[] result = new Object[1];
        request.accept(new VCResponseCallback<Object>() {
            @Override
            public void onResponse(long requestId, Object response) {
                result[0] = response;
            }

            @Override
            public void onFailure(long requestId, VCErrorResponse errorResponse) {
                result[0] = errorResponse;
            }
        });
        // At most 500 rounds of idling the main looper, where the callbacks arrive, then sleeping
        // 10 ms, so about 5 seconds; on timeout it returns null.
        for (int i = 0; i < 500 && result[0] == null; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps polling.
                Thread.currentThread().interrupt();
            }
        }
        return result[0];
    }

    @Test
    public void configPointsBackHereAndTraysAreFilteredFromTheCatalog() {
        VCCommonService service = VCNetworkManager.getInstance().getCommonService(API);
        Map<String, String> headers = new HashMap<>();

        ConfigResponse config = (ConfigResponse) call(cb -> service.getPlatformConfig(5L, ConfigResponse.class, cb));
        assertEquals(API, config.getConfiguration().getPaths().getApi());

        // The path is joined onto the base URL, with no headers and, for the first request, an
        // empty parameter map.
        AssetListResponse movies = (AssetListResponse) call(cb -> service.getRequest(1000L, AssetListResponse.class, cb,
                API + "voot-tv/", "tray/movies", headers, new HashMap<>()));
        Map<String, String> hindi = new HashMap<>();
        // The filter value is passed as "include:Hindi", and every card of the filtered answer
        // must list Hindi.
        hindi.put("languages", "include:Hindi");
        AssetListResponse hindiMovies = (AssetListResponse) call(cb -> service.getRequest(1001L, AssetListResponse.class, cb,
                API + "voot-tv/", "tray/movies", headers, hindi));

        // A total of 12 with 10 in the list shows that the answer is paged.
        assertEquals(12, movies.getTotalAsset());
        assertEquals(10, movies.getAssetList().size());
        // The filtered total must be strictly between 0 and the unfiltered 12.
        assertTrue(hindiMovies.getTotalAsset() > 0 && hindiMovies.getTotalAsset() < movies.getTotalAsset());
        for (Asset asset : hindiMovies.getAssetList()) {
            assertTrue(asset.languageList.contains("Hindi"));
        }
    }

    @Test
    public void anUnknownAssetAnswersTheErrorTheAppReads() {
        VCCommonService service = VCNetworkManager.getInstance().getCommonService(API);
        Object answer = call(cb -> service.getAssetById(31L, AssetListResponse.class, cb, "no-such-asset",
                new HashMap<>()));
        assertNotNull(answer);
        // The answer must come from onFailure; a successful response would fail this cast.
        assertEquals(1904, ((VCErrorResponse) answer).getCode());
    }
}
