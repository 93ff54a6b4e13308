/*
 * Gives each monitored account flow a fixed number; getType returns it, e.g. 19 for changing the
 * bound phone.
 */
package gsdk.impl.account.toutiao;

/** The account flows whose results are monitored, with their type numbers. */
public enum AccountResultType {
    CHANGE_BIND_PHONE_RESUTL_TYPE(19);

    private final int type;

    AccountResultType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
