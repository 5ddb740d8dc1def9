/*
 * Base fragment that builds its view once and reuses it whenever the fragment's view is recreated.
 * onAttach passes getArguments() to initArguments before any view exists. The first onCreateView
 * makes the root from getLayoutId2, binds it through bindViews and caches it in rootView. Later
 * calls detach the cached view from its old parent, bind it again and return it. onViewCreated then runs
 * initData, and onDestroyView releases the unbinder.
 */
package os.imlive.framework.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {

    /**
     * Not cleared in onDestroyView, so a later onCreateView returns this same view.
     */
    public View rootView;

    public Unbinder unbinder = null;

    /**
     * 重写此方法以绑定控件
     */
    public void bindViews(Bundle savedInstanceState, View rootView) {
        // An override that does not call super leaves unbinder null, and onDestroyView then skips
        // unbinding.
        unbinder = ButterKnife.bind(this, rootView);
    }

    /**
     * 初始化数据
     */
    public void initData() {

    }

    /**
     * Runs before onCreateView, so fields filled by initArguments are ready for layout and
     * binding; the Bundle is null when no arguments were set.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // 初始化参数
        initArguments(getArguments());
    }

    /**
     * 在这里用getArguments()取出参数赋值给成员变量
     *
     * @param arguments 来自getArguments()参数
     */
    public void initArguments(Bundle arguments) {

    }

    /**
     * May be called up to three times during the first onCreateView, so each call must return the
     * same kind of value: an Integer layout id or a View.
     */
    public abstract Object getLayoutId2();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            View rootView;
            if (getLayoutId2() instanceof Integer) {
                rootView = inflater.inflate((Integer) getLayoutId2(), container, false);
            } else if (getLayoutId2() instanceof View) {
                rootView = (View) getLayoutId2();
            } else {
                // A null result or any other type ends here.
                throw new ClassCastException("getLayoutId() type must be int or view!");
            }
            //绑定到当前fragment
            bindViews(savedInstanceState, rootView);

            this.rootView = rootView;
        } else {
            // A View that still has a parent cannot be added to the new container, which throws
            // IllegalStateException, so it is detached first.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);

            }
            //重新绑定到当前fragment
            bindViews(savedInstanceState, rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
    }

    /**
     * Runs after every onCreateView, so initData repeats even when the cached view is reused.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //初始化数据
        initData();
    }
}
