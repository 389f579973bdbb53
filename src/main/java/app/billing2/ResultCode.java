package app.billing2;

/**
 * Class for update result code
 */
public class ResultCode {
    public int code;

    /**
     * Defaults to <tt>0</tt>.
     * @return an <tt>int</tt>
     */
    public int getCode() {
        return code;
    }

    /**
     * Sets the <tt>code</tt> property.
     * @param pVal an <tt>int</tt> value
     */
    public void setCode(int pVal) {
        this.code = pVal;
    }

}
