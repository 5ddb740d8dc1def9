/*
 * Lists the kinds of item a message can carry.
 */
package os.imlive.main.data.model;

public enum SendType {
    TEXT,
    TAKE,
    GALLERY,
    EXPRESSION,
    POKE,
    AUDIO,
    SHARE
}
