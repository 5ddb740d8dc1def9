/*
 * Holds an id, a text and an int imv that the only constructor sets together; setters can change
 * each one later, and nothing checks text for null.
 */
package os.imlive.main.data.model;

public class MyListDate {
    int id;
    String text;
    int imv;

    public MyListDate(int id, String text, int imv) {
        this.id = id;
        this.text = text;
        this.imv = imv;
    }

    public int getId() {
        return id;
    }

    public int getImv() {
        return imv;
    }

    public String getText() {
        return text;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImv(int imv) {
        this.imv = imv;
    }

    public void setText(String text) {
        this.text = text;
    }
}
