// Stand-in for the Klaviyo SDK's Profile: the identifiers of the person using the app.
package profile;

public class Profile {
    public String externalId;
    public String email;
    public String phoneNumber;
    public String anonymousId;
}
