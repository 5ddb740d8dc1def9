/*
 * Holds one expression entry with a name, an icon URL, an int code and a webp string, none of them
 * tied to JSON names by annotation.
 */
package os.imlive.main.data.model;

public class Expression {
    private int code;

    private String iconUrl;
    private String name;
    private String webp;

    /**
     * Sets only the name and icon URL, so code stays 0 and webp stays null until their setters
     * run.
     */
    public Expression(String name, String iconUrl) {
        this.name = name;
        this.iconUrl = iconUrl;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWebp() {
        return webp;
    }

    public void setWebp(String webp) {
        this.webp = webp;
    }
}
