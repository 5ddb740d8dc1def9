/*
 * Binding of dialog_share_contacts (DialogShareContactsBindingImpl), whose generated Impl finds its views by id.
 * The fields follow the Impl's constructor order (alphabetical, as generated).
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.flyco.tablayout.SlidingScaleTabLayout;
import os.imlive.framework.view.shape.widget.HView;
import os.imlive.main.R;

/**
 * Exposes four views of the dialog_share_contacts layout (a text view, an HView, a ViewPager and a
 * SlidingScaleTabLayout) as final fields that the constructor sets once. Callers get an instance
 * only through the static inflate and bind methods. The short overloads add DataBindingUtil's
 * default component and forward to the deprecated overloads, which pass
 * R.layout.dialog_share_contacts to ViewDataBinding.
 */
public abstract class DialogShareContactsBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView actvShare;

    @NonNull
    public final HView hvBar;

    /**
     * A ViewPager shows no pages until an adapter is set, and nothing here sets one.
     */
    @NonNull
    public final ViewPager pagerContacts;

    @NonNull
    public final SlidingScaleTabLayout tabContacts;

    /**
     * Subclasses call this with views already found in the inflated tree. _localFieldCount goes to
     * ViewDataBinding, which sizes its table of observed fields by it.
     */
    public DialogShareContactsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView actvShare,
            HView hvBar,
            ViewPager pagerContacts,
            SlidingScaleTabLayout tabContacts) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actvShare = actvShare;
        this.hvBar = hvBar;
        this.pagerContacts = pagerContacts;
        this.tabContacts = tabContacts;
    }

    @NonNull
    public static DialogShareContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // root may be null. With attachToRoot false, the tree comes back unattached and the caller
        // adds getRoot() itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogShareContactsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and attachToRoot false, so the result
        // is never attached to a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogShareContactsBinding bind(@NonNull View view) {
        // The deprecated overload binds view against R.layout.dialog_share_contacts, so view
        // should be the root of that layout's inflated tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The three deprecated overloads below name the same layout, R.layout.dialog_share_contacts, so inflate and
     * bind always agree; the library picks DialogShareContactsBindingImpl through the module's mapper.
     */
    @NonNull
    @Deprecated
    public static DialogShareContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogShareContactsBinding>inflateInternal(inflater, R.layout.dialog_share_contacts, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DialogShareContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogShareContactsBinding>inflateInternal(inflater, R.layout.dialog_share_contacts, null, false, component);
    }

    @Deprecated
    public static DialogShareContactsBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogShareContactsBinding) bind(component, view, R.layout.dialog_share_contacts);
    }
}
