/*
 * Stores the signed-in customer as a Realm record keyed by id, with an access token and its expiry
 * date plus name and phone fields. The setters fill it, the getters read it back, and the expiry
 * is read through Ie.
 */
package models;

import java.util.Date;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/** The logged-in customer: id, email and storefront access token with its expiry. */
public class UserModel extends RealmObject {
    /**
     * The primary key, so saving a customer with the same id overwrites the stored one.
     */
    @PrimaryKey
    private String id;
    private String email;
    private String accessToken;
    /**
     * Null until setAccessTokenExpiresAt is called.
     */
    private Date accessTokenExpiresAt;
    private String firstName;
    private String lastName;
    private String phone;

    public String getId() { return id; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getAccessToken() { return accessToken; }
    /** When the access token expires. */
    public Date Ie() { return accessTokenExpiresAt; }
    public void setId(String id) { this.id = id; }
    public void setAccessToken(String accessToken) { this.accessToken = accessToken; }
    /**
     * Sets the value that Ie returns.
     */
    public void setAccessTokenExpiresAt(Date expiresAt) { this.accessTokenExpiresAt = expiresAt; }
    public void setFirstName(String firstName) { this.firstName = firstName; }
    public void setLastName(String lastName) { this.lastName = lastName; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getFirstName() { return firstName; }
    public String getLastName() { return lastName; }
    public String getPhone() { return phone; }
}
