/*
 * Data-binding variable ids of the os.imlive.main module. The numbers are fixed: the main mapper's
 * InnerBrLookup names them in this order, several *BindingImpl classes compare variable ids with
 * these literal values, and BRV hands every row model over as id 4 (m).
 */
package os.imlive.main;

public class BR {
  public static final int _all = 0;

  public static final int click = 1;

  public static final int face = 2;

  public static final int item = 3;

  public static final int m = 4;

  public static final int moment = 5;

  public static final int vm = 6;

  public static final int vmActivity = 7;
}
