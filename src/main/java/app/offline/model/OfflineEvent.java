/*
 * Holds one row of the Event table that OfflineDatabaseHelper creates, with fields for its uid,
 * json_events, date_update and offline_id columns.
 */
package app.offline.model;

public class OfflineEvent {

    public int uid;
    public String jsonEvents;
    /**
     * Boxed so it can be null, matching the date_update column, which has no NOT NULL constraint.
     */
    public Long dateUpdate;
    public int offlineId;


    public OfflineEvent() {

    }

    /**
     * Leaves uid at 0; in the table, uid is an AUTOINCREMENT primary key whose values the database
     * assigns.
     */
    public OfflineEvent(String jsonEvents, Long dateUpdate, int offlineId){
        this.jsonEvents = jsonEvents;
        this.dateUpdate = dateUpdate;
        this.offlineId = offlineId;
    }

    /**
     * Sets every column, including uid, for a row whose key is already known.
     */
    public OfflineEvent(int uid, String jsonEvents, Long dateUpdate, int offlineId){
        this.uid = uid;
        this.jsonEvents = jsonEvents;
        this.dateUpdate = dateUpdate;
        this.offlineId = offlineId;
    }


    public Long getDateUpdate() {
        return dateUpdate;
    }

    public String getJsonEvents() {
        return jsonEvents;
    }

    public int getOfflineId() {
        return offlineId;
    }

    public int getUid() {
        return uid;
    }

    public void setDateUpdate(Long dateUpdate) {
        this.dateUpdate = dateUpdate;
    }

    public void setJsonEvents(String jsonEvents) {
        this.jsonEvents = jsonEvents;
    }

    public void setOfflineId(int offlineId) {
        this.offlineId = offlineId;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
