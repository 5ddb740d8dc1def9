/*
 * Holds a country code and its names as four plain strings, and is Serializable so it can be
 * passed between components.
 */
package os.imlive.main.data.model;

import java.io.Serializable;

public class CountryCodeInfo implements Serializable {

    /**
     * None of the fields carries a serialized name, so Gson would match only JSON keys spelled
     * exactly like these fields.
     */
    private String countryCode;
    private String firstName;
    private String pingYin;
    private String totalName;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getPingYin() {
        return pingYin;
    }

    public void setPingYin(String pingYin) {
        this.pingYin = pingYin;
    }

    public String getTotalName() {
        return totalName;
    }

    public void setTotalName(String totalName) {
        this.totalName = totalName;
    }

}
