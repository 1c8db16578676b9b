// Stand-in for the Facebook SDK's AccessTokenAppIdPair: the access token and app id app events are logged under.
package app.config;

import java.util.Objects;

public class AccessTokenAppIdPair {
    public final String accessToken;
    public final String applicationId;

    public AccessTokenAppIdPair(String accessToken, String applicationId) {
        this.accessToken = accessToken;
        this.applicationId = applicationId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AccessTokenAppIdPair && Objects.equals(accessToken, ((AccessTokenAppIdPair) o).accessToken)
                && Objects.equals(applicationId, ((AccessTokenAppIdPair) o).applicationId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(accessToken, applicationId);
    }
}
