/*
 * Empty BaseModel subclass with no fields or behaviour of its own.
 */
package app.event.model;

import app.model.core.BaseModel;

public class EventModel extends BaseModel {

    public EventModel() {

    }
}
