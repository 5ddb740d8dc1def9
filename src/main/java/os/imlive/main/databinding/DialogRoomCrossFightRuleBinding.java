/*
 * Binding of dialog_room_cross_fight_rule: the views its callers use, as public final fields.
 * Inflate and bind go through ViewDataBinding and the module mapper, which returns DialogRoomCrossFightRuleBindingImpl.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import os.imlive.main.R;

/**
 * Abstract holder for the two views of the rule layout: an image view and a WebView. Both are
 * final and set once by the constructor.
 */
public abstract class DialogRoomCrossFightRuleBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView acivBack;

    /**
     * A platform WebView. Nothing in these classes loads content into it, so whatever it shows is
     * set by the caller after inflate or bind.
     */
    @NonNull
    public final WebView lFWebView;

    /**
     * Parameters are in alphabetical field order, acivBack then lFWebView. The Impl reads them
     * from slots 1 and 2.
     */
    public DialogRoomCrossFightRuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView acivBack,
            WebView lFWebView) {
        // Passes component and root to ViewDataBinding. _localFieldCount is 0 from the Impl, as
        // nothing is observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.acivBack = acivBack;
        this.lFWebView = lFWebView;
    }

    @NonNull
    public static DialogRoomCrossFightRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Supplies the default DataBindingComponent and defers to the deprecated overload that
        // inflates the layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogRoomCrossFightRuleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, returning a detached root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogRoomCrossFightRuleBinding bind(@NonNull View view) {
        // Binds to a tree already inflated from this layout, which avoids inflating the WebView a
        // second time.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The three deprecated overloads below name the same layout, R.layout.dialog_room_cross_fight_rule, so inflate and
     * bind always agree; the library picks DialogRoomCrossFightRuleBindingImpl through the module's mapper.
     */
    @NonNull
    @Deprecated
    public static DialogRoomCrossFightRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // root is the inflation parent. attachToRoot decides whether the new tree is added under
        // it.
        return ViewDataBinding.<DialogRoomCrossFightRuleBinding>inflateInternal(inflater, R.layout.dialog_room_cross_fight_rule, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DialogRoomCrossFightRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same inflation with a null parent and attachToRoot false.
        return ViewDataBinding.<DialogRoomCrossFightRuleBinding>inflateInternal(inflater, R.layout.dialog_room_cross_fight_rule, null, false, component);
    }

    @Deprecated
    public static DialogRoomCrossFightRuleBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast to this type holds because the layout id passed is this binding's own.
        return (DialogRoomCrossFightRuleBinding) bind(component, view, R.layout.dialog_room_cross_fight_rule);
    }
}
