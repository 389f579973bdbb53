/*
 * Abstract base that gives models one int API field with plain get and set access.
 */
package app.model.core;

import app.common.constants.ApiExposed;

public abstract class BaseModel {
    @ApiExposed
    public int mApi;

    public BaseModel() {
    }

    @ApiExposed
    public int getApi() {
        return this.mApi;
    }

    public void setApi(int mApi) {
        this.mApi = mApi;
    }
}
