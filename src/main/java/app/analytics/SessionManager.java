/*
 * Tracks one app session in a single shared instance. startSession records the start time and a
 * new random id, and reportSessionDuration turns the time since then into whole seconds for
 * MixpanelEventManager.sendSession. If reportSessionDuration runs before startSession, startTime
 * is still 0, so the reported span counts from the epoch.
 */
package app.analytics;

import app.util.DebugLog;

import java.math.BigDecimal;
import java.util.Random;

public class SessionManager {
    public static final String tag = "a";
    public static SessionManager instance = new SessionManager();
    public long startTime;
    public String sessionId;
    public String deeplinkSource;

    public SessionManager() {
    }

    // Builds a random 20-character id from upper-case letters and digits
    private final String generateSessionId() {
        StringBuilder builder = new StringBuilder();
        Random random = new Random();
        String characterTable = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";

        while (builder.length() < 20) {
            // nextFloat is in [0, 1), so the index runs from 0 to 35 across the 36 characters.
            int index = (int) (random.nextFloat() * (float) characterTable.length());
            builder.append(characterTable.charAt(index));
        }
        String id = builder.toString();
        DebugLog.debugTagged(tag, "generateSessionId::" + id);
        return id;
    }

    public static SessionManager getInstance() {
        return instance;
    }

    public String getElapsedMinutes() {
        long endTime = System.currentTimeMillis();
        float secondsCount = ((endTime - startTime) / 1000.0F);
        float finalMinutes = secondsCount / 60.0F;
        BigDecimal obj = new BigDecimal(Float.toString(finalMinutes));
        // Mode 4 is ROUND_HALF_UP to one decimal place, so 90 s becomes 1.5 minutes and 63 s
        // (1.05) becomes 1.1.
        return String.valueOf(obj.setScale(1, 4));
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getDeeplinkSource() {
        return deeplinkSource;
    }

    public void setDeeplinkSource(String deeplinkSource) {
        this.deeplinkSource = deeplinkSource;
    }

    public void reportSessionDuration() {
        long sessionDuration = 0;
        if (getElapsedMinutes() != null) {
            double sessionDurationDouble = Double.parseDouble(getElapsedMinutes());
            // The seconds come from minutes already rounded to a tenth, so 90 s reports 90 while
            // 63 s reports about 66.
            sessionDuration = (int) (sessionDurationDouble*60);
        }
        MixpanelEventManager.sendSession(sessionDuration);
    }

    public void startSession() {
        startTime = System.currentTimeMillis();
        sessionId = generateSessionId();
    }


}
