/*
 * Keeps certificate pins per host behind one eagerly created shared instance. The map is built and
 * filled with the default pins on first access, and only pxapiHost receives pins.
 */
package app.network.pinning;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class CertificatePins {

	public static final String pxapiEnvHost = "pxapi-env.service.example";
	public static final String pxapiHost = "pxapi.service.example";
	public static CertificatePins instance = new CertificatePins();
	public HashMap<String,List<String>> pinsByHost;


	public static CertificatePins getInstance(){
		return instance;
	}

	private void addDefaultPins() {

		List<String> paymentServicePins = Arrays.asList(
				"sha256/uwlRWZjle9i+05osYtI1U4gc7tvx2ZjxoUefeWW3qt8=",
				"sha256/zUIraRNo+4JoAYA7ROeWjARtIoN4rIEbCpfCRQT6N6A=",
				"sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E=",
				"sha256/BKNWd2s8dc0PSwiRafgSeERl5VkossNjdkGTFXaGmXQ=");

		pinsByHost.put(pxapiHost, paymentServicePins);

	}

	public HashMap<String,List<String>> getPinsByHost(){
		// The map is filled only once, so later calls return the same live map; edits by callers
		// change what getPins returns.
		if(pinsByHost == null){
			pinsByHost = new HashMap<>();
			addDefaultPins();
		}
		return pinsByHost;
	}

	public List<String> getPins(String host){
		// A host without pins yields null.
		return getPinsByHost().get(host);
	}

}
