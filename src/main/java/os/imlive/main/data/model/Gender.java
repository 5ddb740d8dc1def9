/*
 * Lists three gender values, which Gson reads and writes by their lowercase constant names.
 */
package os.imlive.main.data.model;

public enum Gender {
    male,
    female,
    unknown
}
