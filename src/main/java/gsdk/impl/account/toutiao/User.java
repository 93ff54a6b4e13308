/*
 * In-memory user with public fields; a new User has null strings and userType 0.
 */
package gsdk.impl.account.toutiao;

/** The signed-in SDK user (empty fields when no one is signed in). */
public class User {
    public String sdkOpenId;
    public String userId;
    public int userType;
    public String mobile;
}
