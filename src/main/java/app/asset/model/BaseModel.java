/*
 * Shared base giving models an _id that starts at 0 and a margin flag.
 */
package app.asset.model;

public abstract class BaseModel {
    public long _id = 0;

    public boolean mIsMargin;

    public boolean isMargin() {
        return mIsMargin;
    }

    public void setIsMargin(boolean isMargin) {
        mIsMargin = isMargin;
    }
}
