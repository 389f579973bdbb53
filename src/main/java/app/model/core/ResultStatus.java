/*
 * Extends BaseModel with a status object, a try position and a total item count. All three are
 * plain mutable fields with matching getters and setters, and the ints default to 0.
 */
package app.model.core;

import app.asset.model.ErrorStatus;

public class ResultStatus extends BaseModel {
    public ErrorStatus status;
    public int tryPosition;
    public int total_items;

    public ErrorStatus getStatus() {
        return this.status;
    }

    public int getTotal_items() {
        return this.total_items;
    }

    public int getTryPosition() {
        return this.tryPosition;
    }

    public void setStatus(ErrorStatus status) {
        this.status = status;
    }

    public void setTotal_items(int total_items) {
        this.total_items = total_items;
    }

    public void setTryPosition(int tryPosition) {
        this.tryPosition = tryPosition;
    }
}
