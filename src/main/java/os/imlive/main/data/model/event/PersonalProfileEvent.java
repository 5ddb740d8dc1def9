/*
 * Posted after the user edited the profile; type says what changed (0 basic info, and so on), and MyFragment reloads the user on it.
 */
package os.imlive.main.data.model.event;

public class PersonalProfileEvent {

    public final int type;

    public PersonalProfileEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
