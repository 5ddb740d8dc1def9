/*
 * Data-binding mapper for this module, which holds no layouts of its own. Both layout lookup
 * tables are empty, so getDataBinder returns null for every id and getLayoutId returns 0 for every
 * tag. convertBrIdToString knows only BR id 0. collectDependencies supplies the mappers of three
 * other libraries so their bindings can still be found.
 */
package os.imlive.framework;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Created empty with capacity 0, so get returns SparseIntArray's default 0 for any id and the ">
   * 0" checks below never pass.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray(1);

    static {
      // Id 0 is the only key; convertBrIdToString returns null for every other id.
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int internalLayoutId) {
    // The tag check applies only to ids present in the lookup; null is then returned because this
    // module maps no layouts to bindings.
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(internalLayoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int internalLayoutId) {
    // Only the first view's tag is checked; a null or empty array skips the check entirely.
    if (views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(internalLayoutId) > 0
        && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, since the map below is empty.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }
}
