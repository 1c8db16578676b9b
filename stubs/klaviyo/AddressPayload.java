// Stand-in for a Klaviyo event payload (an address): keeps the address's values; EventPayloads.toJson turns its fields into properties.
package klaviyo;

import graph.GraphNode;

public final class AddressPayload {
    public final String firstName;
    public final String lastName;
    public final String address1;
    public final String address2;
    public final String city;
    public final String province;
    public final String country;
    public final String zip;
    public final String phone;

    public AddressPayload(GraphNode.Address address) {
        firstName = address.getFirstName();
        lastName = address.getLastName();
        address1 = address.getAddress1();
        address2 = address.getAddress2();
        city = address.getCity();
        province = address.getProvince();
        country = address.getCountry();
        zip = address.getZip();
        phone = address.getPhone();
    }
}
