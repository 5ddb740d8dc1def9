/*
 * Where the server places the client address: the country, its code and the region, used to
 * preselect the phone country code.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson builds this through the no-argument constructor and sets each field by its serialized name,
 * so any key missing from the reply leaves that field null.
 */
public class IpToCountry {

    @SerializedName("ip")
    private String ip;

    @SerializedName("country")
    private String country;

    /**
     * None of the five strings is checked here, so a caller has to handle a null or empty
     * countryCode before using it in any lookup.
     */
    @SerializedName("countryCode")
    private String countryCode;

    @SerializedName("province")
    private String province;

    @SerializedName("city")
    private String city;

    public IpToCountry() {
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
