/*
 * Collects static helpers for building and parsing URL query strings, hashing text to hex and
 * drawing random integers, plus one instance method that reads a properties resource into a map.
 * appendParam and appendEncodedParam produce key=value& fragments meant to be concatenated.
 * parseQuery splits a query string back into a map, with splitKeyValue handling each pair.
 */
package app.billing2;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.StringTokenizer;

/**
 * Class for url utility functions
 */
public class UrlUtils {
    public static final String PARAM_SEPARATOR = "&";

    public static final String KEY_VALUE_SEPARATOR = "=";

    /**
     * Entries are copied into a LinkedHashMap in the order the Properties key set yields them,
     * which need not match the order in the file.
     */
    public Map loadProperties(String path) throws IOException {
        Map keyValues = new LinkedHashMap();
        try {
            Properties propertyFile = new Properties();
            try (InputStream in = UrlUtils.class.getResourceAsStream(path)) {
                propertyFile.load(in);
            }
            Iterator iterator = propertyFile.keySet().iterator();
            Map connectorConfig = new LinkedHashMap();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                Object value = propertyFile.get(key);
                connectorConfig.put(key, value);
            }
            keyValues = connectorConfig;
        } catch (Throwable it) {
            throw it;
        }

        return keyValues;
    }

    /**
     * Each fragment ends with the separator, so joining "id","5" and "n","x" gives "id=5&n=x&". A
     * null value yields "" and drops the parameter.
     */
    public static String appendParam(String parameterName, String parameterValue) {
        String appendData = "";
        if (parameterValue != null) {
            appendData = parameterName.concat(KEY_VALUE_SEPARATOR).concat(parameterValue).concat(PARAM_SEPARATOR);
        }
        return appendData;
    }
    public static String appendEncodedParam(String parameterName, String parameterValue) {
        String appendData = "";
        if (parameterValue != null) {
            try {
                // URLEncoder uses form encoding, so "a b&c" becomes "a+b%26c".
                appendData = parameterName.concat(KEY_VALUE_SEPARATOR).concat(URLEncoder.encode(parameterValue,"UTF-8")).concat(PARAM_SEPARATOR);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return appendData;
    }
    public static Object nullToEmpty(Object object) {
        if (object == null) {
            object = "";
        }
        return object;
    }
    public static String sha512Hex(String text) {


        // getBytes() encodes with the platform default charset.
        byte[] data = text.getBytes();

        StringBuilder sb = new StringBuilder();
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-512");

            digest.reset();
            digest.update(data);
            byte[] digestByte = digest.digest();
            // Bytes are masked to 0..255 and padded to two hex digits: -1 gives "ff" and 10 gives
            // "0a". A 64-byte SHA-512 digest therefore becomes 128 characters.
            for (byte b : digestByte) {
                String toHex = Integer.toHexString((int) b & 0xff);
                if (toHex.length() == 1) {
                    sb.append("0");
                }
                sb.append(toHex);
            }
        } catch (NoSuchAlgorithmException e) {
            // digest unavailable: an empty string is returned
        }
        return sb.toString();
    }
    public static int randomInt(int min, int max) {

        Random rand = new Random();
        // Both bounds are inclusive: min 1 and max 6 give nextInt(6), which is 0..5, plus 1, so
        // 1..6. If max is below min the bound is not positive and nextInt throws.
        int randomNum = rand.nextInt((max - min) + 1) + min;
        return randomNum;
    }

    public static ArrayList splitKeyValue(String text, String delimeter) throws Exception {
        ArrayList list = new ArrayList();
        // Only the first delimiter splits: "a=b=c" gives [a, b=c], "a=" gives [a, null] and "a"
        // gives [a].
        int offset = text.indexOf(delimeter);
        if (offset < 0) {
            list.add(text);
            return list;
        }
        String key = text.substring(0, offset);
        String value = (offset + 1) == text.length() ? null : text.substring(offset + 1, text.length());
        list.add(key);
        list.add(value);


        list = list.size() > 0 ? list : null;
        return list;
    }
    public static Map parseQuery(String text, String delimeterPair, String delimeterKeyValue) throws Exception {
        Map params = new HashMap();
        ArrayList list = new ArrayList();
        ArrayList paramPair = null;

        // Delimiters are returned as tokens. After a pair is handled, the following delimiter is
        // skipped, and stray delimiters, as in "a=1&&b=2", are ignored.
        StringTokenizer tokens = new StringTokenizer(text, delimeterPair, true);
        while (tokens.hasMoreTokens()) {

            String token;
            String prevToken = null;

            token = (String) tokens.nextElement();
            //Ignore delimeter
            if (!token.equals(delimeterPair)) {

                paramPair = splitKeyValue(token, delimeterKeyValue);
                if (paramPair.size() == 2) {
                    params.put(paramPair.get(0), paramPair.get(1));
                } else {
                    if (paramPair.size() == 1) {
                        params.put(paramPair.get(0), null);
                    }
                }

                prevToken = token;

            }
            if (prevToken != null) {
                //Remove delimeterPair
                if (tokens.hasMoreTokens()) {
                    tokens.nextElement();
                }
            }
        }
        // An input with no pairs, such as "", yields null rather than an empty map. A repeated key
        // keeps its last value.
        params = params.size() > 0 ? params : null;
        return params;

    }
}
